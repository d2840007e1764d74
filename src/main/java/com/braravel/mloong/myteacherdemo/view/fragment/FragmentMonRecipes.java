/*
 * Shows one day's meal plan. setData splits a list of FoodsBean.DataBean entries into five meal
 * groups by type code. For each non-empty group it shows that group's section, a text line of food
 * names, and a three-column grid of the entries that carry an image URL. When no group has
 * entries, or the data is null, the food layout is hidden and the none view is shown; setNone
 * forces that empty state directly. FragmentMonRecipes_ViewBinding fills the view fields and its
 * unbind sets them back to null, while the ten lists are reused across setData calls.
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

public class FragmentMonRecipes extends BaseFragment {

    /**
     * Each meal has three bound views: a RelativeLayout section shown or hidden as a whole, a
     * TextView for the joined food names, and a RecyclerView for the image grid. breakfast,
     * breakAdd, launch, noon and dinner follow this pattern for type codes 1 to 5 in that order.
     */
    @BindView(R.id.breakfast_foods)
    TextView breakfastFoods;
    @BindView(R.id.breakfast_grid)
    RecyclerView breakfastGrid;
    @BindView(R.id.breakfast)
    RelativeLayout breakfast;
    @BindView(R.id.ba_foods)
    TextView baFoods;
    @BindView(R.id.ba_grid)
    RecyclerView baGrid;
    @BindView(R.id.break_add)
    RelativeLayout breakAdd;
    @BindView(R.id.launch_foods)
    TextView launchFoods;
    @BindView(R.id.launch_grid)
    RecyclerView launchGrid;
    @BindView(R.id.launch)
    RelativeLayout launch;
    @BindView(R.id.noon_foods)
    TextView noonFoods;
    @BindView(R.id.noon_grid)
    RecyclerView noonGrid;
    @BindView(R.id.noon)
    RelativeLayout noon;
    @BindView(R.id.dinner_foods)
    TextView dinnerFoods;
    @BindView(R.id.dinner_grid)
    RecyclerView dinnerGrid;
    @BindView(R.id.dinner)
    RelativeLayout dinner;
    /**
     * foodView holds all five sections and none is the empty-state view; setData and setNone
     * always leave exactly one of the two visible.
     */
    @BindView(R.id.food_view)
    LinearLayout foodView;
    @BindView(R.id.none)
    RelativeLayout none;

    /**
     * Entries from the last setData call, grouped by type code 1 through 5 in declaration order;
     * entries with any other type code are not kept anywhere.
     */
    private List<FoodsBean.DataBean> breakfastItems = new ArrayList<>();
    private List<FoodsBean.DataBean> breakfastAddItems = new ArrayList<>();
    private List<FoodsBean.DataBean> lunchItems = new ArrayList<>();
    private List<FoodsBean.DataBean> afternoonItems = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerItems = new ArrayList<>();

    /**
     * Subsets of the matching group above, holding only entries whose image URL is neither null
     * nor empty; each list is passed to an ImageAdapter for its grid.
     */
    private List<FoodsBean.DataBean> breakfastImages = new ArrayList<>();
    private List<FoodsBean.DataBean> breakfastAddImages = new ArrayList<>();
    private List<FoodsBean.DataBean> lunchImages = new ArrayList<>();
    private List<FoodsBean.DataBean> afternoonImages = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerImages = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.fragment_recipes;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Forces the empty state; the null checks let it run while the views are not bound, since
     * unbind sets both fields back to null.
     */
    public void setNone() {
        if(foodView != null) {
            foodView.setVisibility(View.GONE);
        }
        if(none != null) {
            none.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds every section from data. For example, entries with types 1, 3, 3 and 7 put one
     * entry in breakfastItems and two in lunchItems and drop the type-7 entry. The breakfast and
     * launch sections are then shown, and breakAdd, noon and dinner are hidden.
     */
    public void setData(List<FoodsBean.DataBean> data) {
        // All ten lists are fields reused across calls, so they are cleared first; without this a
        // second call would append to the groups and images left by the previous one.
        breakfastItems.clear();
        breakfastAddItems.clear();
        lunchItems.clear();
        afternoonItems.clear();
        dinnerItems.clear();

        breakfastImages.clear();
        breakfastAddImages.clear();
        lunchImages.clear();
        afternoonImages.clear();
        dinnerImages.clear();

        if(data != null) {
            // The type checks are chained, so the first matching code wins and any code outside 1
            // to 5 falls through without being stored.
            for(int i=0; i<data.size(); i++) {
                if(data.get(i).getType() == 1) {
                    breakfastItems.add(data.get(i));
                }else if(data.get(i).getType() == 2) {
                    breakfastAddItems.add(data.get(i));
                }else if(data.get(i).getType() == 3) {
                    lunchItems.add(data.get(i));
                }else if(data.get(i).getType() == 4) {
                    afternoonItems.add(data.get(i));
                }else if(data.get(i).getType() == 5) {
                    dinnerItems.add(data.get(i));
                }
            }

            // Empty state when none of the five groups received an entry, which covers both an
            // empty data list and one holding only unknown type codes.
            if((breakfastItems == null || breakfastItems.size() <= 0) && (lunchItems == null || lunchItems.size() <= 0) && (breakfastAddItems == null || breakfastAddItems.size() <= 0) && (afternoonItems == null || afternoonItems.size() <= 0) && (dinnerItems == null || dinnerItems.size() <= 0)) {
                foodView.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
            }else {
                foodView.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);

                if(breakfastItems != null && breakfastItems.size() > 0) {
                    breakfast.setVisibility(View.VISIBLE);
                    breakfastFoods.setText(getText(breakfastItems));
                    // A new three-column GridLayoutManager and a new adapter are set on every
                    // call, replacing those from any earlier call.
                    breakfastGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    // Only entries with a usable image URL go into the grid, while getText above
                    // lists every entry, so a food without an image still appears in the text
                    // line.
                    for(int i=0; i<breakfastItems.size(); i++) {
                        if(breakfastItems.get(i).getFoodImageUrl() != null && !breakfastItems.get(i).getFoodImageUrl().equals("")) {
                            breakfastImages.add(breakfastItems.get(i));
                        }
                    }
                    breakfastGrid.setAdapter(new ImageAdapter(getActivity(), breakfastImages));
                }else {
                    breakfast.setVisibility(View.GONE);
                }

                if(breakfastAddItems != null && breakfastAddItems.size() > 0) {
                    breakAdd.setVisibility(View.VISIBLE);
                    baFoods.setText(getText(breakfastAddItems));
                    baGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for(int i=0; i<breakfastAddItems.size(); i++) {
                        if(breakfastAddItems.get(i).getFoodImageUrl() != null && !breakfastAddItems.get(i).getFoodImageUrl().equals("")) {
                            breakfastAddImages.add(breakfastAddItems.get(i));
                        }
                    }
                    baGrid.setAdapter(new ImageAdapter(getActivity(), breakfastAddImages));
                }else {
                    breakAdd.setVisibility(View.GONE);
                }

                if(lunchItems != null && lunchItems.size() > 0) {
                    launch.setVisibility(View.VISIBLE);
                    launchFoods.setText(getText(lunchItems));
                    launchGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for(int i=0; i<lunchItems.size(); i++) {
                        if(lunchItems.get(i).getFoodImageUrl() != null && !lunchItems.get(i).getFoodImageUrl().equals("")) {
                            lunchImages.add(lunchItems.get(i));
                        }
                    }
                    launchGrid.setAdapter(new ImageAdapter(getActivity(), lunchImages));
                }else {
                    launch.setVisibility(View.GONE);
                }

                if(afternoonItems != null && afternoonItems.size() > 0) {
                    noon.setVisibility(View.VISIBLE);
                    noonFoods.setText(getText(afternoonItems));
                    noonGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for(int i=0; i<afternoonItems.size(); i++) {
                        if(afternoonItems.get(i).getFoodImageUrl() != null && !afternoonItems.get(i).getFoodImageUrl().equals("")) {
                            afternoonImages.add(afternoonItems.get(i));
                        }
                    }
                    noonGrid.setAdapter(new ImageAdapter(getActivity(), afternoonImages));
                }else {
                    noon.setVisibility(View.GONE);
                }

                if(dinnerItems != null && dinnerItems.size() > 0 ) {
                    dinner.setVisibility(View.VISIBLE);
                    dinnerFoods.setText(getText(dinnerItems));
                    dinnerGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for(int i=0; i<dinnerItems.size(); i++) {
                        if(dinnerItems.get(i).getFoodImageUrl() != null && !dinnerItems.get(i).getFoodImageUrl().equals("")) {
                            dinnerImages.add(dinnerItems.get(i));
                        }
                    }
                    dinnerGrid.setAdapter(new ImageAdapter(getActivity(), dinnerImages));
                }else {
                    dinner.setVisibility(View.GONE);
                }
            }



        }else {
            // Null data gives the same visible result as a list with no known types.
            foodView.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the food names of data in list order with the separator 、 and adds none after the last
     * name. Names a, b, c give a、b、c, a single name gives just that name, and an empty list gives
     * an empty string.
     */
    private String getText(List<FoodsBean.DataBean> data) {
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0; i<data.size(); i++) {
            if(i == data.size() - 1) {
                stringBuffer.append(data.get(i).getFoodName());
            }else {
                stringBuffer.append(data.get(i).getFoodName() + "、");
            }
        }
        return stringBuffer.toString();
    }
}
