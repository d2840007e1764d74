package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.dialog;
import static com.braravel.mloong.myteacherdemo.AppHost.find;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.laidOut;
import static com.braravel.mloong.myteacherdemo.AppHost.started;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.text;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.activity.BirthdayWishesActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BirthdayWishesDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChooseLongevityActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageAwokeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SendBirthdayActivity;
import com.google.gson.JsonObject;
import com.ywl5320.libmusic.WlMusic;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import schoolapi.SchoolApiServer;

/** Birthday wishes (the list of sent wishes, recording and sending one). */
@RunWith(RobolectricTestRunner.class)
public class BirthdayJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        // 陈小明's birthday is today, whatever day the tests run (a leap year keeps 29 February).
        AppHost.server().store.find("children", "id", "1").addProperty("birthday", LocalDate.now().withYear(2020).toString());
        // Granted on the application's shadow, so permission checks on storage, camera and
        // microphone pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * WlMusic is a process-wide singleton that outlives each activity, so a recording left playing
     * would make the next test's isPlaying waits pass early.
     */
    @After
    public void stopPlayback() {
        if (WlMusic.getInstance().isPlaying()) {
            WlMusic.getInstance().stop();
        }
    }

    /** Stores a wish the teacher sent to the child (as sendbirth does) and returns its id. */
    private static int wish(int teacherId, int childId, String toUser, int length, String audioUrl) throws Exception {
        SchoolApiServer s = AppHost.server();
        // Holding the store's lock keeps the new id and the list insert together against other
        // code that locks the same store.
        synchronized (s.store) {
            JsonObject w = new JsonObject();
            int id = s.store.newId();
            w.addProperty("id", id);
            w.addProperty("teacherId", teacherId);
            w.addProperty("toUserId", childId);
            w.addProperty("toUser", toUser);
            w.addProperty("length", length);
            w.addProperty("audioUrl", audioUrl);
            // Local time to the second; wishes added in one loop can share the same crDate.
            w.addProperty("crDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.store.list("wishes").add(w);
            return id;
        }
    }

    /**
     * Polls until the laid-out list's joined text contains expected and then returns that text; a
     * null result makes await keep polling.
     */
    private static String listText(View root, int id, String expected) throws Exception {
        return await(() -> {
            String t = AppHost.texts(laidOut(root, id));
            return t.contains(expected) ? t : null;
        });
    }

    /** Mine → 生日祝福 lists my sent wishes 10 a page; a row plays its recording (non-Wi-Fi prompt first). */
    @Test
    public void sentWishesPagedAndPlayed() throws Exception {
        String audio = AppHost.server().baseUrl() + "files/wish-test.mp3";
        // ShadowMediaPlayer needs media info registered for a data source before a player can
        // prepare it: here 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        int first = 0;
        // Eleven wishes, one more than a page of 10, so the second page holds exactly one. Each
        // wish's length equals k, so 郑小美11 carries length 11.
        for (int k = 1; k <= 11; k++) {
            int id = wish(4, 6, "郑小美" + k, k, audio);
            first = first == 0 ? id : first;
        }
        // Signs in with the account whose list must show the wishes seeded with teacherId 4.
        ActivityController<? extends Activity> main = AppHost.signIn("13800000004");
        View home = main.get().getWindow().getDecorView();
        tap(home, R.id.am_mine);
        tap(home, R.id.fragment_mine_birthday);
        // Takes the activity that the main activity started and builds it, so the wishes screen is
        // driven as the app opened it.
        ActivityController<? extends Activity> wishes = follow(main.get());
        assertEquals(BirthdayWishesActivity.class, wishes.get().getClass());
        View root = wishes.get().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recy_wishes);
        // Only the first page of 10 arrives before any load-more.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        String shown = listText(root, R.id.recy_wishes, "郑小美11");
        // The length is shown as the number followed by “, so 11 appears as 11“.
        assertTrue(shown, shown.contains("11“"));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.birth_swipe)).autoLoadMore();
        // Each poll advances the clock by 100 ms, so the load-more request and the refresh
        // layout's animation can finish.
        await(() -> {
            AppHost.pass(100);
            return list.getAdapter().getItemCount() == 11;
        });

        // the oldest wish is last: play it
        View row = laidOut(root, R.id.recy_wishes).findViewHolderForAdapterPosition(0).itemView;
        // Off Wi-Fi, playback first asks whether to use mobile data.
        tap(row, R.id.ima_birthdayp);
        Dialog prompt = dialog();
        find(prompt.getWindow().getDecorView(), "使用流量播放").performClick();
        await(() -> WlMusic.getInstance().isPlaying());
        // Choosing mobile data is stored under the flow preference as "2".
        assertEquals("2", AppHost.prefs().getString("flow", ""));
    }

    /**
     * Wishes list → send → choose the birthday child (陈小明, today) → record over a second →
     * send: upload, sendbirth, "生日祝福发送成功", and the list shows the new wish.
     */
    @Test
    public void sendRecordedWish() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View home = main.get().getWindow().getDecorView();
        tap(home, R.id.am_mine);
        tap(home, R.id.fragment_mine_birthday);
        ActivityController<? extends Activity> wishes = follow(main.get());
        tap(wishes.get().getWindow().getDecorView(), R.id.tx_sendbirth);
        // The intent is peeked before follow consumes it; it is needed later to hand the screen's
        // result back, which Robolectric does not deliver by itself.
        Intent toSend = shadowOf(wishes.get()).peekNextStartedActivity();
        ActivityController<? extends Activity> send = follow(wishes.get());
        assertEquals(SendBirthdayActivity.class, send.get().getClass());
        View form = send.get().getWindow().getDecorView();

        tap(form, R.id.re_receiverpeople);
        Intent toChoose = shadowOf(send.get()).peekNextStartedActivity();
        // the picker's first load finds no server: the error panel; its retry shows the children alone
        ApiUtil.BaseURL = "http://127.0.0.1:9/";
        ActivityController<? extends Activity> choose = follow(send.get());
        assertEquals(ChooseLongevityActivity.class, choose.get().getClass());
        View picker = choose.get().getWindow().getDecorView();
        await(() -> picker.findViewById(R.id.network_none).isShown());
        AppHost.server();
        tap(picker, R.id.lin_nonete);
        listText(picker, R.id.recy_longevity, "陈小明");
        assertTrue(picker.findViewById(R.id.nested_birth).isShown() && !picker.findViewById(R.id.network_none).isShown());
        tap(laidOut(picker, R.id.recy_longevity).findViewHolderForAdapterPosition(0).itemView, R.id.re_chooselong);
        // Picking a child finishes the picker at once.
        assertTrue(choose.get().isFinishing());
        // The picker's result intent is passed to the send screen by hand, which fills in the
        // receiver's name from it.
        shadowOf(send.get()).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(choose.get()).getResultIntent());
        assertEquals("陈小明", text(form, R.id.tx_jspeople));

        // Starts recording. With 300 ms passed here and the one-second wait inside the next tap,
        // the recording runs to 1.3 s.
        tap(form, R.id.ima_start);
        AppHost.pass(300);
        // the tap comes a second later: 1.3 s recorded
        tap(form, R.id.tx_sendbirthday);
        // The timer shows whole seconds only, so 1.3 s reads 00:01.
        assertEquals("00:01", text(form, R.id.tx_startTime));
        // A successful send finishes the send screen.
        await(() -> send.get().isFinishing());
        assertEquals("生日祝福发送成功", toast());

        // Handing the send result back makes the wishes list reload and show the new wish.
        shadowOf(wishes.get()).receiveResult(toSend, Activity.RESULT_OK, shadowOf(send.get()).getResultIntent());
        String shown = listText(wishes.get().getWindow().getDecorView(), R.id.recy_wishes, "陈小明");
        // The new wish's length is one second, shown as 1“.
        assertTrue(shown, shown.contains("1“"));
    }

    /** Checks: no recording, a recording under a second, no birthday child chosen, the one-minute cap. */
    @Test
    public void sendChecks() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        // Built with no extras, so no receiver is chosen yet.
        ActivityController<SendBirthdayActivity> send = Robolectric.buildActivity(SendBirthdayActivity.class).setup();
        View form = send.get().getWindow().getDecorView();
        tap(form, R.id.tx_sendbirthday);
        assertEquals("目前没有录音", toast());

        tap(form, R.id.ima_start);
        // performClick instead of tap, because tap waits a second first and the recording must
        // stay under one second.
        form.findViewById(R.id.tx_sendbirthday).performClick();
        assertEquals("录音时长不能小于1秒", toast());

        // a second later (the tap waits one) with no birthday child chosen
        tap(form, R.id.tx_sendbirthday);
        Dialog dialog = dialog();
        assertEquals("寿星姓名不能为空！", text(dialog.getWindow().getDecorView(), R.id.message));
        // Dismissed so the following taps reach the form rather than the dialog.
        dialog.dismiss();

        // the recording stops by itself at one minute and cannot go on
        AppHost.pass(60000);
        assertEquals("01:00", text(form, R.id.tx_startTime));
        tap(form, R.id.ima_start);
        assertEquals("提醒最多录音1分钟", toast());
    }

    /** An upload that finds no network gives the send back, and a second send goes through. */
    @Test
    public void sendAgainAfterNetworkFailure() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<SendBirthdayActivity> send = Robolectric.buildActivity(SendBirthdayActivity.class).setup();
        View form = send.get().getWindow().getDecorView();
        tap(form, R.id.re_receiverpeople);
        Intent toChoose = shadowOf(send.get()).peekNextStartedActivity();
        // A result with choosename and toUserId stands in for the picker, choosing child 1 without
        // opening it.
        shadowOf(send.get()).receiveResult(toChoose, Activity.RESULT_OK, new Intent().putExtra("choosename", "陈小明").putExtra("toUserId", 1));
        tap(form, R.id.ima_start);
        // Together with the tap's one-second wait, this gives a recording over the one-second
        // minimum.
        AppHost.pass(300);
        ApiUtil.BaseURL = "http://127.0.0.1:9/";
        tap(form, R.id.tx_sendbirthday);
        await(() -> send.get().getString(R.string.net_wrong).equals(toast()));
        // After the failed upload, the send button is clickable again and the progress panel is
        // hidden, so the same form can send again.
        assertTrue(form.findViewById(R.id.tx_sendbirthday).isClickable());
        assertTrue(!form.findViewById(R.id.re_fbpross).isShown());

        AppHost.server();
        tap(form, R.id.tx_sendbirthday);
        await(() -> send.get().isFinishing());
        assertEquals("生日祝福发送成功", toast());
    }

    /**
     * From a birthday reminder (message type 20): findbirth opens the send screen; once the
     * teacher sent the child a wish, the stand-in's 4004 message shows in a dialog instead.
     */
    @Test
    public void birthdayReminderOpensSending() throws Exception {
        // The head's account opens the reminder, and there the tapped row opens the send screen.
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAwokeActivity.class);
        // The message type goes as a String extra, "20", not an int.
        intent.putExtra("type", "20");
        ActivityController<MessageAwokeActivity> messages = Robolectric.buildActivity(MessageAwokeActivity.class, intent).setup();
        View root = messages.get().getWindow().getDecorView();
        listText(root, R.id.activity_message_recycler_view, "陈小明");
        tap(laidOut(root, R.id.activity_message_recycler_view).findViewHolderForAdapterPosition(0).itemView, R.id.lin_type);
        await(() -> started(SendBirthdayActivity.class));

        // A wish from teacher 2 to child 1 already exists, so the teacher's tap on the same
        // reminder shows a dialog instead of the send screen.
        wish(2, 1, "陈小明", 3, AppHost.server().baseUrl() + "files/x.mp3");
        AppHost.signIn(AppHost.TEACHER);
        // Reuses the type-20 intent, now under the teacher's sign-in.
        ActivityController<MessageAwokeActivity> mine = Robolectric.buildActivity(MessageAwokeActivity.class, intent).setup();
        View list = mine.get().getWindow().getDecorView();
        listText(list, R.id.activity_message_recycler_view, "陈小明");
        tap(laidOut(list, R.id.activity_message_recycler_view).findViewHolderForAdapterPosition(0).itemView, R.id.lin_type);
        Dialog dialog = dialog();
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.message).contains("陈小明"));
    }

    /** Orphan BirthdayWishesDetailActivity (id extra): birthdaydetails shows sender, receiver, length; play. */
    @Test
    public void wishDetailShowsAndPlays() throws Exception {
        String audio = AppHost.server().baseUrl() + "files/wish-detail.mp3";
        // A 2000 ms clip registered so the detail screen's player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Teacher 2 to child 2 (林小红), length 7; its id is passed as the id extra below.
        int id = wish(2, 2, "林小红", 7, audio);
        AppHost.signIn(AppHost.TEACHER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayWishesDetailActivity.class);
        intent.putExtra("id", id);
        ActivityController<BirthdayWishesDetailActivity> detail = Robolectric.buildActivity(BirthdayWishesDetailActivity.class, intent).setup();
        View root = detail.get().getWindow().getDecorView();
        // The labels are empty until the details request returns.
        await(() -> text(root, R.id.tx_birthdaysend).length() > 0);
        assertEquals("发送人：王老师", text(root, R.id.tx_birthdaysend));
        assertEquals("接收人：林小红", text(root, R.id.tx_birthdayreciver));
        // The detail marks the length with ‘, unlike the list's “.
        assertEquals("7‘", text(root, R.id.tx_birthtime));
        tap(root, R.id.ima_birthdayp);
        await(() -> WlMusic.getInstance().isPlaying());
    }
}
