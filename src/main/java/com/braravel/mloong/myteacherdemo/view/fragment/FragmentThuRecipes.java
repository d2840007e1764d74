/*
 * Shows one day's meal plan. setData takes a flat list of food entries and sorts them by type code
 * into five meal sections. For each section that has entries, it fills a text view with the joined
 * food names and a three-column grid with the entries that carry an image URL.
 * FragmentThuRecipes_ViewBinding fills the view fields and its unbind nulls them, so setData needs
 * the views bound; setNone works either way because it checks each view for null. Every setData
 * call first clears the per-section list fields, so the screen shows only the latest call's data.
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

public class FragmentThuRecipes extends BaseFragment{
    /**
     * Each meal section has three bound views: a text view for the names, a grid for the images,
     * and a container whose visibility shows or hides the whole section. The breakfast group comes
     * first.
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
     * foodView wraps all five sections and none is the empty-state view; setData and setNone
     * always give these two opposite visibilities.
     */
    @BindView(R.id.food_view)
    LinearLayout foodView;
    @BindView(R.id.none)
    RelativeLayout none;

    /**
     * Meal lists by type code: 1 goes to breakfastFoodList, 2 to breakfastAddList, 3 to
     * launchFoodList, 4 to noonFoodList and 5 to dinnerFoodList.
     */
    private List<FoodsBean.DataBean> breakfastFoodList = new ArrayList<>();
    private List<FoodsBean.DataBean> breakfastAddList = new ArrayList<>();
    private List<FoodsBean.DataBean> launchFoodList = new ArrayList<>();
    private List<FoodsBean.DataBean> noonFoodList = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerFoodList = new ArrayList<>();

    /**
     * Subsets of the matching meal lists that hold only entries whose image URL is neither null
     * nor empty. Each grid's adapter gets these lists, not the full ones.
     */
    private List<FoodsBean.DataBean> breakfastImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> breakfastAddImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> launchImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> noonImageList = new ArrayList<>();
    private List<FoodsBean.DataBean> dinnerImageList = new ArrayList<>();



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
     * Switches to the empty state without touching the section lists. Each view is null-checked
     * because the fields are null before binding and after unbind.
     */
    public void setNone(){
        if(foodView!=null){
            foodView.setVisibility(View.GONE);
        }
        if(none!=null){
            none.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds every section from scratch. For example, entries with types 1, 1, 3 and 7 give
     * breakfast two names and launch one name, the type 7 entry is dropped, and the breakAdd, noon
     * and dinner containers are hidden.
     */
    public void setData(List<FoodsBean.DataBean> foods) {
        // The lists are only ever appended to below, so clearing all ten first keeps entries from
        // an earlier call from piling up.
        breakfastFoodList.clear();
        breakfastAddList.clear();
        launchFoodList.clear();
        noonFoodList.clear();
        dinnerFoodList.clear();
        breakfastImageList.clear();
        breakfastAddImageList.clear();
        launchImageList.clear();
        noonImageList.clear();
        dinnerImageList.clear();

        // A null list goes straight to the empty state in the else branch; an empty list reaches
        // the same state through the size check below.
        if(foods!=null){
            // group the foods by meal type (1..5)
            for(int i=0;i<foods.size();i++){
                // Only codes 1 to 5 are kept; an entry with any other type matches no branch and
                // is ignored.
                if(foods.get(i).getType() == 1){
                    breakfastFoodList.add(foods.get(i));
                }else if(foods.get(i).getType() == 2){
                    breakfastAddList.add(foods.get(i));
                }else if(foods.get(i).getType() == 3){
                    launchFoodList.add(foods.get(i));
                }else if(foods.get(i).getType() == 4){
                    noonFoodList.add(foods.get(i));
                }else if(foods.get(i).getType() == 5){
                    dinnerFoodList.add(foods.get(i));
                }
            }
            // The empty state is shown when no entry had a type from 1 to 5, even if foods itself
            // was not empty.
            if(breakfastFoodList.size()<=0 && launchFoodList.size()<=0 && breakfastAddList.size()<=0 && noonFoodList.size()<=0 && dinnerFoodList.size() <=0){
                foodView.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
            }else{
                foodView.setVisibility(View.VISIBLE);
                none.setVisibility(View.GONE);
                // A section is shown only when it has at least one entry and is hidden otherwise,
                // so a section left visible by an earlier call is hidden again once it is empty.
                if(breakfastFoodList != null && breakfastFoodList.size()>0){
                    breakfast.setVisibility(View.VISIBLE);
                    // The text lists every entry of the meal, but the grid gets only entries with
                    // an image. With four breakfast entries of which two have URLs, the text holds
                    // four names and the grid shows two cells in one row of three.
                    breakfastFoods.setText(getText(breakfastFoodList));
                    // A new three-column layout manager and a new adapter are set on every call
                    // rather than reused.
                    breakfastGrid.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    for(int i=0;i<breakfastFoodList.size();i++){
                        // The null check must come before equals so that equals is never called on
                        // a null URL.
                        if(breakfastFoodList.get(i).getFoodImageUrl()!=null && !breakfastFoodList.get(i).getFoodImageUrl().equals("")){
                            breakfastImageList.add(breakfastFoodList.get(i));
                        }
                    }
                    breakfastGrid.setAdapter(new ImageAdapter(getActivity(),breakfastImageList));
                }else{
                    breakfast.setVisibility(View.GONE);
                }
                // Same steps as breakfast, for type 2 entries, using the ba views and the breakAdd
                // container.
                if(breakfastAddList != null && breakfastAddList.size()>0){
                    breakAdd.setVisibility(View.VISIBLE);
                    baFoods.setText(getText(breakfastAddList));
                    baGrid.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    for(int i=0;i<breakfastAddList.size();i++){
                        if(breakfastAddList.get(i).getFoodImageUrl()!=null && !breakfastAddList.get(i).getFoodImageUrl().equals("")){
                            breakfastAddImageList.add(breakfastAddList.get(i));
                        }
                    }
                    baGrid.setAdapter(new ImageAdapter(getActivity(),breakfastAddImageList));
                }else{
                    breakAdd.setVisibility(View.GONE);
                }
                // Same steps for type 3 entries in the launch section.
                if(launchFoodList != null && launchFoodList.size()>0){
                    launch.setVisibility(View.VISIBLE);
                    launchFoods.setText(getText(launchFoodList));
                    launchGrid.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    for(int i=0;i<launchFoodList.size();i++){
                        if(launchFoodList.get(i).getFoodImageUrl()!=null && !launchFoodList.get(i).getFoodImageUrl().equals("")){
                            launchImageList.add(launchFoodList.get(i));
                        }
                    }
                    launchGrid.setAdapter(new ImageAdapter(getActivity(),launchImageList));
                }else{
                    launch.setVisibility(View.GONE);
                }
                // Same steps for type 4 entries in the noon section.
                if(noonFoodList != null && noonFoodList.size()>0){
                    noon.setVisibility(View.VISIBLE);
                    noonFoods.setText(getText(noonFoodList));
                    noonGrid.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    for(int i=0;i<noonFoodList.size();i++){
                        if(noonFoodList.get(i).getFoodImageUrl()!=null && !noonFoodList.get(i).getFoodImageUrl().equals("")){
                            noonImageList.add(noonFoodList.get(i));
                        }
                    }
                    noonGrid.setAdapter(new ImageAdapter(getActivity(),noonImageList));
                }else{
                    noon.setVisibility(View.GONE);
                }
                // Same steps for type 5 entries in the dinner section.
                if(dinnerFoodList != null && dinnerFoodList.size()>0){
                    dinner.setVisibility(View.VISIBLE);
                    dinnerFoods.setText(getText(dinnerFoodList));
                    dinnerGrid.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    for(int i=0;i<dinnerFoodList.size();i++){
                        if(dinnerFoodList.get(i).getFoodImageUrl()!=null && !dinnerFoodList.get(i).getFoodImageUrl().equals("")){
                            dinnerImageList.add(dinnerFoodList.get(i));
                        }
                    }
                    dinnerGrid.setAdapter(new ImageAdapter(getActivity(),dinnerImageList));
                }else{
                    dinner.setVisibility(View.GONE);
                }
            }
        }else{
            foodView.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Joins the food names in list order with 、 between them. Names A, B, C give A、B、C, a single
     * name comes back alone, and an empty list gives an empty string because the loop never runs.
     */
    private String getText(List<FoodsBean.DataBean> foods) {
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0;i<foods.size();i++){
            // The last name is appended without a separator so the text does not end in one.
            if(i==foods.size()-1){
                stringBuffer.append(foods.get(i).getFoodName());
            }else{
                stringBuffer.append(foods.get(i).getFoodName()+"、");
            }
        }
        return stringBuffer.toString();
    }

}
