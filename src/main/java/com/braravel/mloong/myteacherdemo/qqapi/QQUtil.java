package com.braravel.mloong.myteacherdemo.qqapi;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

/**
 * Helpers for the QQ share screens (toasts of the share result) and for resolving a picked
 * content Uri to a file path.
 */
public class QQUtil {

    private static final String TAG = "QQUtil";

    private static Toast mToast;

    private QQUtil() {
    }

    /**
     * Shows message as a short toast on the main thread, replacing the one shown before.
     */
    public static void toastMessage(final Activity activity, final String message) {
        toastMessage(activity, message, null);
    }

    /**
     * As toastMessage(activity, message), and logs message at logLevel ("v", "d", "i", "w" or
     * "e"; any other value logs nothing).
     */
    public static void toastMessage(final Activity activity, final String message, String logLevel) {
        if ("v".equals(logLevel)) {
            Log.v(TAG, message);
        } else if ("d".equals(logLevel)) {
            Log.d(TAG, message);
        } else if ("i".equals(logLevel)) {
            Log.i(TAG, message);
        } else if ("w".equals(logLevel)) {
            Log.w(TAG, message);
        } else if ("e".equals(logLevel)) {
            Log.e(TAG, message);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    /**
     * The _data column (file path) of the first row the query gives, or null when uri is null or
     * nothing is found.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "getDataColumn: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Whether the Uri authority is Google Photos; its last path segment is the path.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
