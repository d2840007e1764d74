/*
 * Robolectric tests that drive the message centre, the message lists, the push settings screens
 * and the push-opened receiver against the server from AppHost.server(). Data reaches the server
 * in two ways: through HTTP calls made by call with a token from token, as the app itself would
 * send them, or by putting JSON straight into the server's store with keep, which the @After
 * method takes out again. Screens are reached by tapping through from a signed-in main screen, or
 * built directly with Robolectric after signInAs has put a token in the app's preferences. Rows
 * are located by their shown text with find and rowPart, and started reads back the explicit
 * intent a tap launched. Push tests send the broadcast a tapped notification would produce and
 * check the screen it starts.
 */
package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageAwokeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageAwokeSetupActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageReminderActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageSettingActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MusicPushActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BabySickActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import schoolapi.Store;

/** The message centre, interaction notices, push settings and opening a push notification. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends AppTest {

    /**
     * The server's store, cached before each test and shared by the seeding helper keep and the
     * cleanup after the test.
     */
    private Store st;

    /** What a test put into the store itself, taken out again after it. */
    private final java.util.List<Object[]> kept = new java.util.ArrayList<>();

    /**
     * Runs before every test, so st always refers to the store of the server the app is pointed
     * at.
     */
    @Before
    public void pointAppAtStandIn() throws Exception {
        st = AppHost.server().store;
    }

    /**
     * Undoes only the inserts recorded by keep; records created through HTTP calls or by the app
     * stay in the store. JUnit builds a fresh test instance per test, so kept holds just this
     * test's entries.
     */
    @After
    public void takeOutWhatWasPut() {
        for (Object[] k : kept) {
            // JsonArray.remove with an element removes the first entry equal to it, which is the
            // object keep added.
            st.list((String) k[0]).remove((JsonObject) k[1]);
        }
    }

    /**
     * Adds the object to the named store list and records the pair so takeOutWhatWasPut can remove
     * it after the test.
     */
    private void keep(String list, JsonObject o) {
        st.list(list).add(o);
        kept.add(new Object[]{list, o});
    }

    /**
     * A teacher's leave request reaches the approver's message centre under 待我审批 (type 8);
     * its row looks the request up (newDetail) and, still pending, opens the approval screen.
     */
    @Test
    public void leaveRequestReachesApproversMessages() throws Exception {
        // The leave is filed over HTTP as the teacher before the approver signs in, so the
        // approver's message exists when the centre first loads.
        int leave = applyForLeave();
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        tap(main.get().getWindow().getDecorView(), R.id.home_page_message);
        ActivityController<? extends Activity> centre = follow(main.get());
        assertEquals(MessageReminderActivity.class, centre.get().getClass());
        View root = centre.get().getWindow().getDecorView();
        // Waits for the new-message badge of the approval group, which only shows once the
        // centre's request has answered.
        await(() -> root.findViewById(R.id.amr_lp_new).getVisibility() == View.VISIBLE);
        tap(root, R.id.amr_leave_process);
        ActivityController<? extends Activity> list = follow(centre.get());
        // The centre passes the message type as a string extra; the approval list is type "8".
        assertEquals("8", list.get().getIntent().getStringExtra("type"));
        // find only matches shown text views, so this waits until the row has been bound and laid
        // out.
        View row = await(() -> find(list.get().getWindow().getDecorView(), "\u738b\u8001\u5e08\u63d0\u4ea4\u4e86\u8bf7\u5047\u7533\u8bf7\uff0c\u8bf7\u5ba1\u6838"));
        // Passing 0 to rowPart yields the whole row, so this checks the row's label text.
        assertTrue(texts(rowPart(row, 0)).contains("\u8bf7\u5047\u7533\u8bf7"));
        rowPart(row, R.id.lin_type).performClick();
        // The row first looks the request up before starting a screen, so the started intent is
        // awaited rather than read at once.
        Intent next = await(() -> started(list.get()));
        assertEquals(LeaveProcessDetailActivity.class.getName(), next.getComponent().getClassName());
        // The approval screen gets the leave id as a string extra, so the int is compared via its
        // string form.
        assertEquals("" + leave, next.getStringExtra("leaveId"));
    }

    /**
     * Once the approver has decided, the applicant's 我的申请 (type 2) row opens the request's
     * detail; the approver's own row, no longer pending, now opens the detail too.
     */
    @Test
    public void decisionReachesApplicantsMessages() throws Exception {
        int leave = applyForLeave();
        // The approver's token is kept so the test can switch back to the approver's side later.
        String li = token(AppHost.HEAD);
        // Records a decision on the leave as the approver, which is what produces the applicant's
        // message.
        call(li, "POST", "office/teacher/work/audit/audit/1", "id=" + leave + "&status=2&remark=");
        signInAs(AppHost.TEACHER);
        // Built directly instead of navigated to: signInAs only stored a token, and
        // MessageReminderActivity reads it when it loads.
        ActivityController<MessageReminderActivity> centre = Robolectric.buildActivity(MessageReminderActivity.class).setup();
        View root = centre.get().getWindow().getDecorView();
        await(() -> root.findViewById(R.id.amr_apply_new).getVisibility() == View.VISIBLE);
        tap(root, R.id.amr_apply_process);
        ActivityController<? extends Activity> list = follow(centre.get());
        View row = await(() -> find(list.get().getWindow().getDecorView(),
                "\u60a8\u7684\u8bf7\u5047\u7533\u8bf7\u5df2\u901a\u8fc7\uff08\u5ba1\u6838\u4eba\uff1a\u674e\u56ed\u957f\uff09"));
        assertTrue(texts(rowPart(row, 0)).contains("\u8bf7\u5047\u5ba1\u6279"));
        rowPart(row, R.id.lin_type).performClick();
        // No await here: for the applicant's row the detail screen is expected to start straight
        // away on the tap.
        Intent next = started(list.get());
        assertEquals(LeaveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + leave, next.getStringExtra("leaveId"));

        // Puts the approver's token back, committed before the list is built, so the next list
        // loads the approver's messages.
        AppHost.prefs().edit().putString("token", li).commit();
        ActivityController<MessageAwokeActivity> approver = awoke("8");
        View mine = await(() -> find(approver.get().getWindow().getDecorView(), "\u738b\u8001\u5e08\u63d0\u4ea4\u4e86\u8bf7\u5047\u7533\u8bf7\uff0c\u8bf7\u5ba1\u6838"));
        rowPart(mine, R.id.lin_type).performClick();
        Intent detail = await(() -> started(approver.get()));
        // Now that the request is decided, the approver's row opens the read-only detail instead
        // of the approval screen.
        assertEquals(LeaveDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /**
     * Overtime and make-up punch requests for the approver look their request up first
     * (workDetail, punchDetail) and, pending, open the approval screens.
     */
    @Test
    public void overtimeAndPatchRequestsOpenApprovalScreens() throws Exception {
        String wang = token(AppHost.TEACHER);
        // The overtime starts one day (86400000 ms) from now and, at 417, ends two hours (7200000
        // ms) after that.
        long start = System.currentTimeMillis() + 86400000L;
        int overtime = call(wang, "POST", "office/teacher/work/overtime/add",
                "approverId=1&startDate=" + start + "&endDate=" + (start + 7200000L) + "&remark=x")
                .getAsJsonObject("data").get("result").getAsInt();
        // The make-up punch is asked for yesterday's date, given as an ISO yyyy-MM-dd string.
        int patch = call(wang, "POST", "office/teacher/work/supplement/add",
                "approverId=1&selectDate=" + LocalDate.now().minusDays(1) + "&remark=x")
                .getAsJsonObject("data").get("result").getAsInt();
        signInAs(AppHost.HEAD);
        ActivityController<MessageAwokeActivity> list = awoke("8");
        View root = list.get().getWindow().getDecorView();
        View patchRow = await(() -> find(root, "\u738b\u8001\u5e08\u63d0\u4ea4\u4e86\u8865\u5361\u7533\u8bf7\uff0c\u8bf7\u5ba1\u6838"));
        assertTrue(texts(rowPart(patchRow, 0)).contains("\u8865\u5361\u7533\u8bf7"));
        rowPart(patchRow, R.id.lin_type).performClick();
        Intent punch = await(() -> started(list.get()));
        assertEquals(PunchProcessDetailActivity.class.getName(), punch.getComponent().getClassName());
        // The punch approval screen takes the id as an int extra, while the overtime one at 439
        // takes a string leaveId.
        assertEquals(patch, punch.getIntExtra("id", 0));
        android.support.v7.widget.RecyclerView rows = root.findViewById(R.id.activity_message_recycler_view);
        // Brings the item at position 1 into view; pass(100) then lets the layout run so find can
        // see the shown row without an await.
        rows.scrollToPosition(1);
        AppHost.pass(100);
        View overtimeRow = find(root, "\u738b\u8001\u5e08\u63d0\u4ea4\u4e86\u52a0\u73ed\u7533\u8bf7\uff0c\u8bf7\u5ba1\u6838");
        rowPart(overtimeRow, R.id.lin_type).performClick();
        Intent work = await(() -> started(list.get()));
        assertEquals(WorkProcessDetailActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("" + overtime, work.getStringExtra("leaveId"));
    }

    /**
     * A class notice published for class 1 shows under 通知消息 and opens the notice; a child's
     * sick leave (from the parents' side) opens the sick-leave page with what babyInfo answers.
     */
    @Test
    public void noticeAndChildLeaveRowsOpenTheirPages() throws Exception {
        // A class notice inserted directly into the store; classIds holds class 1 so it reaches
        // the signed-in teacher's messages.
        JsonObject n = new JsonObject();
        int id = st.newId();
        n.addProperty("id", id);
        n.addProperty("type", 3);
        n.addProperty("title", "\u5c0f\u4e00\u73ed\u5bb6\u957f\u4f1a");
        n.addProperty("content", "\u5468\u4e94\u4e0b\u5348");
        n.addProperty("userId", 1);
        n.addProperty("status", 1);
        n.addProperty("top", 0);
        n.addProperty("createTime", "2026-12-16 10:00:00");
        n.addProperty("pageView", 0);
        JsonArray to = new JsonArray();
        to.add(1);
        n.add("classIds", to);
        keep("notices", n);
        signInAs(AppHost.TEACHER);
        // Type "30" opens the notice message list.
        ActivityController<MessageAwokeActivity> notices = awoke("30");
        View row = await(() -> find(notices.get().getWindow().getDecorView(), "\u5c0f\u4e00\u73ed\u5bb6\u957f\u4f1a"));
        assertTrue(texts(rowPart(row, 0)).contains("\u73ed\u7ea7\u901a\u77e5"));
        rowPart(row, R.id.lin_type).performClick();
        Intent next = started(notices.get());
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The notice screen receives the stored notice's id as an int extra.
        assertEquals(id, next.getIntExtra("id", 0));

        // A child attendance record dated today; the message built at 481 points at it through
        // targetId.
        JsonObject a = new JsonObject();
        int leave = st.newId();
        a.addProperty("id", leave);
        a.addProperty("childId", 2);
        a.addProperty("date", LocalDate.now().toString());
        a.addProperty("status", 3);
        a.addProperty("crDate", LocalDate.now() + " 07:30:00");
        a.addProperty("remark", "\u53d1\u70e7");
        keep("childAttendance", a);
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("teacherId", 2);
        m.addProperty("type", 4);
        m.addProperty("resourceType", 41);
        m.addProperty("title", "\u5e7c\u513f\u8003\u52e4");
        m.addProperty("content", "\u6797\u5c0f\u7ea2\u8bf7\u75c5\u5047");
        m.addProperty("targetId", leave);
        m.addProperty("read", false);
        m.addProperty("crDate", LocalDate.now() + " 07:30:00");
        // The message is addressed by teacherId 2 and carries resourceType 41, which the list uses
        // to route the row.
        keep("messages", m);
        ActivityController<MessageAwokeActivity> babies = awoke("4");
        View baby = await(() -> find(babies.get().getWindow().getDecorView(), "\u6797\u5c0f\u7ea2\u8bf7\u75c5\u5047"));
        rowPart(baby, R.id.lin_type).performClick();
        Intent sick = await(() -> started(babies.get()));
        assertEquals(BabySickActivity.class.getName(), sick.getComponent().getClassName());
        // The name and remark extras are checked against the record's remark and the child's name
        // the server answers with.
        assertEquals("\u6797\u5c0f\u7ea2", sick.getStringExtra("name"));
        assertEquals("\u53d1\u70e7", sick.getStringExtra("remark"));
    }

    /** Another teacher's like of my story shows under 获赞 (red dot first) and opens the story. */
    @Test
    public void likesOfMyContentShowAndOpenIt() throws Exception {
        // A story owned by teacherId 2 with empty receivers, reads and medias, inserted straight
        // into the store.
        JsonObject story = new JsonObject();
        int id = st.newId();
        story.addProperty("id", id);
        story.addProperty("kind", 4);
        story.addProperty("teacherId", 2);
        story.addProperty("title", "\u5c0f\u7ea2\u5e3d");
        story.addProperty("type", 2);
        story.addProperty("fileType", 1);
        story.addProperty("coverUrl", "");
        story.addProperty("thumbnail", "");
        story.addProperty("description", "");
        story.addProperty("scop", 3);
        story.addProperty("storyType", 1);
        story.add("receivers", new JsonArray());
        story.add("reads", new JsonArray());
        story.add("medias", new JsonArray());
        story.addProperty("crDate", System.currentTimeMillis());
        keep("stories", story);
        // A like by teacherId 3 on that story; businessId holds the story id as a string.
        JsonObject like = new JsonObject();
        like.addProperty("id", st.newId());
        like.addProperty("teacherId", 3);
        like.addProperty("businessId", "" + id);
        like.addProperty("businessType", 4);
        like.addProperty("type", 1);
        like.addProperty("crDate", System.currentTimeMillis() - 1);
        keep("jiayuanLauds", like);
        signInAs(AppHost.TEACHER);
        ActivityController<MessageReminderActivity> centre = Robolectric.buildActivity(MessageReminderActivity.class).setup();
        View root = centre.get().getWindow().getDecorView();
        // The likes badge must show before the row is tapped, since the test later checks that it
        // clears.
        await(() -> root.findViewById(R.id.amr_Fabulous).getVisibility() == View.VISIBLE);
        tap(root, R.id.re_Fabulous);
        ActivityController<? extends Activity> likes = follow(centre.get());
        assertEquals(MusicPushActivity.class, likes.get().getClass());
        View row = await(() -> find(likes.get().getWindow().getDecorView(), "\u5c0f\u7ea2\u5e3d"));
        assertTrue(texts(rowPart(row, 0)).contains("\u5f20\u8001\u5e08"));
        // The like row takes its tap on rela_detail, not on lin_type as the message rows do.
        rowPart(row, R.id.rela_detail).performClick();
        Intent next = started(likes.get());
        assertEquals(ChildStoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // seen: the dot goes once the list was looked at
        centre.pause().resume();
        await(() -> root.findViewById(R.id.amr_Fabulous).getVisibility() == View.GONE);
    }

    /** Switching a message type off is stored and shown so the next time; one on (点赞) shows on. */
    @Test
    public void pushSwitchIsStored() throws Exception {
        // The same teacher record the server serves, so changes the app makes through the API show
        // in t.
        JsonObject t = st.find("teachers", "mobile", "13800000004");
        // Dropping any stored switches makes the screen start from the server's defaults, under
        // which the garden switch is on.
        t.remove("pushSwitches");
        signInAs("13800000004");
        ActivityController<MessageSettingActivity> set = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        View root = set.get().getWindow().getDecorView();
        CompoundButton garden = root.findViewById(R.id.switch_GardenDynamic);
        await(() -> garden.isChecked());
        tap(root, R.id.switch_GardenDynamic);
        await(() -> "\u8bbe\u7f6e\u6210\u529f\uff01".equals(toast()));
        // Turning the switch off stores 0 under key "30" in pushSwitches, while the overall pushOn
        // stays 1.
        assertEquals(0, t.getAsJsonObject("pushSwitches").get("30").getAsInt());
        assertEquals(1, t.get("pushOn").getAsInt());
        // A second screen reloads the switches from the server, proving the change was stored and
        // not just kept in the view.
        ActivityController<MessageSettingActivity> again = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        CompoundButton garden2 = again.get().findViewById(R.id.switch_GardenDynamic);
        CompoundButton leave2 = again.get().findViewById(R.id.switch_leaveProcess);
        // Waiting on a switch that stays on shows the load has finished before the off switch is
        // checked.
        await(() -> leave2.isChecked());
        assertFalse(garden2.isChecked());
        assertTrue(((CompoundButton) again.get().findViewById(R.id.switch_like)).isChecked());
    }

    /** With the system's notifications off the switches are hidden, refused, and the server told. */
    @Test
    public void noNotificationPermissionRefusesSwitches() throws Exception {
        JsonObject t = st.find("teachers", "mobile", "13800000004");
        signInAs("13800000004");
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's notification manager shadow reports notifications as disabled to the
        // screen.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityController<MessageSettingActivity> set = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        View root = set.get().getWindow().getDecorView();
        assertEquals("\u5df2\u5173\u95ed", ((TextView) root.findViewById(R.id.tx_message_notice)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.ams_case).getVisibility());
        assertFalse(root.findViewById(R.id.switch_GardenDynamic).isShown());
        assertFalse(root.findViewById(R.id.switch_leaveProcess).isShown());
        // The screen tells the server notifications are off, which sets pushOn to 0 on the teacher
        // record.
        await(() -> t.has("pushOn") && t.get("pushOn").getAsInt() == 0);
        // performClick works on a hidden view, so the refusal path runs: a toast and the switch
        // left unchecked.
        root.findViewById(R.id.switch_leaveProcess).performClick();
        assertEquals("\u6682\u65e0\u63a8\u9001\u901a\u77e5\u6743\u9650", toast());
        assertFalse(((CompoundButton) root.findViewById(R.id.switch_leaveProcess)).isChecked());
    }

    /** The orphan twin: MessageAwokeSetupActivity shows messageSet's switches and stores a change. */
    @Test
    public void awokeSetupStoresSwitch() throws Exception {
        JsonObject t = st.find("teachers", "mobile", "13800000004");
        t.remove("pushSwitches");
        signInAs("13800000004");
        ActivityController<MessageAwokeSetupActivity> set = Robolectric.buildActivity(MessageAwokeSetupActivity.class).setup();
        View root = set.get().getWindow().getDecorView();
        // switch1 is the switch this screen stores under key "30", as the assertion at 600 shows.
        CompoundButton garden = root.findViewById(R.id.switch1);
        await(() -> garden.isChecked());
        tap(root, R.id.switch1);
        await(() -> "\u8bbe\u7f6e\u6210\u529f\uff01".equals(toast()));
        assertEquals(0, t.getAsJsonObject("pushSwitches").get("30").getAsInt());
        // The main settings screen reads the same server record, so it shows the change made by
        // the other screen.
        ActivityController<MessageSettingActivity> settings = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        CompoundButton leave = settings.get().findViewById(R.id.switch_leaveProcess);
        await(() -> leave.isChecked());
        assertFalse(((CompoundButton) settings.get().findViewById(R.id.switch_GardenDynamic)).isChecked());
        // a change that cannot be saved (no network) flips the switch back
        CompoundButton leave2 = root.findViewById(R.id.switch2);
        // The switch's state before the failing change, which it must return to.
        boolean saved = leave2.isChecked();
        String api = com.braravel.mloong.myteacherdemo.util.ApiUtil.BaseURL;
        // Points the app's API base at port 1 on the loopback address so the save request fails.
        com.braravel.mloong.myteacherdemo.util.ApiUtil.BaseURL = "http://127.0.0.1:1/api/";
        tap(root, R.id.switch2);
        // The switch is expected to flip back to its saved state once the request fails.
        await(() -> leave2.isChecked() == saved);
        // The base URL is a static field, so it is restored for later tests.
        com.braravel.mloong.myteacherdemo.util.ApiUtil.BaseURL = api;
    }

    /**
     * The app registers its push id at login; a tapped push about a pending leave (type 8,
     * resourceType 26) opens the approval screen, one about a notice (type 30) the notice.
     */
    @Test
    public void openedPushRoutesToItsScreen() throws Exception {
        int leave = applyForLeave();
        // Signing in through the app is what sends the push registration id to the server.
        AppHost.signIn(AppHost.HEAD);
        Application app = RuntimeEnvironment.getApplication();
        JsonObject head = st.find("teachers", "mobile", AppHost.HEAD);
        // The id the app stored in preferences must equal the one the server keeps; the default
        // "-" makes a missing preference fail unless the server also holds "-".
        assertEquals(AppHost.prefs().getString("registrationId", "-"), head.get("registrationId").getAsString());
        // Drops screens started during sign-in, so the next started activity comes from the push.
        shadowOf(app).clearNextStartedActivities();

        // The extra is the push's JSON payload; type 8 with resourceType 26 names a pending leave,
        // and leaveId carries the id as a string.
        push(app, "{\"sound\":\"teacher_sp.mp3\",\"type\":\"8\",\"resourceType\":\"26\",\"leaveId\":\"" + leave + "\"}");
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LeaveProcessDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + leave, next.getStringExtra("leaveId"));
        // The receiver starts the screen from a non-activity context, which Android requires to
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        push(app, "{\"type\":\"30\",\"resourceType\":\"32\",\"leaveId\":\"1\"}");
        Intent notice = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        // For a notice push the leaveId field is parsed into the notice screen's int id extra.
        assertEquals(1, notice.getIntExtra("id", 0));
    }

    // ---- helpers ----

    /** The next screen the activity started (permission requests left out), or null. */
    private static Intent started(Activity from) {
        // Drains the started-intent queue; intents without a component, such as permission
        // requests, are skipped and lost, and the first explicit one is returned.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** What the push service broadcasts when the user taps a notification. */
    private static void push(Application app, String extra) {
        // The action, category and package are set so the broadcast reaches the app's own receiver
        // for opened notifications.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory(app.getPackageName());
        opened.setPackage(app.getPackageName());
        opened.putExtra("cn.jpush.android.ALERT", "\u60a8\u6709\u4e00\u6761\u65b0\u6d88\u606f");
        // The receiver reads the routing data from this extra as a JSON string.
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(opened);
        // Broadcasts are delivered on the main looper, so the helper lets it run before the caller
        // checks the result.
        AppHost.pass(100);
    }

    /** 王老师 asks 李园长 for a day's leave, as the leave screen would send it; the new leave's id. */
    private int applyForLeave() throws Exception {
        // Filed over HTTP as the teacher, with approverId 1 and a one-day range where start and
        // end are both today.
        String wang = token(AppHost.TEACHER);
        String today = LocalDate.now().toString();
        JsonObject r = call(wang, "POST", "office/teacher/work/leaves/add",
                "approverId=1&typeId=1&levelType=1&startDate=" + today + "&endDate=" + today + "&remark=x");
        // The server answers with the new record's id under data.result.
        return r.getAsJsonObject("data").get("result").getAsInt();
    }

    /** Signs in over the stand-in's API (SMS code) and keeps the token where the app reads it. */
    private static void signInAs(String mobile) throws Exception {
        // commit writes synchronously, so the token is in place before the next screen reads it.
        AppHost.prefs().edit().putString("token", token(mobile)).commit();
    }

    private static String token(String mobile) throws Exception {
        // The log mark is taken before the SMS is sent, so smsCode only looks at log output after
        // it and finds this code, not an earlier one.
        long mark = AppHost.logMark();
        call(null, "POST", "admin/sms/send", "mobile=" + mobile + "&type=1");
        String code = AppHost.smsCode(mobile, mark);
        // The login answer carries the session token under data.token.
        JsonObject r = call(null, "POST", "ucenter/login/teacher/sms", "mobile=" + mobile + "&code=" + code);
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    private static JsonObject call(String token, String method, String path, String form) throws Exception {
        // The path is appended to the server's base URL, so it must not start with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        // Enabling output makes the connection send the form as the request body; the form must
        // already be URL-encoded, as no encoding is done here.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws for an HTTP error status, so a failed request ends the test with
        // an IOException rather than a parsed body.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        JsonObject r = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        // Every call must answer code 0; the whole answer is the assertion message, so a failure
        // shows what the server said.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r;
    }

    private static ActivityController<MessageAwokeActivity> awoke(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAwokeActivity.class);
        intent.putExtra("type", type);
        // setup runs create, start and resume, so the list starts loading messages of the given
        // type at once.
        return Robolectric.buildActivity(MessageAwokeActivity.class, intent).setup();
    }

    /** The text of the latest toast: the app's ToastUtils shows it in its own view. */
    private static String toast() {
        // Returns null when no toast has been shown since Robolectric's last reset.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView text = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_text);
        // When the toast has no toast_text view, the text is read through AppHost.toast instead.
        return text != null ? text.getText().toString() : AppHost.toast();
    }

    /** The shown text view with exactly this text, or null. */
    private static View find(View view, String text) {
        // Matches only a text view whose whole text equals the given text and that is shown, so
        // hidden or recycled-off views are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The part with the given id of the list row that shows the view (0: the whole row), the part
     * that takes the row's tap.
     */
    private static View rowPart(View view, int id) {
        // The view must sit inside a RecyclerView: the loop climbs parents until the next one is
        // the list, leaving v at the row's item view.
        View v = view;
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        // Id 0 asks for the row itself; any other id is looked up inside that row and may be null
        // if the row lacks it.
        return id == 0 ? v : v.findViewById(id);
    }

    /** A tapped push saying the login expired (type 14) asks on the open screen to sign in again. */
    @Test
    public void loginExpiredPushAsksToSignInAgain() throws Exception {
        // Signing in leaves a screen open, which the expired-login dialog needs to show on.
        AppHost.signIn(AppHost.TEACHER);
        Application app = RuntimeEnvironment.getApplication();
        // Clears screens started by sign-in, so the check at 762 sees only what the dialog's
        // button starts.
        shadowOf(app).clearNextStartedActivities();
        push(app, "{\"type\":\"14\"}");
        assertEquals("\u60a8\u7684\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",
                ((TextView) AppHost.dialogRoot().findViewById(R.id.message)).getText().toString());
        tap(AppHost.dialogRoot(), R.id.positive);
        // Confirming the dialog is expected to start NavActivity to sign in again.
        assertEquals(NavActivity.class.getName(), await(() -> shadowOf(app).getNextStartedActivity()).getComponent().getClassName());
    }
}
