/*
 * Shows a food list split into five groups by each entry's type code, or a placeholder when there
 * is nothing to show. Each group has a line of food names and a three-column image grid. setData
 * is the entry point: it empties the per-group lists, sorts the incoming entries into them, then
 * sets visibility, text and a grid adapter for each group. The view fields are filled by
 * FragmentWesRecipes_ViewBinding and set back to null by its unbind, which is why setNone checks
 * them for null.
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

public class FragmentWesRecipes extends BaseFragment {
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
    @BindView(R.id.food_view)
    LinearLayout foodView;
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * Entries of the current setData call sorted by type: 1 to breakfastItems, 2 to breakAddItems,
     * 3 to launchItems, 4 to noonItems and 5 to dinnerItems; entries of any other type are
     * dropped.
     */
    private List<FoodsBean.DataBean> breakfastItems = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddItems = new ArrayList<>();
    private List<FoodsBean.DataBean> launchItems = new ArrayList<>();
    private List<FoodsBean.DataBean> noonItems = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerItems = new ArrayList<>();
    /**
     * Per-group subsets of the lists above that hold only entries with a non-null, non-empty image
     * URL; each one feeds its group's ImageAdapter.
     */
    private List<FoodsBean.DataBean> breakfastImages = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddImages = new ArrayList<>();
    private List<FoodsBean.DataBean> launchImages = new ArrayList<>();
    private List<FoodsBean.DataBean> noonImages = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerImages = new ArrayList<>();

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recipes;
    }

    @Override
    protected void initView(View mRoot, Bundle savedInstanceState) {

    }

    /**
     * Switches to the placeholder without touching any data; each view is null-checked so the call
     * does nothing harmful before binding or after unbind.
     */
    public void setNone(){

        if (foodView!=null){
            foodView.setVisibility(View.GONE);
        }
        if (none!=null){
            none.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A null list shows the placeholder, as does a list with no entry of type 1 to 5. Unlike
     * setNone, this uses the bound views without null checks, so it must run while they are bound.
     */
    public void setData(List<FoodsBean.DataBean> data) {

        // Clearing first keeps a second call from adding to the previous call's entries, including
        // the image lists.
        breakfastItems.clear();
        breakAddItems.clear();
        launchItems.clear();
        noonItems.clear();
        dinnerItems.clear();
        breakfastImages.clear();
        breakAddImages.clear();
        launchImages.clear();
        noonImages.clear();
        dinnerImages.clear();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Each entry lands in at most one group; e.g. types [1, 3, 1, 7] give two
                // breakfast entries, one launch entry and nothing for the type-7 entry.
                if (data.get(i).getType() == 1) {
                    breakfastItems.add(data.get(i));
                } else if (data.get(i).getType() == 2) {
                    breakAddItems.add(data.get(i));
                } else if (data.get(i).getType() == 3) {
                    launchItems.add(data.get(i));
                } else if (data.get(i).getType() == 4) {
                    noonItems.add(data.get(i));
                } else if (data.get(i).getType() == 5) {
                    dinnerItems.add(data.get(i));
                }
            }

            // No meal has any food: show the empty placeholder
            if ((breakfastItems == null || breakfastItems.size() <= 0) && (launchItems == null || launchItems.size() <= 0)
                    && (breakAddItems == null || breakAddItems.size() <= 0) && (noonItems == null || noonItems.size() <= 0)
                    && (dinnerItems == null || dinnerItems.size() <= 0)) {
                foodView.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
            } else {
                foodView.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);

                // A group's block is shown only when it has entries and is hidden otherwise; the
                // same steps repeat for the other four groups with their own views and lists.
                if (breakfastItems!=null&&breakfastItems.size()>0){
                    breakfast.setVisibility(View.VISIBLE);
                    breakfastFoods.setText(getText(breakfastItems));
                    // A new three-column manager is set on each call, so five images lay out as
                    // rows of 3 and 2.
                    breakfastGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i <breakfastItems.size() ; i++) {
                        // Entries without an image URL still appear in the name text but get no
                        // grid cell; e.g. 3 entries with one empty URL give 3 names and 2 images.
                        if (breakfastItems.get(i).getFoodImageUrl()!=null&&!breakfastItems.get(i).getFoodImageUrl().equals("")){
                            breakfastImages.add(breakfastItems.get(i));
                        }
                    }
                    // A new adapter is attached on each call, over the filtered image list rather
                    // than all entries.
                    breakfastGrid.setAdapter(new ImageAdapter(getActivity(),breakfastImages));
                }else {
                    breakfast.setVisibility(View.GONE);
                }
                if (breakAddItems!=null&&breakAddItems.size()>0){
                    breakAdd.setVisibility(View.VISIBLE);
                    baFoods.setText(getText(breakAddItems));
                    baGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i <breakAddItems.size() ; i++) {
                        if (breakAddItems.get(i).getFoodImageUrl()!=null&&!breakAddItems.get(i).getFoodImageUrl().equals("")){
                            breakAddImages.add(breakAddItems.get(i));
                        }
                    }
                    baGrid.setAdapter(new ImageAdapter(getActivity(),breakAddImages));
                }else {
                    breakAdd.setVisibility(View.GONE);
                }
                if (launchItems!=null&&launchItems.size()>0){
                    launch.setVisibility(View.VISIBLE);
                    launchFoods.setText(getText(launchItems));
                    launchGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i <launchItems.size() ; i++) {
                        if (launchItems.get(i).getFoodImageUrl()!=null&&!launchItems.get(i).getFoodImageUrl().equals("")){
                            launchImages.add(launchItems.get(i));
                        }
                    }
                    launchGrid.setAdapter(new ImageAdapter(getActivity(),launchImages));
                }else {
                    launch.setVisibility(View.GONE);
                }
                if (noonItems!=null&&noonItems.size()>0){
                    noon.setVisibility(View.VISIBLE);
                    noonFoods.setText(getText(noonItems));
                    noonGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i <noonItems.size() ; i++) {
                        if (noonItems.get(i).getFoodImageUrl()!=null&&!noonItems.get(i).getFoodImageUrl().equals("")){
                            noonImages.add(noonItems.get(i));
                        }
                    }
                    noonGrid.setAdapter(new ImageAdapter(getActivity(),noonImages));
                }else {
                    noon.setVisibility(View.GONE);
                }
                if (dinnerItems!=null&&dinnerItems.size()>0){
                    dinner.setVisibility(View.VISIBLE);
                    dinnerFoods.setText(getText(dinnerItems));
                    dinnerGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i <dinnerItems.size() ; i++) {
                        if (dinnerItems.get(i).getFoodImageUrl()!=null&&!dinnerItems.get(i).getFoodImageUrl().equals("")){
                            dinnerImages.add(dinnerItems.get(i));
                        }
                    }
                    dinnerGrid.setAdapter(new ImageAdapter(getActivity(),dinnerImages));
                }else {
                    dinner.setVisibility(View.GONE);
                }
            }
        } else {
            // A null list is handled the same way as a list with no usable entries.
            foodView.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the food names with the separator 、 between them and none after the last; e.g. Rice,
     * Egg, Milk give Rice、Egg、Milk, and a single name comes back unchanged. An empty list yields
     * an empty string.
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
