/*
 * Shows three note lists, for leave, make-up punches and overtime, as tabs over a ViewPager, plus
 * a side drawer holding a LeaveDrawerFragment. initDatas reads the "type" extra, builds the three
 * page fragments once in tab order, and puts the drawer fragment in its container. processLogic
 * relies on that type and fragment list: it attaches the pager, preselects a tab from the type,
 * and posts the selected tab's title through EventBus on each page change. The back button
 * finishes the activity, the go-leave button opens the drawer, and close shuts it.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.LeaveDrawerFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.LeaveNotesFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.PunchNotesFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.WorkNotesFragment;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeaveNoteActivity extends BaseActivity {

    @BindView(R.id.aln_tab_layout)
    TabLayout alnTabLayout;
    @BindView(R.id.aln_view_pager)
    ViewPager alnViewPager;
    @BindView(R.id.new_leave)
    ImageView newLeave;
    @BindView(R.id.new_punch)
    ImageView newPunch;
    @BindView(R.id.new_work)
    ImageView newWork;
    @BindView(R.id.drawer_Layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.aln_choose_con)
    FrameLayout alnChooseCon;

    /**
     * Titles in page order. Index i must match the fragment added i-th in initDatas, and
     * onPageSelected posts the title at the selected index.
     */
    private List<String> tabs = Arrays.asList("请假", "补卡", "加班");

    /**
     * Null until initDatas first runs. The null check there keeps the list from being rebuilt and
     * duplicated.
     */
    private List<Fragment> fragments;
    private String type;

    @Override
    protected int setLayout() {
        return R.layout.activity_leave_note;
    }

    @Override
    protected void processLogic() {
        // The adapter pairs pages and titles by index, so fragments must already hold all three
        // pages.
        alnViewPager.setAdapter(new MyTabLayoutAdapter(getSupportFragmentManager(), tabs, fragments));
        alnTabLayout.setupWithViewPager(alnViewPager);
        // A limit of 3 covers the at most two neighbours any of the three pages has, so every page
        // stays alive while swiping.
        alnViewPager.setOffscreenPageLimit(3);
        // Type "1" to "3" selects index 0 and "4" to "6" selects index 2. Null or any other value
        // keeps the default first page, and no type value selects index 1. For example, type "5"
        // selects index 2.
        if (type != null) {
            if (type.equals("1") || type.equals("2") || type.equals("3")) {
                alnTabLayout.getTabAt(0).select();
            } else if (type.equals("4") || type.equals("5") || type.equals("6")) {
                alnTabLayout.getTabAt(2).select();
            }
        }
        // The listener is added after the preselection above, so a tab chosen from type posts no
        // event.
        alnViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // postSticky keeps the latest title, so a subscriber that registers after the
                // swipe still receives it. For example, selecting position 1 posts tabs.get(1).
                EventBus.getDefault().postSticky(new MessageEvent(tabs.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment leaveDrawerFragment = new LeaveDrawerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // The drawer fragment receives the raw type, which may be null, under the key "type".
        leaveDrawerFragment.setArguments(bundle);
        // replace swaps out any fragment already in the container instead of stacking a new one on
        // it.
        fragmentManager.beginTransaction()
                .replace(R.id.aln_choose_con, leaveDrawerFragment)
                .commit();
    }

    @Override
    protected void initDatas() {
        // Null when the intent carries no "type" extra, which leaves the tab selection in
        // processLogic at its default.
        type = getIntent().getStringExtra("type");
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
            // This call order fixes the page order as leave, punch, then work, matching tabs.
            setDictId(type);
            setPunchId(type);
            setWorkId(type);
        }

        initFragment();
    }

    private void setDictId(String typeId) {
        LeaveNotesFragment fragmentResourceTab = new LeaveNotesFragment();
        Bundle bundle = new Bundle();
        // With no type the bundle stays empty, but the fragment still gets a non-null arguments
        // bundle.
        if (typeId != null) {
            bundle.putString("typeId", typeId);
        }
        fragmentResourceTab.setArguments(bundle);
        fragments.add(fragmentResourceTab);
    }

    private void setPunchId(String typeId) {
        PunchNotesFragment fragmentResourceTab = new PunchNotesFragment();
        Bundle bundle = new Bundle();
        if (typeId != null) {
            bundle.putString("typeId ", typeId);
        }
        fragmentResourceTab.setArguments(bundle);
        fragments.add(fragmentResourceTab);
    }

    private void setWorkId(String typeId) {
        WorkNotesFragment fragmentResourceTab = new WorkNotesFragment();
        Bundle bundle = new Bundle();
        if (typeId != null) {
            bundle.putString("typeId ", typeId);
        }
        fragmentResourceTab.setArguments(bundle);
        fragments.add(fragmentResourceTab);
    }

    @OnClick({R.id.aln_back, R.id.aln_go_leave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aln_back:
                finish();
                break;
            case R.id.aln_go_leave:
                // A click that NoDoubleClickUtils judges a repeat is ignored, so the drawer is not
                // opened twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    drawerLayout.openDrawer(alnChooseCon);
                }
                break;
        }
    }

    /**
     * Shuts the drawer that aln_go_leave opened. Both calls target the same alnChooseCon
     * container.
     */
    public void close() {
        drawerLayout.closeDrawer(alnChooseCon);
    }
}
