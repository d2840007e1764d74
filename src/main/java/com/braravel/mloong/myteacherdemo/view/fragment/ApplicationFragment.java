/*
 * Shows the application page with three entries: leave, work and card patch. Each tap is routed
 * through onViewClicked, which opens MyLeaveActivity, WorkApplyActivity or PatchCardActivity. The
 * BaseFragment hooks are left empty, so the page has no data loading of its own.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.view.activity.MyLeaveActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyActivity;
import com.braravel.my_library.util.NoDoubleClickUtils;

/**
 * 申请页面的页面fragment
 */

public class ApplicationFragment extends BaseFragment {

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_application;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * ButterKnife sends clicks on the three views here. Each branch starts its activity only when
     * NoDoubleClickUtils.isDoubleClick returns false, so a tap that the helper reports as a double
     * click opens nothing.
     */
    @OnClick({R.id.leave, R.id.work, R.id.punch})
    public void onViewClicked(View view) {
        // An id outside the three listed matches no case and does nothing.
        switch (view.getId()) {
            case R.id.leave:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(getActivity(), MyLeaveActivity.class));
                }
                break;
            case R.id.work:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(getActivity(), WorkApplyActivity.class));
                }
                break;
            case R.id.punch:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(getActivity(), PatchCardActivity.class));
                }
                break;
        }
    }
}
