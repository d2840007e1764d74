// Stand-in for the recording file helpers (com.shuyu.waveview.FileUtils), written from the app's callers.
package com.shuyu.waveview;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    private static final String DIR_NAME = "teacherRecord";

    /**
     * The directory recordings go to, ending with a separator, e.g. "/sdcard/teacherRecord/".
     * It is not created here.
     */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + DIR_NAME + File.separator;
    }

    public static void deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        File f = new File(path);
        if (f.isFile()) {
            f.delete();
        }
    }
}
