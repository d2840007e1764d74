// Stand-in for CameraView (com.cjt2325.cameralibrary): told by JCameraView when the camera cannot
// be used (no camera, or the camera permission is missing) or recording lacks the audio permission.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {

    void onError();

    void AudioPermissionError();
}
