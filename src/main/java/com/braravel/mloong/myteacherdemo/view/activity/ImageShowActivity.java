/*
 * Plays one video, whose address comes in the "path" intent extra, in a BaseVideoView driven by a
 * receiver group from ReceiverGroupManager. initDatas attaches the event handler and receiver
 * group. It then starts playback at once, or, when the network type is not 1, defers playback to
 * the positive button of a custom dialog built by popupWindow2. Cover events arrive in
 * onVideoViewEventHandler, which flips orientation, leaves landscape or closes the screen on back,
 * and stops the player when an error is shown. onDestroy stops and releases the player.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.cover.ControllerCover;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ReceiverGroupManager;
import com.braravel.my_library.util.PUtil;

public class ImageShowActivity extends BaseActivity {

    BaseVideoView videoView;
    AVLoadingIndicatorView loading;
    /**
     * Video address from the launching intent, null when the extra is absent. It is read again by
     * the dialog's positive button, so it is set before that button can be pressed.
     */
    private String path;
    private ReceiverGroup mReceiverGroup;
    /**
     * Recomputed from the current configuration at the start of every onAssistHandle call, so the
     * switch cases there always see the present orientation.
     */
    private boolean isLandscape;
    private boolean userPause;

    @Override
    protected int setLayout() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        videoView = findViewById(R.id.videoview);
        loading = findViewById(R.id.loading);


        // The handler and receiver group are attached before either branch below can call start,
        // so events raised while playback starts already reach onVideoViewEventHandler. The group
        // value is flagged before the group is set on the view.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup1(this);
        mReceiverGroup.getGroupValue().putBoolean(ControllerCover.KEY_CONTROLLER_TOP_ENABLE, true);
        videoView.setEventHandler(onVideoViewEventHandler);
        videoView.setReceiverGroup(mReceiverGroup);

        // Without WIFI, ask before playing over mobile data
        if (NetStateUtils.getAPNType(this) != 1) {
            popupWindow2("当前无WIFI，是否允许用流量播放？");
        } else {
            // Same start sequence as the dialog's positive button: hide the spinner, show the
            // view, then set a source with an empty title and start.
            loading.hide();
            videoView.setVisibility(View.VISIBLE);
            DataSource dataSource = new DataSource(path);
            dataSource.setTitle("");
            videoView.setDataSource(dataSource);
            videoView.start();
        }
        // Any tap on the video surface closes the screen.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void popupWindow2(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent, so its root layout parameters are dropped; the dialog window
        // becomes its container further down.
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View column_line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("允许播放");
        btn_cancel.setText("取消播放");
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets only the custom layout's own background show around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        // The content is replaced after show(), since AlertDialog installs its own layout when
        // first shown and would overwrite a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.hide();
                videoView.setVisibility(View.VISIBLE);
                DataSource dataSource = new DataSource(path);
                dataSource.setTitle("");
                videoView.setDataSource(dataSource);
                videoView.start();
                dialog.dismiss();
            }
        });
        // Declining closes both the dialog and the activity, so nothing is played.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              dialog.dismiss();
                                              finish();
                                          }
                                      }

        );
    }

    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            Log.e("onAssistHandle", "" + eventCode);
            isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            switch (eventCode) {
                case InterEvent.CODE_REQUEST_PAUSE:
                    // pause requested
                    userPause = true;
                    break;
                // Requests the opposite of the current orientation: portrait asks for landscape,
                // and landscape asks for portrait.
                case ControllerCover.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                    // 横竖屏切换。
                    setRequestedOrientation(!isLandscape
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case ControllerCover.EVENT_CODE_REQUEST_BACK:
                    // back requested
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                case ControllerCover.EVENT_CODE_ERROR_SHOW:
                    videoView.stop();
                    break;
            }
        }


        @Override
        public void requestRetry(BaseVideoView videoView, Bundle bundle) {
            // A retry is passed to the default handling only while this activity is on top;
            // otherwise the request is dropped.
            if (PUtil.isTopActivity(ImageShowActivity.this)) {
                super.requestRetry(videoView, bundle);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoView is assigned only in initDatas, hence the null check. stop runs only while
        // playing, but stopPlayback always runs.
        if (videoView != null) {
            if (videoView.isPlaying())
                videoView.stop();
            videoView.stopPlayback();
        }
    }


}
