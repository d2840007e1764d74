/*
 * Streams an HTTP response body into a file under the public Pictures directory, using one shared
 * OkHttpClient. download only enqueues the request and returns at once. The listener then receives
 * zero or more onDownloading calls, followed by onDownloadSuccess or onDownloadFailed. The target
 * directory is created inside the callback, just before the file is opened.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into the public Pictures directory (or a folder under it). The listener is
 * called on OkHttp's background thread.
 */
public class DownloadUtil {

    /**
     * Created lazily on the first get and kept afterwards, so all downloads share one
     * OkHttpClient.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param context  the caller
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录，相对于公共图片目录；"" 即图片目录本身
     * @param fileName 文件名
     * @param listener 下载监听
     */
    public void download(Context context, final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status or a missing body counts as a failure; closing the response
                // releases its connection.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                // The body is copied in 2048-byte chunks, and progress can be reported after each
                // chunk.
                byte[] buf = new byte[2048];
                int len;
                try {
                    File dir = isExistDir(saveDir);
                    File file = new File(dir, fileName);
                    is = response.body().byteStream();
                    // OkHttp gives -1 when the server sends no length; in that case no progress is
                    // reported.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The float math avoids long division, which would give 0 until the end;
                        // for example, total 4096 after one 2048-byte chunk gives 2048/4096*100 =
                        // 50.
                        if (total > 0) {
                            // 下载中，进度 0..100
                            listener.onDownloading((int) (sum * 1.0f / total * 100));
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any exception, including a failure to create the directory or open the file,
                    // ends as onDownloadFailed; bytes already written stay in the file.
                    listener.onDownloadFailed();
                } finally {
                    // Each stream is closed in its own try, so an error closing one still lets the
                    // other stream and the response be closed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    response.close();
                }
            }
        });
    }

    /**
     * 判断下载目录是否存在，不存在则创建
     */
    private File isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saveDir);
        // mkdirs returns false both on failure and when the folder already exists, so isDirectory
        // tells these apart; only a path that is not a directory throws.
        if (!downloadFile.mkdirs() && !downloadFile.isDirectory()) {
            throw new IOException("cannot create " + downloadFile);
        }
        return downloadFile;
    }

    /**
     * onDownloading receives a percentage from 0 to 100, and only when the response length is
     * known.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
