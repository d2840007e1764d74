/*
 * Shows four notice and plan pages in a tab strip over a swipeable pager, opening on the tab
 * chosen by the "type" extra. It also offers a one-button dialog that, when confirmed, posts a
 * sticky success event and moves to NavActivity. initDatas fills the fragment list that
 * processLogic hands to the pager adapter, and tabs supplies the matching titles by position.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentNoticeClass;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentNoticeGarden;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentPlanClass;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentPlanGarden;
import com.braravel.my_library.model.MessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyNoticeActivity extends BaseActivity {

    @BindView(R.id.amn_tab_layout)
    TabLayout amnTabLayout;
    @BindView(R.id.amn_view_pager)
    ViewPager amnViewPager;
    private List<Fragment> fragments;
    /**
     * Titles pair with fragments by index, so both lists must keep the same order and length.
     */
    private List<String> tabs = Arrays.asList("园所通知", "园所计划", "班级通知", "班级计划");
    /**
     * builder also acts as a built-once flag for popupWindow2: once it is set, later calls skip
     * the whole block and show nothing.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_notice;
    }

    @Override
    protected void processLogic() {
        // Relies on initDatas having already filled fragments.
        amnViewPager.setAdapter(new MyTabLayoutAdapter(getSupportFragmentManager(),tabs,fragments));
        amnTabLayout.setupWithViewPager(amnViewPager);
        // With four pages, a limit of 4 keeps every page alive while switching tabs, so the
        // fragments are not recreated.
        amnViewPager.setOffscreenPageLimit(4);

        //按传入的type选中对应的标签页
        String type = getIntent().getStringExtra("type");
        // A missing extra, or any value other than "a" or "b", leaves the pager on its default
        // first tab. "b" jumps to index 2, the FragmentNoticeClass page.
        if (type != null){
            if (type.equals("a")){
                amnTabLayout.getTabAt(0).select();
            }else if (type.equals("b")){
                amnTabLayout.getTabAt(2).select();
            }
        }
    }

    @Override
    protected void initDatas() {
        // Guarded so a repeat call does not add a second set of four fragments.
        if (fragments == null){
            fragments = new ArrayList<>();
            fragments.add(new FragmentNoticeGarden());
            fragments.add(new FragmentPlanGarden());
            fragments.add(new FragmentNoticeClass());
            fragments.add(new FragmentPlanClass());
        }

    }

    @OnClick(R.id.amn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amn_back:
                finish();
                break;
        }
    }

    //点击通知操作的弹窗2
    public void popupWindow2(String text,String btn){
        if (builder == null){
            builder = new AlertDialog.Builder(MyNoticeActivity.this);
            View v = LayoutInflater.from(MyNoticeActivity.this).inflate(R.layout.common_dialog_layout,null);
            //通知文字
            TextView content = v.findViewById(R.id.message);
            //两个按钮
            Button btn_sure = v.findViewById(R.id.positive);
            Button btn_cancel = v.findViewById(R.id.negtive);
            View line = v.findViewById(R.id.column_line);
            content.setText(text);
            btn_sure.setText(btn);

            // Hides the cancel button and its divider, leaving a single confirm button.
            btn_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

            dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps cannot close the dialog, so the confirm button is the
            // only way out.
            dialog.setCancelable(false);

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Posted as sticky so a subscriber that registers after this point still
                    // receives the event.
                    EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                    startActivity(new Intent(MyNoticeActivity.this, NavActivity.class));
                    finish();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
            // Set after show() so it replaces the content the dialog installs when first shown.
            // The listeners above are already attached to views inside v.
            dialog.getWindow().setContentView(v);
        }
    }
}
