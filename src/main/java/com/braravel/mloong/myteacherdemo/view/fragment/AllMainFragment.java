/*
 * Lets the user choose between built-in storage and an external card when picking files. initDatas
 * copies type and load from the host activity and calls SystemUtil.init, and processLogic wires
 * one click listener on each storage row. Each listener checks whether that storage exists, then
 * asks the host to show it (sdShow or wzSDShow) or shows a toast. Every use casts getActivity() to
 * FileFragmentActivity, so the fragment works only inside that activity.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.FileUtil;
import com.braravel.mloong.myteacherdemo.util.SystemUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.FileFragmentActivity;

public class AllMainFragment extends BaseFragment {
    private int REQUEST_CODE_FILE_SELECT = 10018;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.rl_extended_memory)
    RelativeLayout rlExtendedMemory;
    @BindView(R.id.rl_sd_card)
    RelativeLayout rlSdCard;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    /**
     * Copied from the host activity in initDatas; nothing else in this class reads them.
     */
    private String type;
    private String load;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void initDatas() {
        type = ((FileFragmentActivity) getActivity()).getTypes();
        load = ((FileFragmentActivity) getActivity()).getLoads();
        SystemUtil.init(getActivity());

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main_all;
    }

    @Override
    protected void processLogic() {
        // The built-in row counts as present only when checkSDEnvironment sees the mounted state;
        // in any other state the toast says there is no built-in card.
        rlSdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSDEnvironment()) {
                    ((FileFragmentActivity) getActivity()).sdShow();
                } else {
                    ToastUtils.getInstance(getActivity()).showToast("您手机没有内置SD卡！");
                }
            }
        });
        // The external row depends on FileUtil finding a card path; with no path the toast says
        // there is no external card.
        rlExtendedMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkExtentEnvironment()) {
                    ((FileFragmentActivity) getActivity()).wzSDShow();
                } else {
                    ToastUtils.getInstance(getActivity()).showToast("您手机没有外置SD卡！");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Compares the primary external storage state with MEDIA_MOUNTED, so a read-only or unmounted
     * state returns false.
     */
    private boolean checkSDEnvironment() {
        //判断手机内置SD卡是否存在
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private boolean checkExtentEnvironment() {
        // False whenever getStoragePath returns null or empty; true only when an external card path exists.
        return !TextUtils.isEmpty(FileUtil.getStoragePath(getActivity()));
    }
}
