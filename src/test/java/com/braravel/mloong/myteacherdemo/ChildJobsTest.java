package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.laidOut;
import static com.braravel.mloong.myteacherdemo.AppHost.logSince;
import static com.braravel.mloong.myteacherdemo.AppHost.started;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.tapDialog;
import static com.braravel.mloong.myteacherdemo.AppHost.text;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.braravel.mloong.myteacherdemo.view.activity.BabyAttendanceDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BabyLeaveDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BabyWorkAttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BabycompassionateActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildAttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildAttendActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildMakeUpAttendActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildVideoActivity;
import com.braravel.mloong.myteacherdemo.view.activity.KindergartenAttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.KindDayFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.KindMonthFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.KindSemesterFragment;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import schoolapi.SchoolApiServer;

/** Children's attendance of a class, its corrections and statistics. */
@RunWith(RobolectricTestRunner.class)
public class ChildJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /** Records a child's status today in the stand-in (1 present, 2 personal leave, 3 sick leave, 0 absent). */
    private static void attendToday(int childId, int status) throws Exception {
        SchoolApiServer s = AppHost.server();
        JsonObject a = new JsonObject();
        a.addProperty("childId", childId);
        a.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        a.addProperty("status", status);
        synchronized (s.store) {
            s.store.list("childAttendance").add(a);
        }
    }

    private static void tapItem(View root, int recyclerId, int position) throws Exception {
        RecyclerView list = laidOut((RecyclerView) root.findViewById(recyclerId));
        tap(list.findViewHolderForAdapterPosition(position).itemView, R.id.re_childetail);
    }

    /** The own class's attendance screen as channel 91 opens it, once its figures are in. */
    private static ActivityController<ChildAttendActivity> openAttendance(String expected) throws Exception {
        ActivityController<ChildAttendActivity> attend = Robolectric.buildActivity(ChildAttendActivity.class).setup();
        View root = attend.get().getWindow().getDecorView();
        await(() -> text(root, R.id.tx_att).startsWith(expected));
        return attend;
    }

    /** Channel 91 → today's attendance of the own class: counts, rate, the three lists, a child's parents. */
    @Test
    public void todaysClassAttendance() throws Exception {
        attendToday(1, 0);
        attendToday(2, 2);
        attendToday(3, 1);
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<ChildAttendActivity> attend = openAttendance("应到：3人");
        View root = attend.get().getWindow().getDecorView();
        assertEquals("应到：3人， 实到：1人， 出勤率：33%", text(root, R.id.tx_att));
        assertEquals("请假（1人）", text(root, R.id.tx_leave));
        assertEquals("未请假（1人）", text(root, R.id.tx_noleave));
        assertEquals("已入园（1人）", text(root, R.id.tx_attend));
        assertEquals("小班", text(root, R.id.tx_grade));
        assertEquals("小一班", text(root, R.id.tx_class));

        tapItem(root, R.id.recy_noleave, 0);
        // the detail's first load finds no server: the error panel and its toast; its retry loads it
        com.braravel.mloong.myteacherdemo.util.ApiUtil.BaseURL = "http://127.0.0.1:9/";
        ActivityController<? extends Activity> detail = follow(attend.get());
        assertEquals(BabyLeaveDetailsActivity.class, detail.get().getClass());
        await(() -> "网络异常，请检查网络后重试".equals(toast()));
        assertTrue(detail.get().findViewById(R.id.network_none).isShown());
        AppHost.server();
        tap(detail.get().getWindow().getDecorView(), R.id.lin_nonete);
        String shown = await(() -> {
            String t = AppHost.texts(detail.get().getWindow().getDecorView());
            return t.contains("13900000001") ? t : null;
        });
        assertTrue(shown, shown.contains("陈小明"));

        tapItem(root, R.id.recy_leave, 0);
        ActivityController<? extends Activity> leave = follow(attend.get());
        assertEquals(BabycompassionateActivity.class, leave.get().getClass());
        View leaveRoot = leave.get().getWindow().getDecorView();
        await(() -> text(leaveRoot, R.id.tx_compassion_type).length() > 0);
        assertEquals("妈妈", text(leaveRoot, R.id.tx_compassion_type));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(leaveRoot, R.id.tx_start_time));

        tapItem(root, R.id.recy_attend, 0);
        ActivityController<? extends Activity> present = follow(attend.get());
        assertEquals(BabyAttendanceDetailsActivity.class, present.get().getClass());
        View presentRoot = present.get().getWindow().getDecorView();
        await(() -> {
            RecyclerView phones = presentRoot.findViewById(R.id.recy_phone);
            return phones.getAdapter() != null && AppHost.texts(laidOut(phones)).contains("13900000003");
        });
    }

    /**
     * Make-up button → everyone present → summary → record a video (camera stand-in) →
     * upload → childmakeup → "考勤成功，已告知家长"; the attendance screen then shows them present.
     * The class is given ten more absent children, so the make-up list holds two pages.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void makeUpTodayWithVideo() throws Exception {
        for (int k = 0; k < 10; k++) {
            JsonObject child = AppHost.server().store.find("children", "id", "1").deepCopy();
            child.addProperty("id", AppHost.server().store.newId());
            AppHost.server().store.list("children").add(child);
        }
        attendToday(1, 0);
        attendToday(2, 0);
        attendToday(3, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<ChildAttendActivity> attend = openAttendance("应到：13人， 实到：0人");
        tap(attend.get().getWindow().getDecorView(), R.id.gdi_docket);
        ActivityController<? extends Activity> makeUp = follow(attend.get());
        assertEquals(ChildMakeUpAttendActivity.class, makeUp.get().getClass());
        View form = makeUp.get().getWindow().getDecorView();
        assertEquals("未请假：12人;  事假：1人;  病假：0人;  出勤：0人", text(form, R.id.tx_attendances));
        // on the phone a child's row stands whole in the list's box, each mark beside its choice,
        // and so does each mark for all children above the list
        RecyclerView children = AppHost.fit(form, 360, 640).findViewById(R.id.recy_child);
        View first = children.getChildAt(0);
        AppHost.whole(children, first);
        int[][] marks = {{R.id.ima_selectnoleave, R.id.lin_selectnoleave}, {R.id.ima_selectwork, R.id.lin_selectwork},
                {R.id.ima_selectleave, R.id.lin_selectleave}, {R.id.ima_selectatt, R.id.lin_selectatt}};
        for (View in : new View[] {first, form}) {
            // the marks for all children start at 事假: none stands for 未请假
            for (int k = in == first ? 0 : 1; k < marks.length; k++) {
                int centre = AppHost.at(form, in.findViewById(marks[k][0])).centerY();
                Rect choice = AppHost.at(form, in.findViewById(marks[k][1]));
                assertTrue(centre + " not in " + choice.top + ".." + choice.bottom, centre >= choice.top && centre <= choice.bottom);
            }
        }
        // a finger brings the tenth row whole into view, the next page comes by a pull at the list's
        // end, and the last child's own choice (黄小刚 sick) goes with everyone else present
        AppHost.dragToLastRow(form, children);
        AppHost.drag(form, -form.getHeight() / 3f);
        await(() -> children.getAdapter().getItemCount() == 13);
        tap(form, R.id.lin_selectatt);
        assertEquals("已选出勤13人， 病假0人, 事假0人", text(form, R.id.tx_selectchild));
        tap(AppHost.dragToLastRow(form, children), R.id.lin_selectleave);
        assertEquals("已选出勤12人， 病假1人, 事假0人", text(form, R.id.tx_selectchild));
        tap(form, R.id.lin_grade);
        tapDialog("录制小视频");
        ActivityController<? extends Activity> video = follow(makeUp.get());
        assertEquals(ChildVideoActivity.class, video.get().getClass());
        View recorder = video.get().getWindow().getDecorView();
        // no upload ring before the upload
        assertFalse(recorder.findViewById(R.id.fabu_circleProgressBar).isShown());
        tap(recorder, R.id.ima_video);
        tap(recorder, R.id.ima_video);
        tap(recorder, R.id.lin_send);
        await(() -> video.get().isFinishing());
        assertEquals("考勤成功，已告知家长", toast());

        ActivityController<ChildAttendActivity> after = openAttendance("应到：13人， 实到：12人");
        View root = after.get().getWindow().getDecorView();
        assertEquals("应到：13人， 实到：12人， 出勤率：92%", text(root, R.id.tx_att));
        assertEquals("已入园（12人）", text(root, R.id.tx_attend));
        // opened again, the make-up screen shows the last child's choice as sent
        tap(root, R.id.gdi_docket);
        assertEquals("未请假：0人;  事假：0人;  病假：1人;  出勤：12人", text(follow(after.get()), R.id.tx_attendances));
    }

    /** Without new attendance: a change to sick leave is sent at once → "更改考勤成功". */
    @Test
    public void makeUpLeaveWithoutVideo() throws Exception {
        attendToday(1, 1);
        attendToday(2, 0);
        attendToday(3, 0);
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<ChildAttendActivity> attend = openAttendance("应到：3人， 实到：1人");
        tap(attend.get().getWindow().getDecorView(), R.id.gdi_docket);
        Intent toMakeUp = shadowOf(attend.get()).peekNextStartedActivity();
        ActivityController<? extends Activity> makeUp = follow(attend.get());
        View form = makeUp.get().getWindow().getDecorView();
        // the first page starts at each child's status: 陈小明 is present
        tap(AppHost.rowShowing(form, "林小红"), R.id.lin_selectwork);
        assertEquals("已选出勤1人， 病假0人, 事假1人", text(form, R.id.tx_selectchild));
        tap(form, R.id.lin_selectleave);
        tap(form, R.id.lin_grade);
        tapDialog("确定");
        await(() -> makeUp.get().isFinishing());
        assertEquals("更改考勤成功", toast());

        // back on the attendance screen, which reloads when the make-up screen returns
        View root = attend.get().getWindow().getDecorView();
        shadowOf(attend.get()).receiveResult(toMakeUp, Activity.RESULT_CANCELED, null);
        await(() -> "请假（3人）".equals(text(root, R.id.tx_leave)));
        assertEquals("应到：3人， 实到：0人， 出勤率：0%", text(root, R.id.tx_att));
    }

    /** Checks: a make-up needs one class (the head sees all grades), a video needs a recording. */
    @Test
    public void makeUpChecks() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        ActivityController<ChildAttendActivity> attend = openAttendance("应到：6人");
        View root = attend.get().getWindow().getDecorView();
        assertEquals("全部班级", text(root, R.id.tx_class));
        tap(root, R.id.gdi_docket);
        assertEquals("请选择补考勤班级", toast());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildVideoActivity.class);
        intent.putIntegerArrayListExtra("sickLeaveIds", new ArrayList<Integer>());
        intent.putIntegerArrayListExtra("affairLeaveIds", new ArrayList<Integer>());
        intent.putIntegerArrayListExtra("attendanceIds", new ArrayList<>(Arrays.asList(6)));
        intent.putExtra("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        ActivityController<ChildVideoActivity> video = Robolectric.buildActivity(ChildVideoActivity.class, intent).setup();
        tap(video.get().getWindow().getDecorView(), R.id.lin_send);
        assertEquals("请录制一个小视频", toast());
    }

    /** Signs the head in and opens the children's statistics (peopletype 1). */
    private static ActivityController<KindergartenAttendanceActivity> openChildStatistics() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KindergartenAttendanceActivity.class);
        intent.putExtra("peopletype", "1");
        return Robolectric.buildActivity(KindergartenAttendanceActivity.class, intent).setup();
    }

    /** The texts of a fragment's list once it shows the given text. */
    private static String listTexts(ActivityController<? extends Activity> host, Class<?> fragment, String expected) throws Exception {
        return await(() -> {
            for (Fragment f : ((FragmentActivity) host.get()).getSupportFragmentManager().getFragments()) {
                if (fragment.isInstance(f) && f.getView() != null) {
                    String t = AppHost.texts(laidOut((RecyclerView) f.getView().findViewById(R.id.recy_kindattend)));
                    return t.contains(expected) ? t : null;
                }
            }
            return null;
        });
    }

    /** Child statistics (peopletype 1) per grade for the day, the month and the semester; a grade row → that grade's attendance. */
    @Test
    public void childStatistics() throws Exception {
        attendToday(1, 1);
        attendToday(2, 1);
        attendToday(3, 1);
        attendToday(4, 1);
        attendToday(5, 0);
        attendToday(6, 3);
        ActivityController<KindergartenAttendanceActivity> stats = openChildStatistics();
        String day = listTexts(stats, KindDayFragment.class, "3/3");
        assertTrue(day, day.contains("小班") && day.contains("1/2") && day.contains("0/1"));
        // laid out on the screen, the day's page holds all its grade rows, not one at a time
        RecyclerView grades = AppHost.fragmentView(stats.get(), KindDayFragment.class).findViewById(R.id.recy_kindattend);
        grades.requestLayout();
        AppHost.fit(stats.get().getWindow().getDecorView());
        assertTrue(grades.getChildCount() + " of " + grades.getAdapter().getItemCount(),
                grades.getChildCount() > 1 && grades.getChildCount() == grades.getAdapter().getItemCount());
        // today is the only day of the month and of the semester on which attendance was taken
        String month = listTexts(stats, KindMonthFragment.class, "3/3");
        assertTrue(month, month.contains("1/2") && month.contains("0/1"));
        String semester = listTexts(stats, KindSemesterFragment.class, "3/3");
        assertTrue(semester, semester.contains("1/2") && semester.contains("0/1"));

        // a grade row of the day opens that grade's attendance on that day
        for (Fragment f : stats.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof KindDayFragment) {
                RecyclerView rows = laidOut((RecyclerView) f.getView().findViewById(R.id.recy_kindattend));
                // the first date pick asks for all grades again (the grade label starts as 全部年级)
                RecyclerView.Adapter<?> before = rows.getAdapter();
                tap(f.getView(), R.id.lin_kindtime);
                AppHost.confirmPicker();
                await(() -> rows.getAdapter() != before && rows.isShown());
                laidOut(rows);
                tap(rows.findViewHolderForAdapterPosition(0).itemView, R.id.re_attendance);
            }
        }
        Intent grade = await(() -> started(ChildAttendActivity.class));
        ActivityController<ChildAttendActivity> attend = Robolectric.buildActivity(ChildAttendActivity.class, grade).setup();
        View root = attend.get().getWindow().getDecorView();
        await(() -> text(root, R.id.tx_att).startsWith("应到：3人"));
        assertEquals("应到：3人， 实到：3人， 出勤率：100%", text(root, R.id.tx_att));
        assertEquals("小班", text(root, R.id.tx_grade));
    }

    /**
     * Legacy screens as their code expects: ChildAttendanceActivity lists the own class's present
     * children (childclass, childattend); BabyWorkAttendanceActivity shows a child's month and,
     * on a tapped day, its status (babydetails).
     */
    @Test
    public void legacyChildScreens() throws Exception {
        attendToday(1, 1);
        attendToday(2, 0);
        attendToday(3, 3);
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<ChildAttendanceActivity> list = Robolectric.buildActivity(ChildAttendanceActivity.class).setup();
        View root = list.get().getWindow().getDecorView();
        await(() -> "共3人".equals(text(root, R.id.tx_tongj)));
        String shown = await(() -> {
            String t = AppHost.texts(root);
            return t.contains("陈小明") ? t : null;
        });
        assertTrue(shown, !shown.contains("林小红"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyWorkAttendanceActivity.class);
        intent.putExtra("userId", 1);
        intent.putExtra("name", "陈小明");
        long mark = AppHost.logMark();
        ActivityController<BabyWorkAttendanceActivity> month = Robolectric.buildActivity(BabyWorkAttendanceActivity.class, intent).setup();
        MonthCalendarView calendar = month.get().findViewById(R.id.monthDateView);
        await(() -> logSince(mark).contains("baby/info"));
        Thread.sleep(300);
        AppHost.pass(500);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        Calendar today = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + today.get(Calendar.DAY_OF_MONTH) - 1;
        float x = (cell % 7 + 0.5f) * 100f;
        float y = (cell / 7 + 0.5f) * 44 * calendar.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View page = month.get().getWindow().getDecorView();
        assertEquals("出勤", text(page, R.id.tx_one_state));
        assertEquals("今", text(page, R.id.tx_select));
    }

    /**
     * A class row of the day (小班 given a second class) opens that class, and the
     * screen stays on it when it reloads after a make-up.
     */
    @Test
    public void classRowStaysAfterMakeUp() throws Exception {
        JsonObject second = new JsonObject();
        second.addProperty("id", AppHost.server().store.newId());
        second.addProperty("name", "小二班");
        second.addProperty("gradeId", 1);
        synchronized (AppHost.server().store) {
            AppHost.server().store.list("classes").add(second);
        }
        ActivityController<KindergartenAttendanceActivity> stats = openChildStatistics();
        listTexts(stats, KindDayFragment.class, "小班");
        View day = AppHost.fragmentView(stats.get(), KindDayFragment.class);
        tap(day, R.id.lin_kindgrade);
        tap(laidOut(AppHost.popup(), R.id.recy_kindergarten).findViewHolderForAdapterPosition(1).itemView, R.id.re_childs);
        tap(AppHost.popup(), R.id.lin_determine);
        listTexts(stats, KindDayFragment.class, "小二班");
        tap(laidOut(day, R.id.recy_kindattend).findViewHolderForAdapterPosition(0).itemView, R.id.re_attendance);
        Intent klass = await(() -> started(ChildAttendActivity.class));
        ActivityController<ChildAttendActivity> attend = Robolectric.buildActivity(ChildAttendActivity.class, klass).setup();
        View root = attend.get().getWindow().getDecorView();
        await(() -> text(root, R.id.tx_att).startsWith("应到：3人"));
        assertEquals("小一班", text(root, R.id.tx_class));
        tap(root, R.id.gdi_docket);
        Intent toMakeUp = shadowOf(attend.get()).peekNextStartedActivity();
        ActivityController<? extends Activity> makeUp = follow(attend.get());
        View form = makeUp.get().getWindow().getDecorView();
        tap(form, R.id.lin_selectleave);
        tap(form, R.id.lin_grade);
        tapDialog("确定");
        await(() -> makeUp.get().isFinishing());
        shadowOf(attend.get()).receiveResult(toMakeUp, Activity.RESULT_CANCELED, null);
        await(() -> "请假（3人）".equals(text(root, R.id.tx_leave)));
        assertEquals("小一班", text(root, R.id.tx_class));
        // 小二班 picked, a date pick asks for 小二班 (no children), not the class the screen opened on
        tap(root, R.id.re_class);
        tap(laidOut(AppHost.popup(), R.id.recy_kindergarten).findViewHolderForAdapterPosition(2).itemView, R.id.re_childs);
        tap(AppHost.popup(), R.id.lin_determine);
        await(() -> text(root, R.id.tx_att).startsWith("应到：0人"));
        tap(root, R.id.re_times);
        long mark = AppHost.logMark();
        AppHost.confirmPicker();
        await(() -> logSince(mark).contains("student/attendance ["));
        Thread.sleep(300);
        AppHost.pass(500);
        assertEquals("请假（0人）", text(root, R.id.tx_leave));
        assertEquals("小二班", text(root, R.id.tx_class));
    }

    /** Confirming the grade popup of the day, month or semester before tapping a grade leaves 全部年级 shown. */
    @Test
    public void gradeConfirmWithoutTap() throws Exception {
        ActivityController<KindergartenAttendanceActivity> stats = openChildStatistics();
        for (Class<? extends Fragment> type : Arrays.asList(KindDayFragment.class, KindMonthFragment.class, KindSemesterFragment.class)) {
            listTexts(stats, type, "小班");
            View page = AppHost.fragmentView(stats.get(), type);
            tap(page, R.id.lin_kindgrade);
            tap(AppHost.popup(), R.id.lin_determine);
            assertEquals("全部年级", text(page, R.id.tx_kindgrade));
            assertTrue(listTexts(stats, type, "小班"), laidOut(page, R.id.recy_kindattend).isShown());
        }
    }

    /** A grade tapped in the popup but cancelled is not what the next semester pick asks for. */
    @Test
    public void cancelledGradeTapIsDropped() throws Exception {
        ActivityController<KindergartenAttendanceActivity> stats = openChildStatistics();
        listTexts(stats, KindSemesterFragment.class, "小班");
        View page = AppHost.fragmentView(stats.get(), KindSemesterFragment.class);
        tap(page, R.id.lin_kindgrade);
        tap(laidOut(AppHost.popup(), R.id.recy_kindergarten).findViewHolderForAdapterPosition(1).itemView, R.id.re_childs);
        tap(AppHost.popup(), R.id.lin_determine);
        listTexts(stats, KindSemesterFragment.class, "小一班");
        // 全部年级 tapped, then cancelled: the label still names 小班
        tap(page, R.id.lin_kindgrade);
        tap(laidOut(AppHost.popup(), R.id.recy_kindergarten).findViewHolderForAdapterPosition(0).itemView, R.id.re_childs);
        tap(AppHost.popup(), R.id.lin_cancle);
        long mark = AppHost.logMark();
        tap(page, R.id.lin_kindtime);
        tap(AppHost.popup(), R.id.re_onesemester);
        String asked = await(() -> {
            String log = logSince(mark);
            return log.contains("statistical/semester") ? log : null;
        });
        Thread.sleep(300);
        AppHost.pass(500);
        assertEquals("小班", text(page, R.id.tx_kindgrade));
        assertTrue(asked, listTexts(stats, KindSemesterFragment.class, "小一班").length() > 0);
    }
}
