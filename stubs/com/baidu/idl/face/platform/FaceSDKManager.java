// Stand-in for the face SDK entry point (com.baidu.idl.face.platform.FaceSDKManager), written from the
// app's callers. No licence is checked and no model loaded: initialize always succeeds.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {
    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        initialized = true;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        if (faceConfig != null) {
            this.faceConfig = faceConfig;
        }
    }
}
