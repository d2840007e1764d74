/*
 * Shows four pages in a ViewPager with a TabLayout, opens on a tab picked by the launching intent,
 * and offers a one-button dialog that leaves this screen for NavActivity. initDatas creates the
 * four page fragments once, and processLogic passes them with the four titles to
 * MyTabLayoutAdapter, so both lists hold four entries in the same order. The back view's click
 * reaches onViewClicked through the binding. popupWindow2 keeps its builder and dialog in fields,
 * so only its first call builds and shows the dialog.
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
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentMineHobby;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentMineScientific;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentMineStory;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentMineToday;
import com.braravel.my_library.model.MessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MHGTogetherActivity extends BaseActivity {


    //标题
    private List<String> tabs = Arrays.asList("今日任务", "习惯培养", "幼儿故事", "科学育儿");
    //Fragment集合
    private List<Fragment> fragments;
    @BindView(R.id.amn_tab_layout)
    TabLayout amnTabLayout;
    @BindView(R.id.amn_view_pager)
    ViewPager amnViewPager;
    /**
     * The builder also works as a built-once flag in popupWindow2. The dialog is kept in a field
     * so the button listeners can dismiss it.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_mhgtogether;
    }

    @Override
    protected void processLogic() {
        amnViewPager.setAdapter(new MyTabLayoutAdapter(getSupportFragmentManager(), tabs, fragments));
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setAdapter.
        amnTabLayout.setupWithViewPager(amnViewPager);
        // With four pages, a limit of 4 on each side keeps every fragment alive, so pages are not
        // recreated as the user swipes.
        amnViewPager.setOffscreenPageLimit(4);

        // The "type" extra picks the starting tab: "a" selects index 0, "b" 1, "c" 2 and "d" 3.
        // For example, "c" opens the third tab. A missing extra or any other value leaves the
        // TabLayout on its default selection.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            if (type.equals("a")) {
                amnTabLayout.getTabAt(0).select();
            } else if (type.equals("b")) {
                amnTabLayout.getTabAt(1).select();
            } else if (type.equals("c")) {
                amnTabLayout.getTabAt(2).select();
            } else if (type.equals("d")) {
                amnTabLayout.getTabAt(3).select();
            }
        }
    }

    @Override
    protected void initDatas() {
        // The null check makes repeated calls keep the existing fragments instead of adding four
        // more.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new FragmentMineToday());
            fragments.add(new FragmentMineHobby());
            fragments.add(new FragmentMineStory());
            fragments.add(new FragmentMineScientific());
        }
    }

    @OnClick(R.id.amn_back)
    public void onViewClicked(View view) {
        // Only amn_back is routed here by the binding, so every call finishes the activity.
        switch (view.getId()) {
            case R.id.amn_back:
                finish();
                break;
        }
    }

    /**
     * 一个按钮的弹窗
     */
    public void popupWindow2(String text, String btn) {
        // Everything below runs only while builder is null. A second call returns without showing
        // anything, even if it passes new text or a new button label.
        if (builder == null) {
            builder = new AlertDialog.Builder(MHGTogetherActivity.this);
            View v = LayoutInflater.from(MHGTogetherActivity.this).inflate(R.layout.common_dialog_layout, null);
            TextView content = v.findViewById(R.id.message);
            Button btn_sure = v.findViewById(R.id.positive);
            Button btn_cancel = v.findViewById(R.id.negtive);
            View line = v.findViewById(R.id.column_line);
            content.setText(text);
            btn_sure.setText(btn);
            // Hiding the second button and the divider leaves the shared dialog layout with a
            // single button.
            btn_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
            dialog = builder.create();
            Window window = dialog.getWindow();
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Back and outside touches cannot close the dialog, so the visible button is the only
            // way out.
            dialog.setCancelable(false);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Posted sticky so that a subscriber registering after this point still
                    // receives the "succeed" event.
                    EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                    startActivity(new Intent(MHGTogetherActivity.this, NavActivity.class));
                    // Finishing after starting NavActivity takes this screen off the back stack.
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
            // The content is replaced after show() because AlertDialog installs its own content
            // when it is first shown, and that would overwrite a view set earlier.
            dialog.getWindow().setContentView(v);

        }
    }


}
