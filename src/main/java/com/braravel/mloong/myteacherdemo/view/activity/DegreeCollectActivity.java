/*
 * Sends the user to a face-capture activity and, once that returns, enables the way into the main
 * screen. A tap on the capture view first checks that the camera can be opened. The capture result
 * sets the collected flag. The main-screen button checks that flag before it records that the
 * first login is over, opens MainActivity, finishes this screen and posts a sticky "succeed"
 * event. The user id that arrives in the "u_id" extra is forwarded to the capture activity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class DegreeCollectActivity extends BaseActivity {

    @BindView(R.id.degree_collect_back)
    RelativeLayout degreeCollectBack;
    @BindView(R.id.degree_collect_name)
    TextView degreeCollectName;
    @BindView(R.id.degree_go_collect)
    TextView degreeGoCollect;
    @BindView(R.id.degree_to_main)
    Button degreeToMain;

    private String uid;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Set only in onActivityResult; while it is false, taps on degreeToMain do nothing.
     */
    private boolean collected;


    @Override
    protected int setLayout() {
        return R.layout.activity_degree_collect;
    }

    @Override
    protected void processLogic() {
        // Null if the starting intent has no "u_id" extra; the value is forwarded to the capture
        // activity as is.
        uid = getIntent().getStringExtra("u_id");
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
    }

    @OnClick({R.id.degree_collect_back, R.id.degree_go_collect, R.id.degree_to_main})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.degree_collect_back:
                finish();
                break;
            case R.id.degree_go_collect:
                // The capture activity starts only when the camera probe succeeds; otherwise only
                // a toast is shown.
                if (cameraIsCanUse()){
                    Intent intent = new Intent(this, MFaceLivenessActivity.class);
                    intent.putExtra("u_id", uid);
                    // onActivityResult matches request code 111 to recognise this result.
                    startActivityForResult(intent, 111);
                }else {
                    ToastUtils.getInstance(this).showToast("您未开启摄像头权限");
                }
                break;
            case R.id.degree_to_main:
                if (!collected) {
                    break;
                }
                // commit writes the flag synchronously, so it is stored before MainActivity
                // starts.
                editor.putBoolean("isFirstLogin", false).commit();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                // Posted sticky, so a subscriber that registers after this screen has finished
                // still receives the latest event of this type.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                break;
        }
    }

    /**
     * 监测相机是否可用
     */
    private boolean cameraIsCanUse() {
        // Opening the camera and writing its own parameters back serves as the probe. Any
        // exception in those steps marks the camera unusable.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The camera is released after the probe so the capture activity can open it. A failing
        // release is only logged and leaves the result unchanged.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 111 with result code 0 counts as a finished capture; any other result
        // leaves the screen as it is.
        if (requestCode == 111 && resultCode == 0) {
            collected = true;
            // Makes the main-screen button active and greys out the capture view, which then
            // ignores taps.
            degreeToMain.setClickable(true);
            degreeToMain.setBackgroundResource(R.drawable.login_bg);
            degreeGoCollect.setText("已采集");
            degreeGoCollect.setTextColor(0xFFBABDC2);
            degreeGoCollect.setClickable(false);
        }
    }
}
