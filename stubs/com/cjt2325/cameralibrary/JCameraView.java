// Stand-in for CameraView (com.cjt2325.cameralibrary.JCameraView): a camera screen. There is no
// camera here, so the view shows a dark preview area and a button row (back, take photo, record,
// right button). Taking a photo draws a picture and hands it to captureSuccess; recording writes a
// small file into the save folder and hands its path to recordSuccess. Missing camera or audio
// permission is reported to the ErrorListener, as a real camera would fail.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JCameraView extends FrameLayout {

    /** Features: bit 0 = photos, bit 1 = recordings (257 photos only, 259 both). */
    private static final int FEATURE_CAPTURE = 0x1;
    private static final int FEATURE_RECORD = 0x2;

    private static final int PHOTO_WIDTH = 720;
    private static final int PHOTO_HEIGHT = 1280;

    private final TextView previewText;
    private final TextView captureButton;
    private final TextView recordButton;

    private JCameraListener cameraListener;
    private ErrorListener errorListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    private String saveVideoPath;
    private int features = 0x103;
    private int mediaQuality;
    private boolean previewing;
    private boolean recording;
    private long recordStart;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        previewText = new TextView(context);
        previewText.setTextColor(Color.LTGRAY);
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        previewText.setGravity(Gravity.CENTER);
        previewText.setText("相机未打开");
        addView(previewText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        int pad = dp(16);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        TextView left = button("返回");
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording(false);
                }
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        captureButton = button("拍照");
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        recordButton = button("录像");
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording(true);
                } else {
                    startRecording();
                }
            }
        });
        TextView right = button("···");
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });
        bar.addView(left, weight());
        bar.addView(captureButton, weight());
        bar.addView(recordButton, weight());
        bar.addView(right, weight());
    }

    // ---- settings ----

    /** Folder the recordings are written to. */
    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** 257 (0x101): photos only; 259 (0x103): photos and recordings; 258 (0x102): recordings only. */
    public void setFeatures(int state) {
        features = state;
        // For example 257 (0x101) has bit 0 set and bit 1 clear, so only the photo button shows;
        // 258 (0x102) shows only the record button and 259 (0x103) shows both.
        captureButton.setVisibility((state & FEATURE_CAPTURE) != 0 ? VISIBLE : GONE);
        recordButton.setVisibility((state & FEATURE_RECORD) != 0 ? VISIBLE : GONE);
    }

    /** Bit rate of recordings, kept for the callers. */
    public void setMediaQuality(int quality) {
        // Here the value only ends up as text in the recording file; the library's view hands it
        // to the recorder as the video bit rate.
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    // ---- life cycle ----

    /** Opens the camera; without the camera permission the ErrorListener hears onError. */
    public void onResume() {
        if (!granted(Manifest.permission.CAMERA)) {
            previewing = false;
            previewText.setText("相机未打开");
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        previewing = true;
        previewText.setText("相机预览");
    }

    /** Closes the camera; a recording still running is dropped. */
    public void onPause() {
        if (recording) {
            stopRecording(false);
        }
        previewing = false;
        previewText.setText("相机未打开");
    }

    // ---- photo and recording ----

    private void takePhoto() {
        if (!previewing || recording || (features & FEATURE_CAPTURE) == 0) {
            return;
        }
        Bitmap picture = drawFrame("PHOTO");
        if (cameraListener != null) {
            cameraListener.captureSuccess(picture);
        }
    }

    private void startRecording() {
        if (!previewing || (features & FEATURE_RECORD) == 0) {
            return;
        }
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return;
        }
        recording = true;
        recordStart = System.currentTimeMillis();
        recordButton.setText("停止");
        previewText.setText("录像中");
    }

    private void stopRecording(boolean keep) {
        recording = false;
        recordButton.setText("录像");
        previewText.setText(previewing ? "相机预览" : "相机未打开");
        if (!keep) {
            return;
        }
        String path = writeRecording();
        if (path == null) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        if (cameraListener != null) {
            cameraListener.recordSuccess(path, drawFrame("VIDEO"));
        }
    }

    /** Writes the recording file (an MP4 file-type header and the length) and returns its path. */
    private String writeRecording() {
        File dir = saveVideoPath != null ? new File(saveVideoPath) : getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        long duration = System.currentTimeMillis() - recordStart;
        // The file gets this header and one line of text but no audio or video frames, so unlike a
        // recording from the library's view it will not play.
        byte[] header = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
                'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(header);
            out.write(("duration=" + duration + ";bitrate=" + mediaQuality).getBytes("UTF-8"));
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** A picture standing in for a camera frame: a grey gradient with a label and the time. */
    private Bitmap drawFrame(String label) {
        Bitmap bitmap = Bitmap.createBitmap(PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.CENTER);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        canvas.drawText(label, PHOTO_WIDTH / 2f, PHOTO_HEIGHT / 2f, paint);
        canvas.drawText(time, PHOTO_WIDTH / 2f, PHOTO_HEIGHT / 2f + 64, paint);
        return bitmap;
    }

    private boolean granted(String permission) {
        return getContext().checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int pad = dp(8);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
