/*
 * Ties the camera's lifetime to the surface: the SurfaceHolder callback opens the camera when the
 * surface is created and releases it when the surface is destroyed. For this to happen,
 * setCameraSurfaceHolder has to register the callback before the surface is created. openCamera
 * works out frameRotation from the camera's mounting angle and the display rotation. The preview
 * callback then uses it in frameToBitmap to turn each NV21 frame into an upright bitmap. The
 * paused flag is shared: pause() sets it, it blocks frame posting, and openCamera does not start
 * the preview while it is set.
 */
package com.braravel.mloong.myteacherdemo.faceutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.braravel.my_library.model.MessEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Camera preview for the face login (android.hardware.Camera). Once the SurfaceView's surface
 * exists it opens the front camera (else the first one), shows its preview there, and posts every
 * preview frame, turned upright, as a MessEvent (an ARGB_8888 Bitmap; the int array is empty) on
 * EventBus for FaceLoginActivity. The camera is released when the surface goes; pause() stops the
 * preview and the frames.
 */
public class CameraSurfaceHolder {

    private static final String TAG = "CameraSurfaceHolder";

    /**
     * Used only to read the display rotation; when it is null, the rotation counts as 0.
     */
    private Context context;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int cameraId;
    private boolean frontFacing;
    /**
     * Degrees clockwise each preview frame is turned to be upright; set in openCamera.
     */
    private int frameRotation;
    private boolean paused;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The camera must not outlive the surface it draws on.
            releaseCamera();
        }
    };

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            // Frames still in flight after pause() are dropped.
            if (paused || data == null || cam == null) {
                return;
            }
            Bitmap frame = frameToBitmap(data, cam);
            if (frame != null) {
                // A new bitmap is allocated and posted for each preview frame.
                EventBus.getDefault().post(new MessEvent(frame, new int[0]));
            }
        }
    };

    public void setCameraSurfaceHolder(Context context, SurfaceView surfaceView) {
        this.context = context;
        // Only the callback is added here; the camera opens when the surface is created.
        this.surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * Stops the preview; no more frames are posted.
     */
    public void pause() {
        paused = true;
        if (camera != null) {
            try {
                // The callback is cleared before stopping; a RuntimeException from the camera is
                // logged, not thrown.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "stopPreview: " + e);
            }
        }
    }

    private void openCamera(SurfaceHolder holder) {
        // A second surfaceCreated while the camera is held does nothing, because opening an
        // already-held camera fails.
        if (camera != null) {
            return;
        }
        try {
            cameraId = 0;
            frontFacing = false;
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            int orientation = 0;
            // Takes the first front camera; if there is none, camera 0 is kept.
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            if (count > 0) {
                Camera.getCameraInfo(cameraId, info);
                frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                orientation = info.orientation;
                camera = Camera.open(cameraId);
            } else {
                // With no cameras reported, Camera.open() tries the default back camera and may
                // return null.
                camera = Camera.open();
            }
            if (camera == null) {
                Log.w(TAG, "no camera");
                return;
            }
            int degrees = displayDegrees();
            int displayOrientation;
            // Front camera: (mounting + display) % 360, mirrored for the display. E.g. mounted at
            // 270 with the display at 0 gives frameRotation 270 and displayOrientation 90. Back
            // camera: (mounting - display + 360) % 360, e.g. 90 and 90 give 0.
            if (frontFacing) {
                frameRotation = (orientation + degrees) % 360;
                displayOrientation = (360 - frameRotation) % 360;
            } else {
                frameRotation = (orientation - degrees + 360) % 360;
                displayOrientation = frameRotation;
            }
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(holder);
            // While paused, the camera is opened and attached to the surface, but the preview does
            // not run.
            if (!paused) {
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            // A failure releases whatever was opened, so the next surface can try again.
            Log.w(TAG, "cannot open the camera: " + e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "stopPreview: " + e);
        }
        camera.release();
        // Nulled so that openCamera can open a camera again.
        camera = null;
    }

    private int displayDegrees() {
        WindowManager wm = context != null ? (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) : null;
        if (wm == null) {
            return 0;
        }
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * NV21 (the preview's default format) to an upright ARGB_8888 bitmap; null when the frame
     * does not fit the preview size.
     */
    private Bitmap frameToBitmap(byte[] data, Camera cam) {
        Camera.Size size;
        try {
            // getParameters can throw on a released camera; such a frame is skipped.
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            Log.w(TAG, "getParameters: " + e);
            return null;
        }
        if (size == null) {
            return null;
        }
        int width = size.width;
        int height = size.height;
        int frameSize = width * height;
        // NV21 holds width*height luma bytes followed by width*height/2 interleaved V/U bytes;
        // e.g. 640x480 needs 460,800 bytes. Shorter frames are skipped.
        if (width <= 0 || height <= 0 || data.length < frameSize + frameSize / 2) {
            return null;
        }
        int[] argb = new int[frameSize];
        for (int y = 0; y < height; y++) {
            // Each chroma row serves two luma rows, and (x & ~1) picks the V/U pair that two
            // neighbouring pixels share, V first.
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                // Luma below 16 counts as 0; e.g. luma 16 with V and U at 128 gives r = g = b = 0,
                // a black pixel.
                int luma = Math.max(0, (data[y * width + x] & 0xFF) - 16);
                int uvIndex = uvRow + (x & ~1);
                int v = (data[uvIndex] & 0xFF) - 128;
                int u = (data[uvIndex + 1] & 0xFF) - 128;
                int y1192 = 1192 * luma;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Each product is clamped to 18 bits; the shifts move its top 8 bits into the red,
                // green and blue bytes, under an opaque alpha.
                argb[y * width + x] = 0xFF000000 | ((r << 6) & 0xFF0000) | ((g >> 2) & 0xFF00) | ((b >> 10) & 0xFF);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        // With no rotation the unrotated bitmap is returned as it is.
        if (frameRotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(frameRotation);
        // Rotated with filtering; at 90 or 270 degrees the result's width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }
}
