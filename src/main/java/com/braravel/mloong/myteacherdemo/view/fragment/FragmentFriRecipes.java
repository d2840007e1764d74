/*
 * Shows one day's menu as up to five meal sections, or an empty-state panel when there is nothing
 * to show. The owner calls setData with a list of food items. setData sorts the items into five
 * per-meal lists by getType and then shows or hides each section. A visible section shows the item
 * names as one joined line and a three-column grid of the items that carry an image URL. setNone
 * forces the empty state directly. The lifecycle hooks are empty, so nothing loads data here. The
 * view fields are filled by the matching binding class. setData dereferences them unchecked, so it
 * must run while they are bound.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ImageAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.my_library.model.FoodsBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentFriRecipes extends BaseFragment {

    /**
     * Every section pairs a container, a names TextView and a grid, for example breakAdd, baFoods
     * and baGrid.
     */
    @BindView(R.id.ba_grid)
    RecyclerView baGrid;
    @BindView(R.id.breakfast_grid)
    RecyclerView breakfastGrid;
    @BindView(R.id.ba_foods)
    TextView baFoods;
    @BindView(R.id.breakfast_foods)
    TextView breakfastFoods;
    @BindView(R.id.break_add)
    RelativeLayout breakAdd;
    @BindView(R.id.breakfast)
    RelativeLayout breakfast;
    @BindView(R.id.launch)
    RelativeLayout launch;
    @BindView(R.id.noon)
    RelativeLayout noon;
    @BindView(R.id.dinner)
    RelativeLayout dinner;
    @BindView(R.id.launch_grid)
    RecyclerView launchGrid;
    @BindView(R.id.launch_foods)
    TextView launchFoods;
    @BindView(R.id.noon_grid)
    RecyclerView noonGrid;
    @BindView(R.id.noon_foods)
    TextView noonFoods;
    @BindView(R.id.dinner_grid)
    RecyclerView dinnerGrid;
    @BindView(R.id.dinner_foods)
    TextView dinnerFoods;
    @BindView(R.id.food_view)
    LinearLayout foodView;
    @BindView(R.id.none)
    RelativeLayout none;

    /**
     * Per-meal item lists, refilled on every setData call.
     */
    private List<FoodsBean.DataBean> breakfastFoodList = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddFoodList = new ArrayList<>();
    private List<FoodsBean.DataBean> launchFoodList = new ArrayList<>();
    private List<FoodsBean.DataBean> noonFoodList = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerFoodList = new ArrayList<>();

    /**
     * Subsets of the matching food lists holding only items with a non-empty image URL; these feed
     * the grids.
     */
    private List<FoodsBean.DataBean> breakfastImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> launchImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> noonImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerImageList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_recipes;
    }

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void processLogic() {

    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Null checks let this run before binding or after unbind, unlike setData.
     */
    public void setNone() {
        if (foodView != null) {
            foodView.setVisibility(View.GONE);
        }
        if (none != null) {
            none.setVisibility(View.VISIBLE);
        }
    }

    public void setData(List<FoodsBean.DataBean> data) {
        // All ten lists are cleared first, so repeated calls replace the previous day's items
        // instead of adding to them.
        breakfastFoodList.clear();
        breakAddFoodList.clear();
        launchFoodList.clear();
        noonFoodList.clear();
        dinnerFoodList.clear();
        breakfastImageList.clear();
        breakAddImageList.clear();
        launchImageList.clear();
        noonImageList.clear();
        dinnerImageList.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Type codes 1 to 5 pick the list; any other code is dropped. For example, types
                // [1, 3, 7] give one breakfast item and one item in launchFoodList, and the item
                // with type 7 is not shown anywhere.
                if (data.get(i).getType() == 1) {
                    breakfastFoodList.add(data.get(i));
                } else if (data.get(i).getType() == 2) {
                    breakAddFoodList.add(data.get(i));
                } else if (data.get(i).getType() == 3) {
                    launchFoodList.add(data.get(i));
                } else if (data.get(i).getType() == 4) {
                    noonFoodList.add(data.get(i));
                } else if (data.get(i).getType() == 5) {
                    dinnerFoodList.add(data.get(i));
                }

            }
            // The null checks never match because the lists are final-initialised fields; in
            // practice this tests whether all five lists are empty.
            if ((breakfastFoodList == null || breakfastFoodList.size() <= 0)
                    && (launchFoodList == null || launchFoodList.size() <= 0)
                    && (breakAddFoodList == null || breakAddFoodList.size() <= 0)
                    && (noonFoodList == null || noonFoodList.size() <= 0)
                    && (dinnerFoodList == null || dinnerFoodList.size() <= 0)) {
                foodView.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
            } else {
                // At least one meal has items, so the section area replaces the empty-state panel.
                foodView.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);
                if (breakfastFoodList != null && breakfastFoodList.size() > 0) {
                    breakfast.setVisibility(View.VISIBLE);
                    breakfastFoods.setText(getText(breakfastFoodList));
                    // A new layout manager and adapter are set on each call, replacing the ones
                    // from the previous call.
                    breakfastGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < breakfastFoodList.size(); i++) {
                        // Items without an image URL still appear in the names text but not in the
                        // grid, so a section can show names above an empty grid.
                        if (breakfastFoodList.get(i).getFoodImageUrl() != null && !breakfastFoodList.get(i).getFoodImageUrl().equals("")) {
                            breakfastImageList.add(breakfastFoodList.get(i));
                        }
                    }
                    breakfastGrid.setAdapter(new ImageAdapter(getActivity(), breakfastImageList));
                } else {
                    // Each meal with no items has its whole section hidden, independently of the
                    // other meals.
                    breakfast.setVisibility(View.GONE);
                }

                if (breakAddFoodList != null && breakAddFoodList.size() > 0) {
                    breakAdd.setVisibility(View.VISIBLE);
                    baFoods.setText(getText(breakAddFoodList));
                    baGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < breakAddFoodList.size(); i++) {
                        if (breakAddFoodList.get(i).getFoodImageUrl() != null && !breakAddFoodList.get(i).getFoodImageUrl().equals("")) {
                            breakAddImageList.add(breakAddFoodList.get(i));
                        }
                    }
                    baGrid.setAdapter(new ImageAdapter(getActivity(), breakAddImageList));
                } else {
                    breakAdd.setVisibility(View.GONE);
                }
                if (launchFoodList != null && launchFoodList.size() > 0) {
                    launch.setVisibility(View.VISIBLE);
                    launchFoods.setText(getText(launchFoodList));
                    launchGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < launchFoodList.size(); i++) {
                        if (launchFoodList.get(i).getFoodImageUrl() != null && !launchFoodList.get(i).getFoodImageUrl().equals("")) {
                            launchImageList.add(launchFoodList.get(i));
                        }
                    }
                    launchGrid.setAdapter(new ImageAdapter(getActivity(), launchImageList));
                } else {
                    launch.setVisibility(View.GONE);
                }
                if (noonFoodList != null && noonFoodList.size() > 0) {
                    noon.setVisibility(View.VISIBLE);
                    noonFoods.setText(getText(noonFoodList));
                    noonGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < noonFoodList.size(); i++) {
                        if (noonFoodList.get(i).getFoodImageUrl() != null && !noonFoodList.get(i).getFoodImageUrl().equals("")) {
                            noonImageList.add(noonFoodList.get(i));
                        }
                    }
                    noonGrid.setAdapter(new ImageAdapter(getActivity(), noonImageList));
                } else {
                    noon.setVisibility(View.GONE);
                }
                if (dinnerFoodList != null && dinnerFoodList.size() > 0) {
                    dinner.setVisibility(View.VISIBLE);
                    dinnerFoods.setText(getText(dinnerFoodList));
                    dinnerGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < dinnerFoodList.size(); i++) {
                        if (dinnerFoodList.get(i).getFoodImageUrl() != null && !dinnerFoodList.get(i).getFoodImageUrl().equals("")) {
                            dinnerImageList.add(dinnerFoodList.get(i));
                        }
                    }
                    dinnerGrid.setAdapter(new ImageAdapter(getActivity(), dinnerImageList));
                } else {
                    dinner.setVisibility(View.GONE);
                }
            }
        } else {
            // A null list is treated the same as a list with no usable items.
            foodView.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Joins the food names with "、" and adds no separator after the last one. For example, names
     * Rice, Soup and Egg give "Rice、Soup、Egg", one name gives just that name, and an empty list
     * gives an empty string. A null name is appended as the text "null".
     */
    private String getText(List<FoodsBean.DataBean> data) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if (i == data.size() - 1) {
                stringBuffer.append(data.get(i).getFoodName());
            } else {
                stringBuffer.append(data.get(i).getFoodName() + "、");
            }
        }
        return stringBuffer.toString();
    }
}
