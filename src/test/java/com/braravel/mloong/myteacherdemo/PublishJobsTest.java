package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.dialogRoot;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.giveResult;
import static com.braravel.mloong.myteacherdemo.AppHost.popup;
import static com.braravel.mloong.myteacherdemo.AppHost.press;
import static com.braravel.mloong.myteacherdemo.AppHost.root;
import static com.braravel.mloong.myteacherdemo.AppHost.row;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.text;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryHelpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.FileFragmentActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingHelpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HomeUploadFilesActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MHGTogetherActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ReceiverPeopleActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SDCardActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificHelpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SendMusicActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionHelpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.UploadMusicActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import schoolapi.SchoolApiServer;

/** Publishing home-school content (today's tasks, habits, science, stories) and managing it. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * 家园 tab → 今日作业 → "+" 上传音频 → title, receivers (class 小一班), an audio file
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
        assertEquals("\u53d1\u5e03\u6210\u529f\uff01", toast());
        giveResult(upload.get(), list.get());
        String shown = await(() -> texts(list).contains(title) ? texts(list) : null);
        assertTrue(shown.contains("\u5df2\u8bfb 0/3\u4eba"));

        tap(row(root(list), title), R.id.ima_delete);
        press(dialogRoot(), "\u786e\u5b9a");
        await(() -> !texts(list).contains(title));
    }

    /**
     * Checks: no title, no receivers, then an audio file over 10 MB among three blocks the
     * publish; on a 360 x 640dp phone the page lays out the three files' rows whole.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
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
        pickSdFile(upload, audio("small.mp3", 200 * 1024));
        pickSdFile(upload, audio("short.mp3", 200 * 1024));
        AppHost.rowsWhole((android.support.v7.widget.RecyclerView) AppHost.fit(root(upload)).findViewById(R.id.recy_files), 3);
        long mark = AppHost.logMark();
        tap(root(upload), R.id.tx_sub);
        assertTrue(texts(dialogRoot()).contains("\u90e8\u5206\u6587\u4ef6\u65e0\u6cd5\u4e0a\u4f20"));
        assertEquals(mark, AppHost.logMark());
        // deleting a file rebinds the others; with the big one deleted too, the one left publishes
        tap(dialogRoot(), R.id.positive);
        for (String name : new String[] {"short.mp3", "big.mp3"}) {
            tap(row(root(upload), name), R.id.check_files);
            tap(root(upload), R.id.lin_delete);
        }
        tap(root(upload), R.id.tx_sub);
        await(() -> upload.get().isFinishing());
        assertEquals("\u53d1\u5e03\u6210\u529f\uff01", toast());
    }


    /**
     * Pictures: 习惯培养's 上传图片 → the system picker (Matisse hands on to it) answers with a
     * picture → published as a habit of picture files.
     */
    @Test
    public void publishHabitPictureFromThePicker() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        AppHost.prefs().edit().putString("flow", "2").commit();
        ActivityController<HomeUploadFilesActivity> upload = org.robolectric.Robolectric.buildActivity(HomeUploadFilesActivity.class,
                new android.content.Intent().putExtra("musictype", "2").putExtra("type", "2")).setup();
        String title = "\u6574\u7406\u73a9\u5177" + System.nanoTime();
        type(root(upload), R.id.edi_title, title);
        chooseClassOne(upload);
        File picture = audio("toys.jpg", 30 * 1024);
        tap(root(upload), R.id.lin_selectype);
        android.content.Intent pick = shadowOf(upload.get()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        android.net.Uri chosen = android.net.Uri.parse("content://Teacher.PhotoPicker/external_files" + picture.getAbsolutePath());
        shadowOf(upload.get()).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(chosen));
        await(() -> row(root(upload), "toys.jpg"));
        tap(root(upload), R.id.tx_sub);
        await(() -> upload.get().isFinishing());
        assertEquals("\u53d1\u5e03\u6210\u529f\uff01", toast());
        JsonObject stored = stored("habits", title);
        assertEquals(3, stored.get("fileType").getAsInt());
        assertEquals("toys.jpg", stored.getAsJsonArray("medias").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    /**
     * 儿童故事 → "+" 上传文档 → title, story type (first: 睡前故事), default scope 本班可见, a
     * PDF from the SD card → published and listed; then the row's scope sheet opens it to the
     * platform ("平台切换成功", stored scop 1). With eleven more like it
     * the list pages through on a phone (see pagesThrough).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publishStoryDocThenOpenItToThePlatform() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        tap(root(main), R.id.am_together);
        tap(root(main), R.id.ft_child_story);
        ActivityController<? extends Activity> list = follow(main.get());
        assertEquals(ChildStoryActivity.class, list.get().getClass());
        tap(root(list), R.id.ima_release);
        tap(popup(), R.id.lin_pfd);
        // offline the story types never come: a tap on the type row opens nothing (no crash)
        ApiUtil.BaseURL = "http://127.0.0.1:9/";
        ActivityController<HomeUploadFilesActivity> offline = org.robolectric.Robolectric.buildActivity(HomeUploadFilesActivity.class,
                new android.content.Intent().putExtra("musictype", "3").putExtra("type", "4")).setup();
        tap(root(offline), R.id.re_type);
        AppHost.server();
        ActivityController<? extends Activity> upload = follow(list.get());
        String title = "\u5c0f\u732b\u9493\u9c7c" + System.nanoTime();
        type(root(upload), R.id.edi_title, title);
        await(() -> "\u672c\u73ed\u53ef\u89c1".equals(text(upload, R.id.tx_selectsub)));
        tap(root(upload), R.id.re_type);
        tap(popup(), R.id.lin_sub);
        assertEquals("\u7761\u524d\u6545\u4e8b", text(upload, R.id.tx_storytype));
        pickSdFile(upload, audio("story.pdf", 20 * 1024));
        tap(root(upload), R.id.tx_sub);
        tap(dialogRoot(), R.id.positive);
        await(() -> upload.get().isFinishing());
        assertEquals("\u53d1\u5e03\u6210\u529f\uff01", toast());
        copy("stories", title, title, 11);
        giveResult(upload.get(), list.get());
        await(() -> row(root(list), title));
        JsonObject stored = stored("stories", title);
        assertEquals(3, stored.get("scop").getAsInt());
        assertEquals("1", stored.get("storyType").getAsString());
        assertEquals(4, stored.get("fileType").getAsInt());

        tap(row(root(list), title), R.id.ima_sub);
        tap(popup(), R.id.all_range);
        await(() -> "\u5e73\u53f0\u5207\u6362\u6210\u529f".equals(toast()));
        assertEquals(1, stored.get("scop").getAsInt());
        pagesThrough(list, "stories", title, R.id.story_together_recycler_view, R.id.re_story, GroupFileActivity.class);
    }

    /**
     * 习惯培养 → "+" 录音 → title, receivers, a 3 s recording (paused) → published:
     * the habit is listed and the stand-in holds one recorded media file. With eleven more like it
     * the list pages through on a phone (see pagesThrough).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recordHabitAndPublish() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        tap(root(main), R.id.am_together);
        tap(root(main), R.id.ft_train_hobby);
        ActivityController<? extends Activity> list = follow(main.get());
        assertEquals(HabitTrainingActivity.class, list.get().getClass());
        tap(root(list), R.id.ima_release);
        tap(popup(), R.id.lin_Soundrecording);
        ActivityController<? extends Activity> rec = follow(list.get());
        assertEquals(UploadMusicActivity.class, rec.get().getClass());
        String title = "\u6d17\u624b\u6b4c" + System.nanoTime();
        type(root(rec), R.id.edi_title, title);
        chooseClassOne(rec);
        tap(root(rec), R.id.ima_start);
        AppHost.pass(3000);
        tap(root(rec), R.id.ima_start);
        assertEquals("00:04", text(rec, R.id.tx_startTime));
        tap(root(rec), R.id.tx_sub);
        tap(dialogRoot(), R.id.positive);
        await(() -> rec.get().isFinishing());
        assertEquals("\u53d1\u5e03\u6210\u529f\uff01", toast());
        copy("habits", title, title, 11);
        giveResult(rec.get(), list.get());
        await(() -> row(root(list), title));
        JsonObject stored = stored("habits", title);
        assertEquals(1, stored.getAsJsonArray("medias").size());
        assertEquals(3, stored.getAsJsonArray("receivers").get(0).getAsJsonObject().getAsJsonArray("users").size());
        pagesThrough(list, "habits", title, R.id.recy_remind, R.id.re_habit, HabitTrainingDetailActivity.class);
    }

    /** Check: a recording paused before a whole second has passed is refused. */
    @Test
    public void recordingUnderOneSecondIsRefused() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        AppHost.prefs().edit().putString("flow", "2").commit();
        ActivityController<UploadMusicActivity> rec = org.robolectric.Robolectric.buildActivity(UploadMusicActivity.class,
                new android.content.Intent().putExtra("musictype", "1")).setup();
        type(root(rec), R.id.edi_title, "\u77ed");
        chooseClassOne(rec);
        tap(root(rec), R.id.ima_start);
        Thread.sleep(850);
        AppHost.pass(800);
        rec.get().findViewById(R.id.ima_start).performClick(); // paused at 00:00

        long mark = AppHost.logMark();
        tap(root(rec), R.id.tx_sub);
        assertEquals("\u5f55\u97f3\u65f6\u957f\u4e0d\u80fd\u5c0f\u4e8e1\u79d2", toast());
        assertEquals(mark, AppHost.logMark());
    }

    /** Check: accepting the non-Wi-Fi prompt while still recording publishes nothing. */
    @Test
    public void trafficPromptWhileRecordingIsRefused() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<UploadMusicActivity> rec = org.robolectric.Robolectric.buildActivity(UploadMusicActivity.class,
                new android.content.Intent().putExtra("musictype", "1")).setup();
        type(root(rec), R.id.edi_title, "\u5f55\u5236\u4e2d");
        chooseClassOne(rec);
        tap(root(rec), R.id.ima_start);
        AppHost.pass(2000);
        tap(root(rec), R.id.tx_sub);
        tap(dialogRoot(), R.id.positive);
        assertEquals("\u8bf7\u5b8c\u6210\u5f55\u97f3", toast());
        assertTrue(!rec.get().isFinishing());
    }

    /**
     * A habit's cover, picked and then picked again, is sent as the second picture's uploaded
     * URL.
     */
    @Test
    public void habitCoverIsSentAsUploadedPicture() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        AppHost.prefs().edit().putString("flow", "2").commit();
        ActivityController<UploadMusicActivity> rec = org.robolectric.Robolectric.buildActivity(UploadMusicActivity.class,
                new android.content.Intent().putExtra("musictype", "2")).setup();
        String title = "\u5c01\u9762" + System.nanoTime();
        type(root(rec), R.id.edi_title, title);
        chooseClassOne(rec);
        tap(root(rec), R.id.ima_cover);
        AppHost.choosePictures(rec.get(), audio("first.jpg", 1000));
        tap(root(rec), R.id.ima_cover);
        AppHost.choosePictures(rec.get(), audio("second.jpg", 3000));
        tap(root(rec), R.id.ima_start);
        AppHost.pass(2000);
        tap(root(rec), R.id.ima_start);
        tap(root(rec), R.id.tx_sub);
        await(() -> rec.get().isFinishing());
        String cover = stored("habits", title).get("coverUrl").getAsString();
        assertTrue(cover, cover.startsWith("http://"));
        assertEquals(3000, new java.net.URL(cover).openConnection().getContentLength());
    }

    /**
     * 科学育儿 → "+" 录音 → SendMusicActivity: title, a 12 s recording, trimmed (confirmed),
     * default scope → published ("发布成功！") and listed. With eleven more like it the list pages
     * through on a phone (see pagesThrough).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recordTrimAndPublishScience() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        tap(root(main), R.id.am_together);
        tap(root(main), R.id.ft_sci_child);
        ActivityController<? extends Activity> list = follow(main.get());
        assertEquals(ScientificActivity.class, list.get().getClass());
        tap(root(list), R.id.ima_release);
        tap(popup(), R.id.lin_Soundrecording);
        ActivityController<? extends Activity> rec = follow(list.get());
        assertEquals(SendMusicActivity.class, rec.get().getClass());
        String title = "\u5b9d\u5b9d\u7761\u7720" + System.nanoTime();
        type(root(rec), R.id.edi_title, title);
        await(() -> !text(rec, R.id.tx_selectsub).isEmpty());
        tap(root(rec), R.id.ima_start);
        AppHost.pass(12000);
        assertTrue(rec.get().findViewById(R.id.lin_cjk).isClickable());
        tap(root(rec), R.id.ima_start);
        tap(root(rec), R.id.lin_cjk);
        tap(dialogRoot(), R.id.lin_cjtrue);
        assertTrue(texts(dialogRoot()).contains("\u786e\u5b9a\u88c1\u526a"));
        tap(dialogRoot(), R.id.positive);
        AppHost.pass(1000);
        tap(root(rec), R.id.tx_sub);
        tap(dialogRoot(), R.id.positive);
        AppHost.pass(200); // the upload waits on a 100 ms handler tick
        await(() -> rec.get().isFinishing());
        assertEquals("\u53d1\u5e03\u6210\u529f\uff01", toast());
        copy("sciences", title, title, 11);
        giveResult(rec.get(), list.get());
        await(() -> row(root(list), title));
        assertEquals(1, stored("sciences", title).getAsJsonArray("medias").size());
        // With ten rows listed, sort, search and publish still stand on the phone's first screen, above the list.
        View screen = AppHost.fit(root(list), 360, 640);
        AppHost.whole(screen, AppHost.views(root(list), R.id.re_comprehensive, R.id.edi_find, R.id.ima_release));
        // A finger on the search box focuses it. At the list's end the user types into the box and pulls for the
        // next page: the page stays at that end, the row that stood last there still whole, the rows' adapter kept.
        TextView box = list.get().findViewById(R.id.edi_find);
        android.graphics.Rect boxAt = AppHost.at(screen, box);
        AppHost.touch(screen, boxAt.centerX(), boxAt.centerY());
        assertTrue(box.isFocused());
        RecyclerView rows = list.get().findViewById(R.id.recy_scientific);
        AppHost.dragToLastRow(screen, rows);
        RecyclerView.Adapter<?> shownRows = rows.getAdapter();
        String other = title + "\u7532";
        stored("sciences", title).addProperty("title", other);
        type(root(list), R.id.edi_find, other);
        await(() -> {
            AppHost.drag(screen, -screen.getHeight() / 3f);
            return rows.getAdapter().getItemCount() == 12;
        });
        shown(screen, 500);
        AppHost.whole(AppHost.fit(root(list), 360, 640), rows.findViewHolderForAdapterPosition(9).itemView);
        assertSame(shownRows, rows.getAdapter());
        // The search lists the first item, renamed meanwhile, alone; the clear mark brings the first ten back, the
        // box still focused. A finger drags the page back to its top for pagesThrough's pull.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows.getAdapter().getItemCount() == 1 && position(list, other) == 0);
        tap(root(list), R.id.ima_delete);
        await(() -> rows.getAdapter().getItemCount() == 10 && position(list, other) == 0);
        assertTrue(box.isFocused());
        View page = AppHost.findFirst(screen, android.support.v4.widget.NestedScrollView.class);
        await(() -> {
            boolean top = !page.canScrollVertically(-1);
            if (!top) {
                AppHost.drag(screen, screen.getHeight() / 3f);
            }
            return top;
        });
        pagesThrough(list, "sciences", title, R.id.recy_scientific, R.id.re_story, ScientificDetailActivity.class);
    }


    /** Lets the time pass on the laid-out screen as on a display, a frame drawn every 16 ms (so animated scrolls move on). */
    private static void shown(View screen, long millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            AppHost.pass(16);
            screen.draw(canvas);
        }
    }

    /**
     * Rules: a name search keeps only matching habits, newest first; 收藏量 puts the collected
     * one first.
     */
    @Test
    public void habitListSearchesAndSortsByCollections() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        String key = "\u6392\u5e8f" + System.nanoTime();
        String older = key + "\u7532";
        String newer = key + "\u4e59";
        PlaybackJobsTest.seed("nurse/teacher/home/habit_train/save", "{\"taskTitle\":\"" + older + "\",\"taskType\":2,\"type\":1}");
        PlaybackJobsTest.seed("nurse/teacher/home/habit_train/save", "{\"taskTitle\":\"" + newer + "\",\"taskType\":2,\"type\":1}");
        PlaybackJobsTest.seed("nurse/teacher/home/respond/collect",
                "{\"businessId\":" + stored("habits", older).get("id").getAsInt() + ",\"businessType\":2,\"type\":1}");

        ActivityController<HabitTrainingActivity> list = org.robolectric.Robolectric.buildActivity(HabitTrainingActivity.class).setup();
        await(() -> row(root(list), older));
        type(root(list), R.id.edi_find, key);
        ((TextView) list.get().findViewById(R.id.edi_find)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> position(list, newer) == 0 && position(list, older) == 1);
        tap(root(list), R.id.re_collection);
        await(() -> position(list, older) == 0 && position(list, newer) == 1);
        // A delete that fails for want of a network shows the no-network panel without the rows under it.
        ApiUtil.BaseURL = "http://127.0.0.1:9/";
        tap(row(root(list), older), R.id.ima_delete);
        press(dialogRoot(), "\u786e\u5b9a");
        await(() -> list.get().findViewById(R.id.network_none).isShown());
        assertTrue(AppHost.findShown(root(list), older) == null);
    }

    /** The adapter position of the list row showing the text, or -1. */
    static int position(ActivityController<? extends Activity> c, String text) {
        View r = row(root(c), text);
        return r == null ? -1 : ((android.support.v7.widget.RecyclerView) r.getParent()).getChildAdapterPosition(r);
    }

    /** A science item's sheet deletes it after the confirmation; the list no longer shows it. */
    @Test
    public void scienceItemIsDeletedFromItsSheet() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        String title = "\u79d1\u5b66\u5582\u517b" + System.nanoTime();
        PlaybackJobsTest.seed("nurse/teacher/content/scientific", "{\"title\":\"" + title + "\",\"type\":2,\"fileType\":1,\"scop\":2}");
        ActivityController<ScientificActivity> list = org.robolectric.Robolectric.buildActivity(ScientificActivity.class).setup();
        tap(await(() -> row(root(list), title)), R.id.ima_sub);
        tap(popup(), R.id.lin_delete);
        press(dialogRoot(), "\u786e\u5b9a");
        await(() -> stored("sciences", title).has("deleted"));
        await(() -> row(root(list), title) == null);
    }


    /**
     * Checks (story mode of SendMusicActivity): no title, then no story type, then (type and
     * default scope chosen) no recording yet.
     */
    @Test
    public void storyRecorderChecksTitleTypeAndRecording() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        AppHost.prefs().edit().putString("flow", "2").commit();
        ActivityController<SendMusicActivity> rec = org.robolectric.Robolectric.buildActivity(SendMusicActivity.class,
                new android.content.Intent().putExtra("musictype", "3")).setup();
        await(() -> !text(rec, R.id.tx_selectsub).isEmpty());
        tap(root(rec), R.id.tx_sub);
        assertTrue(texts(dialogRoot()).contains("\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165"));
        type(root(rec), R.id.edi_title, "\u5c0f\u7ea2\u5e3d");
        tap(root(rec), R.id.tx_sub);
        assertTrue(texts(dialogRoot()).contains("\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u9009\u62e9"));
        tap(root(rec), R.id.re_type);
        tap(popup(), R.id.lin_sub);
        assertEquals("\u7761\u524d\u6545\u4e8b", text(rec, R.id.tx_storytype));
        tap(root(rec), R.id.tx_sub);
        assertTrue(texts(dialogRoot()).contains("\u76ee\u524d\u6ca1\u6709\u5f55\u97f3"));
    }

    /**
     * Each list's help icon opens its H5 help page; the page's "toRecord" call opens the
     * recorder of that channel with the page's title and text filled in.
     */
    @Test
    public void helpPagesOpenTheRecorder() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Object[][] cases = {
                {TodayMissionActivity.class, TodayMissionHelpActivity.class, "todayHelp", UploadMusicActivity.class, "1"},
                {HabitTrainingActivity.class, HabitTrainingHelpActivity.class, "habitualHelp", UploadMusicActivity.class, "2"},
                {ChildStoryActivity.class, ChildStoryHelpActivity.class, "storyHelp", SendMusicActivity.class, "3"},
                {ScientificActivity.class, ScientificHelpActivity.class, "scientificHelp", SendMusicActivity.class, "4"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> list =
                    org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup();
            tap(root(list), R.id.ima_help);
            ActivityController<? extends Activity> help = follow(list.get());
            assertEquals(c[1], help.get().getClass());
            android.webkit.WebView web = help.get().findViewById(R.id.webview);
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith((String) c[2]));
            // the page that gets the JSInterface bridge comes over https
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
            Object js = shadowOf(web).getJavascriptInterface("JSInterface");
            java.lang.reflect.Method call = js.getClass().getMethod("jsToAndroid", String.class);
            call.setAccessible(true);
            call.invoke(js, "{\"method\":\"toRecord\",\"params\":{\"title\":\"\u6d17\u624b\",\"content\":\"\u996d\u524d\u6d17\u624b\"}}");
            android.content.Intent next = shadowOf(help.get()).getNextStartedActivity();
            assertEquals(((Class<?>) c[3]).getName(), next.getComponent().getClassName());
            assertEquals(c[4], next.getStringExtra("musictype"));
            if (c[3] == UploadMusicActivity.class) {
                ActivityController<? extends Activity> rec = org.robolectric.Robolectric.buildActivity(UploadMusicActivity.class, next).setup();
                assertEquals("\u6d17\u624b", text(rec, R.id.edi_title));
                assertEquals("\u996d\u524d\u6d17\u624b", text(rec, R.id.edi_remake));
            }
        }
    }

    /**
     * Mine → 我的故事 opens MHGTogetherActivity on its story tab, which lists my story; its sheet
     * deletes it after the confirmation.
     */
    @Test
    public void myStoriesTabDeletesAStory() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        String title = "\u6211\u7684\u6545\u4e8b" + System.nanoTime();
        publishFile("3", "4", title, audio("mine.pdf", 10 * 1024));
        tap(root(main), R.id.am_mine);
        tap(root(main), R.id.fragment_mine_story);
        ActivityController<? extends Activity> mine = follow(main.get());
        assertEquals(MHGTogetherActivity.class, mine.get().getClass());
        View r = await(() -> row(root(mine), title));
        tap(r, R.id.ima_sub);
        tap(dialogRoot(), R.id.lin_delete);
        assertEquals("\u53d6\u6d88", text(dialogRoot(), R.id.negtive));
        tap(dialogRoot(), R.id.positive);
        await(() -> stored("stories", title).has("deleted"));
        await(() -> row(root(mine), title) == null);
    }

    /**
     * Publishes through HomeUploadFilesActivity as the list screens start it (musictype, type): title,
     * receivers (1, 2) or story type (3), the file from the SD card, publish.
     */
    static void publishFile(String musictype, String type, String title, File... files) throws Exception {
        AppHost.prefs().edit().putString("flow", "2").commit();
        ActivityController<HomeUploadFilesActivity> upload = org.robolectric.Robolectric.buildActivity(HomeUploadFilesActivity.class,
                new android.content.Intent().putExtra("musictype", musictype).putExtra("type", type)).setup();
        type(root(upload), R.id.edi_title, title);
        if (musictype.equals("1") || musictype.equals("2")) {
            chooseClassOne(upload);
        } else {
            await(() -> !text(upload, R.id.tx_selectsub).isEmpty());
        }
        if (musictype.equals("3")) {
            tap(root(upload), R.id.re_type);
            tap(popup(), R.id.lin_sub);
        }
        for (File file : files) {
            pickSdFile(upload, file);
        }
        tap(root(upload), R.id.tx_sub);
        await(() -> upload.get().isFinishing());
    }

    /** Stores n copies of the item with this title under the title as (under another title a millisecond newer). */
    static void copy(String list, String title, String as, int n) throws Exception {
        JsonObject it = stored(list, title);
        synchronized (AppHost.server().store) {
            for (int k = 0; k < n; k++) {
                JsonObject copy = it.deepCopy();
                copy.addProperty("id", AppHost.server().store.newId());
                copy.addProperty("title", as);
                copy.addProperty("crDate", it.get("crDate").getAsLong() + (as.equals(title) ? 0 : 1));
                AppHost.server().store.list(list).add(copy);
            }
        }
    }

    /**
     * On a phone, the list screen showing the first ten of twelve items: a pull at the top brings in a
     * thirteenth stored meanwhile as the first row, a finger brings the tenth row whole into view, a
     * pull at the page's end brings the next page, and its last row opens the item's screen.
     */
    static void pagesThrough(ActivityController<? extends Activity> c, String list, String title, int listId,
            int rowId, Class<?> detail) throws Exception {
        String fresh = title + "\u65b0";
        copy(list, title, fresh, 1);
        View screen = AppHost.fit(root(c), 360, 640);
        RecyclerView rows = c.get().findViewById(listId);
        assertEquals(10, rows.getAdapter().getItemCount());
        AppHost.drag(screen, screen.getHeight() / 3f);
        await(() -> position(c, fresh) == 0);
        AppHost.dragToLastRow(screen, rows);
        await(() -> {
            AppHost.drag(screen, -screen.getHeight() / 3f);
            return rows.getAdapter().getItemCount() == 13;
        });
        tap(AppHost.dragToLastRow(screen, rows), rowId);
        assertEquals(detail, follow(c.get()).get().getClass());
    }

    static JsonObject stored(String list, String title) throws Exception {
        SchoolApiServer s = AppHost.server();
        synchronized (s.store) {
            for (JsonElement e : s.store.list(list)) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("not stored: " + title);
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
        giveResult(receivers.get(), upload.get());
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
        giveResult(sd.get(), files.get());
        giveResult(files.get(), upload.get());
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

    /** A story search lets go of the stories shown until its answer comes: a tap on one meanwhile does not crash the list. */
    @Test
    public void storySearchLetsGoOfTheShownStories() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        String title = "\u5c0f\u7ea2\u5e3d" + System.nanoTime();
        PlaybackJobsTest.seed("nurse/teacher/content/story", "{\"title\":\"" + title + "\",\"type\":1,\"fileType\":4,\"scop\":2,\"storyType\":1}");
        tap(root(main), R.id.am_together);
        tap(root(main), R.id.ft_child_story);
        ActivityController<? extends Activity> list = follow(main.get());
        await(() -> row(root(list), title));
        type(root(list), R.id.edi_find, title);
        ((TextView) list.get().findViewById(R.id.edi_find)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = AppHost.fit(root(list)).findViewById(R.id.story_together_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).findViewById(R.id.re_story).performClick();
        }
        await(() -> row(root(list), title));
    }

    /**
     * A task of a document (uploaded, so a group) opens its group from 家园 → 今日作业 and from
     * Mine → 我的随笔's today tab.
     */
    @Test
    public void todayDocumentOpensItsGroup() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        String title = "\u4eca\u65e5\u4f5c\u4e1a" + System.nanoTime();
        publishFile("1", "4", title, audio("today.pdf", 10 * 1024));
        int[][] ways = {{R.id.am_together, R.id.ft_today_work}, {R.id.am_mine, R.id.fragment_mine_work}};
        for (int[] way : ways) {
            tap(root(main), way[0]);
            tap(root(main), way[1]);
            ActivityController<? extends Activity> list = follow(main.get());
            tap(await(() -> row(root(list), title)), R.id.re_today);
            ActivityController<? extends Activity> group = follow(list.get());
            assertEquals(GroupFileActivity.class, group.get().getClass());
            assertEquals("1", group.get().getIntent().getStringExtra("musictype"));
        }
    }
}
