/*
 * Shows a help page in a WebView when the device reports a network connection, and a no-network
 * view otherwise. Tapping that view runs the same check and load again. getWebView is the only
 * loader: it runs once from processLogic and again on every retry, applying the WebView settings
 * and clients each time.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;

public class ResourceHelpActivity extends BaseActivity {
    @BindView(R.id.arh_webview)
    WebView arhWebview;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.arh_back)
    RelativeLayout arhBack;
    /**
     * Loaded by getWebView on every attempt that finds a connection.
     */
    private String url = "http://test.app.example/h5/#/resourcesHelp";

    @Override
    protected int setLayout() {
        return R.layout.activity_resource_help;
    }

    @Override
    protected void processLogic() {
        getWebView();
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.network_none, R.id.arh_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.network_none:
                getWebView();
                break;
            case R.id.arh_back:
                finish();
                break;
        }
    }

    private void getWebView() {
        // A network type of 0 shows the no-network view and hides the WebView; any other value
        // loads the page.
        int netework = NetStateUtils.getAPNType(this);
        if (netework == 0) {
            networkNone.setVisibility(View.VISIBLE);
            arhWebview.setVisibility(View.GONE);
        } else {
            networkNone.setVisibility(View.GONE);
            arhWebview.setVisibility(View.VISIBLE);
            WebSettings settings = arhWebview.getSettings();
            // JavaScript and DOM storage are turned on for the page's scripts; wide viewport with
            // overview mode fits the page to the screen width.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            arhWebview.setWebChromeClient(new WebChromeClient());
            // Setting a WebViewClient keeps links opening inside this WebView instead of an
            // outside browser; both overrides just keep the default behaviour.
            arhWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            arhWebview.loadUrl(url);
        }
    }

}
