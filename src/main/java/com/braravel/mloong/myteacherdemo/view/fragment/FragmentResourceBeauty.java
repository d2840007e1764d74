/*
 * Shows eight tabs in a scrollable TabLayout over a ViewPager. Each page is a FragmentResourceTab
 * that receives its dictId, from 20 to 27, through its arguments bundle. initDatas builds the page
 * list, processLogic attaches the adapter over the titles and pages, and onMessageEvent selects a
 * tab when an UpLoadFileEvent carries one of those ids. EventBus registration runs from onCreate
 * to onDestroy.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.my_library.model.UpLoadFileEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentResourceBeauty extends BaseFragment {
    @BindView(R.id.rbf_tab_layout)
    TabLayout rbfTabLayout;
    @BindView(R.id.rbf_view_pager)
    ViewPager rbfViewPager;


    /**
     * Tab titles, matched by position to the pages added in initDatas, so both lists must keep the
     * same order and length.
     */
    private List<String> tabs = Arrays.asList("自然角", "美工区", "语言区", "表演区", "娃娃家", "益智区", "建构区","生活区");

    private List<Fragment> fragments;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rbfTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    @Override
    protected void initDatas() {
        // The null check keeps the page list from being built twice if initDatas runs again on the
        // same instance.
        if (fragments == null) {
            fragments = new ArrayList<>();
            setDictId(20);
            setDictId(21);
            setDictId(22);
            setDictId(23);
            setDictId(24);
            setDictId(25);
            setDictId(26);
            setDictId(27);
        }

    }

    /**
     * Creates a tab page whose arguments carry the id under the dictId key and appends it. The
     * call order therefore fixes the tab positions: id 20 becomes tab 0 and id 27 becomes tab 7.
     */
    private void setDictId(int id) {
        FragmentResourceTab resourceBeautyFragment = new FragmentResourceTab();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dictId", id);//传数据
        resourceBeautyFragment.setArguments(bundle);
        fragments.add(resourceBeautyFragment);

    }

    @Override
    protected int setLayout() {
        return R.layout.resource_beauty_fragment;
    }

    @Override
    protected void processLogic() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        rbfViewPager.setAdapter(new MyTabLayoutAdapter(getChildFragmentManager(), tabs, fragments));
        rbfTabLayout.setupWithViewPager(rbfViewPager);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册EventBus
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Compares the id as a string and maps it to tab position id minus 20, so "23" selects tab 3.
     * Ids outside 20 to 27 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpLoadFileEvent event) {
        Log.i("xxxxxx", "onMessageEvent: " + event.getId());
        if (event.getId().equals("20")) {
           rbfTabLayout.getTabAt(0).select();
        } else if (event.getId().equals("21")) {
           rbfTabLayout.getTabAt(1).select();
        } else if (event.getId().equals("22")) {
           rbfTabLayout.getTabAt(2).select();
        } else if (event.getId().equals("23")) {
           rbfTabLayout.getTabAt(3).select();
        } else if (event.getId().equals("24")) {
           rbfTabLayout.getTabAt(4).select();
        } else if (event.getId().equals("25")) {
           rbfTabLayout.getTabAt(5).select();
        }else if (event.getId().equals("26")) {
           rbfTabLayout.getTabAt(6).select();
        }else if (event.getId().equals("27")) {
            rbfTabLayout.getTabAt(7).select();
        }
    }


    @Override
    public void onClick(View v) {

    }
}
