/*
 * Shows a web help page in a WebView, or a no-network panel when the device reports no connection
 * or the main page fails with one of three network error codes. initDatas opens preferences, sets
 * the page address and calls getWebView. processLogic only wires the back button and the retry
 * panel. A retry either runs the whole WebView setup or reloads the existing page. Page scripts
 * call back into the app through a bridge named "JSInterface", and its "toRecord" message sends a
 * broadcast and starts UploadMusicActivity with the page's title and content.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.my_library.model.JSToAndroidBean;

public class HabitTrainingHelpActivity extends BaseActivity {

    @BindView(R.id.ast_back)
    RelativeLayout astBack;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * networkNone and webview are kept mutually exclusive: every branch that makes one visible
     * sets the other to GONE.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Address passed to loadUrl by getWebView; it is assigned once in initDatas, before the first
     * getWebView call.
     */
    private String url;


    @Override
    protected int setLayout() {
        return R.layout.activity_todayhelp;
    }

    @Override
    protected void processLogic() {

        click();
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The address must be set before getWebView runs, because that method hands it straight to
        // loadUrl.
        url = "https://test.teacherapp.example/h5/#/habitualHelp";
        getWebView();
    }

    private void getWebView() {
        // A result of 0 is treated as no connection and only swaps in the panel; any other value
        // configures the WebView and loads the page.
        int netework = NetStateUtils.getAPNType(this);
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
            // LOAD_NO_CACHE makes every load fetch from the network, including the reload
            // triggered by the retry panel, instead of showing a cached copy.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.setWebChromeClient(new WebChromeClient());
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }


                // Used on API 23 and up. Only errors for the main frame hide the page, so a
                // failing image or script inside a loaded page does not replace it with the
                // no-network panel. Any other error code leaves the page visible.
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    int errorCode = error.getErrorCode();
                    if (request.isForMainFrame() && (errorCode == -2 || errorCode == -6 || errorCode == -8)) {
                        networkNone.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Older-API path that checks the same three codes, with no main-frame check
                    // because this callback carries no request. The version check keeps it from
                    // acting on API 23 and up, where the request-based overload above handles
                    // these errors.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)//6.0以下走这个回调
                    {
                        if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
                            networkNone.setVisibility(View.VISIBLE);
                            webview.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Deferring to the superclass keeps the WebView's default handling of
                    // certificate errors.
                    super.onReceivedSslError(view, handler, error);
                }
            });
            // Registered before loadUrl so the page's scripts can reach the bridge under the name
            // JSInterface from the moment they start.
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
                showloading();
                int netework = NetStateUtils.getAPNType(HabitTrainingHelpActivity.this);
                if (netework == 0) {
                    networkNone.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                } else {
                    // getUrl is null when nothing was ever loaded, for example when the screen
                    // opened offline and getWebView skipped loadUrl. In that case the full setup
                    // runs; otherwise the current page is only reloaded.
                    if (webview.getUrl() == null) {
                        getWebView();
                    } else {
                        webview.reload();
                    }
                    // The page is made visible as soon as loading starts; if it fails again with
                    // one of the handled codes, onReceivedError swaps the panels back.
                    networkNone.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Object exposed to page scripts; its annotated method is called by the WebView on a
     * background thread, not on the UI thread.
     */
    private final class JSInterface {
        private Context context;

        public JSInterface(Context context) {
            this.context = context;
        }

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void jsToAndroid(String jsInfo) {
            Gson gson = new Gson();
            JSToAndroidBean data = gson.fromJson(jsInfo, JSToAndroidBean.class);
            if (data.getMethod().equals("toRecord")) {
                JSToAndroidBean.ParamsBean param = data.getParams();
                Intent intentt = new Intent();
                intentt.setAction("com.Teacher");
                intentt.putExtra("msg", "2");
                sendBroadcast(intentt);
                Intent intent = new Intent(HabitTrainingHelpActivity.this, UploadMusicActivity.class);
                intent.putExtra("musictype", "2");
                intent.putExtra("title", param.getTitle());
                intent.putExtra("content", param.getContent());
                startActivity(intent);
            }
        }
    }
}
