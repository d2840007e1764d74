/*
 * Full-screen capture screen built on JCameraView that returns a photo or video path to the screen
 * that opened it. onCreate inflates the layout and binds jCameraView. It then hides the system
 * bars through initDatas and configures the camera in processLogic from the "type" and "activity"
 * extras. A captured photo is written as a JPEG by saveImageToGallery, and its path goes back in a
 * result intent with type "img"; the result code depends on the caller. A recorded video always
 * goes back with type "video" and code 500. onResume and onPause forward to jCameraView so the
 * camera follows the activity lifecycle.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakeCameraActivity extends Activity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;
    private String type;//类型判断
    /**
     * Caller tag from the "activity" extra; captureSuccess compares it with fixed strings to
     * decide which result to set.
     */
    private String activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(setLayout());
        ButterKnife.bind(this);

        // initDatas runs before processLogic, so the bars are hidden before the camera view is
        // configured.
        initDatas();
        processLogic();
    }

    protected int setLayout() {
        return R.layout.activity_take_camera;

    }

    protected void processLogic() {
        // Both extras may be absent; when type is missing or is anything but "pic", the camera
        // gets the photo-and-video mode.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        activity = intent.getStringExtra("activity");
        // Recorded videos go to a JCamera folder under the external storage root; photos instead
        // go to the photo folder that saveImageToGallery uses.
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        // 257：仅拍照，259：拍照和录像
        if (type != null && type.equals("pic")) {
            jCameraView.setFeatures(257);
        } else {
            jCameraView.setFeatures(259);
        }
        jCameraView.setMediaQuality(1600000);
        // Both error callbacks only show a toast and leave the screen open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                ToastUtils.getInstance(TakeCameraActivity.this).showToast("打开相机失败！");
            }

            @Override
            public void AudioPermissionError() {
                ToastUtils.getInstance(TakeCameraActivity.this).showToast("请打开相机和录制权限！");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // path is null when saving failed; the screen then closes without setting a result.
                String path = saveImageToGallery(bitmap);
                if (path == null) {
                    ToastUtils.getInstance(TakeCameraActivity.this).showToast("保存图片失败！");
                    finish();
                    return;
                }
                // These intents name the caller's class but are only passed to setResult, which
                // returns them to whoever called startActivityForResult; nothing is launched. The
                // "class" tag answers with result code 500 and every other known tag with
                // RESULT_OK. An unknown tag sets no result, so the caller receives
                // RESULT_CANCELED.
                if (activity.equals("class")) {
                    Intent intent = new Intent(TakeCameraActivity.this, AddClassMomentsActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(500, intent);
                } else if(activity.equals("prize")){
                    Intent intent = new Intent(TakeCameraActivity.this, AddPrizeActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                }else if(activity.equals("teaching")){
                    Intent intent = new Intent(TakeCameraActivity.this, AddTeachingActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                }else if(activity.equals("guidance")){
                    Intent intent = new Intent(TakeCameraActivity.this, AddGuidanceActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                }else if(activity.equals("topic")){
                    Intent intent = new Intent(TakeCameraActivity.this, AddTopicActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                }else if(activity.equals("paper")){
                    Intent intent = new Intent(TakeCameraActivity.this, AddPaperActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                }else if(activity.equals("exshare")){
                    Intent intent = new Intent(TakeCameraActivity.this, AddEXShareActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                }else if(activity.equals("train")){
                    Intent intent = new Intent(TakeCameraActivity.this, AddTrainActivity.class);
                    intent.putExtra("type", "img");
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                }
                // Finishing delivers whichever result was set above to the caller.
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // Video results do not look at the activity extra: they always use code 500 and
                // the file path the library reports.
                Intent intent = new Intent(TakeCameraActivity.this, AddClassMomentsActivity.class);
                intent.putExtra("type", "video");
                intent.putExtra("path", url);
                setResult(500, intent);
                finish();
            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The left button closes the screen without setting a result.
                finish();
            }
        });
        //右边按钮点击事件
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                ToastUtils.getInstance(TakeCameraActivity.this).showToast("111");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IMMERSIVE_STICKY exists only from API 19, so older devices get just the fullscreen flag.
        // The flags are applied again on each resume because the system can reset UI visibility
        // while the activity is away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOption);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOption = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOption);
        }
        // Paired with jCameraView.onPause below so the camera view starts and stops along with the
        // activity.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }


    /**
     * Same flag logic as onResume, applied once from onCreate before the camera is configured.
     */
    protected void initDatas() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOption);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOption = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOption);
        }

    }

    /**
     * 保存图片到本地并返回路径
     */
    public String saveImageToGallery(Bitmap bmp) {
// 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = "photo";
        // Photos go to <external storage>/photo; the folder is created on first use.
        File appDir = new File(storePath, dirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName;
        // The name is the current epoch time in milliseconds, giving a file such as
        // 1500000000000.jpg.
        fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, which keeps the most detail at the cost of
            // file size.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
// 发送广播通知更新图库，这样系统图库可以很快的感知到
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            // The path is absolute because storePath was absolute; captureSuccess puts it in the
            // "path" extra.
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Null makes captureSuccess show the save-failed toast and close without a result.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both success and failure; an error while closing is only
            // printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
