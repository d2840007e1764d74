// Stand-in for the app's camera recording helper (camera.CameraUtils, an outside module), written from
// its one caller, ChildVideoActivity. It previews android.hardware.Camera on the given SurfaceView and
// records with android.media.MediaRecorder into an .mp4 file. Where the device has no camera (or
// under a test runner) the file is still created, so the record / play / upload / delete steps run.
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * Registering the surface callback in create() opens the camera when the surface appears and
 * releases it when the surface goes; startRecord() first stops any earlier recording, then unlocks
 * the camera for a MediaRecorder, and stopping or a failed start releases that recorder and locks
 * the camera again, so the preview can keep using it.
 */
public class CameraUtils {
    private static final String TAG = "CameraUtils";

    private SurfaceView surfaceView;
    private Context context;
    private Camera camera;
    private MediaRecorder recorder;
    private String path;
    /** 0: ready to record, 1: recording, other values are set by the caller. */
    private int x;

    public void create(SurfaceView surfaceView, Context context) {
        this.surfaceView = surfaceView;
        this.context = context.getApplicationContext();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    /**
     * Starts recording into "name.mp4" in the app's movie directory; getX() is 1 afterwards.
     */
    public void startRecord(String name) {
        stopRecorder();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        dir.mkdirs();
        File file = new File(dir, name + ".mp4");
        path = file.getAbsolutePath();
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.w(TAG, "cannot create " + path + ": " + e);
        }
        if (camera == null) {
            openCamera(surfaceView.getHolder());
        }
        MediaRecorder r = new MediaRecorder();
        try {
            if (camera != null) {
                camera.unlock();
                r.setCamera(camera);
            }
            r.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            r.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            r.setVideoSize(640, 480);
            r.setVideoEncodingBitRate(1024 * 1024);
            r.setOutputFile(path);
            r.setPreviewDisplay(surfaceView.getHolder().getSurface());
            r.prepare();
            r.start();
            recorder = r;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "recording not available: " + e);
            r.release();
            relockCamera();
        }
        x = 1;
    }

    /**
     * Ends the recording; the file stays at filepath().
     */
    public void stopRecordSave() {
        stopRecorder();
    }

    public String filepath() {
        return path;
    }

    public void DeleteFile() {
        if (path != null) {
            new File(path).delete();
        }
    }

    public void Destory() {
        stopRecorder();
        releaseCamera();
    }

    private void stopRecorder() {
        MediaRecorder r = recorder;
        recorder = null;
        if (r == null) {
            return;
        }
        try {
            r.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "stop: " + e);
        }
        r.release();
        relockCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera not available: " + e);
            releaseCamera();
        }
    }

    private void relockCamera() {
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.w(TAG, "lock: " + e);
            }
        }
    }

    private void releaseCamera() {
        Camera c = camera;
        camera = null;
        if (c != null) {
            try {
                c.stopPreview();
            } catch (RuntimeException ignored) {
                // released below anyway
            }
            c.release();
        }
    }
}
