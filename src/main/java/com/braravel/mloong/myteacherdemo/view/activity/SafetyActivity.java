/*
 * Shows the stored phone number and login method, and lets the user switch between face login and
 * verification-code login through a dialog anchored to the bottom of the screen. initDatas opens
 * the "wyq" preferences, and every other method reads them, so it must run before processLogic,
 * onResume or any click. The "login_style" key holds "1" for face login and "2" for code login,
 * and defaults to "2". Picking an option in the dialog writes the key, updates the label and
 * closes the dialog. While the dialog is open the activity window is dimmed, and the dismiss
 * listener undoes this however the dialog closes.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

public class SafetyActivity extends BaseActivity {

    @BindView(R.id.as_phone)
    TextView asPhone;
    @BindView(R.id.as_login)
    TextView asLogin;
    /**
     * Null until initDatas assigns it; reading it earlier throws NullPointerException.
     */
    private SharedPreferences sp;
    /**
     * One editor shared by both dialog options; each commit writes only the key it puts.
     */
    private SharedPreferences.Editor editor;
    /**
     * Replaced by a new Dialog on every call to show, so it always refers to the most recent
     * dialog.
     */
    private Dialog bottomDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_safety;
    }

    @Override
    protected void processLogic() {
        if (sp.getString("login_style","2").equals("1")){
            asLogin.setText("刷脸登录");
        }else if (sp.getString("login_style","2").equals("2")){
            asLogin.setText("验证码登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a phone value saved while another screen was in front
        // shows when this one returns.
        asPhone.setText(sp.getString("phone", "-"));
    }

    @Override
    protected void initDatas() {
        // MODE_PRIVATE limits the file to this app; the same instance backs the editor created
        // next.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        asPhone.setText(sp.getString("phone", "-"));
    }

    @OnClick({R.id.as_back, R.id.as_change_login, R.id.as_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.as_back:
                finish();
                break;
            case R.id.as_change_login:  //更换登录方式
                // The window is dimmed before show so the dim appears with the dialog; a tap that
                // isDoubleClick reports as a repeat does nothing, so no second dialog is stacked.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    setBackgroundAlpha(this, 0.5f);
                    show();
                }
                break;
            case R.id.as_change_phone:  //更换手机号
                if (!NoDoubleClickUtils.isDoubleClick()){
                    startActivity(new Intent(this, ChangePhoneActivity.class));
                }
                break;
        }
    }

    /**
     * Only an alpha of exactly 1 clears FLAG_DIM_BEHIND; any other value, such as the 0.5f used on
     * open, adds it. The edited attributes take effect only when passed back through
     * setAttributes.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    private void show() {
        //加载布局
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        // With a null parent the root layout's own size params are dropped, so the window
        // attributes below size the dialog.
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_update_login, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        //在window中添加背景色
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //设置进入退出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为170dp
        lp.height = DensityUtils.dp2px(this, 170);
        //将属性设置给窗体
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        //拿到弹窗下面的控件并设置点击事件
        TextView faceLogin = (TextView) contentView.findViewById(R.id.face_login);
        TextView phoneLogin = (TextView) contentView.findViewById(R.id.phone_login);
        // Marks the current choice in the highlight color; for an unknown stored value both
        // options keep their layout colors.
        if (sp.getString("login_style","2").equals("1")){
            faceLogin.setTextColor(Color.parseColor("#3ECFF5"));
            phoneLogin.setTextColor(Color.parseColor("#ff1f2122"));
        }else if (sp.getString("login_style","2").equals("2")){
            faceLogin.setTextColor(Color.parseColor("#ff1f2122"));
            phoneLogin.setTextColor(Color.parseColor("#3ECFF5"));
        }
        //刷脸登录点击事件
        faceLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so processLogic and the next show read "1" at once.
                editor.putString("login_style","1").commit();
                asLogin.setText("刷脸登录");
                faceLogin.setTextColor(Color.parseColor("#3ECFF5"));
                phoneLogin.setTextColor(Color.parseColor("#ff1f2122"));
                bottomDialog.dismiss();
            }
        });
        //手机验证码登录点击事件
        phoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the face option with "2", which also matches the default used when
                // the key is absent.
                editor.putString("login_style","2").commit();
                asLogin.setText("验证码登录");
                faceLogin.setTextColor(Color.parseColor("#ff1f2122"));
                phoneLogin.setTextColor(Color.parseColor("#3ECFF5"));
                bottomDialog.dismiss();
            }
        });
        //取消点击事件
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without writing, so login_style and the label stay unchanged.
                bottomDialog.dismiss();
            }
        });
        //当这个弹窗被取消或者消失时调用
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs after an option tap, Cancel, a touch outside or Back, since a cancel also
                // dismisses; alpha 1 clears the dim flag.
                setBackgroundAlpha(SafetyActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }
}
