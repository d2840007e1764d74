/*
 * Shows four resource list pages in a ViewPager tied to a TabLayout, plus a "+" overlay menu.
 * initView looks up the views that initDatas and processLogic then use, so it must run first.
 * isMenuOpen is the only record of whether the menu is open. openMenu and closeMenu flip it and
 * post "开启" / "关闭" on EventBus. The fragment listens on EventBus from onCreate to onDestroy, so
 * the two subscribers can run before the views exist; that is why they check fresTabLayout for
 * null.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.view.activity.MakeEssayActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ResourceHelpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ResourceSearchActivity;
import com.braravel.mloong.myteacherdemo.view.activity.UploadFileActivity;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.UpLoadFileEvent;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main tab 1 "资源": a search bar (→ ResourceSearchActivity), a help icon (→ ResourceHelpActivity),
 * four tabs — FragmentResourceBeauty (dictId 20–27), FragmentResourcePlan (28–32),
 * FragmentResourceMRead (46, 33–35) and FragmentResourceEssay — and a "+" menu to upload a
 * resource (UploadFileActivity) or write an essay (MakeEssayActivity). An UpLoadFileEvent with a
 * dictId, or the "essay" message, brings the tab holding that category to the front.
 */
public class ResourceFragment extends BaseFragment {

    /**
     * These stay null until initView runs, yet events may arrive earlier because registration
     * happens in onCreate.
     */
    LinearLayout fresSearch;
    TextView fresHelp;
    TabLayout fresTabLayout;
    ViewPager fresViewPager;
    ImageView fresAdd;
    View fresBackground;
    LinearLayout fresChoose;
    LinearLayout fresUpload;
    LinearLayout fresEssay;

    /**
     * Order must match the fragments added in initDatas and the indices in onMessageEvent.
     */
    private List<String> tabs = Arrays.asList("环境创设", "教学计划", "教师阅读", "优课论文");
    /**
     * Built once and reused when initDatas runs again, so a new adapter receives the same page
     * instances.
     */
    private List<Fragment> fragments;
    /**
     * Only openMenu and closeMenu change this flag. False matches the hidden overlay set up in
     * initDatas.
     */
    private boolean isMenuOpen = false;

    @Override
    protected int setLayout() {
        return R.layout.fragment_resource;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so messages can reach the fragment while it
        // has no layout.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops delivering to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fresSearch = (LinearLayout) view.findViewById(R.id.fres_search);
        fresHelp = (TextView) view.findViewById(R.id.fres_help);
        fresTabLayout = (TabLayout) view.findViewById(R.id.fres_tab_layout);
        fresViewPager = (ViewPager) view.findViewById(R.id.fres_view_pager);
        fresAdd = (ImageView) view.findViewById(R.id.fres_add);
        fresBackground = view.findViewById(R.id.fres_background);
        fresChoose = (LinearLayout) view.findViewById(R.id.fres_choose);
        fresUpload = (LinearLayout) view.findViewById(R.id.fres_upload);
        fresEssay = (LinearLayout) view.findViewById(R.id.fres_essay);
    }

    @Override
    protected void initDatas() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new FragmentResourceBeauty());
            fragments.add(new FragmentResourcePlan());
            fragments.add(new FragmentResourceMRead());
            fragments.add(new FragmentResourceEssay());
        }
        fresTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The child fragment manager is used because the pages are nested inside this fragment.
        fresViewPager.setAdapter(new MyTabLayoutAdapter(getChildFragmentManager(), tabs, fragments));
        fresTabLayout.setupWithViewPager(fresViewPager);
        // Every page stays alive, so their own tab selection survives switching.
        fresViewPager.setOffscreenPageLimit(tabs.size());
        // The overlay starts hidden, in step with isMenuOpen being false.
        fresChoose.setVisibility(View.GONE);
        fresBackground.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        // Passing this works because the fragment is a View.OnClickListener, so every tap below is
        // routed to onClick.
        fresSearch.setOnClickListener(this);
        fresHelp.setOnClickListener(this);
        fresAdd.setOnClickListener(this);
        fresBackground.setOnClickListener(this);
        fresUpload.setOnClickListener(this);
        fresEssay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When NoDoubleClickUtils reports a double click, the whole tap is ignored, including a
        // menu toggle.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fres_search) {
            startActivity(new Intent(getActivity(), ResourceSearchActivity.class));
        } else if (id == R.id.fres_help) {
            startActivity(new Intent(getActivity(), ResourceHelpActivity.class));
        } else if (id == R.id.fres_add) {
            // The add button toggles the menu, and isMenuOpen decides which way.
            if (isMenuOpen) {
                closeMenu();
            } else {
                openMenu();
            }
        } else if (id == R.id.fres_background) {
            // Tapping the dimmed background only closes the menu.
            closeMenu();
        } else if (id == R.id.fres_upload) {
            // The menu is closed before the activity starts, so the overlay and its "关闭" message
            // are not left pending on return.
            closeMenu();
            startActivity(new Intent(getActivity(), UploadFileActivity.class));
        } else if (id == R.id.fres_essay) {
            closeMenu();
            // Without an "id" MakeEssayActivity writes a new essay.
            startActivity(new Intent(getActivity(), MakeEssayActivity.class));
        }
    }

    /**
     * Shows the menu; "开启" makes MainActivity cover its bottom bar until "关闭".
     */
    private void openMenu() {
        isMenuOpen = true;
        // Rotates the add icon by 45 degrees; closeMenu resets it to 0.
        fresAdd.setRotation(45f);
        fresBackground.setVisibility(View.VISIBLE);
        fresChoose.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new MessageEvent("开启"));
    }

    private void closeMenu() {
        // This guard keeps a tap on the background, or a "关闭1" message, from posting "关闭" again
        // when the menu is already closed.
        if (!isMenuOpen) {
            return;
        }
        isMenuOpen = false;
        fresAdd.setRotation(0f);
        fresBackground.setVisibility(View.GONE);
        fresChoose.setVisibility(View.GONE);
        EventBus.getDefault().post(new MessageEvent("关闭"));
    }

    /**
     * "关闭1" comes from MainActivity's cover being tapped; "essay" after an essay was written.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Calling equals on the constant keeps a null message from throwing.
        if ("关闭1".equals(event.getMessage())) {
            closeMenu();
        } else if ("essay".equals(event.getMessage()) && fresTabLayout != null) {
            // Index 2 refers to the order of tabs and fragments, so it must move with them if that
            // order changes.
            fresTabLayout.getTabAt(2).select();
        }
    }

    /**
     * After an upload the tab holding its category comes to the front (the child tabs pick the
     * category itself): 20–27 → 环境创设, 28–32 → 教学计划, 33–35 and 46 → 教师阅读.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpLoadFileEvent event) {
        // With no layout yet, or an event without an id, nothing is selected.
        if (fresTabLayout == null || event.getId() == null) {
            return;
        }
        int dictId;
        try {
            // A non-numeric id is dropped silently rather than crashing the subscriber.
            dictId = Integer.parseInt(event.getId());
        } catch (NumberFormatException e) {
            return;
        }
        // Example: id "30" parses to 30, which falls in 28–32, so tab 1 is selected. Id "40"
        // matches no range, so the current tab stays.
        if (dictId >= 20 && dictId <= 27) {
            fresTabLayout.getTabAt(0).select();
        } else if (dictId >= 28 && dictId <= 32) {
            fresTabLayout.getTabAt(1).select();
        } else if ((dictId >= 33 && dictId <= 35) || dictId == 46) {
            fresTabLayout.getTabAt(2).select();
        }
    }
}
