/*
 * Shows the installed version name and asks the server for the latest version as soon as data
 * loads; when the two names differ, it reveals the new-version label and the refresh button.
 * Tapping refresh, after the install-unknown-apps permission on Android O and later, downloads the
 * APK from the URL that getAppVersion stored, writes it under the external Pictures folder and
 * starts the installer. A long press on the logo opens a bottom sheet that stores the chosen
 * server environment, clears the saved token, posts a sticky event and closes the screen. The
 * other buttons dial the support number after confirmation or open the privacy page.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.ShapeLoadingDialog;
import com.braravel.my_library.model.CheckVersionBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.APKVersionCodeUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.about_us_phone)
    TextView aboutUsPhone;
    @BindView(R.id.about_us_we_chat)
    TextView aboutUsWeChat;
    @BindView(R.id.about_us_web)
    TextView aboutUsWeb;
    @BindView(R.id.about_us_logo)
    ImageView aboutUsLogo;
    @BindView(R.id.about_us_version_code)
    TextView aboutUsVersionCode;
    @BindView(R.id.about_us_new_version_code)
    TextView aboutUsNewVersionCode;
    @BindView(R.id.refresh)
    Button refresh;
    /**
     * Latest version name from the check response; it forms the downloaded file name, e.g. 1.2.0
     * gives ys1.2.0.apk.
     */
    private String toversion;
    /**
     * Download address from the check response; checkVersion builds its request from it, so
     * getAppVersion must have set it first.
     */
    private String versionUrl;
    private File file;

    @BindView(R.id.yszc)
    TextView yszc;
    private Dialog bottomDialog;
    private ShapeLoadingDialog shapeLoadingDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_about_us;
    }

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected void processLogic() {
        // The huanjing, token and isFirstLogin keys used below all live in this private preference
        // file.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        aboutUsLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Dims the activity behind the sheet, and the sheet's dismiss listener sets alpha
                // back to 1. Returning false leaves the long press unconsumed.
                setBackgroundAlpha(AboutUsActivity.this, 0.5f);
                show();
                return false;
            }
        });
        yszc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        yszc.getPaint().setAntiAlias(true);//抗锯齿
    }


    /**
     * Sets the window alpha and toggles the dim-behind flag: exactly 1 clears the flag, and any
     * other value such as 0.5 adds it.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);

    }

    /**
     * Builds a full-width sheet 210 dp tall, pinned to the bottom on a half-transparent black
     * background.
     */
    private void show() {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);

        View contentView = LayoutInflater.from(this).inflate(R.layout.window_update_env, null);
        //设置宽度为屏宽、靠近屏幕底部。
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);

        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);    //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.height = DensityUtils.dp2px(this, 210);
        window.setAttributes(lp);
        final TextView ceshi = contentView.findViewById(R.id.ceshi);
        final TextView shengchan = contentView.findViewById(R.id.shengchan);
        final TextView kaifa = contentView.findViewById(R.id.kaifa);
        // Highlights the stored environment. With no stored value it defaults to 2, so the second
        // option shows as selected; a value other than 1, 2 or 3 leaves all three in the normal
        // color.
        String huanjing = sp.getString("huanjing", "2");
        if (huanjing.equals("1")) {
            ceshi.setTextColor(Color.parseColor("#3ECFF5"));
            shengchan.setTextColor(Color.parseColor("#ff1f2122"));
            kaifa.setTextColor(Color.parseColor("#ff1f2122"));
        } else if (huanjing.equals("2")) {
            ceshi.setTextColor(Color.parseColor("#ff1f2122"));
            shengchan.setTextColor(Color.parseColor("#3ECFF5"));
            kaifa.setTextColor(Color.parseColor("#ff1f2122"));
        } else if (huanjing.equals("3")) {
            ceshi.setTextColor(Color.parseColor("#ff1f2122"));
            shengchan.setTextColor(Color.parseColor("#ff1f2122"));
            kaifa.setTextColor(Color.parseColor("#3ECFF5"));
        }
        ceshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice writes its code, empties the token and sets isFirstLogin, each with
                // a blocking commit, so the values are on disk before the sticky event goes out
                // and the activity finishes. EventBus keeps a sticky event and also delivers it to
                // subscribers that register later.
                editor.putString("huanjing", "1").commit();
                bottomDialog.dismiss();
                editor.putString("token", "").commit();
                editor.putBoolean("isFirstLogin", true).commit();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                AboutUsActivity.this.finish();
            }
        });

        shengchan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("huanjing", "2").commit();
                bottomDialog.dismiss();
                editor.putString("token", "").commit();
                editor.putBoolean("isFirstLogin", true).commit();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                AboutUsActivity.this.finish();
            }
        });

        kaifa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("huanjing", "3").commit();
                bottomDialog.dismiss();
                editor.putString("token", "").commit();
                editor.putBoolean("isFirstLogin", true).commit();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                AboutUsActivity.this.finish();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // Restores full opacity however the sheet closes: an option tap, the cancel button or a
        // touch outside.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(AboutUsActivity.this, 1);

            }
        });
        bottomDialog.show();
    }

    @Override
    protected void initDatas() {
        // Shows the installed version name with a V prefix, then starts the server check.
        aboutUsVersionCode.setText("V" + APKVersionCodeUtils.getVerName(this));
        getAppVersion();
    }

    @OnClick({R.id.about_us_back, R.id.call, R.id.refresh,R.id.yszc})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_back:
                this.finish();
                break;
            case R.id.call:
                // Each action is ignored when NoDoubleClickUtils reports a repeated click.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    popupWindow2("是否拨打客服电话 " + aboutUsPhone.getText().toString(),
                            "拨打");
                }
                break;
            case R.id.refresh:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O and later, installing a downloaded APK needs the unknown-sources
                        // permission. Without it the settings screen opens and nothing downloads,
                        // so the user must tap refresh again after granting it.
                        boolean hasInstallPermission = isHasInstallPermissionWithO(this);
                        if (!hasInstallPermission) {
                            startInstallPermissionSettingActivity(this);
                            return;
                        } else {
                            checkVersion();
                        }
                    } else {
                        checkVersion();
                    }

                }

                break;
            case R.id.yszc:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent=new Intent(this,YSZCActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    private void checkVersion() {
        // Hides the new-version label and the button while downloading; downloadFailed shows them
        // again so the user can retry.
        aboutUsNewVersionCode.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        updateshowloading();
        Request request = new Request.Builder()
                .url(versionUrl)
                .build();
        Call call = HttpUtils.getInstance().newCall(request);
        // Runs asynchronously, and both callbacks arrive on an OkHttp worker thread, so every UI
        // change below goes through runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A reply outside the success range is closed and treated like a network
                    // failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        downloadFailed();
                        return;
                    }
                    is = response.body().byteStream();
                    // 创建输出流
                    String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
                    file = new File(downloadDir, "ys" + toversion + ".apk");
                    // Writes only when the resolved file lies inside the download folder. A
                    // version name holding path parts such as ../ would resolve elsewhere, and
                    // then the download stops with the loading view dismissed.
                    if (!file.getCanonicalPath().startsWith(new File(downloadDir).getCanonicalPath() + File.separator)) {
                        updateloadDiss();
                        return;
                    }
                    fos = new FileOutputStream(file);
                    // Copies the body in chunks of up to 2048 bytes until read returns -1 at the
                    // end of the stream.
                    while ((len = is.read(buf)) != -1) {

                        fos.write(buf, 0, len);

                    }
                    fos.flush();
                    // 下载完成
                    updateloadDiss();
                    // Starts the installer from the callback thread as soon as the file is
                    // complete.
                    installApk(AboutUsActivity.this, file);
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadFailed();

                } finally {
                    // Closes both streams whether the copy finished, failed or returned early.
                    if (is != null)
                        is.close();

                    if (fos != null)
                        fos.close();

                }
            }
        });
    }

    /**
     * Callable from any thread: the loading view is dismissed, and the label, the button and the
     * network error toast are posted to the UI thread.
     */
    private void downloadFailed() {
        updateloadDiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                aboutUsNewVersionCode.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                ToastUtils.getInstance(AboutUsActivity.this).showToast(R.string.net_wrong);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        } else {
            return context.getPackageManager().canRequestPackageInstalls();
        }
    }


    /**
     * Confirmation dialog with a custom layout; text is the message, and btn is the label of the
     * button that dials the support number.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Dialog dialog;
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Set after show so the custom view replaces the content that AlertDialog installs when it
        // is first shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callPhone(aboutUsPhone.getText().toString());

                dialog.dismiss();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    public void callPhone(String phoneNum) {

        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + phoneNum);

        intent.setData(data);

        startActivity(intent);

    }

    private void getAppVersion() {
        HashMap<String, String> map = new HashMap<>();
        // Request fields: app type 1, platform 1, and the installed version name as fromVersion.
        map.put("appType", "1");
        map.put("appPlatformType", "1");
        map.put("fromVersion", APKVersionCodeUtils.getVerName(this));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.checkversion, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(AboutUsActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the worker thread, since reading it can block, and only the
                // parsed result is handled on the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that start with a code field are parsed; anything else shows
                        // the network error toast. Code 0 reads the version data, code 101 is
                        // ignored silently, and any other code toasts the server message.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                CheckVersionBean checkVersionBean = gson.fromJson(result, CheckVersionBean.class);
                                toversion = checkVersionBean.getData().getToVersion();
                                // Compares version names as plain strings, so any difference,
                                // newer or not, shows the update; e.g. installed 1.0.1 against
                                // 1.0.1 shows nothing.
                                if (!APKVersionCodeUtils.getVerName(AboutUsActivity.this).equals(toversion)) {
                                    aboutUsNewVersionCode.setVisibility(View.VISIBLE);
                                    refresh.setVisibility(View.VISIBLE);
                                    aboutUsNewVersionCode.setText("检测到最新版本V" + toversion);
                                    versionUrl = checkVersionBean.getData().getUrl();
                                }

                            } else if (responseBean.getCode() != 101)
                                ToastUtils.getInstance(AboutUsActivity.this).showToast(responseBean.getMsg());
                        } else {
                            ToastUtils.getInstance(AboutUsActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });


            }
        });
    }

    public void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, a file Uri can't be passed to another app. A content Uri is therefore
            // made through the FileProvider with this authority, which has to match the provider
            // declared for the app, and read access is granted to the installer.
            Uri uri = FileProvider.getUriForFile(context, "Teacher.PhotoPicker",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Dismisses the inherited loading HUD on the UI thread; does nothing when it was never created
     * or is already hidden.
     */
    public void updateloadDiss() {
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
     * Creates the HUD on first use on the calling thread, and shows it with the download message
     * unless it is already showing.
     */
    public void updateshowloading() {
        if (loading == null) {
            loading = new SVProgressHUD(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("正在下载最新版本，请等待...");
                }
            });
        } else {
            if (!loading.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.showWithStatus("正在下载最新版本，请等待...");
                    }
                });
            }
        }
    }
}
