/*
 * Shows a notice as an H5 page in a WebView, built from the notice id extra and the shared
 * ApiUtil.BaseURL. The url must be built in initDatas before getWebView runs. getWebView runs from
 * processLogic and again from the reload button: with no connection it shows a no-network panel,
 * and otherwise it configures the WebView and loads the page. The page can call back through the
 * injected JSInterface, and a "backOff" request closes the screen.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.my_library.model.JSToAndroidBean;

public class NoticeDetailActivity extends BaseActivity {


    @BindView(R.id.webview_help)//展示信息
            WebView webviewHelp;
    @BindView(R.id.lin_nonete)//重新加载
            LinearLayout linNonete;
    @BindView(R.id.network_none)//无网络
            RelativeLayout networkNone;
    /**
     * Taken from the "id" extra; url is derived from it in initDatas.
     */
    private int id;
    private String url;

    @OnClick({R.id.lin_nonete,R.id.and_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_nonete://重新加载
                getWebView();
                break;
            case R.id.and_back://返回
                finish();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void processLogic() {
        getWebView();
    }

    @Override
    protected void initDatas() {

        // A missing extra gives id 0. The next step cuts the last four characters, the "api/"
        // segment, from ApiUtil.BaseURL, so BaseURL must have been set with that ending; id 7 then
        // yields h5/#/?id=7 on the same host.
        id = getIntent().getIntExtra("id", 0);

        //去掉BaseURL末尾的"api/"，拼接h5页面地址
        url = ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length()-4)+"h5/#/?id=" + id;

    }

    /**
     * Each run that finds a connection reapplies the settings and reloads url.
     */
    private void getWebView() {
        //判断网络状态
        int netework = NetStateUtils.getAPNType(NoticeDetailActivity.this);
        // A type of 0 is treated as offline, and the no-network panel with its reload button
        // replaces the WebView.
        if (netework == 0) {
            networkNone.setVisibility(View.VISIBLE);
            webviewHelp.setVisibility(View.GONE);
        } else {
            //否则就是有网
            webviewHelp.setVisibility(View.VISIBLE);
            networkNone.setVisibility(View.GONE);

            WebSettings webSettings = webviewHelp.getSettings();
            //支持javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //支持本地存储
            webSettings.setDomStorageEnabled(true);
            //自适应屏幕
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webviewHelp.setWebChromeClient(new WebChromeClient());
            // Both overrides defer to the default WebViewClient, which keeps link navigation
            // inside this WebView instead of handing it to a browser.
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
            //注入供页面调用的JS接口
            webviewHelp.addJavascriptInterface(new JSInterface(this), "JSInterface");
            webviewHelp.loadUrl(url);
        }

    }

    /**
     * Exposed to page scripts as the global object JSInterface.
     */
    private final class JSInterface {
        private Context context;

        public JSInterface(Context context) {
            this.context = context;

        }

        /**
         * Called by page script with a JSON string whose method field names the action; "backOff"
         * closes this activity and any other method does nothing. WebView calls such methods on a
         * background thread, not the UI thread.
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void jsToAndroid(String jsInfo) {
            Log.i("xxx", "jsToAndroid: " + jsInfo);
            Gson gson = new Gson();
            JSToAndroidBean bean = gson.fromJson(jsInfo, JSToAndroidBean.class);
            if (bean.getMethod().equals("backOff")) {
                finish();
            }
        }
    }

}
