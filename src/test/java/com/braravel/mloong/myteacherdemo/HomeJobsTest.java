/*
 * Exercises the teacher app's main screen under Robolectric against the local server that AppHost
 * runs, whose JSON Store the tests read and write directly to set up channels, messages, moments,
 * clock-ins and overtime rows. Each test signs in through AppHost and drives views by taps,
 * carousel scrolls and lifecycle calls. It then waits with await until the screen matches counts
 * the test works out from that same store. Anything a test adds to the store is taken back in a
 * finally block or in the @After method, so later tests start from the default data. The helpers
 * at the end build records, count matching rows, find views by text and read toasts.
 */
package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.activity.ChooseClassActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassSafetyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GardenArrangeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MoreFuntionActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.receive.JPViewService;
import com.braravel.my_library.util.DensityUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import schoolapi.Store;

/** The home dashboard, its channels and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTest {

    /**
     * The running server's store, fetched before each test; tests change its db object and lists
     * in place, so every addition must be removed again.
     */
    private Store st;

    @Before
    public void pointAppAtStandIn() throws Exception {
        // Taken from the server each time so that writes land in the same data the app's requests
        // are answered from.
        st = AppHost.server().store;
    }

    /** The channel lists the tests set go back to the stand-in's default. */
    @After
    public void defaultChannels() {
        // Keys are teacher ids as strings, as channels() writes them; removing the key drops the
        // per-teacher list entirely rather than leaving an empty one.
        st.db.getAsJsonObject("myChannels").remove("1");
        st.db.getAsJsonObject("myChannels").remove("4");
    }

    /**
     * The home screen shows the room reading, the unread badge, the notice ticker and, for
     * each channel the carousel stops at, the counts the stand-in works out from what is stored.
     */
    @Test
    public void homeDashboardShowsStoredCounts() throws Exception {
        // The head teacher is looked up by mobile; channels() then stores eight channel ids as
        // this teacher's carousel order.
        JsonObject head = st.find("teachers", "mobile", AppHost.HEAD);
        channels(head, 11, 13, 15, 21, 91, 93, 94, 95);
        // An unread message is what makes the unread badge visible, and its content is the ticker
        // text dashboard() waits for.
        message(head, false);
        // 张老师 clocked in today (for the staff ring); taken away again at the end, as are the
        // moments the test adds
        JsonObject c = new JsonObject();
        // A clock-in dated today for teacher id 3 gives the staff ring a known entry; keeping it
        // in c lets the finally block remove this exact object.
        c.addProperty("id", st.newId());
        c.addProperty("teacherId", 3);
        c.addProperty("date", java.time.LocalDate.now().toString());
        c.addProperty("time", "08:00:00");
        c.addProperty("address", "school");
        c.addProperty("type", 1);
        st.list("clockIns").add(c);
        try {
            dashboard(head);
        } finally {
            st.list("clockIns").remove(c);
            // Walks backwards so that removing index k does not shift the entries still to be
            // checked; the content matched is the one moment() writes.
            for (int k = st.list("moments").size() - 1; k >= 0; k--) {
                if ("dashboard moment".equals(st.list("moments").get(k).getAsJsonObject().get("content").getAsString())) {
                    st.list("moments").remove(k);
                }
            }
        }
    }

    /**
     * Signs in as the head, waits until the carousel's loads are done, checks the header readings,
     * then turns the carousel to each channel and compares its panel with counts taken from the
     * store.
     */
    private void dashboard(JsonObject head) throws Exception {
        // The mark is taken before sign-in so that logSince covers only this session's requests.
        long mark = AppHost.logMark();
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        View root = main.get().getWindow().getDecorView();
        // both channel loads (the default one and the one the hand setting starts) are answered
        // and have rebuilt the carousel before it is turned
        await(() -> AppHost.logSince(mark).split("GET ucenter/teacher/conf/wheel", -1).length >= 3
                && com.braravel.mloong.myteacherdemo.util.HttpUtils.getInstance().dispatcher().runningCallsCount() == 0);
        // Lets the main-thread work posted by those answers run before the screen is read.
        pass(100);
        await(() -> texts(root).contains("\u5143\u65e6\u653e\u5047\u901a\u77e5"));
        // This reading belongs to the room shown by default; chosenRoomReadingShowsOnHome expects
        // different values once another room is chosen.
        await(() -> "23.5\u00b0C".equals(text(root, R.id.fhp_temp)));
        assertEquals("45%", text(root, R.id.fhp_humi));
        // Visible because of the unread message stored by message(head, false).
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_page_un_read).getVisibility());

        // carousel: 11 13 15 21 (更多功能) 91 93 94 95; it starts at 15
        String leave = "(" + count(st.list("leaves"), "teacherId", head, 0) + ")";
        await(() -> leave.equals(text(root, R.id.tx_audited)));
        // Positions count along the carousel order given in the comment above, so position 1 is
        // the second channel.
        select(root, 1);
        // The address book shows the total number of stored teachers.
        String teachers = "" + st.list("teachers").size();
        await(() -> teachers.equals(text(root, R.id.hp_ab_employee)));
        // only the selected channel's panel shows: the address book's counts, not the leave panel's
        assertTrue(root.findViewById(R.id.hp_ab_employee).isShown());
        assertFalse(root.findViewById(R.id.tx_audited).isShown());
        assertFalse(root.findViewById(R.id.tx_dynamic).isShown() || root.findViewById(R.id.tx_already_pass).isShown() || root.findViewById(R.id.tx_no_pass).isShown());
        select(root, 6);
        // Pending approvals are the status-0 leaves, overtimes and patches whose approverId is the
        // head; for example, 1 + 2 + 0 must show as "(3)".
        int pending = count(st.list("leaves"), "approverId", head, 0) + count(st.list("overtimes"), "approverId", head, 0)
                + count(st.list("patches"), "approverId", head, 0);
        await(() -> ("(" + pending + ")").equals(text(root, R.id.tx_mapproval)));
        // Both labels must appear in this order, each on its own line, within the approval panel's
        // text.
        assertTrue(texts(root.findViewById(R.id.Approval_type)).contains("\u5df2\u901a\u8fc7\n\u672a\u901a\u8fc7\n"));
        select(root, 5);
        // Expected count is the number of children whose classId equals the head's klassId, placed
        // between the label's fixed prefix and suffix.
        await(() -> text(root, R.id.hp_ca_yingdao).equals("\u5e94\u5230" + klassSize(head) + "\u4eba"));

        // moments: one for everyone from class 3 counts for the garden, a class-only one of
        // class 2 counts nowhere for the head of class 1
        select(root, 3);
        // Returning null while the text is empty keeps await polling, so the baselines are only
        // captured once the panel has loaded.
        String all = await(() -> text(root, R.id.xdt).isEmpty() ? null : text(root, R.id.xdt));
        String klass = await(() -> text(root, R.id.bbdt).isEmpty() ? null : text(root, R.id.bbdt));
        // Teacher 4 posts in class 3 with range 1, and teacher 3 posts in class 2 with range 3;
        // per the comment above, only the first may change a count.
        moment(4, 3, 1);
        moment(3, 2, 3);
        // Turning away and back selects the moments panel again so its counts are fetched after
        // the two new moments exist.
        select(root, 2);
        select(root, 3);
        // plusOne keeps only the digits of the baseline, so " (5)" becomes " (6)"; the garden
        // count must rise by one while the class count stays put.
        await(() -> plusOne(all).equals(text(root, R.id.xdt)));
        assertEquals(klass, text(root, R.id.bbdt));

        // my attendance: days clocked in this month (sent as hours, shown as days)
        select(root, 0);
        // clockInDays counts distinct dates this month, so two punches on one day still count as
        // one day.
        await(() -> (clockInDays(head) + "\u5929").equals(text(root, R.id.hp_ma_month_attendance)));
        // staff ring: the share of teachers who clocked in today
        select(root, 7);
        // A teacher counts as in when todays() finds a clock-in for them, which includes the one
        // this test added for teacher 3.
        int in = 0;
        for (JsonElement e : st.list("teachers")) {
            in += todays(e.getAsJsonObject()) == null ? 0 : 1;
        }
        // The cast truncates: 1 teacher in out of 6 gives 16.66…, so 16.
        int ring = (int) (1.0 * in / st.list("teachers").size() * 100);
        View teacherRing = root.findViewById(R.id.teacher_circleProgressBar);
        // The ring's progress is read by reflection and rounded before comparing with the
        // truncated share.
        await(() -> Math.round((Float) org.robolectric.util.ReflectionHelpers.getField(teacherRing, "progress")) == ring);
        // overtime panel: pending overtime requests
        select(root, 8);
        // The head's own status-0 overtime requests, as the panel counts them.
        String overtime = "(" + count(st.list("overtimes"), "teacherId", head, 0) + ")";
        await(() -> overtime.equals(text(root, R.id.tx_overapproved)));

        // a leave sent to the head for approval counts once the home screen comes back (last:
        // the reload rebuilds the carousel that the steps above turn)
        String today = java.time.LocalDate.now().toString();
        // A second session signs in as the plain teacher over HTTP and files a one-day leave for
        // today that names the head as approver.
        call(token(AppHost.TEACHER), "office/teacher/work/leaves/add",
                "approverId=" + head.get("id").getAsInt() + "&typeId=1&levelType=1&startDate=" + today + "&endDate=" + today + "&remark=x");
        // Pausing and resuming the main screen is what makes the home page load again; the pending
        // count must then be exactly one higher.
        main.pause().resume();
        await(() -> ("(" + (pending + 1) + ")").equals(text(root, R.id.tx_mapproval)));
    }

    /**
     * Collects dates into a set, so each day counts once no matter how many punches it has.
     */
    private int clockInDays(JsonObject teacher) {
        java.util.Set<String> days = new java.util.HashSet<>();
        // The first seven characters of an ISO date are year and month, which every date of this
        // month starts with.
        String month = java.time.LocalDate.now().toString().substring(0, 7);
        for (JsonElement e : st.list("clockIns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("teacherId").getAsInt() == teacher.get("id").getAsInt() && c.get("date").getAsString().startsWith(month)) {
                days.add(c.get("date").getAsString());
            }
        }
        return days.size();
    }

    /** Rule: a panel count over 99 shows as "99+". */
    @Test
    public void panelCountsOver99AreCapped() throws Exception {
        // The teacher with this mobile is also used by the channel editor and clock-in tests.
        JsonObject zhao = st.find("teachers", "mobile", "13800000004");
        channels(zhao, 13, 11, 95, 15);
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        // One hundred pending rows is one more than 99, the largest count shown unchanged.
        for (int k = 0; k < 100; k++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", st.newId());
            o.addProperty("teacherId", zhao.get("id").getAsInt());
            // Only teacherId and status matter to the overtime panel's count as this test checks
            // it; the approver is set just so the row is complete.
            o.addProperty("approverId", 1);
            o.addProperty("status", 0);
            st.list("overtimes").add(o);
            added.add(o);
        }
        try {
            ActivityController<? extends Activity> main = AppHost.signIn("13800000004");
            View root = main.get().getWindow().getDecorView();
            // The 100 pending requests must display as "(99+)", not "(100)".
            await(() -> "(99+)".equals(text(root, R.id.tx_overapproved)));
        } finally {
            // Removes exactly the added objects, even when the await above fails.
            for (JsonObject o : added) {
                st.list("overtimes").remove(o);
            }
        }
    }

    /** The room label opens the room list; the chosen room's reading shows on the home screen. */
    @Test
    public void chosenRoomReadingShowsOnHome() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        // Waiting on the first reading ensures the home page has loaded before the room label is
        // tapped.
        await(() -> "23.5\u00b0C".equals(text(root, R.id.fhp_temp)));
        tap(root, R.id.other_class);
        // follow starts the activity the tap asked for, which must be the room list.
        ActivityController<? extends Activity> choose = follow(main.get());
        assertEquals(ChooseClassActivity.class, choose.get().getClass());
        View list = choose.get().getWindow().getDecorView();
        // find returns only a shown view, so await keeps polling until the room row is laid out.
        View room = await(() -> find(list, "\u5927\u4e00\u73ed\u6559\u5ba4"));
        assertTrue(room.isShown() && room.getWidth() > 0);
        room.performClick();
        // Confirming the choice must close the room list.
        tap(list, R.id.activity_my_sure);
        assertTrue(choose.get().isFinishing());
        // The home screen must take on the chosen room's temperature, humidity and name.
        await(() -> "22.5\u00b0C".equals(text(root, R.id.fhp_temp)));
        assertEquals("48%", text(root, R.id.fhp_humi));
        assertEquals("\u5927\u4e00\u73ed\u6559\u5ba4", text(root, R.id.fhp_name));
    }

    /** A ticker row opens the notice's page, which the stand-in serves under h5/. */
    @Test
    public void tickerOpensNoticePage() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        // The ticker row is found by the notice text that the store holds.
        View row = await(() -> find(root, "\u5143\u65e6\u653e\u5047\u901a\u77e5"));
        // The text view itself may carry no click listener, so clickable climbs to the parent that
        // does.
        clickable(row).performClick();
        ActivityController<? extends Activity> detail = follow(main.get());
        assertEquals(NoticeDetailActivity.class, detail.get().getClass());
        WebView web = detail.get().findViewById(R.id.webview_help);
        String url = shadowOf(web).getLastLoadedUrl();
        // Dropping the last four characters of BaseURL gives the site root under which the h5 page
        // lives.
        String siteRoot = ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4);
        assertEquals(siteRoot + "h5/#/?id=1", url);
        // Opens the URL for real to check that the server answers it with 200.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    /** Leaving the main screen while the home refresh's answers are on their way closes it without a crash. */
    @Test
    public void leavingHomeMidRefreshDoesNotCrash() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        // Lets the first loads after sign-in settle, so the refresh below is the only one in
        // progress.
        pass(1000);
        main.get().findViewById(R.id.home_page_refresh).performClick();
        // the answers come back and post their view work; the screen is left before that runs
        letCallsFinish();
        // The activity is destroyed before the answers' posted work runs; the following pass then
        // runs that work against the dead screen, and the test passes if nothing throws.
        main.pause().stop().destroy();
        pass(1000);
    }

    /**
     * "更多功能" on the carousel opens the channel editor; moving a channel into my functions
     * saves the list (editChannel) and the home carousel is rebuilt from it.
     */
    @Test
    public void editedChannelsAreSavedAndShownOnHome() throws Exception {
        JsonObject zhao = st.find("teachers", "mobile", "13800000004");
        channels(zhao, 10, 11, 13, 14, 15);
        ActivityController<? extends Activity> main = AppHost.signIn("13800000004");
        View root = main.get().getWindow().getDecorView();
        RecyclerView carousel = root.findViewById(R.id.recycler_view);
        // Five channels plus the more item, shown twice, make 12 adapter items.
        await(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 12);
        // The more item sits at position 4, after the first four channels, as in the dashboard
        // order.
        ActivityController<? extends Activity> more = openCarouselItem(main, carousel, 4);
        assertEquals(MoreFuntionActivity.class, more.get().getClass());
        View screen = more.get().getWindow().getDecorView();
        GridView mine = screen.findViewById(R.id.my_channel);
        GridView others = screen.findViewById(R.id.other_channel);
        await(() -> mine.getAdapter() != null && others.getAdapter() != null && mine.getAdapter().getCount() == 5);
        // The first tap enters edit mode; clicking the first entry of the other grid then moves it
        // into my channels.
        tap(screen, R.id.editing);
        others.performItemClick(others.getChildAt(0), 0, 0);
        assertEquals(6, mine.getAdapter().getCount());
        // The second tap leaves edit mode, which is what sends the list to the server.
        tap(screen, R.id.editing);
        // the first of the others in the stand-in's order is 20 (代接确认)
        await(() -> shown(zhao).size() == 6);
        assertEquals("[10, 11, 13, 14, 15, 20]", shown(zhao).toString());
        tap(screen, R.id.amf_back);
        // the home carousel: 6 channels and 更多功能, twice
        await(() -> carousel.getAdapter().getItemCount() == 14);
    }

    /** Rules: with four channels left none can be taken out; with nine shown none can be added. */
    @Test
    public void channelEditorKeepsFourToNine() throws Exception {
        JsonObject zhao = st.find("teachers", "mobile", "13800000004");
        // Four channels plus the more item, twice, make 10 carousel items.
        channels(zhao, 10, 11, 13, 14);
        ActivityController<? extends Activity> main = AppHost.signIn("13800000004");
        View root = main.get().getWindow().getDecorView();
        RecyclerView carousel = root.findViewById(R.id.recycler_view);
        await(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 10);
        ActivityController<? extends Activity> more = openCarouselItem(main, carousel, 4);
        View screen = more.get().getWindow().getDecorView();
        GridView mine = screen.findViewById(R.id.my_channel);
        GridView others = screen.findViewById(R.id.other_channel);
        await(() -> mine.getAdapter() != null && others.getAdapter() != null && mine.getAdapter().getCount() == 4);
        tap(screen, R.id.editing);
        // Taking a channel out at four is refused with a toast, and my grid keeps its four.
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        assertEquals("\u6700\u5c11\u5c55\u793a4\u79cd\u529f\u80fd", toast());
        assertEquals(4, mine.getAdapter().getCount());

        // three shown channels: the home screen says so and falls back to its own set; the
        // editor's other grid then holds nine, and six of them make nine shown, the most
        channels(zhao, 10, 11, 13);
        ActivityController<? extends Activity> again = AppHost.signIn("13800000004");
        await(() -> "\u60a8\u7684\u6743\u9650\u4e0d\u8db3\uff0c\u8bf7\u8054\u7cfb\u7cfb\u7edf\u7ba1\u7406\u5458\u5206\u914d\u6743\u9650\uff01".equals(toast()));
        RecyclerView fallback = again.get().findViewById(R.id.recycler_view);
        // The fallback carousel also has 10 items, so it holds four channels.
        await(() -> fallback.getAdapter() != null && fallback.getAdapter().getItemCount() == 10);
        ActivityController<? extends Activity> more2 = openCarouselItem(again, fallback, 4);
        View screen2 = more2.get().getWindow().getDecorView();
        GridView mine2 = screen2.findViewById(R.id.my_channel);
        GridView others2 = screen2.findViewById(R.id.other_channel);
        // The editor still lists the three stored channels as mine, so the other grid holds the
        // remaining nine.
        await(() -> others2.getAdapter() != null && others2.getAdapter().getCount() == 9);
        tap(screen2, R.id.editing);
        for (int i = 0; i < 6; i++) {
            // Always clicks child 0 because each move takes that entry out of the other grid.
            others2.performItemClick(others2.getChildAt(0), 0, 0);
        }
        // Three stored plus six moved make nine, the most allowed.
        assertEquals(9, mine2.getAdapter().getCount());
        // A seventh move is refused with a toast, leaving 9 − 6 = 3 in the other grid.
        others2.performItemClick(others2.getChildAt(0), 0, 0);
        assertEquals("\u6700\u591a\u5c55\u793a9\u79cd\u529f\u80fd", toast());
        assertEquals(3, others2.getAdapter().getCount());
    }

    /**
     * With every permission granted and the phone at the school, starting the main screen
     * clocks in by itself (type 1, location).
     */
    @Test
    public void automaticClockInAtSchool() throws Exception {
        JsonObject school = st.db.getAsJsonObject("school");
        grantAll();
        // 0.0002 degrees of latitude is about 22 m north of the school's stored point, at one
        // degree being roughly 111 km.
        lastKnown(school.get("lat").getAsDouble() + 0.0002, school.get("lng").getAsDouble());
        JsonObject t = st.find("teachers", "mobile", "13800000004");
        // Today's existing clock-ins are removed first so todays() can only find the one the app
        // makes; they are put back in finally.
        java.util.List<JsonObject> before = takeTodays(t);
        try {
            AppHost.signIn("13800000004");
            // The success toast appears once the automatic clock-in has been answered.
            await(() -> "\u6253\u5361\u6210\u529f".equals(toast()));
            JsonObject c = todays(t);
            assertNotNull(c);
            assertEquals(1, c.get("type").getAsInt());
        } finally {
            // Takes out the clock-in the app added before restoring the original entries.
            takeTodays(t);
            for (JsonObject c : before) {
                st.list("clockIns").add(c);
            }
        }
    }

    /** Away from the school: 1 km away the app asks for a manual punch and opens the application tab. */
    @Test
    public void automaticClockInFarAwayAsksForManualPunch() throws Exception {
        JsonObject school = st.db.getAsJsonObject("school");
        grantAll();
        // 0.01 degrees of latitude is about 1.1 km north of the school.
        lastKnown(school.get("lat").getAsDouble() + 0.01, school.get("lng").getAsDouble());
        JsonObject t = st.find("teachers", "mobile", AppHost.TEACHER);
        java.util.List<JsonObject> before = takeTodays(t);
        try {
            farAway(t);
        } finally {
            for (JsonObject c : before) {
                st.list("clockIns").add(c);
            }
        }
    }

    private void farAway(JsonObject t) throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        // await keeps polling until a dialog has been shown.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog());
        View box = dialog.getWindow().getDecorView();
        assertTrue(texts(box).contains("\u81ea\u52a8\u6253\u5361\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5b8c\u6210\u6253\u5361"));
        // The dialog's button is found by its text, then tapped through its clickable parent.
        clickable(find(box, "\u9a6c\u4e0a\u6253\u5361")).performClick();
        ActivityController<? extends Activity> next = follow(main.get());
        // The activity class is compared by simple name, as it is not imported here.
        assertEquals("AttendanceAllActivity", next.get().getClass().getSimpleName());
        // The application tab is passed to the next screen as extra "fragment" with value 1.
        assertEquals(1, next.get().getIntent().getIntExtra("fragment", -1));
        // A failed automatic clock-in must leave no clock-in for today in the store.
        assertEquals(null, todays(t));
    }

    /** The main screen reports whether notifications are on (allset). */
    @Test
    public void notificationSwitchIsReported() throws Exception {
        JsonObject t = st.find("teachers", "mobile", AppHost.TEACHER);
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are switched off before sign-in, so the main screen reports them as off.
        shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppHost.signIn(AppHost.TEACHER);
        // The server writes pushOn into the same teacher object held here, so polling t sees the
        // reported value.
        await(() -> t.has("pushOn") && t.get("pushOn").getAsInt() == 0);
        shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        AppHost.signIn(AppHost.TEACHER);
        await(() -> t.get("pushOn").getAsInt() == 1);
    }

    /** Each tab of the main screen shows its page; 代接确认 and 园周计划 open from their carousel items. */
    @Test
    public void tabsAndPlaceholderChannelsOpen() throws Exception {
        JsonObject head = st.find("teachers", "mobile", AppHost.HEAD);
        // Four channels give a 10-item carousel, whose positions 1 and 2 are the two channels
        // opened at the end.
        channels(head, 10, 14, 20, 21);
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        View root = main.get().getWindow().getDecorView();
        android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) main.get()).getSupportFragmentManager();
        // The screen starts on the home page, whose tab shows chosen.
        assertTrue(((RadioButton) root.findViewById(R.id.am_home_page)).isChecked());
        // Tabs are paired by index with the fragment each must show; the last entry returns to the
        // home page so that the carousel checks below run there.
        int[] tabs = {R.id.am_resource, R.id.am_together, R.id.am_release, R.id.am_mine, R.id.am_home_page};
        String[] pages = {"ResourceFragment", "HomeYuanFragment", "ReleaseFragment", "MineFragment", "HomePageFragment"};
        for (int k = 0; k < tabs.length; k++) {
            tap(root, tabs[k]);
            pass(500);
            String shown = null;
            // Takes the visible fragment's class name; if several were visible, the last one
            // listed would be kept.
            for (android.support.v4.app.Fragment f : fm.getFragments()) {
                if (f.isVisible()) {
                    shown = f.getClass().getSimpleName();
                }
            }
            assertEquals(pages[k], shown);
        }
        RecyclerView carousel = root.findViewById(R.id.recycler_view);
        await(() -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 10);
        ActivityController<? extends Activity> arrange = openCarouselItem(main, carousel, 1);
        assertEquals(GardenArrangeActivity.class, arrange.get().getClass());
        // Only checks that the screen has a content view; ClassSafetyActivity below must also stay
        // open.
        assertNotNull(arrange.get().findViewById(android.R.id.content));
        ActivityController<? extends Activity> safety = openCarouselItem(main, carousel, 2);
        assertEquals(ClassSafetyActivity.class, safety.get().getClass());
        assertFalse(safety.get().isFinishing());
    }

    /** 家园 tab: a tile whose flag is off goes with its icon (赵老师 may list only 今日作业). */
    @Test
    public void homeYuanTilesGoWithTheirIcons() throws Exception {
        // Signs in as the teacher with this mobile, whose flags allow only the a2 tile.
        View root = AppHost.root(AppHost.signIn("13800000004"));
        tap(root, R.id.am_together);
        assertTrue(root.findViewById(R.id.a2).isShown());
        // Each tile whose flag is off must have its icon hidden as well.
        for (int icon : new int[] {R.id.a3, R.id.a4, R.id.a5}) {
            assertFalse(root.findViewById(icon).isShown());
        }
    }

    // ---- helpers ----

    /** Signs in over the stand-in's API (SMS code), as another phone would; the token. */
    private static String token(String mobile) throws Exception {
        // The mark is taken before the send, so smsCode reads only the code logged for this
        // request.
        long mark = AppHost.logMark();
        call(null, "admin/sms/send", "mobile=" + mobile + "&type=1");
        String code = AppHost.smsCode(mobile, mark);
        // The login reply carries the session token under data.token.
        return call(null, "ucenter/login/teacher/sms", "mobile=" + mobile + "&code=" + code)
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A form POST to the stand-in; its reply, which must have code 0. */
    private static JsonObject call(String token, String path, String form) throws Exception {
        // Paths are relative to the server's base URL.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null) {
            // The token goes in a "token" header only when one is given, as the sign-in calls have
            // none yet.
            c.setRequestProperty("token", token);
        }
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String body;
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // With "\\A" as the delimiter, the scanner returns the whole body as one token.
            body = in.useDelimiter("\\A").next();
        }
        JsonObject r = new com.google.gson.JsonParser().parse(body).getAsJsonObject();
        // The whole reply is the failure message, so a non-zero code shows what the server said.
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r;
    }

    /**
     * Replaces the teacher's channel list with ids in the given order, keyed by the teacher's id
     * as a string; JsonObject.add overwrites an existing key.
     */
    private void channels(JsonObject teacher, int... ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) {
            a.add(id);
        }
        st.db.getAsJsonObject("myChannels").add(teacher.get("id").getAsString(), a);
    }

    /**
     * Reads back the saved list in stored order; a teacher with no entry makes mine null, and the
     * loop then throws.
     */
    private java.util.List<Integer> shown(JsonObject teacher) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        JsonElement mine = st.db.getAsJsonObject("myChannels").get(teacher.get("id").getAsString());
        for (JsonElement e : mine.getAsJsonArray()) {
            out.add(e.getAsInt());
        }
        return out;
    }

    /**
     * Adds a notice message for the teacher; tests pass read = false so that it also counts toward
     * the unread badge.
     */
    private void message(JsonObject teacher, boolean read) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("teacherId", teacher.get("id").getAsInt());
        m.addProperty("type", 30);
        m.addProperty("resourceType", 32);
        m.addProperty("title", "\u56ed\u6240\u901a\u77e5");
        m.addProperty("content", "\u5143\u65e6\u653e\u5047\u901a\u77e5");
        m.addProperty("targetId", 1);
        m.addProperty("read", read);
        m.addProperty("crDate", "2026-12-10 09:00:00");
        st.list("messages").add(m);
    }

    /**
     * Adds a moment with no images or video, whose content marks it for removal at the end of the
     * dashboard test; range 1 and 3 are the two reach settings that test compares.
     */
    private void moment(int teacherId, int klassId, int range) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("teacherId", teacherId);
        m.addProperty("klassId", klassId);
        m.addProperty("content", "dashboard moment");
        m.add("images", new JsonArray());
        m.addProperty("video", "");
        m.addProperty("range", range);
        m.add("likes", new JsonArray());
        JsonArray readBy = new JsonArray();
        // The author is listed among those who have read the moment.
        readBy.add(teacherId);
        m.add("readBy", readBy);
        m.addProperty("crDate", System.currentTimeMillis());
        st.list("moments").add(m);
    }

    /**
     * Counts rows whose given field equals the teacher's id and whose status matches; with
     * "approverId" and status 0 this gives the requests waiting on that teacher.
     */
    private static int count(JsonArray list, String field, JsonObject teacher, int status) {
        int n = 0;
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            if (a.get(field).getAsInt() == teacher.get("id").getAsInt() && a.get("status").getAsInt() == status) {
                n++;
            }
        }
        return n;
    }

    /**
     * Children belong to the teacher's class when their classId equals the teacher's klassId.
     */
    private int klassSize(JsonObject teacher) {
        int n = 0;
        for (JsonElement e : st.list("children")) {
            if (e.getAsJsonObject().get("classId").getAsInt() == teacher.get("klassId").getAsInt()) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the first of the teacher's clock-ins dated today as an ISO string, or null if there
     * is none.
     */
    private JsonObject todays(JsonObject teacher) {
        String today = java.time.LocalDate.now().toString();
        for (JsonElement e : st.list("clockIns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("teacherId").getAsInt() == teacher.get("id").getAsInt() && c.get("date").getAsString().equals(today)) {
                return c;
            }
        }
        return null;
    }

    /** Takes the teacher's clock-ins of today out of the store; they are returned. */
    private java.util.List<JsonObject> takeTodays(JsonObject teacher) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        // Looks again after each removal until todays() finds nothing, so every clock-in of today
        // is taken out, not just the first.
        for (JsonObject c = todays(teacher); c != null; c = todays(teacher)) {
            st.list("clockIns").remove(c);
            out.add(c);
        }
        return out;
    }

    private static String plusOne(String shown) {
        int n = Integer.parseInt(shown.replaceAll("[^0-9]", ""));
        // Keeps the leading space and parentheses of the shown form: " (5)" becomes " (6)".
        return " (" + (n + 1) + ")";
    }

    /**
     * Grants every permission the app asks for at start, so no permission request interrupts the
     * clock-in flow.
     */
    private static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE);
    }

    /**
     * Sets a GPS last-known location stamped with the current time as the place the app reads for
     * automatic clock-in.
     */
    private static void lastKnown(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Turns the carousel, as a drag would, until the item at the position is the selected one. */
    private static void select(View root, int position) throws InterruptedException {
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // One carousel step is 81 dp in pixels; the scroll is the position difference times that
        // step, so going from 2 to 5 scrolls three steps down and from 5 to 0 five steps up.
        int step = DensityUtils.dp2px(rv.getContext(), 81);
        int from = org.robolectric.util.ReflectionHelpers.getField(rv.getLayoutManager(), "selectedPosition");
        rv.smoothScrollBy(0, (position - from) * step);
        // Twenty passes of 100 ms give the smooth scroll up to two seconds to settle.
        for (int k = 0; k < 20; k++) {
            pass(100);
        }
        // The layout manager's selectedPosition is private, so it is read by reflection to check
        // that the scroll stopped on the wanted item.
        assertEquals(position, (int) org.robolectric.util.ReflectionHelpers.getField(rv.getLayoutManager(), "selectedPosition"));
    }

    /** Taps the carousel item at the adapter position and starts the screen it opens. */
    private static ActivityController<? extends Activity> openCarouselItem(ActivityController<? extends Activity> main,
            RecyclerView carousel, int position) throws Exception {
        // Waits until the adapter position has a bound view holder, since positions off screen
        // have none.
        RecyclerView.ViewHolder holder = await(() -> carousel.findViewHolderForAdapterPosition(position));
        Thread.sleep(850);
        holder.itemView.performClick();
        return follow(main.get());
    }

    /** The text of the latest toast: the app's ToastUtils shows it in its own view. */
    private static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast shown with ToastUtils' own view has its text in toast_text; any other toast
        // falls back to AppHost.toast().
        TextView text = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : AppHost.toast();
    }

    private static String text(View root, int id) {
        // The view found must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown text view with exactly this text, or null. */
    private static View find(View view, String text) {
        // Searches depth first in child order and returns the first shown match, so hidden copies
        // of the same text are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or its nearest parent that reacts to a tap. */
    private static View clickable(View view) {
        View v = view;
        // Stops at the first view with a click listener, or at the top of the tree when no View
        // parent is left.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The feedback float (JPViewService, shown on MainActivity's "Teacher.JP" "1"): with the
     * overlay grant it shows as an overlay window; without it, it opens the app's settings page.
     */
    @Test
    public void feedbackFloatNeedsTheOverlayGrant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears activities started earlier so that getNextStartedActivity below sees only what
        // this test starts.
        shadowOf(app).clearNextStartedActivities();
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<JPViewService> granted = Robolectric.buildService(JPViewService.class).create();
        // The broadcast with action "Teacher.JP" and extra JP "1" is what makes the service show
        // its float.
        app.sendBroadcast(new Intent("Teacher.JP").putExtra("JP", "1"));
        pass(10);
        View shown = null;
        // Scans every view the window manager holds for the float's image button; if more than one
        // matched, the last would be kept.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.alert_window_imagebtn) != null) {
                shown = v;
            }
        }
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) shown.getLayoutParams()).type);
        // With the grant present, no settings page may be opened.
        assertNull(shadowOf(app).getNextStartedActivity());
        granted.destroy();
        ShadowSettings.setCanDrawOverlays(false);
        // A second service created without the grant must start the app-details settings screen
        // for this package instead of showing the float.
        Robolectric.buildService(JPViewService.class).create();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent's data is a package: URI naming this app's package.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
