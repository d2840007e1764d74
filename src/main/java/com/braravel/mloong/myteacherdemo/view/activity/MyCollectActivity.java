/*
 * Shows the favourites screen as five tabs over a custom pager, each tab backed by its own
 * fragment. initDatas builds the fragment list once, and processLogic then hands that list and the
 * tab titles to MyTabLayoutAdapter and links the TabLayout to the pager. processLogic reads
 * fragments, so initDatas must already have run, or the adapter receives null.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.ChildStoryFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.HabitFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.MCDynamicFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.MCResourceFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.ScientificFragment;
import com.braravel.mloong.myteacherdemo.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收藏页面
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.amc_tab_layout)
    TabLayout amcTabLayout;
    @BindView(R.id.amc_view_pager)
    MyViewPager amcViewPager;

    private List<Fragment> fragments;
    /**
     * Titles are matched to fragments by index, so this order must stay in step with the add calls
     * in initDatas.
     */
    private List<String> tabs= Arrays.asList("文件","随笔", "习惯培养","幼儿故事","科学育儿");

    @Override
    protected int setLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void processLogic() {
        amcViewPager.setAdapter(new MyTabLayoutAdapter(getSupportFragmentManager(), tabs, fragments));
        amcTabLayout.setupWithViewPager(amcViewPager);
        // With a limit of 5 and only five pages, every tab stays alive once created, so switching
        // tabs never rebuilds a fragment.
        amcViewPager.setOffscreenPageLimit(5);
    }

    @Override
    protected void initDatas() {
        // The null check keeps the same five fragment instances if initDatas runs again, instead
        // of adding duplicates.
        if (fragments==null){
            fragments=new ArrayList<>();
            fragments.add(new MCResourceFragment());
            fragments.add(new MCDynamicFragment());
            fragments.add(new HabitFragment());
            fragments.add(new ChildStoryFragment());
            fragments.add(new ScientificFragment());
        }
    }

    @OnClick(R.id.amc_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amc_back:
                finish();
                break;
        }
    }
}
