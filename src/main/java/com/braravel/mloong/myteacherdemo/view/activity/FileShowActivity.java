package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文档查看 (FileDetailAdapter1, the honor detail screens): downloads the file at "url" into the
 * cache once, with progress in progressBar_download / tv_download, then hands it to another app
 * (see display); tv_download stays as the "open with" button.
 */
public class FileShowActivity extends BaseActivity {

    @BindView(R.id.afs_title)
    TextView afsTitle;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.progressBar_download)
    ProgressBar progressBarDownload;
    @BindView(R.id.rl_tbsView)
    RelativeLayout rlTbsView;

    private String url;
    private String name;

    /**
     * Opens a document; name is the title and gives the file its extension when the URL has none.
     */
    public static void actionStart(Context context, String url, String name) {
        Intent intent = new Intent(context, FileShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_file_show;
    }

    @Override
    protected void initDatas() {
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        afsTitle.setText(name == null ? "" : name);
    }

    @Override
    protected void processLogic() {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstance(this).showToast("文件地址不存在");
            return;
        }
        load(url, name);
    }

    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Shows the cached copy if there is one, otherwise downloads it first with a progress bar.
     */
    void load(String fileUrl, String fileName) {
        final File file = cacheFile(this, fileUrl, fileName);
        fetch(this, fileUrl, file, progressBarDownload, tvDownload, new Runnable() {
            @Override
            public void run() {
                display(FileShowActivity.this, tvDownload, file);
            }
        });
    }

    /**
     * Downloads url into file (unless it is already there) and runs done on the main thread once
     * the file is complete. bar and label show the progress; a failure leaves "下载失败".
     */
    static void fetch(final Activity activity, String url, final File file, final ProgressBar bar,
                      final TextView label, final Runnable done) {
        if (file.exists() && file.length() > 0) {
            bar.setVisibility(View.GONE);
            done.run();
            return;
        }
        bar.setVisibility(View.VISIBLE);
        bar.setMax(100);
        bar.setProgress(0);
        label.setVisibility(View.VISIBLE);
        label.setText("正在下载 0%");
        label.setOnClickListener(null);
        HttpUtils.downFile(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bar.setVisibility(View.GONE);
                        label.setText("下载失败");
                        ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                long total = response.body().contentLength();
                File part = new File(file.getPath() + ".part");
                InputStream in = response.body().byteStream();
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(part);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    int shown = 0;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            final int percent = (int) (sum * 100 / total);
                            if (percent != shown) {
                                shown = percent;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bar.setProgress(percent);
                                        label.setText("正在下载 " + percent + "%");
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    part.delete();
                    onFailure(call, e);
                    return;
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    in.close();
                }
                part.renameTo(file);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bar.setVisibility(View.GONE);
                        if (!activity.isFinishing()) {
                            done.run();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the downloaded file. The served X5 SDK (tbssdk 44286) no longer has an in-app reader
     * (its TbsReaderView constructor throws "Current SDK not support TbsReaderView"), so rl_tbsView
     * stays empty and the file is offered to other apps at once, and afterwards through label as
     * an "open with" button.
     */
    static void display(final Activity activity, TextView label, final File file) {
        label.setVisibility(View.VISIBLE);
        label.setText("用其他应用打开");
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWith(activity, file);
            }
        });
        openWith(activity, file);
    }

    /**
     * Where a downloaded file is kept: the app cache, named by the URL's hash plus the extension
     * taken from the URL or, failing that, from the name.
     */
    static File cacheFile(Context context, String fileUrl, String fileName) {
        String ext = extension(fileUrl);
        if (ext.length() == 0 || ext.length() > 5) {
            ext = fileName == null ? "" : extension(fileName);
        }
        File dir = new File(context.getCacheDir(), "files");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(fileUrl.hashCode()) + (ext.length() > 0 ? "." + ext : ""));
    }

    static String extension(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int slash = p.lastIndexOf('/');
        int dot = p.lastIndexOf('.');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return p.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Offers the file to other apps through the app's FileProvider ("Teacher.PhotoPicker").
     */
    static void openWith(Activity activity, File file) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "Teacher.PhotoPicker", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        try {
            activity.startActivity(Intent.createChooser(intent, "打开方式"));
        } catch (ActivityNotFoundException e) {
            ToastUtils.getInstance(activity).showToast("没有可以打开该文件的应用");
        }
    }

}
