package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.FileFragmentActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HomeUploadFilesActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ReceiverPeopleActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SDCardActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Area A9: publishing home-school content (today's tasks, habits, science, stories) and managing it. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * J47 + J51: 家园 tab → 今日作业 → "+" 上传音频 → title, receivers (class 小一班), an audio file
     * picked in the SD card browser → publish: the task is listed with its receivers, and deleting it
     * empties the list row.
     */
    @Test
    public void publishAudioTaskThenDeleteIt() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View mainRoot = main.get().getWindow().getDecorView();
        tap(mainRoot, R.id.am_together);
        tap(mainRoot, R.id.ft_today_work);
        ActivityController<? extends Activity> list = follow(main.get());
        assertEquals(TodayMissionActivity.class, list.get().getClass());
        tap(root(list), R.id.ima_release);
        tap(popup(), R.id.lin_uploadmusic);
        ActivityController<? extends Activity> upload = follow(list.get());
        assertEquals(HomeUploadFilesActivity.class, upload.get().getClass());
        String title = "\u542c\u513f\u6b4c" + System.nanoTime();
        type(root(upload), R.id.edi_title, title);

        chooseClassOne(upload);
        assertTrue(((TextView) root(upload).findViewById(R.id.tx_receiver)).getText().toString().contains("\u9648\u5c0f\u660e"));
        pickSdFile(upload, audio("song.mp3", 200 * 1024));

        tap(root(upload), R.id.tx_sub);
        tap(dialogRoot(), R.id.positive); // 使用流量发布 (the test device is not on Wi-Fi)
        await(() -> upload.get().isFinishing());
        assertEquals("\u53d1\u5e03\u6210\u529f\uff01", AppHost.toast());
        giveResult(upload, list);
        String shown = await(() -> texts(list).contains(title) ? texts(list) : null);
        assertTrue(shown.contains("\u5df2\u8bfb 0/3\u4eba"));

        tap(row(root(list), title), R.id.ima_delete);
        press(dialogRoot(), "\u786e\u5b9a");
        await(() -> !texts(list).contains(title));
    }

    /** J51 checks: no title, no receivers, then an audio file over 10 MB blocks the publish. */
    @Test
    public void uploadChecksTitleReceiversAndSize() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        android.content.Intent start = new android.content.Intent(RuntimeEnvironment.getApplication(), HomeUploadFilesActivity.class)
                .putExtra("musictype", "1").putExtra("type", "1");
        AppHost.prefs().edit().putString("flow", "2").commit();
        ActivityController<HomeUploadFilesActivity> upload =
                org.robolectric.Robolectric.buildActivity(HomeUploadFilesActivity.class, start).setup();
        tap(root(upload), R.id.tx_sub);
        assertTrue(texts(dialogRoot()).contains("\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165"));
        type(root(upload), R.id.edi_title, "\u5927\u6587\u4ef6");
        tap(root(upload), R.id.tx_sub);
        assertTrue(texts(dialogRoot()).contains("\u63a5\u6536\u4eba\u672a\u9009\u62e9\uff0c\u8bf7\u9009\u62e9"));
        chooseClassOne(upload);
        pickSdFile(upload, audio("big.mp3", 11 * 1024 * 1024));
        long mark = AppHost.logMark();
        tap(root(upload), R.id.tx_sub);
        assertTrue(texts(dialogRoot()).contains("\u90e8\u5206\u6587\u4ef6\u65e0\u6cd5\u4e0a\u4f20"));
        assertEquals(mark, AppHost.logMark());
    }

    // ---- the user's hands on this area's screens

    /** Receivers: opens ReceiverPeopleActivity, ticks the first class (小一班) and confirms. */
    private static void chooseClassOne(ActivityController<? extends Activity> upload) throws Exception {
        tap(root(upload), R.id.re_receiverpeople);
        ActivityController<? extends Activity> receivers = follow(upload.get());
        assertEquals(ReceiverPeopleActivity.class, receivers.get().getClass());
        View box = await(() -> root(receivers).findViewById(R.id.check_class));
        Thread.sleep(850);
        box.performClick();
        tap(root(receivers), R.id.lin_true);
        giveResult(receivers, upload);
    }

    /** Files: 选择音频 → FileFragmentActivity → SD card → tick the file → send, back to the upload screen. */
    private static void pickSdFile(ActivityController<? extends Activity> upload, File file) throws Exception {
        tap(root(upload), R.id.lin_selectype);
        ActivityController<? extends Activity> files = follow(upload.get());
        assertEquals(FileFragmentActivity.class, files.get().getClass());
        tap(root(files), R.id.rl_sd_card);
        ActivityController<? extends Activity> sd = follow(files.get());
        assertEquals(SDCardActivity.class, sd.get().getClass());
        View fileRow = await(() -> row(root(sd), file.getName()));
        Thread.sleep(850);
        fileRow.performClick();
        tap(root(sd), R.id.tv_send);
        giveResult(sd, files);
        giveResult(files, upload);
    }

    /** A file of the given size in the external storage root (where the SD card browser starts). */
    static File audio(String name, long size) throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    // ---- helpers

    static View root(ActivityController<? extends Activity> c) {
        return c.get().getWindow().getDecorView();
    }

    static String texts(ActivityController<? extends Activity> c) {
        return AppHost.texts(root(c));
    }

    static String texts(View v) {
        return AppHost.texts(v);
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    static void giveResult(ActivityController<? extends Activity> from, ActivityController<? extends Activity> to) {
        assertTrue(from.get().isFinishing());
        shadowOf(to.get()).receiveResult(from.get().getIntent(), shadowOf(from.get()).getResultCode(),
                shadowOf(from.get()).getResultIntent());
        AppHost.pass(10);
    }

    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    static View dialogRoot() throws Exception {
        Dialog d = await(() -> ShadowDialog.getLatestDialog());
        return d.getWindow().getDecorView();
    }

    /** Taps the view under root whose text is the label (dialog buttons without ids). */
    static void press(View root, String label) throws InterruptedException {
        View v = withText(root, label);
        Thread.sleep(850);
        AppHost.pass(1000);
        v.performClick();
        AppHost.pass(10);
    }

    static View withText(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView or ListView) that shows the text. */
    static View row(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            boolean list = g instanceof android.support.v7.widget.RecyclerView || g instanceof android.widget.AbsListView;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (list && AppHost.texts(child).contains(text)) {
                    return child;
                }
                View found = row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
