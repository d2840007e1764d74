package com.braravel.mloong.myteacherdemo.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.util.AppManager;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout from setLayout(), binds the @BindView
 * fields and then runs initDatas() followed by processLogic(), so both may use the bound views
 * and processLogic may use what initDatas prepared. Every screen is registered with EventBus from
 * the end of onCreate until onDestroy, so subclasses only add @Subscribe methods.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The loading HUD, created in onCreate before the layout so that subclasses may show and
     * dismiss it directly; showloading/uploadshowloading/loadDiss use the same one.
     */
    protected SVProgressHUD loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept on the stack so services can open dialogs on the screen in front.
        AppManager.getAppManager().addActivity(this);
        loading = new SVProgressHUD(this);
        setContentView(setLayout());
        // Subclasses that bind again after super.onCreate get the same views.
        ButterKnife.bind(this);
        initDatas();
        processLogic();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * @return the layout resource shown by this screen
     */
    protected abstract int setLayout();

    /**
     * Reads the intent and prepares the screen; runs first, after the views are bound.
     */
    protected abstract void initDatas();

    /**
     * Sets up listeners and starts the work of the screen; runs after initDatas.
     */
    protected abstract void processLogic();

    /**
     * Clicks of views bound with @OnClick; subclasses override it and call super first.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * A "succeed" message closes every screen open when it is posted: it is posted when a login
     * has expired (just after NavActivity is started) and after a successful login (just after
     * the next screen is started), and screens started after the post do not receive it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("succeed".equals(event.getMessage())) {
            finish();
        }
    }

    /**
     * Shows the loading HUD unless it is already showing. May be called from any thread.
     */
    public void showloading() {
        showHud("加载中，请稍后");
    }

    /**
     * Shows the loading HUD for an upload unless it is already showing. May be called from any
     * thread.
     */
    public void uploadshowloading() {
        showHud("上传中，请稍后");
    }

    /**
     * Dismisses the loading HUD if it is showing. May be called from any thread.
     */
    public void loadDiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * An expired login (code 100 or 101): clears the token, marks the next start as a first login
     * and shows the dialog that cannot be dismissed; its button opens NavActivity and closes the
     * open screens.
     */
    protected void relogin() {
        getSharedPreferences("wyq", MODE_PRIVATE).edit().putString("token", "").putBoolean("isFirstLogin", true).commit();
        oneButtonDialog("您的登录已过期，请重新登录", "重新登录", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseActivity.this, NavActivity.class));
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
    }

    /**
     * A notice in the common dialog whose one button closes it.
     */
    protected void showNotice(String text, String btn) {
        oneButtonDialog(text, btn, true, null);
    }

    private void oneButtonDialog(String text, String btn, boolean cancelable, final View.OnClickListener then) {
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        ((TextView) v.findViewById(R.id.message)).setText(text);
        Button btnSure = v.findViewById(R.id.positive);
        btnSure.setText(btn);
        btnSure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        v.findViewById(R.id.negtive).setVisibility(View.GONE);
        v.findViewById(R.id.column_line).setVisibility(View.GONE);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (then != null) {
                    then.onClick(view);
                }
            }
        });
    }

    private void showHud(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (loading == null) {
                    loading = new SVProgressHUD(BaseActivity.this);
                }
                if (!loading.isShowing()) {
                    loading.showWithStatus(status);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A HUD still showing would leak this activity's window.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
