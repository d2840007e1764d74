/*
 * Lets a channel's help screen show one H5 page and pass the page's record request on to a
 * recorder that the subclass chooses. The subclass supplies its views through setHelpViews and the
 * address through showPage. processLogic then wires the back and retry taps, so setHelpViews has
 * to run before processLogic. getWebView picks the page or the no-network view from the network
 * type, then configures and loads the WebView. The page calls back through
 * JSInterface.jsToAndroid, which parses the JSON, sends a broadcast and starts the recordIntent
 * activity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.my_library.model.JSToAndroidBean;

/**
 * What the help pages of 今日作业, 儿童故事 and 科学育儿 share: an H5 page in a WebView (or the
 * no-network view, whose tap tries again) whose "toRecord" call opens the recorder of the channel.
 * A subclass binds its views and, in initDatas, hands them over with setHelpViews and then calls
 * showPage with its page address; recordIntent says where "toRecord" leads.
 */
public abstract class RecordHelpActivity extends BaseActivity {

    /**
     * All four views come from setHelpViews and stay null until then; every handler below
     * dereferences them.
     */
    private RelativeLayout astBack;
    private WebView webview;
    private LinearLayout linNonete;
    private RelativeLayout networkNone;

    /**
     * Address kept by showPage so the retry tap can still do the first load later.
     */
    private String url;

    /**
     * @return the recorder "toRecord" opens, with its extras, for the page's call
     */
    protected abstract Intent recordIntent(JSToAndroidBean data);

    protected void setHelpViews(RelativeLayout astBack, WebView webview, LinearLayout linNonete, RelativeLayout networkNone) {
        this.astBack = astBack;
        this.webview = webview;
        this.linNonete = linNonete;
        this.networkNone = networkNone;
    }

    protected void showPage(String url) {
        // The address is stored before loading because getWebView reads the field, and the retry
        // path calls getWebView again without arguments.
        this.url = url;
        getWebView();
    }

    @Override
    protected void processLogic() {
        click();
    }

    private void getWebView() {
        int netework = NetStateUtils.getAPNType(this);
        // A network type of 0 shows the no-network view, hides the WebView and loads nothing; url
        // stays set so the retry tap can load it later.
        if (netework == 0) {
            networkNone.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        } else {
            networkNone.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);//使用js
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//自动打开窗口
            webSettings.setDomStorageEnabled(true);//DOM
            webSettings.setUseWideViewPort(true); //webview自适应屏幕大小
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //不需要手势点击，就可以播放音频
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // Cache is skipped, so every load or reload goes to the network again.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.setWebChromeClient(new WebChromeClient());
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs on each finished load, including a reload started by the retry tap,
                    // which calls showloading first.
                    loadDiss();
                }

                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    int errorCode = error.getErrorCode();
                    // Only a failure of the main page with one of these three codes swaps to the
                    // no-network view; failed sub-resources such as images leave the page shown.
                    if (request.isForMainFrame() && (errorCode == -2 || errorCode == -6 || errorCode == -8)) {
                        networkNone.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Before Android 6.0 only this callback reports errors, so the check is
                    // limited to those versions and the request-based override handles the rest.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0以下走这个回调
                        if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
                            networkNone.setVisibility(View.VISIBLE);
                            webview.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Exposes jsToAndroid to the page as window.JSInterface; it is added on every
            // getWebView call that finds a network.
            webview.addJavascriptInterface(new JSInterface(this), "JSInterface");
            webview.loadUrl(url);
        }
    }

    private void click() {
        astBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int netework = NetStateUtils.getAPNType(RecordHelpActivity.this);
                // When still offline, the tap keeps the no-network view and does nothing else.
                if (netework == 0) {
                    networkNone.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                } else {
                    showloading();
                    networkNone.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    // getUrl is null when nothing was ever loaded, for example when the screen
                    // opened offline, so the full setup in getWebView must run; otherwise a reload
                    // is enough.
                    if (webview.getUrl() == null) {
                        getWebView();
                    } else {
                        webview.reload();
                    }
                }
            }
        });
    }

    /**
     * Bridge object handed to the WebView; its method reaches the enclosing activity's
     * sendBroadcast, startActivity and recordIntent.
     */
    private final class JSInterface {
        private Context context;

        public JSInterface(Context context) {
            this.context = context;
        }

        /**
         * The page asks to record with {"method":"toRecord","params":{...}}; other methods are
         * ignored.
         */
        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void jsToAndroid(String jsInfo) {
            // JavascriptInterface methods run on a WebView background thread, not the UI thread,
            // and this body touches no views.
            Gson gson = new Gson();
            JSToAndroidBean data = gson.fromJson(jsInfo, JSToAndroidBean.class);
            // Gson returns null for an empty string, so this check drops an empty message as well
            // as any method other than toRecord.
            if (data != null && "toRecord".equals(data.getMethod())) {
                // Same broadcast as the habit help page: other players pause first.
                Intent intentt = new Intent();
                intentt.setAction("com.Teacher");
                intentt.putExtra("msg", "2");
                sendBroadcast(intentt);
                // The broadcast goes out before the recorder starts, and the subclass builds the
                // recorder intent from the parsed call.
                startActivity(recordIntent(data));
            }
        }
    }
}
