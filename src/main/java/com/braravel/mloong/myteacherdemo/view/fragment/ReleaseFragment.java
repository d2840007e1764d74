/*
 * Hosts a four-page tab screen of notice and plan lists and a pop-up menu for creating new items.
 * initView builds the pages and wires the ViewPager to the TabLayout. initDatas reads two publish
 * flags from SharedPreferences to decide which menu entries and add button show. The add button
 * opens or closes the menu through showSectorMenu and closeSectorMenu, which share isMenuOpen and
 * announce "开启"/"关闭" on EventBus. Picking an entry starts MakeNoticeActivity with a type code, and
 * a MakeNoticeEvent carrying the same code later selects the matching tab.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.view.activity.MakeNoticeActivity;
import com.braravel.my_library.model.MakeNoticeEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseFragment extends BaseFragment {

    @BindView(R.id.fr_bjjh)
    LinearLayout frBjjh;
    @BindView(R.id.fr_bjtz)
    LinearLayout frBjtz;
    @BindView(R.id.fr_ysjh)
    LinearLayout frYsjh;
    @BindView(R.id.fr_ystz)
    LinearLayout frYstz;
    @BindView(R.id.fragment_release_tab_layout)
    TabLayout fragmentReleaseTabLayout;
    @BindView(R.id.fragment_release_view_pager)
    ViewPager fragmentReleaseViewPager;
    @BindView(R.id.fr_background)
    View fragmentResourceBackground;
    @BindView(R.id.fr_choose)
    LinearLayout frChoose;
    @BindView(R.id.fragment_resource_add)
    ImageView fragmentResourceAdd;
    @BindView(R.id.Privilege_none)
    LinearLayout peivilegeNone;
    @BindView(R.id.release)
    LinearLayout release;

    /**
     * Titles in page order: index 0 and 1 are garden notice and plan, 2 and 3 are class notice and
     * plan, matching the order initView adds the fragments.
     */
    private List<String> tabs = Arrays.asList("园所通知", "园所计划", "班级通知", "班级计划");
    /**
     * Filled in initView, before the adapter takes it.
     */
    private List<Fragment> fragments;
    // 布尔值，判断当前菜单执行的动画是什么，True=开，False=关
    private boolean isMenuOpen = false;
    /**
     * Assigned in initDatas; it stays null until then.
     */
    private SharedPreferences sp;

    @Override
    protected int setLayout() {
        return R.layout.fragment_release;
    }

    @Override
    protected void processLogic() {


    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Registering here and unregistering in onDestroy ties the subscription to the fragment
     * instance rather than to its view, so events still arrive while the view is rebuilt.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets the handler animate views directly. This fragment itself posts "开启"
     * and "关闭", and only "关闭1" is acted on, so its own posts never call closeSectorMenu again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.getMessage().equals("关闭1")){
            closeSectorMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MakeNoticeEvent event) {
        // Tab index is 4 minus the type code, the same codes onViewClicked sends to
        // MakeNoticeActivity; for example type 2 (class notice) selects tab 2. Any other type
        // leaves the selection unchanged.
        if (event.getType() == 1) {//班级计划
            fragmentReleaseTabLayout.getTabAt(3).select();
        }else  if (event.getType() == 2) {//班级通知
            fragmentReleaseTabLayout.getTabAt(2).select();
        }else  if (event.getType() == 3) {//园所计划
            fragmentReleaseTabLayout.getTabAt(1).select();
        }else  if (event.getType() == 4) {//园所通知
            fragmentReleaseTabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The null check reuses the existing page fragments when initView runs again for a
        // recreated view.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new FragmentReleaseGardenNotice());
            fragments.add(new FragmentReleaseGardenPlan());
            fragments.add(new FragmentReleaseClassNotice());
            fragments.add(new FragmentReleaseClassPlan());
        }

        fragmentReleaseTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyTabLayoutAdapter resourceTabLayoutAdapterL = new MyTabLayoutAdapter(getChildFragmentManager(), tabs, fragments);
        fragmentReleaseViewPager.setAdapter(resourceTabLayoutAdapterL);
        fragmentReleaseTabLayout.setupWithViewPager(fragmentReleaseViewPager);

        // A limit of 4 with only four pages keeps every page alive, so switching tabs never
        // rebuilds one.
        fragmentReleaseViewPager.setOffscreenPageLimit(4);

    }

    @Override
    protected void initDatas() {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        // Only the outer check returns false when both flags are false or absent, and that is the
        // only case that hides the add button.
        if (sp.getBoolean("notify-func-publish-klass", false) || sp.getBoolean("notify-func-publish-school", false)) {
            if (sp.getBoolean("notify-func-publish-klass", false) && !sp.getBoolean("notify-func-publish-school", false)) {
                fragmentResourceAdd.setVisibility(View.VISIBLE);
                frBjjh.setVisibility(View.VISIBLE);
                frBjtz.setVisibility(View.VISIBLE);
                frYsjh.setVisibility(View.GONE);
                frYstz.setVisibility(View.GONE);
                // With only one pair of entries visible, the menu box is set to 140 x 115 dp and
                // given the smaller background; the both-flags case keeps the layout's own size
                // and all four entries.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frChoose.getLayoutParams();
                params.height = DensityUtils.dp2px(getActivity(), 115);
                params.width = DensityUtils.dp2px(getActivity(), 140);
                frChoose.setLayoutParams(params);
                frChoose.setBackgroundResource(R.mipmap.tz_ystz_tk_icon_s);

            } else if (!sp.getBoolean("notify-func-publish-klass", false) && sp.getBoolean("notify-func-publish-school", false)) {
                fragmentResourceAdd.setVisibility(View.VISIBLE);
                frBjjh.setVisibility(View.GONE);
                frBjtz.setVisibility(View.GONE);
                frYsjh.setVisibility(View.VISIBLE);
                frYstz.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frChoose.getLayoutParams();
                params.height = DensityUtils.dp2px(getActivity(), 115);
                params.width = DensityUtils.dp2px(getActivity(), 140);
                frChoose.setLayoutParams(params);
                frChoose.setBackgroundResource(R.mipmap.tz_ystz_tk_icon_s);

            } else if (sp.getBoolean("notify-func-publish-klass", false) && sp.getBoolean("notify-func-publish-school", false)) {
                fragmentResourceAdd.setVisibility(View.VISIBLE);
            }
        }else{
            fragmentResourceAdd.setVisibility(View.GONE);
        }
        // Logs a "notification" analytics event each time initDatas runs, whatever the flags.
        MobclickAgent.onEvent(getActivity(), "notification");

    }



    @OnClick({R.id.fr_bjjh, R.id.fr_bjtz, R.id.fr_ysjh, R.id.fr_ystz, R.id.fragment_resource_add,R.id.fr_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fr_background:
                closeSectorMenu();
                break;
            case R.id.fr_bjjh://班级计划
                // Every entry is guarded by NoDoubleClickUtils on top of the binding's own
                // debouncing; only a call that reports false starts the activity.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    // The type codes 1 to 4 are the same ones onMessageEvent(MakeNoticeEvent) maps
                    // back to tabs; isEdit false asks for a new item.
                    intent.putExtra("type", 1);
                    intent.putExtra("isEdit", false);
                    getActivity().startActivity(intent);
                    closeSectorMenu();
                }
                break;
            case R.id.fr_bjtz://班级通知
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("isEdit", false);
                    getActivity().startActivity(intent);
                    closeSectorMenu();
                }
                break;
            case R.id.fr_ysjh://园所计划
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("isEdit", false);
                    getActivity().startActivity(intent);
                    closeSectorMenu();
                }
                break;
            case R.id.fr_ystz://园所通知
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MakeNoticeActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("isEdit", false);
                    getActivity().startActivity(intent);
                    closeSectorMenu();
                }
                break;



            case R.id.fragment_resource_add:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Making the backdrop clickable lets it catch taps outside the menu, which the
                    // fr_background case turns into closeSectorMenu.
                    fragmentResourceBackground.setFocusable(true);
                    fragmentResourceBackground.setClickable(true);
                    if (!isMenuOpen) {
                        //开启菜单
                        showSectorMenu();
                    } else {
                        //关闭菜单
                        closeSectorMenu();
                    }
                }
                break;
        }

    }

    /**
     * Rotates the add icon from 0 to 45 degrees and, over the same 300 ms, slides and fades in the
     * menu box.
     */
    private void showSectorMenu() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fragmentResourceAdd, "rotation", 0f, 45f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        // The flag is flipped, not set, so it tracks the menu state only while each open is paired
        // with one close.
        isMenuOpen = !isMenuOpen;
        EventBus.getDefault().post(new MessageEvent("开启"));
        fragmentResourceBackground.setVisibility(View.VISIBLE);
        frChoose.setVisibility(View.VISIBLE);

        // The starting value -78 is in raw pixels, while the end point comes from
        // DensityUtils.dp2px(…, 88). The X offset runs from 0 to the dp2px result for 8.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(frChoose, "translationY", -78,
                -DensityUtils.dp2px(getContext(), 88));
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(frChoose, "translationX", 0,
                -DensityUtils.dp2px(getContext(), 8));


        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(frChoose, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationXAnimator, translationYAnimator, alphaAnimator);
        set.setDuration(300).start();
    }

    /**
     * Plays the opening animation in reverse: icon from 45 back to 0 degrees, box back to Y -78
     * and X 0, alpha from 1 to 0.
     */
    private void closeSectorMenu() {
        isMenuOpen = !isMenuOpen;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fragmentResourceAdd, "rotation", 45f, 0f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(frChoose, "translationY",
                -DensityUtils.dp2px(getContext(), 88), -78);

        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(frChoose, "translationX",
                -DensityUtils.dp2px(getContext(), 8), 0);


        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(frChoose, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationXAnimator, translationYAnimator, alphaAnimator);
        set.setDuration(300).start();
        // The listener is added right after start(), and onAnimationEnd still fires 300 ms later.
        // It hides the box and backdrop only after the fade, so they stay visible while the
        // animation plays.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                frChoose.setVisibility(View.GONE);
                fragmentResourceBackground.setVisibility(View.GONE);
                // Posts "关闭" only once the menu is fully hidden; it is distinct from "关闭1", so
                // this fragment ignores its own post.
                EventBus.getDefault().post(new MessageEvent("关闭"));
            }
        });

    }
}
