package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.JSToAndroidBean;

/**
 * Help page of 科学育儿 (opened from ScientificActivity's help icon): an H5 page in a WebView whose
 * "toRecord" call opens the recorder for a science item (musictype "4", as ScientificActivity uses).
 * The rest is in RecordHelpActivity.
 */
public class ScientificHelpActivity extends RecordHelpActivity {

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
        return R.layout.activity_scientific_help;
    }

    @Override
    protected void initDatas() {
        setHelpViews(astBack, webview, linNonete, networkNone);
        showPage("https://test.teacherapp.example/h5/#/scientificHelp");
    }

    @Override
    protected Intent recordIntent(JSToAndroidBean data) {
        Intent intent = new Intent(this, SendMusicActivity.class);
        intent.putExtra("musictype", "4");
        return intent;
    }
}
