/*
 * Static file helpers: finding a mounted removable storage volume, turning a File into a FileInfo
 * with its name and path, and formatting byte counts in 1024-based units.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.braravel.my_library.model.FileInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class FileUtil {

    /**
     * Path of a mounted removable storage (an SD card), or null when there is none.
     */
    public static String getStoragePath(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null) {
            return null;
        }
        List<StorageVolume> volumes = storageManager.getStorageVolumes();
        // Volumes are checked in the order StorageManager lists them, and the first one that is
        // removable, mounted and has a directory wins.
        for (StorageVolume volume : volumes) {
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                File dir = volume.getDirectory();
                if (dir != null) {
                    return dir.getAbsolutePath();
                }
            }
        }
        return null;
    }

    /**
     * 文件的名字和路径
     */
    public static FileInfo getFileInfoFromFile(File file) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(file.getName());
        fileInfo.setFilePath(file.getPath());
        return fileInfo;
    }

    /**
     * 转换文件大小：如 "0B"、"512B"、"1.50KB"、"2.00MB"、"1.00GB"
     */
    public static String FormetFileSize(long fileS) {
        // The pattern "#0.00" always keeps two decimals and at least one integer digit.
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString;
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = fileS + "B";
        } else if (fileS < 1048576) {
            // For example, 1536 is at least 1024 and below 1048576, so 1536/1024 = 1.5 formats as
            // "1.50KB".
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            // Every size from 1073741824 bytes upward stays in GB; for example, 5 * 1073741824
            // gives "5.00GB".
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }
}
