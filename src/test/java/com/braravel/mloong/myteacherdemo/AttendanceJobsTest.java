/*
 * Drives the teacher attendance screens end to end under Robolectric against the server returned
 * by AppHost.server(), whose JSON store the tests read and edit directly. A typical test signs a
 * user in with AppHost.signIn and seeds clock-in, leave, overtime or make-up records with clockIn,
 * request and add. It then places the device through the last GPS location, the Wi-Fi connection
 * or a forced LocationClient failure, and starts or follows activities. It waits with await until
 * the shown text or the store's counts match. The helpers tapDay, clickRow and layOut make the
 * touches and layout passes the screens need, because the tests have no real window to do them.
 * Several expectations follow today's date, with separate branches for weekends and for the first
 * day of a month.
 */
package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.AttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.mloong.myteacherdemo.view.activity.KindergartenAttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MYAttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchClockActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchrecordActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherAttendDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherAttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherAttendanceDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherLateActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherLeaveActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherPunchCardActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.PunchFragment;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Teacher clock-in and attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        // Calls AppHost.server() before every test, then grants fine and coarse location and
        // storage permissions so that runtime permission checks for them report granted.
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The address the location stand-in gives without a geocoder result: "lat,lng". */
    private static final String SCHOOL_ADDRESS = "39.908800,116.397600";

    /** Puts the device next to the seed school (lat 39.9087, lng 116.3975), as its last known fix. */
    private static void atSchool() {
        // Places the GPS position a ten-thousandth of a degree from the school's coordinates in
        // both latitude and longitude, so the screens treat the device as at school.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9088);
        l.setLongitude(116.3976);
        // Stamps the position with the current time, so it reads as a recent position rather than
        // one from time zero.
        l.setTime(System.currentTimeMillis());
        // Enables the provider before storing the position, because the shadow returns this as the
        // provider's last known location.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * Counts the store's clock-ins for one teacher dated today, which makes records seeded on
     * other days (as the month tests do) not count.
     */
    private static int clockIns(int teacherId) throws Exception {
        int n = 0;
        for (JsonElement e : AppHost.server().store.list("clockIns")) {
            JsonObject c = e.getAsJsonObject();
            // The date is compared as ISO text, the same form clockIn stores through
            // LocalDate.toString, so both must stay in yyyy-MM-dd.
            if (c.get("teacherId").getAsInt() == teacherId && LocalDate.now().toString().equals(c.get("date").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** Home 打卡签到 → punch tab located at school → punch three times → the day's records list all three. */
    @Test
    public void clockInAtSchoolIsRecorded() throws Exception {
        // Signs in as AppHost.HEAD; teacher id 1 below is the same id request uses as the
        // approving head.
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        pass(1000);
        atSchool();
        // The count is taken before any tap, because earlier tests can leave clock-ins for teacher
        // 1 today, so every later check is relative to it.
        int before = clockIns(1);
        tap(main.get().getWindow().getDecorView(), R.id.home_pagepunch);
        // follow takes the activity that main started and returns its controller, so the class
        // check proves the home button opened this screen.
        ActivityController<? extends Activity> all = follow(main.get());
        assertEquals(AttendanceAllActivity.class, all.get().getClass());
        final View root = all.get().getWindow().getDecorView();
        final TextView circle = root.findViewById(R.id.tx_punchbackground);
        // The circle shows the punch label only once location has been resolved, so the test waits
        // for it before reading the button.
        await(() -> "\u6253\u5361".equals(circle.getText().toString()));
        // The root is laid out at 360 x 640 through AppHost.fit so the button's children have
        // their real text and size.
        View button = AppHost.fit(root, 360, 640).findViewById(R.id.lin_punchbackground);
        TextView clock = root.findViewById(R.id.tx_punchbackground_time);
        // The expected string is the label, a newline, the clock's text and a newline, so the
        // button must hold exactly those two texts.
        assertEquals("\u6253\u5361\n" + clock.getText() + "\n", texts(button));
        AppHost.whole(button, circle, clock);
        // Each tap must raise today's count to before + k, and the loop then waits for the circle
        // and the punch time line to return before the next tap, so no tap lands while a request
        // is still pending.
        for (int k = 1; k <= 3; k++) {
            tap(root, R.id.lin_punchbackground);
            final int want = before + k;
            await(() -> clockIns(1) == want);
            await(() -> "\u6253\u5361".equals(circle.getText().toString()) && texts(root).contains("\u6253\u5361\u65f6\u95f4: "));
        }
        // Only the latest toast is checked, which is the one from the third punch.
        assertEquals("\u6253\u5361\u6210\u529f", toast());
        String shown = texts(root);
        // With no geocoder result the screen shows the raw coordinates at six decimals: latitude
        // 39.9088 becomes 39.908800, matching SCHOOL_ADDRESS.
        assertTrue(shown, shown.contains(SCHOOL_ADDRESS));
        tap(root, R.id.tx_leave_more);
        ActivityController<? extends Activity> record = follow(all.get());
        assertEquals(PunchrecordActivity.class, record.get().getClass());
        final RecyclerView rows = record.get().findViewById(R.id.recy_punchrecord);
        // The day's record list must hold exactly the earlier clock-ins plus the three new ones.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == before + 3);
        assertTrue(texts(rows).contains(SCHOOL_ADDRESS));
    }

    /** Without a location fix (and not on the school's Wi-Fi) the circle says 无法打卡 and a tap sends nothing. */
    @Test
    public void noLocationBlocksThePunch() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        // Forces the location client to fail; the finally block clears it so later tests locate
        // normally.
        com.baidu.location.LocationClient.setStandInFailure(com.baidu.location.BDLocation.TypeCriteriaException);
        try {
            Intent open = new Intent(main.get(), AttendanceAllActivity.class).putExtra("fragment", 0);
            ActivityController<AttendanceAllActivity> all = Robolectric.buildActivity(AttendanceAllActivity.class, open).setup();
            View root = all.get().getWindow().getDecorView();
            final TextView circle = root.findViewById(R.id.tx_punchbackground);
            final TextView hint = root.findViewById(R.id.tx_locations);
            await(() -> "\u65e0\u6cd5\u6253\u5361".equals(circle.getText().toString()) && "\u8bf7\u91cd\u65b0\u5b9a\u4f4d".equals(hint.getText().toString()));
            assertEquals("\u5b9a\u4f4d\u5931\u8d25", toast());
            int before = clockIns(1);
            tap(root, R.id.lin_punchbackground);
            // The real sleep gives any background request time to reach the store, and pass then
            // runs what it posted, so a clock-in sent by mistake would show in the count.
            Thread.sleep(300);
            pass(500);
            assertEquals(before, clockIns(1));
        } finally {
            com.baidu.location.LocationClient.setStandInFailure(null);
        }
    }

    /** On API 29+ without a location fix, being on the school's Wi-Fi (server wifiName) still enables the punch. */
    @Test
    public void schoolWifiEnablesThePunchWithoutAFix() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        // Reports an active, connected Wi-Fi network and then gives the WifiManager the SSID, so
        // the screen can compare it with the school's Wi-Fi name.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(new WifiInfo.Builder().setSsid("Sunshine-KG".getBytes(StandardCharsets.UTF_8)).build());
        // Location fails with a server error here, so the punch label and the SSID in the location
        // field can come only from the Wi-Fi check.
        com.baidu.location.LocationClient.setStandInFailure(com.baidu.location.BDLocation.TypeServerError);
        try {
            View root = Robolectric.buildActivity(AttendanceAllActivity.class).setup().get().getWindow().getDecorView();
            final TextView circle = root.findViewById(R.id.tx_punchbackground);
            final TextView where = root.findViewById(R.id.tx_locations);
            await(() -> "\u6253\u5361".equals(circle.getText().toString()) && "Sunshine-KG".equals(where.getText().toString()));
        } finally {
            com.baidu.location.LocationClient.setStandInFailure(null);
        }
    }

    /** Location denied when asked and granted later in settings: the relocate row locates again, not the settings page. */
    @Test
    public void relocateAfterLocationGrantedInSettings() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        com.baidu.location.LocationClient.setStandInFailure(com.baidu.location.BDLocation.TypeCriteriaException);
        try {
            ActivityController<AttendanceAllActivity> all = Robolectric.buildActivity(AttendanceAllActivity.class).setup();
            // Delivers a denial for request code 127 directly to the fragment, as if the user
            // refused the dialog; because @Before granted the permission, the later relocation
            // finds it granted, as after a grant in settings.
            punch(all.get()).onRequestPermissionsResult(127, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
            View root = all.get().getWindow().getDecorView();
            final TextView hint = root.findViewById(R.id.tx_locations);
            await(() -> {
                pass(1000); // the stand-in answers again every 3 s
                return "\u8bf7\u6253\u5f00\u5b9a\u4f4d".equals(hint.getText().toString());
            });
            // Taps the relocate row once the hint has changed, and the hint must then switch to
            // the relocate text.
            tap(root, R.id.lin_open_wifi);
            await(() -> "\u8bf7\u91cd\u65b0\u5b9a\u4f4d".equals(hint.getText().toString()));
            // Drains every activity the screen started; none may open the app details settings
            // page.
            for (Intent next; (next = shadowOf(all.get()).getNextStartedActivity()) != null; ) {
                assertFalse(next.toString(), android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction()));
            }
        } finally {
            com.baidu.location.LocationClient.setStandInFailure(null);
        }
    }

    /** An interrupted permission request (empty results) leaves the punch screen as it was. */
    @Test
    public void interruptedPermissionRequestIsIgnored() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        ActivityController<AttendanceAllActivity> all = Robolectric.buildActivity(AttendanceAllActivity.class).setup();
        // Android delivers empty permission and result arrays when a request is interrupted; the
        // test only checks that the activity keeps running.
        punch(all.get()).onRequestPermissionsResult(127, new String[0], new int[0]);
        assertFalse(all.get().isFinishing());
    }

    /** Leaving the punch screen before its attendance info arrives does not crash the app. */
    @Test
    public void leavingBeforeTheAttendanceInfoArrives() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        // A copy-on-write list because the handler can be called on other threads while the main
        // thread reads it.
        final java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // The replaced default handler records crashes instead of ending the run; the finally
        // block puts the old one back.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // The whole lifecycle, down to destroy, runs while the store's lock is held, and add()
            // takes the same lock, so any answer the screen waits for arrives after the screen is
            // gone.
            synchronized (AppHost.server().store) { // the stand-in answers only once the screen is left
                Robolectric.buildActivity(AttendanceAllActivity.class).setup().pause().stop().destroy();
            }
            letCallsFinish();
            pass(500);
            // Comparing the list's text against an empty list makes a failure print every recorded
            // exception.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
    }

    /**
     * Returns the first PunchFragment among the activity's support fragments. It throws
     * ClassCastException if the activity is not an AttendanceAllActivity, and AssertionError if no
     * such fragment exists.
     */
    private static PunchFragment punch(Activity activity) {
        for (android.support.v4.app.Fragment f : ((AttendanceAllActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof PunchFragment) {
                return (PunchFragment) f;
            }
        }
        throw new AssertionError("no PunchFragment");
    }

    /** Mine → 全园考勤 → my month: comp time, last month's totals, a day's clock-ins, a missed day → make-up punch. */
    @Test
    public void monthlyAttendanceShowsTotalsAndDays() throws Exception {
        // Everything is seeded in last month so that the month totals are complete and do not
        // depend on today.
        LocalDate first = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        // The first Monday is at most the 7th, so Monday + 4 (a Friday) is at most the 11th and
        // stays in the month. For example, a month starting on a Wednesday gives Monday the 6th
        // and Friday the 10th.
        LocalDate mon = first.with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY));
        int zhao = 4;
        clockIn(zhao, mon, "08:10:00");
        clockIn(zhao, mon, "16:30:00");
        // An 8-hour leave of type 1 on Tuesday, which request turns into 1 day.
        request("leaves", zhao, 1, mon.plusDays(1), "08:00", mon.plusDays(1), "17:00", 8);
        request("overtimes", zhao, 0, mon.plusDays(2), "18:00", mon.plusDays(2), "20:00", 2);
        // The make-up punch is stored by request first; its extra fields are added afterwards to
        // the same object that the store's list now holds, so they still reach the server.
        JsonObject patch = request("patches", zhao, 0, mon.plusDays(4), "08:00", mon.plusDays(4), "08:00", 0);
        patch.addProperty("date", mon.plusDays(4).toString());
        patch.addProperty("time", "08:00:00");
        patch.addProperty("selectDate", at(mon.plusDays(4), "00:00"));
        patch.addProperty("reason", "\u5fd8\u8bb0\u6253\u5361");
        ActivityController<? extends Activity> main = AppHost.signIn("13800000004");
        View mainRoot = main.get().getWindow().getDecorView();
        tap(mainRoot, R.id.am_mine);
        tap(mainRoot, R.id.fragment_mine_attendance);
        ActivityController<? extends Activity> all = follow(main.get());
        final View root = all.get().getWindow().getDecorView();
        final TextView info = root.findViewById(R.id.tx_attendanceinfo);
        final TextView odd = root.findViewById(R.id.tx_breakoff);
        // Waits both for the totals line and for the comp-time field to show its expected value.
        await(() -> info.getText().toString().startsWith("\u51fa\u52e4: ") && "2\u5c0f\u65f6".equals(odd.getText().toString()));
        final String thisMonth = info.getText().toString();
        tap(root, R.id.img_left);
        // Taps to the previous month; await returns the totals text only once it differs from the
        // current month's text.
        String totals = await(() -> thisMonth.equals(info.getText().toString()) ? null : info.getText().toString());
        int weekdays = 0;
        // Counts Monday to Friday of last month, where getValue is 1 to 5.
        for (LocalDate d = first; d.getMonthValue() == first.getMonthValue(); d = d.plusDays(1)) {
            weekdays += d.getDayOfWeek().getValue() <= 5 ? 1 : 0;
        }
        // Four weekdays are left out of the missed days, one for each seeded day; for example, 22
        // weekdays give 18 missed days.
        assertEquals("\u51fa\u52e4: 2\u5929  \u8bf7\u5047: 1\u5929  \u52a0\u73ed: 2\u5c0f\u65f6  \u672a\u6253\u5361: "
                + (weekdays - 4) + "\u5929", totals);
        MonthCalendarView calendar = root.findViewById(R.id.monthDateView);
        tapDay(calendar, first, mon.getDayOfMonth());
        // Waits for the afternoon clock-in, so the day's panel has loaded, and then checks the
        // morning one.
        String day = await(() -> texts(root).contains("16:30:00") ? texts(root) : null);
        assertTrue(day, day.contains("\u6253\u5361\u65f6\u95f4: 08:10:00"));
        tapDay(calendar, first, mon.getDayOfMonth() + 4);
        String made = await(() -> texts(root).contains("\u5ba1\u6279\u4eba: ") ? texts(root) : null);
        assertTrue(made, made.contains("\u8865\u5361: \n\u5fd8\u8bb0\u6253\u5361") && made.contains("\u5ba1\u6279\u4eba: \u674e\u56ed\u957f (\u56ed\u957f)")
                && made.contains("\u5df2\u901a\u8fc7"));
        // Finds the month fragment's view; if several match, the last one wins, and if none match,
        // month stays null and the tap fails.
        View month = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) all.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.braravel.mloong.myteacherdemo.view.fragment.AttendanceFragment) {
                month = f.getView();
            }
        }
        tap(month, R.id.re_adress);
        ActivityController<? extends Activity> patchDetails = follow(all.get());
        assertEquals(PatchCardDetailsActivity.class, patchDetails.get().getClass());
        // The details screen must receive the id that add gave the make-up record.
        assertEquals(patch.get("id").getAsInt(), patchDetails.getIntent().getIntExtra("id", 0));
        // a missed day in the month's last week, past the rows a fixed-height calendar would show
        LocalDate missed = first.with(TemporalAdjusters.lastInMonth(DayOfWeek.THURSDAY));
        // No record is seeded for that Thursday, so it counts as missed and should offer only the
        // make-up punch.
        tapDay(calendar, first, missed.getDayOfMonth());
        await(() -> root.findViewById(R.id.lin_apply_card).isShown());
        assertFalse(texts(root).contains("\u5ba1\u6279\u4eba: "));
        tap(root, R.id.lin_apply_card);
        ActivityController<? extends Activity> apply = follow(all.get());
        assertEquals(PatchCardActivity.class, apply.get().getClass());
        // The make-up screen receives the day as ISO text.
        assertEquals(missed.toString(), apply.getIntent().getStringExtra("day"));
    }

    /** A missed day of an earlier month with today's day number offers the make-up punch, not the punch button. */
    @Test
    public void missedDayWithTodaysNumberInAnEarlierMonth() throws Exception {
        LocalDate today = LocalDate.now();
        int back = 1;
        // Steps back until a month has the same day number and that day is a weekday. minusMonths
        // clamps to a short month's end, so on the 31st a 30-day month gives the 30th and is
        // skipped.
        while (today.minusMonths(back).getDayOfMonth() != today.getDayOfMonth() || today.minusMonths(back).getDayOfWeek().getValue() > 5) {
            back++;
        }
        LocalDate missed = today.minusMonths(back);
        AppHost.signIn("13800000004");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AttendanceAllActivity.class).putExtra("fragment", 2);
        ActivityController<AttendanceAllActivity> all = Robolectric.buildActivity(AttendanceAllActivity.class, open).setup();
        View month = AppHost.fragmentView(all.get(), com.braravel.mloong.myteacherdemo.view.fragment.AttendanceFragment.class);
        // One left tap per month stepped back.
        for (int k = 0; k < back; k++) {
            tap(month, R.id.img_left);
        }
        MonthCalendarView calendar = month.findViewById(R.id.monthDateView);
        View apply = month.findViewById(R.id.lin_apply_card);
        View punch = month.findViewById(R.id.lin_punch);
        // The tap is repeated inside await because the calendar can still be loading when the
        // first tap lands.
        await(() -> {
            tapDay(calendar, missed, missed.getDayOfMonth());
            return apply.isShown() || punch.isShown();
        });
        assertTrue(apply.isShown());
        assertFalse(punch.isShown());
    }

    /**
     * The head's staff statistics (peopletype 2): sort by 调休 (张老师 first), filter by post 配班老师 →
     * 张老师's month (attendance, comp-time leave) → her attendance calendar and today's panel; on a
     * 360 x 640dp phone her row stands whole in the list's box.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void staffStatisticsOpenATeachersMonth() throws Exception {
        LocalDate today = LocalDate.now();
        int zhang = 3;
        // Two clock-ins today for teacher 3, and then a 4-hour leave of type 10 whose levelType is
        // added to the stored object afterwards.
        clockIn(zhang, today, "08:30:00");
        clockIn(zhang, today, "13:00:00");
        JsonObject compTime = request("leaves", zhang, 10, today, "13:00", today, "17:00", 4);
        compTime.addProperty("levelType", 2);
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        Intent open = new Intent(main.get(), KindergartenAttendanceActivity.class).putExtra("peopletype", "2");
        ActivityController<KindergartenAttendanceActivity> stats = Robolectric.buildActivity(KindergartenAttendanceActivity.class, open).setup();
        View root = stats.get().getWindow().getDecorView();
        final RecyclerView rows = root.findViewById(R.id.recy_teacherattend);
        // Waits for all four staff rows of the first load.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        tap(root, R.id.lin_attendance);
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sorting replaces the adapter, so the test keeps the old one and waits for a different
        // one.
        final RecyclerView.Adapter<?> before = rows.getAdapter();
        clickRow((RecyclerView) sorts.findViewById(R.id.recy_teacherattendance), "\u8c03\u4f11\u964d\u5e8f", R.id.re_childs);
        await(() -> rows.getAdapter() != before);
        // layOut creates the row views, so that getChildAt(0) is the top row after sorting.
        layOut(rows);
        assertTrue(texts(rows.getChildAt(0)).contains("\u5f20\u8001\u5e08"));
        tap(root, R.id.lin_post);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = popup.getContentView();
        RecyclerView posts = sheet.findViewById(R.id.recy_kindergarten);
        clickRow(posts, "\u914d\u73ed\u8001\u5e08", R.id.re_option);
        // The post filter only applies after the confirm button, which should leave a single row.
        tap(sheet, R.id.lin_determine);
        await(() -> rows.getAdapter().getItemCount() == 1);
        AppHost.fit(root, 360, 640);
        AppHost.rowsWhole(rows, 1);
        layOut(rows);
        String row = texts(rows);
        assertTrue(row, row.contains("\u5f20\u8001\u5e08") && row.contains("1\u5929") && row.contains("4\u5c0f\u65f6"));
        clickRow(rows, "\u5f20\u8001\u5e08", R.id.lin_teacherinfo);
        ActivityController<? extends Activity> details = follow(stats.get());
        assertEquals(TeacherAttendDetailsActivity.class, details.get().getClass());
        final View page = details.get().getWindow().getDecorView();
        final TextView info = page.findViewById(R.id.tx_attendanceinfo);
        await(() -> info.getText().toString().startsWith("\u51fa\u52e4: 1\u5929  \u8bf7\u5047: 4\u5c0f\u65f6"));
        assertTrue(texts(page).contains("\u5f20\u8001\u5e08"));
        tapDay((MonthCalendarView) page.findViewById(R.id.monthDateView), today, today.getDayOfMonth());
        String day = await(() -> texts(page).contains("\u6253\u5361\u65f6\u95f4: 08:30:00") ? texts(page) : null);
        // The screen writes dates with dots, and the leave starts and ends today, so both ends
        // show the same date.
        String d = today.toString().replace('-', '.');
        assertTrue(day, day.contains(d + " \u81f3 " + d));
        // another day with only a 事假 takes the comp-time leave's row away again
        LocalDate other = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        request("leaves", zhang, 1, other, "08:00", other, "17:00", 8);
        // Lets the new leave's insertion settle before the calendar is tapped.
        pass(1000);
        tapDay((MonthCalendarView) page.findViewById(R.id.monthDateView), today, other.getDayOfMonth());
        await(() -> !page.findViewById(R.id.lin_breakoff).isShown());

        // Twelve staff, two pages of the stand-in, on the phone: a finger brings the tenth row whole
        // into view, a pull at the end brings the next page, and its last row opens that teacher's month.
        JsonArray teachers = AppHost.server().store.list("teachers");
        // Appends eight copies of the first four teachers (k % 4) with new ids, which gives twelve
        // staff in the store's list.
        for (int k = 0; k < 8; k++) {
            JsonObject copy = teachers.get(k % 4).getAsJsonObject().deepCopy();
            copy.addProperty("id", AppHost.server().store.newId());
            teachers.add(copy);
        }
        ActivityController<KindergartenAttendanceActivity> all = Robolectric.buildActivity(KindergartenAttendanceActivity.class, open).setup();
        View screen = all.get().getWindow().getDecorView();
        RecyclerView staff = screen.findViewById(R.id.recy_teacherattend);
        // The first load holds ten rows, so the last two need a second page.
        await(() -> staff.getAdapter() != null && staff.getAdapter().getItemCount() == 10);
        AppHost.fit(screen, 360, 640);
        AppHost.dragToLastRow(screen, staff);
        // Dragging up by a third of the screen at the list's end asks for the next page.
        AppHost.drag(screen, -screen.getHeight() / 3f);
        await(() -> staff.getAdapter().getItemCount() == 12);
        // dragToLastRow returns the row it brought into view, and the tap goes to that row's
        // teacher area.
        tap(AppHost.dragToLastRow(screen, staff), R.id.lin_teacherinfo);
        ActivityController<? extends Activity> last = follow(all.get());
        assertEquals(TeacherAttendDetailsActivity.class, last.get().getClass());
        // The last row must open index 11, the last copy appended above.
        assertEquals(teachers.get(11).getAsJsonObject().get("id").getAsString(), last.getIntent().getStringExtra("userId"));
    }

    /** Without index-stat-func-employee (王老师) the staff view shows only the no-permission panel and asks nothing. */
    @Test
    public void staffStatisticsNeedTheFlag() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        // Remembers where the server log ended, so that only requests made by this screen are
        // checked.
        long mark = AppHost.logMark();
        Intent open = new Intent(main.get(), KindergartenAttendanceActivity.class).putExtra("peopletype", "2");
        ActivityController<KindergartenAttendanceActivity> stats = Robolectric.buildActivity(KindergartenAttendanceActivity.class, open).setup();
        // Real time and then pass, so any request the screen would send has time to reach the log
        // before it is read.
        Thread.sleep(500);
        pass(500);
        assertEquals(View.VISIBLE, stats.get().findViewById(R.id.Privilege_none).getVisibility());
        assertEquals(View.GONE, stats.get().findViewById(R.id.Lin_teacher).getVisibility());
        // The log is read from the mark onwards, and no request for teacher/statistical may appear
        // in it.
        String log = new String(java.nio.file.Files.readAllBytes(AppHost.server().logFile().toPath()), "UTF-8").substring((int) mark);
        assertTrue(log, !log.contains("teacher/statistical"));
    }

    /**
     * Legacy screens of the signed-in teacher's own day and month (赵老师, in at 08:25, out at 16:40 today):
     * PunchClockActivity (punched G) shows the shift and 迟到/早退 against it (on a working day); MYAttendanceActivity
     * (myattend G, homemyattend G) the month's counts and the day's entries.
     */
    @Test
    public void legacyOwnAttendanceScreensShowLateAndEarly() throws Exception {
        LocalDate today = LocalDate.now();
        // Clocks in 08:25 and out 16:40 today for teacher 4. Against the 08:00-17:00 shift that is
        // 25 minutes late and 20 minutes early, the two numbers the assertions look for.
        clockIn(4, today, "08:25:00");
        clockIn(4, today, "16:40:00");
        AppHost.signIn("13800000004");
        ActivityController<PunchClockActivity> clock = Robolectric.buildActivity(PunchClockActivity.class).setup();
        final View root = clock.get().getWindow().getDecorView();
        // Which branch runs depends on today's weekday, where getValue above 5 is Saturday or
        // Sunday.
        if (today.getDayOfWeek().getValue() > 5) {
            // the stand-in marks weekends as holidays: the screen shows its holiday panel instead
            await(() -> root.findViewById(R.id.holiday_none).getVisibility() == View.VISIBLE);
        } else {
            // The early-leave text appears last, so once it is present the whole panel has loaded.
            String shown = await(() -> texts(root).contains("\u65e9\u9000") ? texts(root) : null);
            assertTrue(shown, shown.contains("\u6b63\u5e38\u73ed: \n08:00-17:00"));
            assertTrue(shown, shown.contains("\u6253\u5361\u65f6\u95f4\uff1a08:25:00\n"));
            assertTrue(shown, shown.contains("\u8fdf\u523025\u5206\u949f"));
            assertTrue(shown, shown.contains("\u6253\u5361\u65f6\u95f4\uff1a16:40:00\n"));
            assertTrue(shown, shown.contains("\u65e9\u900020\u5206\u949f"));
            // no leave today: no (blank) leave-time row
            assertFalse(root.findViewById(R.id.tx_leavetime).isShown());
        }
        // The first screen is destroyed before the month screen is built, so the two do not both
        // poll the server.
        clock.pause().stop().destroy();

        ActivityController<MYAttendanceActivity> month = Robolectric.buildActivity(MYAttendanceActivity.class).setup();
        final View page = month.get().getWindow().getDecorView();
        String counts = await(() -> texts(page).contains("\u672a\u6253\u5361") ? texts(page) : null);
        // One day present, one late and one early, all from today's two clock-ins.
        assertTrue(counts, counts.contains("\u51fa\u52e41\u5929\uff0c") && counts.contains("\u8fdf\u52301\u6b21\uff0c")
                && counts.contains("\u65e9\u90001\u6b21"));
        final MonthCalendarView calendar = page.findViewById(R.id.monthDateView);
        // Repeats the tap until the day's time range appears, because the calendar may still be
        // loading.
        await(() -> {
            tapDay(calendar, today, today.getDayOfMonth());
            return texts(page).contains("08:25:00-16:40:00");
        });
    }

    /**
     * The older clock-in screen (PunchClockActivity) at school on the school's Wi-Fi, whose SSID
     * Android gives in quotes: on a working day the circle clocks in (punchclock P, 打卡成功).
     */
    @Test
    public void legacyClockInOnTheSchoolWifi() throws Exception {
        AppHost.signIn("13800000004");
        atSchool();
        // Only the SSID is set here; the GPS position from atSchool handles location.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(new WifiInfo.Builder().setSsid("Sunshine-KG".getBytes(StandardCharsets.UTF_8)).build());
        int before = clockIns(4);
        ActivityController<PunchClockActivity> clock = Robolectric.buildActivity(PunchClockActivity.class).setup();
        final View root = clock.get().getWindow().getDecorView();
        // On weekends the test checks the holiday panel and returns without punching.
        if (LocalDate.now().getDayOfWeek().getValue() > 5) {
            // the stand-in marks weekends as holidays: no clock-in then, and no punch circle beside the notice
            await(() -> root.findViewById(R.id.holiday_none).getVisibility() == View.VISIBLE);
            assertFalse(root.findViewById(R.id.lin_punchbackground).isShown());
            return;
        }
        final TextView circle = root.findViewById(R.id.tx_punchbackground);
        // Waits for the circle's label to end with the shift punch text, which means location and
        // the shift have loaded.
        await(() -> circle.getText().toString().endsWith("\u73ed\u6253\u5361"));
        // located at school: no (blank) location-failure row
        assertFalse(root.findViewById(R.id.tx_location).isShown());
        tap(root, R.id.lin_punchbackground);
        // A single tap must add exactly one clock-in for teacher 4 and show the success toast.
        await(() -> clockIns(4) == before + 1);
        await(() -> "\u6253\u5361\u6210\u529f".equals(toast()));
    }

    /**
     * Legacy screens of one staff member, opened with the extras they read (id/userId, name, title):
     * TeacherAttendance/Late/Leave/PunchCardActivity (teachertype G+id: shift, punch times, phone) and
     * TeacherAttendanceDetailsActivity (teacherdetails G: last month's calendar, a late day's entry).
     */
    @Test
    public void legacyStaffScreensShowTheTeachersData() throws Exception {
        LocalDate first = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        LocalDate fri = first.with(TemporalAdjusters.firstInMonth(DayOfWeek.FRIDAY));
        // 09:15 is after the 08:00 shift start, so that Friday must show as late.
        clockIn(3, fri, "09:15:00");
        clockIn(3, fri, "17:05:00");
        AppHost.signIn(AppHost.HEAD);
        for (Class<? extends Activity> screen : java.util.Arrays.asList(TeacherAttendanceActivity.class, TeacherLateActivity.class,
                TeacherLeaveActivity.class, TeacherPunchCardActivity.class)) {
            // All four screens get the same extras, with the id passed as an int.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 3)
                    .putExtra("name", "\u5f20\u8001\u5e08").putExtra("title", "\u914d\u73ed\u8001\u5e08");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, open).setup();
            final View root = c.get().getWindow().getDecorView();
            // Waits until the teacher's phone number shows, which means the screen's data has
            // arrived.
            String shown = await(() -> texts(root).contains("13800000003") ? texts(root) : null);
            assertTrue(screen + shown, shown.contains("\u5f20\u8001\u5e08") && shown.contains("\u6b63\u5e38\u73ed")
                    && shown.contains("08:00") && shown.contains("17:00"));
            // Each screen is destroyed before the next is built.
            c.pause().stop().destroy();
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherAttendanceDetailsActivity.class).putExtra("userId", 3)
                .putExtra("name", "\u5f20\u8001\u5e08").putExtra("title", "\u914d\u73ed\u8001\u5e08");
        ActivityController<TeacherAttendanceDetailsActivity> details = Robolectric.buildActivity(TeacherAttendanceDetailsActivity.class, open).setup();
        final View page = details.get().getWindow().getDecorView();
        final TextView month = page.findViewById(R.id.date_text);
        pass(500);
        tap(page, R.id.img_left);
        // The month heading is the year, a dot and the zero-padded month, so month 3 reads "03".
        String want = first.getYear() + "." + String.format("%02d", first.getMonthValue());
        await(() -> want.equals(month.getText().toString()));
        final MonthCalendarView calendar = page.findViewById(R.id.monthDateView);
        // Repeats the day tap until the Friday's time range shows.
        String day = await(() -> {
            tapDay(calendar, first, fri.getDayOfMonth());
            return texts(page).contains("09:15:00-17:05:00") ? texts(page) : null;
        });
        assertTrue(day, day.contains("\u8fdf\u5230"));
    }

    /**
     * Legacy AttendanceActivity, staff side (peopletype "2"): babytime G gives this month's range, teacherattendancedetails G
     * the staff list (4) for it; its DrawerFragment offers the posts (teacheroption G) once the staff tab is chosen.
     */
    @Test
    public void legacyAttendanceListsTheStaff() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class).putExtra("peopletype", "2");
        ActivityController<AttendanceActivity> c = Robolectric.buildActivity(AttendanceActivity.class, open).setup();
        final View root = c.get().getWindow().getDecorView();
        // Waits for the staff count line, and then checks the head's name and title and the
        // initials column.
        String shown = await(() -> texts(root).contains("\u51714\u4eba") ? texts(root) : null);
        assertTrue(shown, shown.contains("\u674e\u56ed\u957f\n\u56ed\u957f\n") && shown.contains("L\nW\nZ\n"));
        String first = LocalDate.now().withDayOfMonth(1).toString().replace('-', '.');
        // The range runs from the first of this month to today, both written with dots.
        assertTrue(shown, shown.contains(first + " - " + LocalDate.now().toString().replace('-', '.')));
        tap(root, R.id.tx_teacherattendetails);
        final android.widget.GridView posts = root.findViewById(R.id.recy_class);
        // The post grid fills only after the staff tab is tapped and must hold five posts.
        await(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 5);
        // Builds the fourth post's view straight from the adapter instead of finding it on screen.
        TextView third = posts.getAdapter().getView(3, null, posts).findViewById(R.id.tx_option_type);
        assertEquals("\u914d\u73ed\u8001\u5e08", third.getText().toString());
    }

    /**
     * Measures exactly 1080 px wide and at most 4000 px high, then lays out at the measured size,
     * so a list creates and binds its rows without a window pass.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** Taps, in a list, the row that shows the text (on its view with the given id). */
    private static void clickRow(RecyclerView list, String text, int id) throws Exception {
        // Only rows created by this layout are searched, so a row past the 4000 px limit fails
        // with an AssertionError that lists the text the list shows.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                tap(row, id);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /**
     * Taps a day where the month calendar draws it (7 columns from Sunday, 44 dp rows), through the
     * view that holds the calendar: the tap reaches the calendar only where it is laid out.
     */
    private static void tapDay(MonthCalendarView view, LocalDate month, int day) throws Exception {
        Thread.sleep(850);
        // getValue gives Monday 1 through Sunday 7, and % 7 turns Sunday into column 0. For
        // example, a month starting on Wednesday and day 10 gives cell 3 + 9 = 12, which is column
        // 5 of row 1.
        int cell = month.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day - 1;
        float x = view.getLeft() + (cell % 7 + 0.5f) * view.getWidth() / 7f;
        // Rows are 44 dp, so at xhdpi density 2 the middle of row 1 is 1.5 * 44 * 2 = 132 px below
        // the calendar's top.
        float y = view.getTop() + (cell / 7 + 0.5f) * 44 * view.getResources().getDisplayMetrics().density;
        // getLeft and getTop are in the parent's coordinates, so the events go to the parent and
        // reach the calendar only where it is laid out.
        View holder = (View) view.getParent();
        long t = SystemClock.uptimeMillis();
        // A down event and then an up event 50 ms later at the same point, which the calendar
        // reads as a tap.
        holder.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        holder.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        pass(100);
    }

    /**
     * Stores a clock-in of type 1 with a fixed address; add gives it an id.
     */
    private static void clockIn(int teacherId, LocalDate day, String time) throws Exception {
        JsonObject c = new JsonObject();
        c.addProperty("teacherId", teacherId);
        c.addProperty("date", day.toString());
        c.addProperty("time", time);
        c.addProperty("address", "\u5e7c\u513f\u56ed\u8def1\u53f7");
        c.addProperty("type", 1);
        add("clockIns", c);
    }

    /** A passed leave (type 1 事假) or overtime (type 0) of a teacher, approved by the head. */
    private static JsonObject request(String list, int teacherId, int type, LocalDate from, String fromTime, LocalDate to,
            String toTime, double hours) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("teacherId", teacherId);
        r.addProperty("approverId", 1);
        r.addProperty("type", type);
        r.addProperty("startDate", at(from, fromTime));
        r.addProperty("endDate", at(to, toTime));
        r.addProperty("hours", hours);
        // Days are hours / 8, so 8 hours give 1 day, 4 hours give 0.5 and 2 hours give 0.25.
        r.addProperty("days", hours / 8);
        r.addProperty("reason", "\u5bb6\u4e2d\u6709\u4e8b");
        r.addProperty("status", 1);
        // The creation time is 07:00 on the start day, before any seeded start time.
        r.addProperty("crDate", at(from, "07:00"));
        add(list, r);
        return r;
    }

    private static long at(LocalDate day, String hhmm) {
        // Reads the day and time in the system's default zone as epoch milliseconds;
        // LocalTime.parse accepts both "08:00" and "08:00:00".
        return day.atTime(java.time.LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static void add(String list, JsonObject entry) throws Exception {
        schoolapi.Store st = AppHost.server().store;
        // newId and the append run under the store's lock, the same lock the crash test holds, so
        // the id and the entry go in together.
        synchronized (st) {
            entry.addProperty("id", st.newId());
            st.list(list).add(entry);
        }
    }
}
