/*
 * Runs as a started service that floats a draggable button over other apps. A quick tap captures
 * the current activity's root view as a bitmap, saves it as a PNG under external storage and opens
 * a dialog for a written note. On confirm, the saved image is uploaded as multipart form data, and
 * the URL the server returns is posted again together with the note. A long press without movement
 * asks whether to exit, and on yes stops the WlMusic player if it is set and playing, then removes
 * the button. Broadcasts with action Teacher.JP show or hide the button, with mHasShown guarding
 * every WindowManager add and remove. The click handler hands the screenshot to upLoad through
 * fileName and the static newFilePath.
 */
package com.braravel.mloong.myteacherdemo.view.receive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.AppManager;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.braravel.my_library.util.deleteDialog;
import com.ywl5320.libmusic.WlMusic;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JPViewService extends Service {
    private static final String TAG = "JPViewService";
    /**
     * Shared window parameters: the touch listener rewrites x and y while dragging, and show()
     * passes them to addView.
     */
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private RelativeLayout mFloatLayout;
    private ImageButton mFloatView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set once the exit dialog has been opened during a gesture, so one press opens it only once.
     * It is reset on ACTION_DOWN and by both dialog buttons.
     */
    private boolean hasLongTouch=false;
    /**
     * Cleared for the rest of a gesture once the finger has moved more than 10 px after the 600 ms
     * threshold, so a slow drag never counts as a long press.
     */
    private boolean possibleLongTouch=true;
    /**
     * Non-null while the exit dialog is open; isLongClick checks it so dialogs never stack.
     */
    private deleteDialog delete;
    private WlMusic wlMusic;
    /**
     * True while mFloatLayout is attached to the window manager.
     */
    private boolean mHasShown;
    /**
     * Text field of the most recent report dialog; the confirm button reads it.
     */
    private EditText mAdvice;


    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    private String musictype;
    /**
     * Name of the last screenshot (current millis plus ".png"). It is reused as the multipart file
     * name and for the MIME lookup.
     */
    private String fileName;
    private String ismove;
    /**
     * Full path of the last screenshot, read back through getPaths by upLoad. Each tap overwrites
     * it, so an upload sends the newest capture.
     */
    private static String newFilePath;





    /**
     * Only broadcasts with this action reach MyReceiver; they carry the "JP" extra.
     */
    private static final String UPDATE_ACTION = "Teacher.JP";

    private MyReceiver myReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before the window is built and unregistered in onDestroy.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_ACTION);
        registerReceiver(myReceiver, intentFilter);

        // The "token" stored here goes into the upload header and is cleared when the server
        // answers with code 101.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // Only builds and configures the view; it stays detached until show() runs on a "1"
        // broadcast.
        createFloatView();

    }

    /**
     * 创建悬浮按钮
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);

        String packname = getPackageName();
        PackageManager pm = getPackageManager();
        // From API 23 (M) on, the overlay grant comes from canDrawOverlays; earlier versions check
        // whether SYSTEM_ALERT_WINDOW is granted to this package.
        boolean permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(this) : (pm.checkPermission(
                "android.permission.SYSTEM_ALERT_WINDOW",
                packname) == PackageManager.PERMISSION_GRANTED);
        // Without the grant, the app's details settings screen opens so the user can allow it.
        // NEW_TASK is required because a service has no activity task.
        if (!permission) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            // Without the grant, pre-O versions fall back to TYPE_TOAST; on O and later both
            // branches use TYPE_APPLICATION_OVERLAY.
            wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        }

        LayoutInflater inflater = LayoutInflater.from(getApplication());
        mFloatLayout = (RelativeLayout) inflater.inflate(R.layout.jp_window_menu, null);
        // Screen size is read once here and used only for the starting x.
        Display display = mWindowManager.getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        wmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and input keep going to the app underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        //调整悬浮窗显示的停靠位置为左侧置顶
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Starting position in pixels from the top-left: e.g. a 1080 px wide screen gives x = 540
        // + 400 = 940, with y fixed at 1200.
        wmParams.x = screenWidth / 2 + 400;
        wmParams.y = 1200;

        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The view starts detached, so the first show() adds it.
        mHasShown = false;
        Log.e("nbnbnbnb", "jinlai le ");
        mFloatView =  mFloatLayout.findViewById(R.id.alert_window_imagebtn);
        //绘制(内容)
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        // Returning true consumes the event and so suppresses onClick. A move, or a release more
        // than 200 ms after the press, returns true and counts as a drag; a quicker release
        // returns false so the click listener runs.
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            // Raw finger point and window position captured at ACTION_DOWN; moves are measured
            // from them.
            int lastX, lastY;
            int paramX, paramY;
            long startTime = 0,endTime=0;
            boolean isClick;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Offsets from the press point; returning true here keeps moves away from
                        // the click logic.
                        isClick=true;
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        // Long-press test, run only on move events: after 600 ms, moving over 10
                        // px on either axis drops the chance for this gesture; otherwise the exit
                        // dialog opens once. E.g. held 700 ms with dx=3, dy=5 opens it; dx=15
                        // never does.
                        if ((System.currentTimeMillis() - startTime) > 600&&possibleLongTouch) {
                            if (lastX!=0&&lastY!=0&&(Math.abs(dy)>10||Math.abs(dx)>10)){//移动长按清空
                                possibleLongTouch =false;//可能不是长按，清空长按的可能性
                                Log.e("possibleLongTouch",Math.abs(dy)+"true"+Math.abs(dx));
                            }else {
                                if (!hasLongTouch){
                                    hasLongTouch = true;
                                    isLongClick();
                                    Log.e("possibleLongTouch","false");}
                            }

                        }
                        // Window follows the finger: e.g. window x 940 at the press and a finger
                        // offset of -100 gives x = 840.
                        wmParams.x = paramX + dx;
                        wmParams.y = paramY + dy;
                        // 更新悬浮球控件位置
                        mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                        return true;
                    case MotionEvent.ACTION_DOWN:
                        // Resets per-gesture state so an earlier drag or long press does not carry
                        // over.
                        hasLongTouch = false;
                        possibleLongTouch =true;
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramX = wmParams.x;
                        paramY = wmParams.y;
                        isClick=false;
                        startTime = System.currentTimeMillis();

                        Log.i(TAG, "ACTION_DOWNonTouch: x" + wmParams.x);
                        Log.i(TAG, "ACTION_DOWNonTouch: y" + wmParams.y);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "ACTION_UPonTouch: x" + wmParams.x);
                        Log.i(TAG, "ACTION_UPonTouch: y" + wmParams.y);
                        endTime=System.currentTimeMillis();
                        // Presses held longer than 200 ms return true, so even an unmoved slow
                        // press is not a click.
                        if ((endTime - startTime) > 200) {
                            isClick=true;
                        } else {
                            isClick=false;
                        }
                        break;
                }
                return isClick;
            }
        });


        // Reached only for quick taps; NoDoubleClickUtils drops repeats in close succession.
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }


                // 获得应用的宽和高
                int width = MyApplication.getInstance().getActivity().getWindow().getDecorView().getRootView().getWidth();
                int height = MyApplication.getInstance().getActivity().getWindow().getDecorView().getRootView().getHeight();

                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


                //获取根View
                View view1 = MyApplication.getInstance().getActivity().getWindow().getDecorView().getRootView();
                //设置缓存
                view1.setDrawingCacheEnabled(true);
                // Building the drawing cache makes getDrawingCache return a bitmap of what the
                // view currently shows.
                view1.buildDrawingCache();
                //根据缓存创建位图
                Bitmap temBitmap = view1.getDrawingCache();
                // Shows the capture, circle-cropped, inside the floating button, with the default
                // drawable as placeholder and on error.
                Glide.with(getApplicationContext())
                        .load(temBitmap)
                        .apply(new RequestOptions().bitmapTransform(new CircleCrop()).error(R.mipmap.bof_xf_mr).placeholder(R.mipmap.bof_xf_mr))
                        .into(mFloatView);

                fileName=System.currentTimeMillis() + ".png";
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                String filePath = sdCardPath + File.separator +
                        "Teacher_Pictures" + File.separator + "Screenshoots" + File.separator + fileName;
                // Kept statically so upLoad, called later from the dialog's confirm button, finds
                // the file through getPaths.
                newFilePath = filePath;
                // Saved before the dialog opens, so the file exists by the time the user confirms.
                savePic(temBitmap, filePath);
                showDialog(temBitmap, MyApplication.getInstance().getActivity());
            }
        });
    }


    /**
     * 长按后弹出是否退出的确认框
     */

    public void isLongClick() {
        // Only one exit dialog at a time; it is attached to the activity AppManager reports as
        // current.
        if (delete==null) {
            delete = new deleteDialog(AppManager.getAppManager().currentActivity());
            delete.setTitle("温馨提示");
            delete.setMessage("是否退出");
            delete.setYesOnclickListener("确定", new deleteDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(String PassWord) {
                    // On yes: stop playback, detach the button, close the dialog and null it so
                    // the next long press builds a fresh one, then reset the long-press flag.
                    if (wlMusic != null && wlMusic.isPlaying())
                        wlMusic.stop();
                    hide();
                    delete.dismiss();
                    delete=null;
                    hasLongTouch =false;
                }
            });
            delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {

                    // Cancel only closes the dialog; the button stays shown.
                    delete.dismiss();
                    delete=null;
                    hasLongTouch =false;
                }
            });

            delete.show();
        }

    }


    /**
     * 隐藏
     */

    public void hide() {

        // Guarded so a second hide() does not try to remove a detached view; removeViewImmediate
        // detaches it synchronously.
        if (mHasShown) {
            mWindowManager.removeViewImmediate(mFloatLayout);
        }
        mHasShown = false;
    }

    public void show() {

        // Guarded because adding a view that is already attached makes WindowManager throw.
        if (!mHasShown) {
            mWindowManager.addView(mFloatLayout, wmParams);
        }
        mHasShown = true;

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Not bindable; the service works only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除悬浮窗口
        if (mFloatLayout != null && mHasShown) {
            mWindowManager.removeView(mFloatLayout);
        }
        unregisterReceiver(myReceiver);
    }

    /**
     * 展示弹框
     *
     * @param bitmap
     * @param activity
     */
    private void showDialog(Bitmap bitmap, Activity activity) {
        // Built on the given activity so the dialog gets an app window token.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = LayoutInflater.from(activity).inflate(R.layout.jp_process_window, null);
        TextView mTitle = view.findViewById(R.id.title);
        mAdvice = view.findViewById(R.id.advice);
        final Button btn_cancel = view.findViewById(R.id.no);
        final Button btn_sure = view.findViewById(R.id.yes);

        // 创建自定义样式的Dialog
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Transparent background so only the custom layout's own shape shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Set after show() so the custom layout replaces the content AlertDialog installs when
        // shown.
        dialog.getWindow().setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 280 x 255 dp size; the attributes are applied after show() so they override the
        // defaults.
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN; //一直隐藏
        // The flags are replaced by DIM_BEHIND alone; a 0.5 dim half-darkens the activity behind.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);


        // Hides the keyboard, uploads the saved screenshot with the typed note (which may be
        // empty), then closes the dialog.
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager inm = (InputMethodManager) mAdvice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inm.hideSoftInputFromWindow(mAdvice.getWindowToken(), 0);


                upLoad(activity, mAdvice.getText().toString());
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void upLoad(Activity activity, String content) {
        // Uploads the last saved screenshot. Its MIME type comes from the file name's extension,
        // with application/octet-stream when the map does not know it.
        File file = new File(getPaths());
        MediaType mediaType
                = MediaType.parse(judgeType(fileName));
        RequestBody fileBody = RequestBody.create(mediaType, file);
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        // The form carries the image as part "file" and the literal "type" = "0".
        mBuilder.addFormDataPart("file", fileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.addFormDataPart("type", "0").build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        // Wrapped in try only because getPackageInfo declares NameNotFoundException; the token
        // header is empty when none is stored.
        try {
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(getApplication()))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
                    .addHeader("Content-Type","multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)
                    .post(multiBody)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // OkHttp calls back on a background thread, so every toast is posted through
        // runOnUiThread.
        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread, since a response body can be consumed only once and
                // network reads must stay off the main thread.
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body counts as JSON only if it starts with the literal {"code":;
                        // anything else shows the network-error toast.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean entity = gson.fromJson(result, ResponseBean.class);
                            // On code 0 the same text is parsed again as StoryMusicBean to reach
                            // data.url, which is chained into addBUG with the same note.
                            if (entity.getCode() == 0) {
                                StoryMusicBean entity1 = gson.fromJson(result, StoryMusicBean.class);
                                addBUG(entity1.getData().getUrl(), content, activity);
                            } else {
                                ToastUtils.getInstance(activity).showToast(entity.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Second step of a report: posts the note, the uploaded image URL and platform "2" as a form.
     */
    private void addBUG(String url, String content, Activity activity) {


        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("url",url);
        map.put("platform", "2");

        HttpUtils.doPost("https://test.api.example/api/" + ApiUtil.addbug, JPViewService.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean entity = gson.fromJson(result, ResponseBean.class);
                            // Code 0 shows success. Code 101 clears the stored token and sets
                            // isFirstLogin without a toast; commit writes synchronously. Any other
                            // code shows the server's message.
                            if (entity.getCode() == 0) {
                                ToastUtils.getInstance(activity).showToast("提交成功！");
                            } else if (entity.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                            } else {
                                ToastUtils.getInstance(activity).showToast(entity.getMsg());
                            }
                        }


                    }
                });
            }
        });


    }
    /*
     * 将图片以PNG格式保存到指定路径
     */
    private static void savePic(Bitmap b, String strFileName) {

        // Creates any missing parent folders and the file, then writes the bitmap. PNG is
        // lossless, so the quality value 90 has no effect. IO errors are only printed.
        FileOutputStream fos = null;
        try {

            File file = new File(strFileName);
            File fileParent = file.getParentFile();
            if (!fileParent.exists()) {
                fileParent.mkdirs();
            }
            file.createNewFile();

            fos = new FileOutputStream(new File(strFileName));
            if (null != fos) {
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until the first tap has saved a screenshot.
     */
    public static String getPaths() {
        return newFilePath;
    }


    /**
     * Maps a file name to a MIME type through the platform's file-name map.
     */
    private static String judgeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


    /**
     * The "JP" extra "1" shows the button, "2" and "3" both hide it, and any other value is
     * ignored.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String rece = intent.getStringExtra("JP");
            if (rece.equals("1")){
                show();
            }else if(rece.equals("2")) {
                hide();
            }else if(rece.equals("3")) {
                hide();
            }
        }
    }


}
