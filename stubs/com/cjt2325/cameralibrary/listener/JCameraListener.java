// Stand-in for CameraView (com.cjt2325.cameralibrary): told by JCameraView when a photo was taken
// (the picture) or a recording was made (the saved file's path and its first frame).
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
