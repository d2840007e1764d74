/*
 * Shows a confirmation screen after a request is submitted, with three buttons: close this screen,
 * open MainActivity, or open the detail screen that matches the type extra. initDatas reads the
 * leaveId and type extras, and it must run before a detail click, because that branch reads both
 * values.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.my_library.util.NoDoubleClickUtils;

public class LeaveSuccessActivity extends BaseActivity {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String leaveId,type;
    @Override
    protected int setLayout() {
        return R.layout.activity_leave_success;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        leaveId = intent.getStringExtra("leaveId");
        type = intent.getStringExtra("type");
        //取得 SharedPreferences对象
        sp = getSharedPreferences("wyq",MODE_PRIVATE);
        //取得编辑器对象
        editor = sp.edit();
    }

    /**
     * One handler serves all three buttons and switches on the clicked view's id.
     */
    @OnClick({R.id.als_commit, R.id.als_back_home, R.id.als_go_detail})
    public void onViewClicked(View mView) {
        switch (mView.getId()) {
            case R.id.als_commit:
                finish();
                break;
            case R.id.als_back_home:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    // No finish call here, so this screen stays on the back stack beneath
                    // MainActivity.
                    startActivity(new Intent(LeaveSuccessActivity.this, MainActivity.class));
                }
                break;
            case R.id.als_go_detail:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    // Only the strings leave, punch and work lead anywhere; any other type starts
                    // nothing and leaves the screen open. When a detail screen does open, finish
                    // removes this one.
                    if(type.equals("leave")) {
                        Intent intent = new Intent(this, LeaveDetailActivity.class);
                        intent.putExtra("leaveId", leaveId);
                        startActivity(intent);
                        finish();
                    }else if(type.equals("punch")){
                        Intent intent = new Intent(this, PatchCardDetailsActivity.class);
                        // PatchCardDetailsActivity is given the id as an int under the key id, so
                        // leaveId is parsed here; "42" becomes 42, and a non-numeric value throws
                        // NumberFormatException.
                        intent.putExtra("id", Integer.parseInt(leaveId));
                        startActivity(intent);
                        finish();
                    }else if (type.equals("work")){
                        Intent intent = new Intent(this, WorkApplyDetailActivity.class);
                        intent.putExtra("leaveId", leaveId);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }
}
