/*
 * Hosts four FragmentResourceTab pages in a ViewPager with fixed tabs, each page created with its
 * own dictId argument. initDatas builds the page list once, and processLogic hands it with the tab
 * titles to MyTabLayoutAdapter, so both lists must keep the same order and length. While the
 * fragment exists, it listens on EventBus and switches tabs in response to MessageEvent and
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
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.UpLoadFileEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentResourceMRead extends BaseFragment {


    @BindView(R.id.m_read_tab)
    TabLayout mReadTab;
    @BindView(R.id.m_read_view_pager)
    ViewPager mReadViewPager;

    /**
     * Titles in page order; the title at index i labels the page added by the i-th setDictId call.
     */
    private List<String> tabs = Arrays.asList("教师随笔","学习分享","好文欣赏","专家课堂");

    private List<Fragment> fragments;

    @Override
    protected int setLayout() {
        return R.layout.resource_m_read_fragment;
    }

    @Override
    protected void initView(View mContentView, Bundle savedInstanceState) {
        mReadTab.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arrive for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The message "essay" selects the first tab, the page created with dictId 46.
        if (messageEvent.getMessage().equals("essay")) {
            mReadTab.getTabAt(0).select();
        }
    }

    @Override
    protected void initDatas() {
        // The null check keeps a repeated call from adding the four pages again.
        if (fragments == null) {
            fragments = new ArrayList<>();

            setDictId(46);
            setDictId(33);
            setDictId(34);
            setDictId(35);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpLoadFileEvent event) {
        Log.i("xxxxxx", "onMessageEvent: " + event.getId());
        // Ids 33, 34 and 35 select tabs 1 to 3, matching the order of the setDictId calls; other
        // ids leave the tab unchanged.
        if (event.getId().equals("33")) {
            mReadTab.getTabAt(1).select();
        } else if (event.getId().equals("34")) {
            mReadTab.getTabAt(2).select();
        } else if (event.getId().equals("35")) {
            mReadTab.getTabAt(3).select();
        }
    }

    @Override
    protected void processLogic() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        mReadViewPager.setAdapter(new MyTabLayoutAdapter(getChildFragmentManager(),tabs,fragments));
        mReadTab.setupWithViewPager(mReadViewPager);

    }

    @Override
    public void onClick(View v) {

    }
}
