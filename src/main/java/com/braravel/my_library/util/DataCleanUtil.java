/*
 * getTotalCacheSize adds up the file lengths in each tree with getFolderSize and turns the byte
 * count into a unit string with getFormatSize. clearAllCache runs deleteDir on the same roots
 * under the same mounted check, so both methods cover the same directories.
 */
package com.braravel.my_library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache directories: the internal cache dir and, when external
 * storage is mounted, the external cache dir.
 */
public class DataCleanUtil {

    /**
     * 获取缓存大小，格式如 "0K"、"12.34KB"、"1.50MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize counts null as 0 bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存：删除缓存目录里的全部内容，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File childFile = new File(dir, child);
                    // For a file, deleteDir(childFile) already deletes it and the isDirectory
                    // check short-circuits. For a subdirectory, deleteDir only empties it, so
                    // childFile.delete() then removes the now-empty directory.
                    boolean success = deleteDir(childFile) && (!childFile.isDirectory() || childFile.delete());
                    // Stops at the first child that can't be removed, leaving the later children
                    // untouched.
                    if (!success) {
                        return false;
                    }
                }
            }
            // The cache directories themselves are kept; only what they hold is removed.
            return true;
        }
        // Reached for a plain file, or for a path that doesn't exist, in which case delete returns
        // false.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error, so a plain file passed as
        // the root counts its own length.
        if (fileList == null) {
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * 格式化单位：不足 1K 时为 "0K"，其余保留两位小数
     */
    private static String getFormatSize(double size) {
        // Example: 12640 bytes gives 12.34375 KB, which is below 1024, so the result is 12.34KB;
        // 1000 bytes is under 1 KB and gives 0K.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
