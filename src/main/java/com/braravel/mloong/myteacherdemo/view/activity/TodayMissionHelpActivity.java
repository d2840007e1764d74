package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.JSToAndroidBean;

/**
 * Help page of 今日作业 (opened from TodayMissionActivity's help icon): an H5 page in a WebView whose
 * "toRecord" call opens the recorder for a today task.
 * The rest is in RecordHelpActivity.
 */
public class TodayMissionHelpActivity extends RecordHelpActivity {

    @BindView(R.id.ast_back)
    RelativeLayout astBack;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    @Override
    protected int setLayout() {
        return R.layout.activity_today_mission_help;
    }

    @Override
    protected void initDatas() {
        setHelpViews(astBack, webview, linNonete, networkNone);
        showPage("https://test.teacherapp.example/h5/#/todayHelp");
    }

    @Override
    protected Intent recordIntent(JSToAndroidBean data) {
        JSToAndroidBean.ParamsBean param = data.getParams();
        Intent intent = new Intent(this, UploadMusicActivity.class);
        intent.putExtra("musictype", "1");
        if (param != null) {
            intent.putExtra("title", param.getTitle());
            intent.putExtra("content", param.getContent());
        }
        return intent;
    }
}
