/*
 * Shows one day's recipes in five meal sections, each with a line of dish names and a three-column
 * image grid. The @BindView fields are filled by the matching binding class when the layout is
 * bound. setData splits the incoming dishes by type into the five ...Dishes lists. It copies the
 * dishes that have an image URL into the matching ...Images lists and switches each section's
 * visibility. When data is null or no section gets a dish, the foodView container is hidden and
 * the none view is shown; setNone forces that same state from outside.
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

/**
 * 周日的食谱展示
 */
public class FragmentSunRecipes extends BaseFragment {
    /**
     * Filled from R.layout.fragment_recipes by FragmentSunRecipes_ViewBinding and set back to null
     * when that binding is unbound.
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
    @BindView(R.id.food_view)
    LinearLayout foodView;
    @BindView(R.id.none)
    RelativeLayout none;

    //周日的食谱 按餐分为相应的5份
    private List<FoodsBean.DataBean> breakfastDishes = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddDishes = new ArrayList<>();
    private List<FoodsBean.DataBean> launchDishes = new ArrayList<>();
    private List<FoodsBean.DataBean> noonDishes = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerDishes = new ArrayList<>();

    //同上 只是留下带有图片的List
    private List<FoodsBean.DataBean> breakfastImages = new ArrayList<>();
    private List<FoodsBean.DataBean> breakAddImages = new ArrayList<>();
    private List<FoodsBean.DataBean> launchImages = new ArrayList<>();
    private List<FoodsBean.DataBean> noonImages = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerImages = new ArrayList<>();


    @Override
    protected int setLayout() {
        // The layout must contain every id bound above, or binding fails.
        return R.layout.fragment_recipes;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {

    }

    //设置无数据View
    public void setNone() {
        // The null checks let this run before the views are bound, or after unbind, without
        // throwing.
        if (foodView != null) {
            foodView.setVisibility(View.GONE);
        }
        if (none != null) {
            none.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds all five sections from one list of dishes. It reads and writes the bound views
     * directly, so it must be called only while they are bound.
     */
    public void setData(List<FoodsBean.DataBean> data) {
        // Emptied first because these lists are fields reused across calls. Without this, a second
        // call would append to the earlier dishes and images.
        breakfastDishes.clear();
        breakAddDishes.clear();
        launchDishes.clear();
        noonDishes.clear();
        dinnerDishes.clear();
        breakfastImages.clear();
        breakAddImages.clear();
        launchImages.clear();
        noonImages.clear();
        dinnerImages.clear();
        //得到后台数据  分别存到对应type的List中
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // The type picks the section: 1 breakfast, 2 breakAdd, 3 launch, 4 noon, 5 dinner.
                // Any other type is dropped and never shown. For example, types 1, 3, 3, 7 give
                // one breakfast dish, two launch dishes and nothing for the 7.
                if (data.get(i).getType() == 1) {
                    breakfastDishes.add(data.get(i));
                } else if (data.get(i).getType() == 2) {
                    breakAddDishes.add(data.get(i));
                } else if (data.get(i).getType() == 3) {
                    launchDishes.add(data.get(i));
                } else if (data.get(i).getType() == 4) {
                    noonDishes.add(data.get(i));
                } else if (data.get(i).getType() == 5) {
                    dinnerDishes.add(data.get(i));
                }
            }
            //所有餐都没有数据时显示无数据View
            if (breakfastDishes.size() <= 0 && launchDishes.size() <= 0 && breakAddDishes.size() <= 0 && noonDishes.size() <= 0 && dinnerDishes.size() <= 0) {
                foodView.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
            } else {
                foodView.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);

                // A section is shown only when it has at least one dish. Otherwise its whole
                // container is hidden, so content from an earlier call is not left on screen.
                if (breakfastDishes != null && breakfastDishes.size() > 0) {
                    breakfast.setVisibility(View.VISIBLE);
                    // The text names every dish in the section, while the grid holds only the
                    // dishes with an image, so the two can differ in count.
                    breakfastFoods.setText(getText(breakfastDishes));
                    // A new three-column layout manager and a new adapter are set on every call,
                    // replacing whatever the grid had before.
                    breakfastGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < breakfastDishes.size(); i++) {
                        //带图片的菜 放到带有图片的List中
                        if (breakfastDishes.get(i).getFoodImageUrl() != null && !breakfastDishes.get(i).getFoodImageUrl().equals("")) {
                            breakfastImages.add(breakfastDishes.get(i));
                        }
                    }
                    breakfastGrid.setAdapter(new ImageAdapter(getActivity(), breakfastImages));
                } else {
                    breakfast.setVisibility(View.GONE);
                }

                // Same steps as breakfast, applied to the type 2 dishes and the ba views.
                if (breakAddDishes != null && breakAddDishes.size() > 0) {
                    breakAdd.setVisibility(View.VISIBLE);
                    baFoods.setText(getText(breakAddDishes));
                    baGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < breakAddDishes.size(); i++) {
                        if (breakAddDishes.get(i).getFoodImageUrl() != null && !breakAddDishes.get(i).getFoodImageUrl().equals("")) {
                            breakAddImages.add(breakAddDishes.get(i));
                        }
                    }
                    baGrid.setAdapter(new ImageAdapter(getActivity(), breakAddImages));
                } else {
                    breakAdd.setVisibility(View.GONE);
                }

                if (launchDishes != null && launchDishes.size() > 0) {
                    launch.setVisibility(View.VISIBLE);
                    launchFoods.setText(getText(launchDishes));
                    launchGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < launchDishes.size(); i++) {
                        if (launchDishes.get(i).getFoodImageUrl() != null && !launchDishes.get(i).getFoodImageUrl().equals("")) {
                            launchImages.add(launchDishes.get(i));
                        }
                    }
                    launchGrid.setAdapter(new ImageAdapter(getActivity(), launchImages));
                } else {
                    launch.setVisibility(View.GONE);
                }

                if (noonDishes != null && noonDishes.size() > 0) {
                    noon.setVisibility(View.VISIBLE);
                    noonFoods.setText(getText(noonDishes));
                    noonGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < noonDishes.size(); i++) {
                        if (noonDishes.get(i).getFoodImageUrl() != null && !noonDishes.get(i).getFoodImageUrl().equals("")) {
                            noonImages.add(noonDishes.get(i));
                        }
                    }
                    noonGrid.setAdapter(new ImageAdapter(getActivity(), noonImages));
                } else {
                    noon.setVisibility(View.GONE);
                }

                if (dinnerDishes != null && dinnerDishes.size() > 0) {
                    dinner.setVisibility(View.VISIBLE);
                    dinnerFoods.setText(getText(dinnerDishes));
                    dinnerGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    for (int i = 0; i < dinnerDishes.size(); i++) {
                        if (dinnerDishes.get(i).getFoodImageUrl() != null && !dinnerDishes.get(i).getFoodImageUrl().equals("")) {
                            dinnerImages.add(dinnerDishes.get(i));
                        }
                    }
                    dinnerGrid.setAdapter(new ImageAdapter(getActivity(), dinnerImages));
                } else {
                    dinner.setVisibility(View.GONE);
                }
            }
        } else {
            // Null data shows the empty state and leaves the section containers as they were.
            foodView.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }
    }

    //拼接菜名 用于TextView显示
    private String getText(List<FoodsBean.DataBean> data) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            // The last index is written without a trailing separator.
            if (i == data.size() - 1) {
                stringBuffer.append(data.get(i).getFoodName());
            } else {
                stringBuffer.append(data.get(i).getFoodName() + "、");
            }
        }
        return stringBuffer.toString();
    }
}
