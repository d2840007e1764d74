/*
 * Screen whose back button closes it. Its next button opens DegreeCollectActivity, forwarding the
 * "u_id" string extra this screen was started with, and then closes this one.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;

public class NonCollectInfoActivity extends BaseActivity {
    @BindView(R.id.non_collect_back)
    ImageView nonCollectBack;
    @BindView(R.id.next_steps)
    Button nextSteps;

    @Override
    protected int setLayout() {
        return R.layout.activity_non_collect_info;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.non_collect_back, R.id.next_steps})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.non_collect_back:
                finish();
                break;
            case R.id.next_steps:
                // u_id is passed on unchanged, so a caller that gave none forwards null.
                startActivity(new Intent(this, DegreeCollectActivity.class).putExtra("u_id", getIntent().getStringExtra("u_id")));
                finish();
                break;
        }
    }
}
