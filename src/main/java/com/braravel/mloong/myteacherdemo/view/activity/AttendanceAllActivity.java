/*
 * Hosts the attendance section: up to four tab fragments share one content container and are
 * switched through a radio group, while a side drawer holds ProcessDrawerFragment. initDatas reads
 * the saved permission flag and the intent's starting tab, builds the fragment array and shows
 * that tab. processLogic needs those fragments to exist, since it hooks attendanceFragment's
 * button. setIndexSelected hides the current fragment, shows the chosen one and records it in
 * mIndex. Every tab change also sets the title and the visibility of the record link and the
 * filter button.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.ApplicationFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.ApprovalFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.AttendanceFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.ProcessDrawerFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.PunchFragment;
import com.braravel.my_library.util.NoDoubleClickUtils;

public class AttendanceAllActivity extends BaseActivity {
    @BindView(R.id.aaa_title)
    TextView aaaTitle;
    @BindView(R.id.aaa_application_record)
    TextView aaaApplicationRecord;
    @BindView(R.id.aaa_dk)
    RadioButton aaaDk;
    @BindView(R.id.aaa_sq)
    RadioButton aaaSq;
    @BindView(R.id.aaa_kq)
    RadioButton aaaKq;
    @BindView(R.id.aaa_sp)
    RadioButton aaaSp;
    @BindView(R.id.am_group)
    RadioGroup amGroup;
    @BindView(R.id.aaa_choose)
    RelativeLayout aaaChoose;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.aa_choose_con)
    FrameLayout aaChooseCon;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Tab fragments in radio-button order: punch, application, attendance, and approval only when
     * the permission flag is set, so the length is 3 or 4.
     */
    private Fragment[] mFragments;
    private PunchFragment punchFragment;
    private ApplicationFragment applicationFragment;
    private AttendanceFragment attendanceFragment;
    private ApprovalFragment approvalFragment;
    /**
     * Index of the fragment now shown. It starts at 0, which matches punchFragment being the first
     * fragment added.
     */
    private int mIndex;
    private ProcessDrawerFragment fragment;
    /**
     * Approval filter type from the intent. It is set only when the screen starts on the approval
     * tab and is null otherwise.
     */
    private String type;
    private SharedPreferences sp;
    private int selectfragment;
    @Override
    protected int setLayout() {
        return R.layout.activity_attendance_all;
    }



    @Override
    protected void processLogic() {
        // Passes type to the drawer fragment, so the drawer only receives a value if initDatas has
        // already read it.
        initFragments();
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
                Log.i("xxx", "onDrawerSlide: ");
            }
            @Override
            public void onDrawerOpened(@NonNull View view) {
                Log.i("xxx", "onDrawerOpened: ");
            }
            @Override
            public void onDrawerClosed(@NonNull View view) {
                Log.i("xxx", "onDrawerClosed: ");
            }
            @Override
            public void onDrawerStateChanged(int i) {
                Log.i("xxx", "onDrawerStateChanged: ");
            }
        });
        // Requires initFragment to have created attendanceFragment. Its button switches to the
        // punch tab with the same header changes as tapping that tab directly.
        attendanceFragment.setOnButtonClick(new AttendanceFragment.OnButtonClick() {
            @Override
            public void onClick(View view) {
                setIndexSelected(0);
                aaaTitle.setText("打卡");
                aaaApplicationRecord.setVisibility(View.GONE);
                aaaChoose.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // Starting tab from the "fragment" extra, defaulting to 0.
        selectfragment = intent.getIntExtra("fragment", 0);
        // Runs before the branches below, so an out-of-range index has already been reset to 0.
        // For example, fragment=3 without approval rights becomes 0 and takes the first branch.
        initFragment();
        if (selectfragment==0){
            aaaDk.setChecked(true);
            aaaApplicationRecord.setVisibility(View.GONE);
            aaaChoose.setVisibility(View.GONE);
        }else if (selectfragment==1){
            aaaTitle.setText("申请");
            aaaSq.setChecked(true);
            aaaApplicationRecord.setVisibility(View.VISIBLE);
            aaaChoose.setVisibility(View.GONE);
        }else if (selectfragment==2){
            aaaTitle.setText("我的考勤");
            aaaKq.setChecked(true);
            aaaApplicationRecord.setVisibility(View.GONE);
            aaaChoose.setVisibility(View.GONE);
        }else if (selectfragment==3&&mFragments.length>3){
            aaaTitle.setText("审批");
            aaaSp.setChecked(true);
            aaaApplicationRecord.setVisibility(View.GONE);
            aaaChoose.setVisibility(View.VISIBLE);
            // The type extra is forwarded to the approval fragment only when present.
            type = intent.getStringExtra("type");
            if (type != null) {
                approvalFragment.getType(type);
            }
        }

        // Records an analytics event each time this screen loads its data.
        MobclickAgent.onEvent(this, "myWorking");
    }

    private void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = new ProcessDrawerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        // replace swaps the new ProcessDrawerFragment into the drawer container instead of
        // stacking it on an earlier one.
        fragmentManager.beginTransaction().replace(R.id.aa_choose_con, fragment).commit();
    }

    //初始化fragment
    private void initFragment() {
        punchFragment = new PunchFragment();
        applicationFragment = new ApplicationFragment();
        attendanceFragment = new AttendanceFragment();
        // The approval tab and its fragment exist only when the index-audit-func-list preference
        // is true. Otherwise the approval button is hidden and the array stops at three entries.
        if (sp.getBoolean("index-audit-func-list", false)) {
            approvalFragment = new ApprovalFragment();
            aaaSp.setVisibility(View.VISIBLE);
            mFragments = new Fragment[]{punchFragment, applicationFragment, attendanceFragment, approvalFragment};
        } else {
            aaaSp.setVisibility(View.GONE);
            mFragments = new Fragment[]{punchFragment, applicationFragment, attendanceFragment};
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Punch is added directly so it is the visible fragment while mIndex is 0.
        // setIndexSelected then moves to the starting tab, and does nothing when that tab is 0.
        ft.add(R.id.content, punchFragment).commit();
        if (selectfragment >= mFragments.length) {
            selectfragment = 0;
        }
        setIndexSelected(selectfragment);
    }

    /**
     * 切换fragment
     *
     * @param index
     */
    public void setIndexSelected(int index) {
        // Reselecting the current tab does nothing.
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Hiding and then adding or showing in one transaction keeps each fragment's state instead
        // of recreating it. For example, going from 0 to 2 adds the attendance fragment on first
        // use, and returning to 0 only shows punch again. index must lie within mFragments.
        ft.hide(mFragments[mIndex]);
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        mIndex = index;
    }

    @OnClick({R.id.aaa_back, R.id.aaa_application_record, R.id.aaa_choose, R.id.aaa_dk, R.id.aaa_sq, R.id.aaa_kq, R.id.aaa_sp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aaa_back:
                finish();
                break;
            case R.id.aaa_application_record:
                // Skips the action when isDoubleClick returns true, so a rapid repeat tap does not
                // start it again.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this, LeaveNoteActivity.class));
                }
                break;
            case R.id.aaa_choose:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    drawerLayout.openDrawer(aaChooseCon);
                }
                break;
            case R.id.aaa_dk:
                setIndexSelected(0);
                aaaTitle.setText("打卡");
                aaaApplicationRecord.setVisibility(View.GONE);
                aaaChoose.setVisibility(View.GONE);
                break;
            case R.id.aaa_sq:
                setIndexSelected(1);
                aaaTitle.setText("申请");
                aaaApplicationRecord.setVisibility(View.VISIBLE);
                aaaChoose.setVisibility(View.GONE);
                break;
            case R.id.aaa_kq:
                setIndexSelected(2);
                aaaTitle.setText("我的考勤");
                aaaApplicationRecord.setVisibility(View.GONE);
                aaaChoose.setVisibility(View.GONE);
                break;
            case R.id.aaa_sp:
                // The approval button is hidden when mFragments has three entries, so index 3 is
                // only reachable when the approval fragment exists.
                setIndexSelected(3);
                aaaTitle.setText("审批");
                aaaApplicationRecord.setVisibility(View.GONE);
                aaaChoose.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Closes the drawer holding ProcessDrawerFragment; it is public so code outside this class can
     * call it.
     */
    public void close(){
        drawerLayout.closeDrawer(aaChooseCon);
    }
}
