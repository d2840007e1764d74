/*
 * Controls which of five home-screen feature tiles are visible, using boolean flags read from the
 * private "wyq" SharedPreferences file, and opens the matching activity when a tile is tapped.
 * initDatas reads the flags, sets visibility for the tile container and each tile, and records an
 * analytics event. processLogic attaches one click listener per tile. The sp field is shared
 * between the two: initDatas assigns it, and the class-moments listener reads it again, so that
 * listener needs initDatas to have run before any tap.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassMomentsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionActivity;
import com.braravel.my_library.util.NoDoubleClickUtils;

public class HomeYuanFragment extends BaseFragment {

    @BindView(R.id.fragment_together_help)
    ImageView fragmentTogetherHelp;
    @BindView(R.id.bjq_new)
    ImageView bjqNew;
    @BindView(R.id.a1)
    ImageView a1;
    @BindView(R.id.ft_class)
    RelativeLayout ftClass;
    @BindView(R.id.a2)
    ImageView a2;
    @BindView(R.id.ft_today_work)
    RelativeLayout ftTodayWork;
    @BindView(R.id.a3)
    ImageView a3;
    @BindView(R.id.ft_train_hobby)
    RelativeLayout ftTrainHobby;
    @BindView(R.id.a4)
    ImageView a4;
    @BindView(R.id.ft_sci_child)
    RelativeLayout ftSciChild;
    @BindView(R.id.a5)
    ImageView a5;
    @BindView(R.id.ft_child_story)
    RelativeLayout ftChildStory;
    @BindView(R.id.lin_jiayuan)
    LinearLayout linJiayuan;
    /**
     * Shown in place of linJiayuan when no flag is set. initDatas always sets these two to
     * opposite visibilities, so exactly one of them is visible.
     */
    @BindView(R.id.Privilege_none)
    LinearLayout PrivilegeNone;

    /**
     * Assigned in initDatas and read again when the class-moments tile is tapped, to get its
     * publish flag.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        // A single true flag is enough to show the container. Missing keys default to false, so a
        // preferences file with none of these keys shows only PrivilegeNone. For example, if only
        // "edu-task-func-list" is true, the container is shown, ftTodayWork is VISIBLE and the
        // other four tiles are GONE.
        if (sp.getBoolean("index-moments-func-list", false) || sp.getBoolean("edu-task-func-list", false) ||
                sp.getBoolean("edu-habit-func-list", false) || sp.getBoolean("edu-scien-func-list", false) ||
                sp.getBoolean("edu-story-func-list", false)) {
            linJiayuan.setVisibility(View.VISIBLE);
            PrivilegeNone.setVisibility(View.GONE);
            // Each tile is set both ways, so a repeat call after a flag changes hides a tile that
            // was visible before instead of keeping its old state.
            if (sp.getBoolean("index-moments-func-list", false)) {
                ftClass.setVisibility(View.VISIBLE);
            } else {
                ftClass.setVisibility(View.GONE);
            }
            if (sp.getBoolean("edu-task-func-list", false)) {
                ftTodayWork.setVisibility(View.VISIBLE);
            } else {
                ftTodayWork.setVisibility(View.GONE);
            }
            if (sp.getBoolean("edu-habit-func-list", false)) {
                ftTrainHobby.setVisibility(View.VISIBLE);
            } else {
                ftTrainHobby.setVisibility(View.GONE);
            }
            if (sp.getBoolean("edu-scien-func-list", false)) {
                ftSciChild.setVisibility(View.VISIBLE);
            } else {
                ftSciChild.setVisibility(View.GONE);
            }
            if (sp.getBoolean("edu-story-func-list", false)) {
                ftChildStory.setVisibility(View.VISIBLE);
            } else {
                ftChildStory.setVisibility(View.GONE);
            }
        } else {
            linJiayuan.setVisibility(View.GONE);
            PrivilegeNone.setVisibility(View.VISIBLE);
        }
        /*家园功能点统计*/
        MobclickAgent.onEvent(getActivity(), "homeLand");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_homeyuan;
    }

    @Override
    protected void processLogic() {
        // Listeners are attached even to tiles that initDatas hid; a GONE view cannot be tapped,
        // so those listeners stay idle.
        click();
    }

    private void click() {
        //班级圈
        ftClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when isDoubleClick returns true, so a quick second tap does
                // not start the activity twice. All five tiles use this same guard.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ClassMomentsActivity.class);
                // "canAdd" comes from a separate publish flag, not the visibility flag. A user can
                // see the tile and still get false here, because the default is false.
                intent.putExtra("canAdd", sp.getBoolean("index-moments-func-publish", false));
                startActivity(intent);
                // The marker is hidden once the activity has been started. Nothing in this class
                // makes it visible again.
                bjqNew.setVisibility(View.GONE);
            }
        });
        //今日作业
        ftTodayWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), TodayMissionActivity.class));
            }
        });
        //习惯培养
        ftTrainHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), HabitTrainingActivity.class));
            }
        });
        //科学育儿
        ftSciChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), ScientificActivity.class));
            }
        });
        //儿童故事
        ftChildStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), ChildStoryActivity.class));
            }
        });
    }

    /**
     * Navigation is handled by the per-tile listeners that click() sets up, not by this method.
     */
    @Override
    public void onClick(View v) {

    }

}
