/*
 * Runs a camera-driven face login. Each frame arrives as a Bitmap event, FaceV2's CollectProcess
 * judges it, and the returned status byte becomes an on-screen prompt. On the first accepted
 * frame, the face crop is rebuilt as a Bitmap, round-tripped through a JPEG file, Base64-encoded
 * and posted to the face-login endpoint. A successful reply stores the profile, token and
 * permission flags in the "wyq" preferences, registers the push id, and hands navigation to a
 * Handler. That Handler opens either the info-confirmation screen or the main screen, while
 * failures end this screen with result code 1 and collector status 10 ends it with code 2.
 */
package com.braravel.mloong.myteacherdemo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.faceutil.CameraSurfaceHolder;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.ConfirmInfoActivity;
import com.braravel.mloong.myteacherdemo.view.activity.FaceFrontActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MainActivity;
import com.braravel.my_library.model.LoginBean;
import com.braravel.my_library.model.MessEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.content.ContentValues.TAG;

public class FaceLoginActivity extends AppCompatActivity {
    /**
     * Field initializers run before onCreate, so this is the activity itself; initView passes it
     * to the camera holder.
     */
    Context context =this;
    private File file;
    /**
     * Request code paired with the two storage permissions below, which are always requested
     * together.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Asks for both storage permissions only when write access is not yet granted. The request is
     * asynchronous, so onCreate carries on without waiting for the user's answer. External storage
     * is where saveImageToGallery writes the temporary JPEG.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        try {
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CameraSurfaceHolder mCameraSurfaceHolder = new CameraSurfaceHolder();
    SurfaceView mSurfaceView ;
    TextView desc;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops frame events reaching a destroyed view, and removing messages 0 and
        // 111 stops a queued navigation from starting a screen after this one is gone.
        EventBus.getDefault().unregister(this);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeMessages(111);
    }

    /**
     * This instance handles every frame in onMessageEvent.
     */
    private FaceV2 mtcnn = new FaceV2();
    /**
     * Last CollectProcess result. Byte 0 is the status; for status 2, bytes 1 to 12 hold width,
     * height and channel count as little-endian ints, and pixel data starts at byte 13.
     */
    private byte[] faceInfo;
    /**
     * Buffer for the face crop's pixels: sized in onMessageEvent, filled in login.
     */
    private byte[] tmp;
    /**
     * Width, height and channel count of the crop, decoded from faceInfo's header.
     */
    private int fw;
    private int fh;
    private int fc;
    /**
     * Lets only one login upload happen: it is cleared at the first accepted frame and nothing
     * here sets it back, so later accepted frames only update the prompt.
     */
    private boolean  isLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Built on the main thread, so its messages run on the main looper; the login reply posts
        // navigation to it.
        mCountDownHandler = new CountDownHandler(this);
        EventBus.getDefault().register(this);
        // One preferences file holds the login profile, the permission flags, the push
        // registration id and isFirstLogin.
        sp = getSharedPreferences("wyq",MODE_PRIVATE);
        editor = sp.edit();
        closeAndroidPDialog();
        verifyStoragePermissions(this);
        // All four copies share one try, so an exception in one skips the remaining files;
        // copyBigDataToSD removes its partial file, so the next launch retries.
        try {
            copyBigDataToSD("lbfjc_shape_regressor_160x160.dat");
            copyBigDataToSD("lbfjc_detector_72x72.dat");
            copyBigDataToSD("DCT_quality_model.dat");
            copyBigDataToSD("face_pose_model.dat");
        } catch (IOException e) {
            e.printStackTrace();
        }
        FaceV2 mtcnn = new FaceV2();
        File modelDir = new File(getFilesDir(), "mtcnn");
        // LoadModel is given the model directory with a trailing slash, and its result is only
        // logged.
        String sdPath=modelDir.toString()+"/";

        Log.i("chushihua", "onCreate: " + mtcnn.LoadModel(sdPath));
        // Created once and shown while the login upload is in flight.
        if (loading == null){
            loading = new SVProgressHUD(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //启用设置StatusBar透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置全屏
                Window window = getWindow();
                View decorView = window.getDecorView();

                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(Color.TRANSPARENT);
            } else {

                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    public void initView(){
        setContentView(R.layout.activity_face_login);
        mSurfaceView = findViewById(R.id.surfaceView11);
        desc = findViewById(R.id.desc);
        // Binds the surface to the camera holder; the back button finishes without setting a
        // result.
        mCameraSurfaceHolder.setCameraSurfaceHolder(context,mSurfaceView);
        findViewById(R.id.afl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on the main thread for each MessEvent. It unpacks the event's Bitmap into raw bytes and
     * passes them, with its size and the constant 4, to CollectProcess; the status byte then picks
     * the prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessEvent event){
        int width = event.getMsg().getWidth();
        int height = event.getMsg().getHeight();
        faceInfo = mtcnn.CollectProcess(getPixelsRGBA(event.getMsg()), width, height, 4);
        // The status table: 2 means a face was accepted; 0, 1, 3, 4, 5 and 6 to 9 each show a
        // prompt text; 10 ends the screen with result 2. Any other value leaves the prompt
        // unchanged.
        switch (faceInfo[0]){
            case 2 :
                // Status 2 with only the status byte has no header to read, so it just breaks.
                if (faceInfo.length > 1){
                    desc.setText("检测成功");
                    byte[] temps = new byte[4];
                    System.arraycopy(faceInfo,1,temps,0,4);
                    fw = byteArrayToInt(temps);
                    System.arraycopy(faceInfo,5,temps,0,4);
                    fh = byteArrayToInt(temps);
                    System.arraycopy(faceInfo,9,temps,0,4);
                    fc = byteArrayToInt(temps);

                    // Each pixel row carries fw % 4 padding bytes. Example: fw=101, fh=2, fc=3
                    // gives 1*2 + 101*2*3 = 608 bytes.
                    tmp = new byte[fw % 4 * fh + fw * fh *fc ];
                    if(isLogin){
                        loading.setText("登录验证中，请稍后……");
                        loading.show();
                        isLogin = false;
                        // Pausing the camera stops new frames while the upload runs; the loading
                        // dialog stays up until the reply arrives.
                        mCameraSurfaceHolder.pause();
                        login();
                    }
                }
                break;
            case 0:
                desc.setText("模型初始化失败");
                break;
            case 1:
                desc.setText("图片数据错误");
                break;
            case 3:
                desc.setText("未检测到人脸");
                break;
            case 4:
                desc.setText("往后移一点");
                break;
            case 5:
                desc.setText("往前移一点");
                break;

            case 6:
                desc.setText("请正对取景框");
                break;

            case 7:
                desc.setText("请正对取景框");
                break;

            case 8:
                desc.setText("请正对取景框");
                break;

            case 9:
                desc.setText("请正对取景框");
                break;

            case 10:

                    // The intent only travels as result data with code 2; nothing starts
                    // FaceFrontActivity here.
                    Intent intent = new Intent(FaceLoginActivity.this,FaceFrontActivity.class);
                    setResult(2,intent);
                    finish();
                break;
        }

    }

    /**
     * Writes the bitmap as a full-quality JPEG into a "photo" folder on external storage and
     * returns its path, or null when writing fails.
     */
    public String saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(root, "photo");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        long time = System.currentTimeMillis();
        // A millisecond timestamp names each file, so successive saves don't overwrite one
        // another.
        String fileName = time + ".jpg";
        // The file field is set before the write, so login can still check and delete it when
        // writing fails.
        file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Tells the media scanner about the new file so the gallery indexes it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File((file.getPath())))));
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Rebuilds the crop from faceInfo, saves and reloads it as a JPEG, deletes the file, and posts
     * it Base64-encoded. The reply decides between storing the session and navigating, or
     * finishing with result 1.
     */
    private void login() {
        // Pixel data starts after the status byte and the three 4-byte header ints, hence offset
        // 13.
        System.arraycopy(faceInfo,13,tmp,0,fw % 4 * fh + fw * fh *fc);
        Bitmap bitmap = rgb2Bitmap(tmp,fw,fh);
        // Round trip through disk: when the file saved and opened, bitmap is replaced by the
        // decoded JPEG; otherwise the in-memory bitmap is sent.
        String  path = saveImageToGallery(bitmap);
        FileInputStream fis = null;
        try {
            if (path != null) {
                fis = new FileInputStream(path);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fis != null) {
            bitmap = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The file is deleted before the second scan broadcast, so the scanner drops its gallery
        // entry.
        if(file.exists()) {
            file.delete();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File((file.getPath())))));
        Map<String,String> map = new HashMap<String, String>();
        map.put("img_base64",bitmapToBase64(bitmap));
        // OkHttp callbacks run off the main thread, so every UI change and finish below goes
        // through runOnUiThread.
        HttpUtils.doPost(ApiUtil.BaseURL+"ucenter/login/teacher/face", this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       Intent intent = new Intent(FaceLoginActivity.this,FaceFrontActivity.class);
                       setResult(1,intent);
                       finish();

                   }
               });

                Log.i("shangchuan", "onFailure: "+e.getMessage());
            }
            @Override
            public void onResponse(Call call,  Response response) throws IOException {
                // The body is read on the callback thread before switching; it can only be read
                // once.
                final String result = response.body().string();
                Log.i("baidushangchuan", "run: response received");
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       loading.dismiss();
                       // A cheap shape check before Gson: anything not starting like the expected
                       // JSON object is treated as failure.
                       if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                           Gson gson = new Gson();
                           final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                           // ResponseBean is parsed first just to read the code; the full
                           // LoginBean is parsed only when it is 0.
                           if (responseBean.getCode() == 0) {
                               final LoginBean bean = gson.fromJson(result, LoginBean.class);

                               if (bean.getCode() == 0) {
                                   // Profile fields are stored as strings; numeric ids and flags
                                   // are turned into text with "" + value.
                                   editor.putString("token", bean.getData().getToken()).commit();
                                   editor.putString("id", "" + bean.getData().getUid()).commit();
                                   editor.putString("name", bean.getData().getName()).commit();
                                   editor.putString("gender", "" + bean.getData().getGender());
                                   editor.putString("job", bean.getData().getJobTitle()).commit();
                                   editor.putString("phone", bean.getData().getMobile()).commit();
                                   editor.putString("headUrl", bean.getData().getHeadUrl()).commit();
                                   editor.putString("classId", "" + bean.getData().getKlassId()).commit();
                                   editor.putString("schoolId", "" + bean.getData().getSchoolId()).commit();
                                   editor.putString("schoolName", bean.getData().getSchoolName()).commit();
                                   editor.putString("isLeader",""+bean.getData().getLeader()).commit();
                                   // Permission flags and the push id are handled before the
                                   // navigation message is queued, and that message runs only
                                   // after this runnable returns.
                                   Privilegemanagement(bean.getData().getPerm());
                                   regId();
                                   // No face on record: message 0 carries the raw JSON to the
                                   // confirmation screen; otherwise message 111 goes to the main
                                   // screen.
                                   if (!bean.getData().isHasFace()) {
                                       Message message = mCountDownHandler.obtainMessage();
                                       message.what = 0;
                                       message.obj = result;
                                       mCountDownHandler.sendMessageDelayed(message, 0);

                                   } else {
                                       Message message = mCountDownHandler.obtainMessage();
                                       message.what = 111;
                                       mCountDownHandler.sendMessageDelayed(message, 0);
                                   }

                               }
                           } else {
                               // A non-zero code ends the screen with result 1.
                               Intent intent = new Intent(FaceLoginActivity.this,FaceFrontActivity.class);
                               setResult(1,intent);
                               finish();
                           }
                       } else {
                                // A body that fails the shape check ends the screen the same way
                                // as a rejected login.
                                Intent intent = new Intent(FaceLoginActivity.this,FaceFrontActivity.class);
                               setResult(1,intent);
                               finish();
                       }

                   }

               });

            }
        });
    }


    /**
     * Writes one boolean per known permission key, true when the server list contains it. Every
     * key is written either way, so flags left from an earlier login are overwritten. perm must
     * not be null, since contains is called on it directly.
     */
    private void Privilegemanagement(List<String> perm) {
        if (perm.contains("resource-func-list")) {
            editor.putBoolean("resource-func-list",true).commit();
        } else {
            editor.putBoolean("resource-func-list",false).commit();
        }

        if (perm.contains("index-children-stat-func-list")) {
            editor.putBoolean("index-children-stat-func-list",true).commit();
        } else {
            editor.putBoolean("index-children-stat-func-list",false).commit();
        }

        if (perm.contains("index-children-stat-func-apply")) {
            editor.putBoolean("index-children-stat-func-apply",true).commit();
        } else {
            editor.putBoolean("index-children-stat-func-apply",false).commit();
        }

        if (perm.contains("index-moments-func-publish")) {
            editor.putBoolean("index-moments-func-publish",true).commit();
        } else {
            editor.putBoolean("index-moments-func-publish",false).commit();
        }


        if (perm.contains("index-stat-func-employee")) {
            editor.putBoolean("index-stat-func-employee",true).commit();
        } else {
            editor.putBoolean("index-stat-func-employee",false).commit();
        }


        if (perm.contains("index-stat-func-children")) {
            editor.putBoolean("index-stat-func-children",true).commit();
        } else {
            editor.putBoolean("index-stat-func-children",false).commit();
        }


        if (perm.contains("edu-task-func-list")) {
            editor.putBoolean("edu-task-func-list",true).commit();
        } else {
            editor.putBoolean("edu-task-func-list",false).commit();
        }


        if (perm.contains("edu-task-func-publish")) {
            editor.putBoolean("edu-task-func-publish",true).commit();
        } else {
            editor.putBoolean("edu-task-func-publish",false).commit();
        }


        if (perm.contains("edu-habit-func-list")) {
            editor.putBoolean("edu-habit-func-list",true).commit();
        } else {
            editor.putBoolean("edu-habit-func-list",false).commit();
        }


        if (perm.contains("edu-habit-func-publish")) {
            editor.putBoolean("edu-habit-func-publish",true).commit();
        } else {
            editor.putBoolean("edu-habit-func-publish",false).commit();
        }


        if (perm.contains("edu-story-func-list")) {
            editor.putBoolean("edu-story-func-list",true).commit();
        } else {
            editor.putBoolean("edu-story-func-list",false).commit();
        }


        if (perm.contains("edu-story-func-publish")) {
            editor.putBoolean("edu-story-func-publish",true).commit();
        } else {
            editor.putBoolean("edu-story-func-publish",false).commit();
        }


        if (perm.contains("resource-func-upload")) {
            editor.putBoolean("resource-func-upload",true).commit();
        } else {
            editor.putBoolean("resource-func-upload",false).commit();
        }


        if (perm.contains("notify-publish")) {
            editor.putBoolean("notify-publish",true).commit();
        } else {
            editor.putBoolean("notify-publish",false).commit();
        }

        if (perm.contains("index-contact-func-employee")) {
            editor.putBoolean("index-contact-func-employee",true).commit();
        } else {
            editor.putBoolean("index-contact-func-employee",false).commit();
        }

        if (perm.contains("index-contact-func-parent")) {
            editor.putBoolean("index-contact-func-parent",true).commit();
        } else {
            editor.putBoolean("index-contact-func-parent",false).commit();
        }

        if (perm.contains("edu-scien-func-list")) {
            editor.putBoolean("edu-scien-func-list",true).commit();
        } else {
            editor.putBoolean("edu-scien-func-list",false).commit();
        }

        if (perm.contains("edu-scien-func-publish")) {
            editor.putBoolean("edu-scien-func-publish",true).commit();
        } else {
            editor.putBoolean("edu-scien-func-publish",false).commit();
        }


        if (perm.contains("notify-func-publish-klass")) {
            editor.putBoolean("notify-func-publish-klass",true).commit();
        } else {
            editor.putBoolean("notify-func-publish-klass",false).commit();
        }

        if (perm.contains("notify-func-publish-school")) {
            editor.putBoolean("notify-func-publish-school",true).commit();
        } else {
            editor.putBoolean("notify-func-publish-school",false).commit();
        }




    }



    private CountDownHandler mCountDownHandler;
    /**
     * Static with a weak reference so queued messages don't hold the activity. Message 0 opens the
     * confirmation screen and leaves this one on the back stack; message 111 opens the main screen
     * and finishes this one.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<FaceLoginActivity> mainActivityWeakReference;

        public CountDownHandler(FaceLoginActivity activity) {
            mainActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been collected; onDestroy removes both
            // message kinds for this reason.
            FaceLoginActivity activity = mainActivityWeakReference.get();

            switch (msg.what) {
                case 0:
                    // The raw login JSON is passed as a Serializable String under "bean".
                    String bean = msg.obj.toString();
                    Intent intent = new Intent(activity,ConfirmInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",bean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                case 111:
                    Intent intent1 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent1);
                    activity.finish();
                    // Sticky, so subscribers that register after this post still get the login
                    // event.
                    EventBus.getDefault().postSticky(new MessageEvent("login,succeed"));
                    // Stored after finish(); the editor field is still usable because finishing
                    // doesn't clear it.
                    activity.editor.putBoolean("isFirstLogin", false).commit();
                    break;
            }
        }
    }



    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    /**
     * Shared with the login callback, which dismisses it when the reply arrives.
     */
    public SVProgressHUD loading;
    /**
     * Posts the push registration id to the server. An id already in preferences is reused;
     * otherwise it is fetched from JPush and saved first. Failures only show a network toast.
     */
    private void regId() {
        Map<String, String> map = new HashMap<String, String>();
        // getString with a "" default covers a missing key, so an empty string means no id has
        // been stored yet.
        if (sp.getString("registrationId", "") == null || sp.getString("registrationId", "").equals(""))  {
            String regId = JPushInterface.getRegistrationID(this);
            editor.putString("registrationId",regId).commit();
            map.put("registrationId", regId);
        } else {
            String  regId = sp.getString("registrationId", "");
            map.put("registrationId", regId);
        }
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.pushId, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(FaceLoginActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call,  Response response) throws IOException {
                final String result = response.body().string();
                Gson gson = new Gson();


                // Only a body starting like the expected JSON object is parsed; a success is just
                // logged.
                if (result.startsWith("{\"code\":")) {
                    final ResponseBean bean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (bean.getCode() == 0) {

                                Log.i(TAG, "run: 极光registrationId设置成功");
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(FaceLoginActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }


    /**
     * Little-endian decode: b[0] is the lowest byte. Example {0x65,0,0,0} gives 101, and {0,1,0,0}
     * gives 256. Masking with 0xFF stops negative bytes from sign-extending.
     */
    public static int byteArrayToInt(byte[] b) {
        return b[0] & 0xFF |
                (b[1] & 0xFF) << 8 |
                (b[2] & 0xFF) << 16 |
                (b[3] & 0xFF) << 24;
    }

    /**
     * 绘图
     */
    private Bitmap rgb2Bitmap(byte[] data,int w,int h) {
        // Returns null for empty data. createBitmap with stride w needs at least w*h colours,
        // which the padding-aware count in convertByteToColor provides.
        int[] colors = convertByteToColor(data,w,h);// 取 RGB值转换为int数组
        if (colors == null) {
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(colors, 0, w, w, h, Bitmap.Config.ARGB_8888);

        return bmp;
    }

    /**
     * 将byte数组转换为ARGB格式的 int数组
     */
    public static int[] convertByteToColor(byte[] data,int w,int h) {
        // Treats data as BGR triples with w % 4 padding bytes after each row. Subtracting that
        // padding leaves the colour bytes, and dividing by 3 gives the pixel count: 608 bytes for
        // w=101, h=2 gives (608-2)/3 = 202 pixels.
        int size = data.length;
        if (size < 1) {
            return null;
        }
        int arg = 0;
        // When the padding-free length isn't a multiple of 3, the last partial pixel can't be
        // read, so it is marked for black below.
        if ((size - w % 4 * h) % 3 != 0) {
            arg = 1;
        }

        // 一般RGB字节数组的长度应该是3的倍数，
        // 不排除有特殊情况，多余的RGB数据用黑色0xFF000000填充
        int colorLen = (size - w % 4 * h) / 3;
        int[] color = new int[colorLen];
        int red, green, blue;

        if (arg == 0) { // 正好是3的倍数
            for (int i = 0; i < colorLen; ++i) {
                // Skips the padding of all earlier rows: for w=101, pixel 101 is in row 1, so
                // tag=1 and its blue byte is at 303+1=304.
                int tag=i/w*(w%4);
                // Byte order within a triple is blue, green, red, so red sits at offset +2.
                red = convertByteToInt(data[(i*3+2)+tag]);
                green = convertByteToInt(data[(i*3+1)+tag]);
                blue = convertByteToInt(data[(i*3)+tag]);
                // 获取RGB分量值通过按位或生成int的像素值
                color[i] = (red << 16) | (green << 8) | blue | 0xFF000000;

            }
        } else { // 不是3的倍数
            for (int i = 0; i < colorLen; ++i) {
                int tag=i/w*(w%4);
                red = convertByteToInt(data[(i*3+2)+tag]);
                green = convertByteToInt(data[(i*3+1)+tag]);
                blue = convertByteToInt(data[(i*3)+tag]);
                color[i] = (red << 16) | (green << 8) | blue | 0xFF000000;
            }
            // Opaque black overwrites the last pixel in the uneven case.
            color[colorLen - 1] = 0xFF000000;
        }

        return color;
    }

    /**
     * Turns a sign-extended byte back into 0 to 255 by rebuilding it from its two nibbles: byte -1
     * arrives as -1, giving 15*16+15 = 255.
     */
    public static int convertByteToInt(int data) {
        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;
        return heightBit * 16 + lowBit;
    }

    /**
     * Returns null for a null bitmap or when compression throws; otherwise a full-quality JPEG as
     * Base64.
     */
    private static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output, and the upload sends that
                // text as it is.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Uses reflection on platform internals. It makes the PackageParser$Package string constructor
     * accessible, then sets ActivityThread's mHiddenApiWarningShown to true on the current thread
     * object. Each step has its own try, so a failure in the first doesn't skip the second, and
     * both only print errors.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将assets文件夹中的文件拷贝到应用私有存储的mtcnn目录中
     *
     * @param strOutFileName 要拷贝的文件名
     */
    private void copyBigDataToSD(String strOutFileName) throws IOException {
        // Copies one asset into the private mtcnn folder under getFilesDir(). A file that already
        // exists is kept as it is, so assets are copied only on first run.
        File file = new File(getFilesDir(), "mtcnn");
        if (!file.exists()) {
            file.mkdir();
        }

        File f = new File(file, strOutFileName);
        if (f.exists()) {
            Log.i(TAG, "file exists " + strOutFileName);
            return;
        }

        // The output is created before the asset is opened, so a missing asset still leaves a file
        // behind until the finally block deletes it.
        OutputStream myOutput = new FileOutputStream(f);
        InputStream myInput = null;
        boolean copied = false;
        try {
            myInput = getAssets().open(strOutFileName);

            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            // read returns -1 at the end of the stream, which ends the loop; a 0 would also stop
            // it.
            while (length > 0)
            {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }

            myOutput.flush();
            myOutput.close();
            copied = true;
        } finally {
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // copied is set only after a full write and close, so any failure closes and deletes
            // the partial file and rethrows to the caller.
            if (!copied) {
                try {
                    myOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.delete();
            }
        }
        Log.i(TAG, "end copy file " + strOutFileName);
    }

    /**
     * Copies the bitmap's pixel memory as it is; for an ARGB_8888 bitmap that is four bytes per
     * pixel in R, G, B, A order, row after row.
     */
    private byte[] getPixelsRGBA(Bitmap image) {
        // 需要一个空间来计算字节数
        int bytes = image.getByteCount();
        ByteBuffer buffer = ByteBuffer.allocate(bytes); //创建新的缓冲区
        image.copyPixelsToBuffer(buffer); // 将bitmap的像素移动到缓冲区
        byte[] temp = buffer.array(); // 转化为byte[]
        return temp;
    }
}
