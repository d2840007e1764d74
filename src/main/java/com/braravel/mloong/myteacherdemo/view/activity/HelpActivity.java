/*
 * Shows one of three help pages in a WebView, picked by the "type" extra "1", "2" or "3", or a
 * no-network panel when the device has no connection. initDatas chooses the address. processLogic
 * loads the page and wires the back button and a retry panel, and a retry runs the whole setup
 * again. onCreate binds the annotated views with ButterKnife after the base class's onCreate.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.help_back)
    RelativeLayout helpBack;
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.webview_help)
    WebView webviewHelp;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    private String url;

    @Override
    protected int setLayout() {
        return R.layout.activity_helpwebview;
    }

    @Override
    protected void processLogic() {
        getWebView();
        click();
    }
    private void click() {
        helpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showloading();
                getWebView();
            }
        });
    }
    @Override
    protected void initDatas() {

        // Any type other than these three leaves url unset.
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")){
            url = "http://test.teacherapp.example/app-page/help/help.html#/page1";
        }else if (type.equals("2")){
            url = "http://test.teacherapp.example/app-page/help/help.html#/page2";
        }else if (type.equals("3")){
            url = "http://test.teacherapp.example/app-page/help/help.html#/page3";
        }
    }
    /**
     * loadDiss runs first on both branches, which pairs it with the showloading call the retry
     * handler makes before calling this method.
     */
    private void getWebView() {
        int netework = NetStateUtils.getAPNType(this);
        if (netework == 0) {
            loadDiss();
            networkNone.setVisibility(View.VISIBLE);
            webviewHelp.setVisibility(View.GONE);
        } else {
            loadDiss();
            networkNone.setVisibility(View.GONE);
            webviewHelp.setVisibility(View.VISIBLE);
            // Settings and clients are applied again on every retry. There is no error callback
            // here, so a page that fails after a connection was detected stays in the WebView
            // instead of switching to the no-network panel.
            WebSettings webSettings = webviewHelp.getSettings();
            webSettings.setJavaScriptEnabled(true);//使用js
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//自动打开窗口
            webSettings.setDomStorageEnabled(true);//DOM
            webSettings.setUseWideViewPort(true); //webview自适应屏幕大小
            webSettings.setLoadWithOverviewMode(true);
            webviewHelp.setWebChromeClient(new WebChromeClient());
            webviewHelp.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }
            });
            webviewHelp.loadUrl(url);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate, since the lookups search views that are already in the
        // window.
        ButterKnife.bind(this);
    }
}
