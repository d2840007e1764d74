/*
 * Shows two tabs, child recipes and teacher recipes, each backed by its own fragment in a
 * MyViewPager linked to a TabLayout. The intent's "type" decides which fragment gets the class id
 * in its arguments and which tab is selected at start. With no type or any other value, neither
 * fragment gets an id and the first tab stays selected. initDatas builds the fragment list and
 * processLogic hands it to the adapter, so the list has to exist by then.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentChildRecipes;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentTeacherRecipes;
import com.braravel.mloong.myteacherdemo.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 食谱
 */
public class RecipesActivity extends BaseActivity {
    @BindView(R.id.ar_tab_layout)
    TabLayout arTabLayout;
    @BindView(R.id.ar_view_pager)
    MyViewPager arViewPager;
    /**
     * Tab titles follow the order of the fragments list: index 0 is child, index 1 is teacher.
     */
    private List<String> tabs = Arrays.asList("幼儿食谱", "教师食谱");
    private List<Fragment> fragments;
    private String type; //fragment类型
    /**
     * Defaults to 0 when the intent has no "id" extra.
     */
    private int id; //获取班级ID

    @Override
    protected int setLayout() {
        return R.layout.activity_recipes;
    }

    @Override
    protected void processLogic() {
        arViewPager.setAdapter(new MyTabLayoutAdapter(getSupportFragmentManager(), tabs, fragments));
        arTabLayout.setupWithViewPager(arViewPager);
        // type is checked for null first because the extra may be missing, and calling equals on
        // null would throw.
        if (type!=null)
        {
            if (type.equals("child")) {
                // getTabAt(0) and getTabAt(1) rely on setupWithViewPager having already created
                // one tab per adapter page.
                arTabLayout.getTabAt(0).select();
            }else if (type.equals("teacher")) {
                arTabLayout.getTabAt(1).select();
            }
        }
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getIntExtra("id",0);
        // The null check keeps an existing list from being rebuilt if initDatas runs again.
        if (fragments == null) {
            fragments = new ArrayList<>();
            // Example: type "child" with id 5 gives [FragmentChildRecipes with id 5,
            // FragmentTeacherRecipes]; "teacher" puts the id on the second fragment instead.
            if (type!=null&&type.equals("child"))
            {
                FragmentChildRecipes fragmentChildRecipes = new FragmentChildRecipes();
                Bundle bundle = new Bundle();
                bundle.putInt("id",id);
                fragmentChildRecipes.setArguments(bundle);
                fragments.add(fragmentChildRecipes);
                fragments.add(new FragmentTeacherRecipes());
            }else if (type!=null&&type.equals("teacher"))
            {
                fragments.add(new FragmentChildRecipes());
                FragmentTeacherRecipes fragmentTeacherRecipes = new FragmentTeacherRecipes();
                Bundle bundle = new Bundle();
                bundle.putInt("id",id);
                fragmentTeacherRecipes.setArguments(bundle);
                fragments.add(fragmentTeacherRecipes);
            } else {
                fragments.add(new FragmentChildRecipes());
                fragments.add(new FragmentTeacherRecipes());
            }
        }
        // Records a "food" analytics event through MobclickAgent each time this setup runs.
        MobclickAgent.onEvent(this,"food");
    }

    @OnClick(R.id.ar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
