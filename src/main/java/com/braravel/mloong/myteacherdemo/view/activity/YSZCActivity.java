/*
 * Shows a fixed web page in a WebView and swaps in a no-network panel when NetStateUtils reports
 * no connection. processLogic starts the first check-and-load. Tapping the no-network panel
 * repeats that check-and-load, and the back view finishes the activity.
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

public class YSZCActivity extends BaseActivity {

    @BindView(R.id.arh_back)
    RelativeLayout arhBack;
    @BindView(R.id.arh_webview)
    WebView arhWebview;
    @BindView(R.id.network_none) RelativeLayout networkNone;

    /**
     * Loaded on every successful check. Inside shouldOverrideUrlLoading the parameter of the same
     * name hides this field.
     */
    private String url = "http://privacy.example/policy/";

    @Override
    protected int setLayout() {
        return R.layout.activity_yszc;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void processLogic() {
        getWebView();
    }


    @OnClick({R.id.arh_back,R.id.network_none})
    public void onViewClicked(View view) {
        // Both ids are wired to this method in the binding, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.arh_back:
                this.finish();
                break;
            case R.id.network_none:                     //重新加载数据
                getWebView();
                break;

        }
    }


    /**
     * Exactly one of the panel and the WebView is left visible. Every call with a network rebuilds
     * the settings and clients before loading, so a retry repeats the full setup.
     */
    private void getWebView(){
        int netework = NetStateUtils.getAPNType(YSZCActivity.this);
        // 0 means no network connection
        if (netework==0){
            networkNone.setVisibility(View.VISIBLE);
            arhWebview.setVisibility(View.GONE);
        }else {
            networkNone.setVisibility(View.GONE);
            arhWebview.setVisibility(View.VISIBLE);
            WebSettings webSettings = arhWebview.getSettings();
            // 启用支持javascript
           webSettings.setJavaScriptEnabled(true);
           webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
           webSettings.setDomStorageEnabled(true);
           // The wide viewport makes the page honour its viewport meta tag. Overview mode then
           // zooms out until the content fits the screen width.
           webSettings.setUseWideViewPort(true);
            //自适应屏幕
           webSettings.setLoadWithOverviewMode(true);
           arhWebview.setWebChromeClient(new WebChromeClient());
           // Setting any WebViewClient keeps link navigation inside this WebView instead of
           // handing it to another app. Both overrides only defer to the default behaviour.
           arhWebview.setWebViewClient(new WebViewClient(){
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
