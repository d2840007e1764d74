/*
 * Shows a menu split into five meal sections, each with its food names joined on one line and a
 * three-column grid of the foods that have images. A caller passes the items to setData, which
 * sorts them into a per-section list by type 1 to 5. setData hides empty sections, or shows only
 * the empty layout when no section has items. setNone switches straight to the empty layout. The
 * other lifecycle hooks do nothing here.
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

public class FragmentSatRecipes extends BaseFragment {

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
    @BindView(R.id.none)
    RelativeLayout none;

    @BindView(R.id.food_view)
    LinearLayout foodView;
    /**
     * Per-section lists, rebuilt from scratch on each setData call: type 1 goes to breakfastList,
     * 2 to breakAddList, 3 to launchList, 4 to noonList and 5 to dinnerList.
     */
    private List<FoodsBean.DataBean> breakfastList = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddList = new ArrayList<>();
    private List<FoodsBean.DataBean> launchList = new ArrayList<>();
    private List<FoodsBean.DataBean> noonList = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerList = new ArrayList<>();
    /**
     * Per-section subsets holding only the items whose image URL is non-empty. Each one is handed
     * to that section's ImageAdapter.
     */
    private List<FoodsBean.DataBean> breakfastImgList = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddImgList = new ArrayList<>();
    private List<FoodsBean.DataBean> launchImgList = new ArrayList<>();
    private List<FoodsBean.DataBean> noonImgList = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerImgList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_recipes;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * The null checks let this run even when the views are not bound.
     */
    public void setNone(){
        if (foodView != null) {
            foodView.setVisibility(View.GONE);
        }
        if (none != null) {
            none.setVisibility(View.VISIBLE);
        }
    }
    /**
     * All ten lists are cleared first so repeated calls replace the menu instead of adding to it.
     * Apart from that, the views are used here without null checks, so this must be called while
     * the view is bound.
     */
    public void setData(List<FoodsBean.DataBean> data) {
            breakfastList.clear();
            breakAddList.clear();
            launchList.clear();
            noonList.clear();
            dinnerList.clear();
            breakfastImgList.clear();
            breakAddImgList.clear();
            launchImgList.clear();
            noonImgList.clear();
            dinnerImgList.clear();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    // Items whose type is outside 1 to 5 are dropped.
                    if (data.get(i).getType() == 1) {
                        breakfastList.add(data.get(i));
                    } else if (data.get(i).getType() == 2) {
                        breakAddList.add(data.get(i));
                    } else if (data.get(i).getType() == 3) {
                        launchList.add(data.get(i));
                    } else if (data.get(i).getType() == 4) {
                        noonList.add(data.get(i));
                    } else if (data.get(i).getType() == 5) {
                        dinnerList.add(data.get(i));
                    }
                }
                // The menu layout is shown when at least one of the five sections has an item.
                if (breakfastList.size() > 0 || launchList.size() > 0 || breakAddList.size() > 0 || noonList.size() > 0 || dinnerList.size() > 0) {
                    foodView.setVisibility(View.VISIBLE);
                    none.setVisibility(View.GONE);
                    if (breakfastList == null || breakfastList.size() <= 0) {
                        breakfast.setVisibility(View.GONE);
                    } else {
                        breakfast.setVisibility(View.VISIBLE);
                        // For example, items named A and B give the line "A、B".
                        breakfastFoods.setText(getText(breakfastList));
                        breakfastGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                        for (int i = 0; i < breakfastList.size(); i++) {
                            // Items with a null or empty image URL still appear in the text line
                            // but get no grid cell. A section with no images shows its text over
                            // an empty grid.
                            if (breakfastList.get(i).getFoodImageUrl() != null && !breakfastList.get(i).getFoodImageUrl().equals("")) {
                                breakfastImgList.add(breakfastList.get(i));
                            }
                        }
                        // A new adapter is attached on every call, over the image list rebuilt
                        // above.
                        breakfastGrid.setAdapter(new ImageAdapter(getActivity(), breakfastImgList));
                    }
                    // The remaining four sections repeat the breakfast steps, each with its own
                    // lists, text view, grid and container.
                    if (breakAddList == null || breakAddList.size() <= 0) {
                        breakAdd.setVisibility(View.GONE);
                    } else {
                        breakAdd.setVisibility(View.VISIBLE);
                        baFoods.setText(getText(breakAddList));
                        baGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        for (int i = 0; i < breakAddList.size(); i++) {
                            if (breakAddList.get(i).getFoodImageUrl() != null && !breakAddList.get(i).getFoodImageUrl().equals("")) {
                                breakAddImgList.add(breakAddList.get(i));
                            }
                        }
                        baGrid.setAdapter(new ImageAdapter(getActivity(), breakAddImgList));
                    }
                    if (launchList == null || launchList.size() <= 0) {
                        launch.setVisibility(View.GONE);
                    } else {
                        launch.setVisibility(View.VISIBLE);
                        launchFoods.setText(getText(launchList));
                        launchGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        for (int i = 0; i < launchList.size(); i++) {
                            if (launchList.get(i).getFoodImageUrl() != null && !launchList.get(i).getFoodImageUrl().equals("")) {
                                launchImgList.add(launchList.get(i));
                            }
                        }
                        launchGrid.setAdapter(new ImageAdapter(getActivity(), launchImgList));
                    }
                    if (noonList == null || noonList.size() <= 0) {
                        noon.setVisibility(View.GONE);
                    } else {
                        noon.setVisibility(View.VISIBLE);
                        noonFoods.setText(getText(noonList));
                        noonGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        for (int i = 0; i < noonList.size(); i++) {
                            if (noonList.get(i).getFoodImageUrl() != null && !noonList.get(i).getFoodImageUrl().equals("")) {
                                noonImgList.add(noonList.get(i));
                            }
                        }
                        noonGrid.setAdapter(new ImageAdapter(getActivity(), noonImgList));
                    }
                    if (dinnerList == null || dinnerList.size() <= 0) {
                        dinner.setVisibility(View.GONE);
                    } else {
                        dinner.setVisibility(View.VISIBLE);
                        dinnerFoods.setText(getText(dinnerList));
                        dinnerGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        for (int i = 0; i < dinnerList.size(); i++) {
                            if (dinnerList.get(i).getFoodImageUrl() != null && !dinnerList.get(i).getFoodImageUrl().equals("")) {
                                dinnerImgList.add(dinnerList.get(i));
                            }
                        }
                        dinnerGrid.setAdapter(new ImageAdapter(getActivity(), dinnerImgList));
                    }
                }else {//一周的菜谱中连续一周为空时加载空菜谱布局
                    foodView.setVisibility(View.GONE);
                    none.setVisibility(View.VISIBLE);
                }
            }else {
                // A null list is shown the same way as a menu with no items.
                foodView.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Joins the food names with "、" between them and nothing after the last. For example, A, B and
     * C give "A、B、C", one item gives just its name, and an empty list gives an empty string.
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

    @Override
    protected void initDatas() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

}
