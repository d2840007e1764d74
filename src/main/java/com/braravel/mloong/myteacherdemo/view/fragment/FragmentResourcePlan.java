/*
 * Hosts five FragmentResourceTab pages in a ViewPager with fixed tabs, each page given a dictId
 * from 28 to 32. initDatas fills the page list once, and processLogic passes it with the titles to
 * MyTabLayoutAdapter, so titles and pages must match in order and count. An EventBus subscription,
 * alive from onCreate to onDestroy, selects the tab whose page matches the id of an incoming
 * UpLoadFileEvent.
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

public class FragmentResourcePlan extends BaseFragment {


    @BindView(R.id.rpf_tab)
    TabLayout rpfTab;
    @BindView(R.id.rpf_view_pager)
    ViewPager rpfViewPager;

    /**
     * Titles in page order; index i labels the page added by the i-th setDictId call.
     */
    private List<String> tabs = Arrays.asList("健康","语言","科学","社会","艺术");

    private List<Fragment> fragments;

    @Override
    protected int setLayout() {
        return R.layout.resource_plan_fragment;
    }

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        rpfTab.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void initDatas() {
        // The null check keeps a repeated call from adding the five pages again.
        if (fragments == null) {
            fragments = new ArrayList<>();

            setDictId(28);
            setDictId(29);
            setDictId(30);
            setDictId(31);
            setDictId(32);
        }
    }

    private void setDictId(int dictId) {
        FragmentResourceTab fragmentResourceTab = new FragmentResourceTab();
        Bundle bundle = new Bundle();
        // The id is stored as a boxed Integer under the key "dictId".
        bundle.putSerializable("dictId", dictId);
        fragmentResourceTab.setArguments(bundle);
        fragments.add(fragmentResourceTab);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts the fragment's whole lifetime, so events can arrive while no view is
        // bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpLoadFileEvent event) {
        Log.i("xxxxxx", "onMessageEvent: " + event.getId());
        // Ids "28" to "32" select tabs 0 to 4 in setDictId order; any other id is ignored.
        if (event.getId().equals("28")) {
            rpfTab.getTabAt(0).select();
        } else if (event.getId().equals("29")) {
            rpfTab.getTabAt(1).select();
        } else if (event.getId().equals("30")) {
            rpfTab.getTabAt(2).select();
        } else if (event.getId().equals("31")) {
            rpfTab.getTabAt(3).select();
        } else if (event.getId().equals("32")) {
            rpfTab.getTabAt(4).select();
        }
    }

    @Override
    protected void processLogic() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        rpfViewPager.setAdapter(new MyTabLayoutAdapter(getChildFragmentManager(),tabs,fragments));
        rpfTab.setupWithViewPager(rpfViewPager);

    }

    @Override
    public void onClick(View v) {


    }
}
