package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.choosePictures;
import static com.braravel.mloong.myteacherdemo.AppHost.confirmPicker;
import static com.braravel.mloong.myteacherdemo.AppHost.dialog;
import static com.braravel.mloong.myteacherdemo.AppHost.dialogText;
import static com.braravel.mloong.myteacherdemo.AppHost.fragmentView;
import static com.braravel.mloong.myteacherdemo.AppHost.logSince;
import static com.braravel.mloong.myteacherdemo.AppHost.started;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.tapDialog;
import static com.braravel.mloong.myteacherdemo.AppHost.text;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveNoteActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveProcessDetailPassActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveSuccessActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeavesActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyLeaveActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PictureActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.LeaveApproFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.LeaveNotesFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.PunchApproFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.PunchNotesFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.WorkApproFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.WorkNotesFragment;
import com.braravel.my_library.model.LeavesBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying for leave, overtime and make-up punches, tracking them, and approving them. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /**
     * The teacher applies for overtime (9:00–18:00 today, approver 李园长), the
     * head approves it from the approval tab, and the teacher's overtime record shows it passed.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void overtimeAppliedApprovedAndShownPassed() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Activity apply = applyScreen(R.id.work, WorkApplyActivity.class);
        View root = apply.getWindow().getDecorView();
        tap(root, R.id.awa_choose_start_time);
        pickTime(9, 0);
        tap(root, R.id.awa_choose_end_time);
        pickTime(18, 0);
        await(() -> "9.0小时".equals(text(root, R.id.awa_all_time)));
        type(root, R.id.awa_work_reason, "运动会布置场地");
        tap(root, R.id.awa_choose_check_person);
        dialog();
        confirmPicker();
        assertEquals("李园长(园长)", text(root, R.id.awa_check_person));
        tap(root, R.id.awa_commit);
        ActivityController<LeaveSuccessActivity> success = opened(LeaveSuccessActivity.class);
        String id = success.get().getIntent().getStringExtra("leaveId");
        JsonObject stored = record("overtimes", id);
        assertEquals(0, stored.get("status").getAsInt());
        assertEquals(9.0, stored.get("hours").getAsDouble(), 0.001);

        switchUser(AppHost.HEAD);
        Activity approval = approvalScreen();
        View head = approval.getWindow().getDecorView();
        await(() -> head.findViewById(R.id.new_work).getVisibility() == View.VISIBLE);
        badgeAtTab(head, R.id.new_work, 2);
        ((ViewPager) head.findViewById(R.id.aln_view_pager)).setCurrentItem(2);
        RecyclerView list = (RecyclerView) await(() -> tabPage(approval, WorkApproFragment.class)).findViewById(R.id.flp_recycler_view);
        tapFirstRow(list);
        ActivityController<WorkProcessDetailActivity> process = opened(WorkProcessDetailActivity.class);
        View detail = process.get().getWindow().getDecorView();
        await(() -> "运动会布置场地".equals(text(detail, R.id.awpd_reason)));
        decide(process.get(), R.id.alpd_accede, "同意");
        assertEquals(1, record("overtimes", id).get("status").getAsInt());

        switchUser(AppHost.TEACHER);
        Activity notes = Robolectric.buildActivity(LeaveNoteActivity.class).setup().get();
        RecyclerView mine = (RecyclerView) await(() -> fragmentView(notes, WorkNotesFragment.class)).findViewById(R.id.aln_recycler_view);
        View row = await(() -> firstRow(mine));
        assertEquals("已通过", text(row, R.id.alni_status));
    }

    /** A whole-day 事假 for today goes to the stand-in as one day for 李园长 and ends on the success screen. */
    @Test
    public void leaveAppliedForOneDay() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<LeaveSuccessActivity> success = applyLeave("带孩子看病");
        JsonObject stored = record("leaves", success.get().getIntent().getStringExtra("leaveId"));
        assertEquals(1, stored.get("type").getAsInt());
        assertEquals(1.0, stored.get("days").getAsDouble(), 0.001);
        assertEquals(1, stored.get("approverId").getAsInt());
        assertEquals("带孩子看病", stored.get("reason").getAsString());
        assertEquals("leave", success.get().getIntent().getStringExtra("type"));
    }

    /** Rule: the form names what is missing first, the leave type. */
    @Test
    public void leaveWithoutTypeIsRefused() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Activity apply = applyScreen(R.id.leave, MyLeaveActivity.class);
        tap(apply.getWindow().getDecorView(), R.id.aml_commit);
        assertEquals("请假类型不能为空，请选择", dialogText(R.id.message));
    }

    /**
     * Rule: a leave with a photo sent once the login has expired (the stand-in no longer knows
     * the token) empties the token; the dialog's button leads back to the start screen.
     */
    @Test
    public void leaveAfterLoginExpiredLeadsBackToStart() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Activity apply = fillLeave("过期", AppHost.picture("expired"));
        AppHost.prefs().edit().putString("token", "expired").commit();
        tap(apply.getWindow().getDecorView(), R.id.aml_commit);
        await(() -> dialogText().contains("您的登录已过期"));
        assertEquals("您的登录已过期，请重新登录", dialogText(R.id.message));
        assertEquals("", AppHost.prefs().getString("token", null));
        tapDialog("重新登录");
        assertEquals(NavActivity.class, opened(NavActivity.class).get().getClass());
        assertTrue(apply.isFinishing());
    }

    /** Rules: an overtime that spans two days, or that ends before it starts, is refused. */
    @Test
    public void overtimeMustStayInOneDayAndEndAfterStart() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Activity apply = applyScreen(R.id.work, WorkApplyActivity.class);
        View root = apply.getWindow().getDecorView();
        tap(root, R.id.awa_choose_start_time);
        pickTime(18, 0);
        tap(root, R.id.awa_choose_end_time);
        pickTime(9, 0);
        assertEquals("结束时间必须大于开始时间", dialogText(R.id.message));
        assertEquals("请选择", text(root, R.id.awa_end_time));
        tap(root, R.id.awa_choose_end_time);
        turn(0, Calendar.getInstance().get(Calendar.YEAR) + 1);
        confirmPicker();
        assertEquals("一次只能申请加班一天", dialogText(R.id.message));
        tap(root, R.id.awa_commit);
        assertEquals("结束时间不能为空，请选择", dialogText(R.id.message));
    }

    /** Rule: a start refused for another day is not kept, so an end on that other day cannot make a two-day span. */
    @Test
    public void overtimeStartRefusedForAnotherDayIsNotKept() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Activity apply = applyScreen(R.id.work, WorkApplyActivity.class);
        View root = apply.getWindow().getDecorView();
        tap(root, R.id.awa_choose_start_time);
        pickTime(9, 0);
        tap(root, R.id.awa_choose_end_time);
        pickTime(18, 0);
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        tap(root, R.id.awa_choose_start_time);
        turn(0, next);
        pickTime(9, 0);
        assertEquals("一次只能申请加班一天", dialogText(R.id.message));
        tap(root, R.id.awa_choose_end_time);
        turn(0, next);
        pickTime(18, 0);
        tap(root, R.id.awa_commit);
        assertEquals("开始时间不能为空，请选择", dialogText(R.id.message));
    }

    /** A make-up punch (today from the picker, reason, approver) is stored and its detail shows it pending. */
    @Test
    public void makeUpPunchAppliedAndTracked() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Activity apply = applyScreen(R.id.punch, PatchCardActivity.class);
        View root = apply.getWindow().getDecorView();
        tap(root, R.id.re_patch_card);
        assertEquals("请选择补卡时间", toast());
        String id = applyPunch(apply, "忘记打卡");
        JsonObject stored = record("patches", id);
        assertEquals(0, stored.get("status").getAsInt());
        assertEquals("忘记打卡", stored.get("reason").getAsString());
        assertEquals(java.time.LocalDate.now().toString(), stored.get("date").getAsString());
        View detail = goToDetail(id).getWindow().getDecorView();
        await(() -> "待审核".equals(text(detail, R.id.tx_pacth_state)));
        assertEquals(stored.get("date").getAsString(), text(detail, R.id.tx_pacthdetail_time));
        assertEquals("李园长(园长)", text(detail, R.id.tx_patchdetail_people));
        assertFalse(detail.findViewById(R.id.tx_patchdetail_extime).isShown());
    }

    /**
     * From the success screen to the leave's detail (dialling the applicant), then revoking
     * it while pending; opened again after the login expired, its dialog leads back to the start.
     */
    @Test
    public void pendingLeaveRevokedFromItsDetail() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<LeaveSuccessActivity> success = applyLeave("家中有事");
        String id = success.get().getIntent().getStringExtra("leaveId");
        tap(success.get().getWindow().getDecorView(), R.id.als_go_detail);
        Activity detail = opened(LeaveDetailActivity.class).get();
        View root = detail.getWindow().getDecorView();
        await(() -> "事假".equals(text(root, R.id.ald_type_name)));
        assertEquals("1.0天", text(root, R.id.ald_all_time));
        assertEquals("家中有事", text(root, R.id.ald_reason));
        assertFalse(root.findViewById(R.id.ald_process_leader_name).isShown());
        assertFalse(root.findViewById(R.id.ald_reason_img1).isShown());
        tap(root, R.id.ald_call_phone);
        assertEquals("是否拨打电话 " + AppHost.TEACHER, dialogText(R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals("tel:" + AppHost.TEACHER, dial.getDataString());
        // Refused by the head first: the revoke is refused with its message and the detail stays.
        record("leaves", id).addProperty("status", 2);
        tap(root, R.id.ald_no_leave);
        await(() -> "该申请不能撤销".equals(toast()));
        assertFalse(detail.isFinishing());
        // Gone from the school meanwhile: the revoke is refused with the school's message.
        JsonObject gone = record("leaves", id);
        AppHost.server().store.list("leaves").remove(gone);
        tap(root, R.id.ald_no_leave);
        await(() -> "申请不存在".equals(toast()));
        assertFalse(detail.isFinishing());
        AppHost.server().store.list("leaves").add(gone);
        record("leaves", id).addProperty("status", 0);
        tap(root, R.id.ald_no_leave);
        await(() -> "撤销时间".equals(text(root, R.id.ald_process_text)));
        assertEquals(3, record("leaves", id).get("status").getAsInt());
        // opened again once the login has expired: the re-login dialog leads back to the start screen
        AppHost.prefs().edit().putString("token", "expired").commit();
        Activity again = Robolectric.buildActivity(LeaveDetailActivity.class, detail.getIntent()).setup().get();
        await(() -> dialogText().contains("您的登录已过期"));
        tapDialog("重新登录");
        assertEquals(NavActivity.class, opened(NavActivity.class).get().getClass());
        assertTrue(again.isFinishing());
    }

    /**
     * Refuse and resubmit: the head refuses a make-up punch with a remark; the teacher's
     * detail shows it refused with the remark and offers to apply again, which opens the form.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void refusedMakeUpPunchIsResubmitted() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        String id = applyPunch(applyScreen(R.id.punch, PatchCardActivity.class), "设备故障");

        switchUser(AppHost.HEAD);
        Activity approval = approvalScreen();
        View head = approval.getWindow().getDecorView();
        await(() -> head.findViewById(R.id.new_punch).getVisibility() == View.VISIBLE);
        badgeAtTab(head, R.id.new_punch, 1);
        ((ViewPager) head.findViewById(R.id.aln_view_pager)).setCurrentItem(1);
        tapFirstRow((RecyclerView) await(() -> tabPage(approval, PunchApproFragment.class)).findViewById(R.id.flp_recycler_view));
        ActivityController<PunchProcessDetailActivity> process = opened(PunchProcessDetailActivity.class);
        decide(process.get(), R.id.alpd_refused, "请先补交证明");
        assertEquals(2, record("patches", id).get("status").getAsInt());

        switchUser(AppHost.TEACHER);
        View detail = goToDetail(id).getWindow().getDecorView();
        await(() -> "已拒绝".equals(text(detail, R.id.tx_pacth_state)));
        assertEquals("请先补交证明", text(detail, R.id.edi_patch_card_examine));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.re_patch_card_restart).getVisibility());
        detail.findViewById(R.id.re_patch_card_restart).performClick();
        assertEquals(PatchCardActivity.class, opened(PatchCardActivity.class).get().getClass());
    }

    /**
     * My leave records, filtered in the drawer. A start after the end is refused; "待审核"
     * lists just my pending leaves.
     */
    @Test
    public void leaveRecordsFilteredByStatus() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        applyLeave("参加培训");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceAllActivity.class);
        intent.putExtra("fragment", 1);
        Activity all = Robolectric.buildActivity(AttendanceAllActivity.class, intent).setup().get();
        tap(all.getWindow().getDecorView(), R.id.aaa_application_record);
        Activity notes = opened(LeaveNoteActivity.class).get();
        View root = notes.getWindow().getDecorView();
        tap(root, R.id.aln_go_leave);
        tap(root, R.id.dr_choose_end);
        confirmPicker();
        tap(root, R.id.dr_choose_start);
        turn(0, Calendar.getInstance().get(Calendar.YEAR) + 1);
        confirmPicker();
        assertEquals("结束时间必须大于开始时间", dialogText(R.id.message));
        // From the leave's own first day (today).
        tap(root, R.id.dr_choose_start);
        confirmPicker();
        tap(root, R.id.dr_process);
        long mark = AppHost.logMark();
        tap(root, R.id.dr_sure);
        int pending = 0;
        for (JsonElement e : AppHost.server().store.list("leaves")) {
            JsonObject l = e.getAsJsonObject();
            pending += l.get("teacherId").getAsInt() == 2 && l.get("status").getAsInt() == 0 ? 1 : 0;
        }
        int expected = Math.min(10, pending);
        RecyclerView list = (RecyclerView) fragmentView(notes, LeaveNotesFragment.class).findViewById(R.id.aln_recycler_view);
        await(() -> logSince(mark).matches("(?s).*leaves/list \\[[^\\]]*status.*") && firstRow(list) != null
                && list.getAdapter().getItemCount() == expected);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("待审批", text(list.getChildAt(i), R.id.alni_status));
        }
    }

    /**
     * The head refuses a leave with a remark from the leave approval list; the badge goes
     * and the teacher's leave detail shows the head's remark.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void leaveRefusedByHeadShowsRemark() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        String id = applyLeave("外出学习").get().getIntent().getStringExtra("leaveId");

        switchUser(AppHost.HEAD);
        Activity approval = approvalScreen();
        View head = approval.getWindow().getDecorView();
        await(() -> head.findViewById(R.id.new_leave).getVisibility() == View.VISIBLE);
        badgeAtTab(head, R.id.new_leave, 0);
        tapFirstRow((RecyclerView) await(() -> tabPage(approval, LeaveApproFragment.class)).findViewById(R.id.flp_recycler_view));
        ActivityController<LeaveProcessDetailActivity> process = opened(LeaveProcessDetailActivity.class);
        await(() -> "外出学习".equals(text(process.get().getWindow().getDecorView(), R.id.alpd_reason)));
        decide(process.get(), R.id.alpd_refused, "本周人手不足");
        JsonObject stored = record("leaves", id);
        assertEquals(2, stored.get("status").getAsInt());
        if (count("leaves", 1, 0) == 0) {
            await(() -> head.findViewById(R.id.new_leave).getVisibility() == View.GONE);
        }

        switchUser(AppHost.TEACHER);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LeaveDetailActivity.class);
        open.putExtra("leaveId", id);
        View detail = Robolectric.buildActivity(LeaveDetailActivity.class, open).setup().get().getWindow().getDecorView();
        await(() -> "本周人手不足".equals(text(detail, R.id.ald_process_leader_advice)));
        assertEquals("李园长", text(detail, R.id.ald_process_leader_name));
    }

    /**
     * A passed request: revoking a passed overtime asks for a reason and goes to the
     * approver (the app's status 5); the head's accepting it revokes the overtime.
     */
    @Test
    public void passedOvertimeRevokedWithTheApprover() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        String id = stored("overtimes", 1, "整理档案");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkApplyDetailActivity.class);
        intent.putExtra("leaveId", id);
        View root = Robolectric.buildActivity(WorkApplyDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        await(() -> "整理档案".equals(text(root, R.id.awd_reason)));
        tap(root, R.id.awd_no_leave);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.yes).performClick();
        assertEquals("请输入撤销原因", toast());
        ((TextView) ask.findViewById(R.id.advice)).setText("计划有变");
        ask.findViewById(R.id.yes).performClick();
        await(() -> "计划有变".equals(text(root, R.id.awd_revoke_reason)));
        assertEquals(4, record("overtimes", id).get("status").getAsInt());

        switchUser(AppHost.HEAD);
        Activity approval = approvalScreen();
        View head = approval.getWindow().getDecorView();
        await(() -> head.findViewById(R.id.new_work).getVisibility() == View.VISIBLE);
        ((ViewPager) head.findViewById(R.id.aln_view_pager)).setCurrentItem(2);
        tapFirstRow((RecyclerView) await(() -> tabPage(approval, WorkApproFragment.class)).findViewById(R.id.flp_recycler_view));
        ActivityController<WorkProcessDetailActivity> process = opened(WorkProcessDetailActivity.class);
        await(() -> "计划有变".equals(text(process.get().getWindow().getDecorView(), R.id.awpd_revoke_reason)));
        decide(process.get(), R.id.alpd_accede, "同意撤销");
        assertEquals(3, record("overtimes", id).get("status").getAsInt());
    }

    /** Legacy (nothing opens them): LeavesActivity lists the leaves it is handed; a row opens LeaveProcessDetailPassActivity. */
    @Test
    public void legacyLeaveListOpensItsDetail() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        LeavesBean.DataBean.LeaveInfosBean leave = new LeavesBean.DataBean.LeaveInfosBean();
        leave.setId(42);
        leave.setLeave("病假");
        leave.setStartDate("2019-03-04");
        leave.setEndDate("2019-03-05");
        leave.setDays("2");
        ArrayList<LeavesBean.DataBean.LeaveInfosBean> leaves = new ArrayList<>();
        leaves.add(leave);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeavesActivity.class);
        intent.putExtra("leavesBean", leaves);
        Activity list = Robolectric.buildActivity(LeavesActivity.class, intent).setup().get();
        View row = await(() -> firstRow((RecyclerView) list.findViewById(R.id.recy_leaves)));
        assertEquals("病假", text(row, R.id.alni_type));
        assertEquals("2天", text(row, R.id.alni_days));
        row.findViewById(R.id.re_leaves).performClick();
        ActivityController<LeaveProcessDetailPassActivity> pass = opened(LeaveProcessDetailPassActivity.class);
        assertEquals("42", pass.get().getIntent().getStringExtra("leaveId"));
        // its thumbnails hold no picture: a tap opens nothing
        tap(pass.get().getWindow().getDecorView(), R.id.ald_reason_img1);
        assertFalse(pass.get().isFinishing());
    }

    /** A leave with a photo; its detail shows the uploaded photo, which opens large in PictureActivity. */
    @Test
    public void leavePhotoShownInDetail() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        File photo = AppHost.picture("note");
        ActivityController<LeaveSuccessActivity> success = applyLeave("发烧就医", photo);
        String image = record("leaves", success.get().getIntent().getStringExtra("leaveId")).get("images").getAsString();
        assertTrue(image.contains("/files/"));
        tap(success.get().getWindow().getDecorView(), R.id.als_go_detail);
        View root = opened(LeaveDetailActivity.class).get().getWindow().getDecorView();
        await(() -> root.findViewById(R.id.ald_reason_img1).getVisibility() == View.VISIBLE);
        tap(root, R.id.ald_reason_img1);
        assertEquals(image, opened(PictureActivity.class).get().getIntent().getStringExtra("path"));
    }

    /**
     * Approval filter: in the approval drawer "已拒绝" lists only the refused leaves; "重置" then
     * "确定" lists them all again (a first page holds 10).
     */
    @Test
    public void approvalListFilteredAndReset() throws Exception {
        // before the home channels have set the approval tab's flag, the approval entry opens the punch tab
        Intent early = new Intent(RuntimeEnvironment.getApplication(), AttendanceAllActivity.class).putExtra("fragment", 3);
        View first = Robolectric.buildActivity(AttendanceAllActivity.class, early).setup().get().getWindow().getDecorView();
        assertTrue(((android.widget.CompoundButton) first.findViewById(R.id.aaa_dk)).isChecked());
        AppHost.signIn(AppHost.HEAD);
        stored("leaves", 2, "外出");
        stored("leaves", 0, "回老家");
        Activity approval = approvalScreen();
        View root = approval.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) await(() -> tabPage(approval, LeaveApproFragment.class)).findViewById(R.id.flp_recycler_view);
        await(() -> firstRow(list));
        tap(root, R.id.aaa_choose);
        tap(root, R.id.dr_no);
        tap(root, R.id.dr_sure);
        int refused = Math.min(10, count("leaves", 1, 2));
        await(() -> firstRow(list) != null && list.getAdapter().getItemCount() == refused);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("已拒绝", text(list.getChildAt(i), R.id.flpi_status));
        }
        tap(root, R.id.aaa_choose);
        tap(root, R.id.dr_reset);
        tap(root, R.id.dr_sure);
        int all = Math.min(10, count("leaves", 1, -1));
        await(() -> firstRow(list) != null && list.getAdapter().getItemCount() == all);
    }

    /** Approval paging: the head pulls up past the tenth overtime request; the next page comes in below, where she is, not at the top. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nextApprovalPageKeepsThePlace() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        for (int i = 0; i < 12; i++) {
            stored("overtimes", 0, "整理档案" + i);
        }
        Activity approval = approvalScreen();
        View screen = approval.getWindow().getDecorView();
        ((ViewPager) screen.findViewById(R.id.aln_view_pager)).setCurrentItem(2, false);
        RecyclerView list = (RecyclerView) await(() -> tabPage(approval, WorkApproFragment.class)).findViewById(R.id.flp_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        AppHost.fit(screen, 360, 640);
        for (int k = 0; k < 40 && list.canScrollVertically(1); k++) {
            AppHost.drag(screen, -screen.getHeight() / 3f);
        }
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        AppHost.drag(screen, -screen.getHeight() / 3f);
        await(() -> list.getAdapter().getItemCount() > 10);
        AppHost.fit(screen, 360, 640);
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /**
     * Hourly 调休: the form shows the comp time left (passed overtime less 调休 leaves) and no
     * photo box before a photo is picked; 小时 can be tapped and hides the end day; an end hour
     * before the start is refused, and 9:00–11:00 goes to the stand-in as 2 hours.
     */
    @Test
    public void hourlyCompTimeLeave() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        stored("overtimes", 1, "周末值班");
        double left = 0;
        for (JsonElement e : AppHost.server().store.list("overtimes")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            left += o.get("teacherId").getAsInt() == 2 && (status == 1 || status == 4) ? o.get("hours").getAsDouble() : 0;
        }
        for (JsonElement e : AppHost.server().store.list("leaves")) {
            JsonObject l = e.getAsJsonObject();
            int status = l.get("status").getAsInt();
            boolean counted = l.get("teacherId").getAsInt() == 2 && l.get("type").getAsInt() == 10 && status != 2 && status != 3;
            left -= counted ? l.get("hours").getAsDouble() : 0;
        }
        String shown = left == (long) left ? (long) left + "" : left + "";
        Activity apply = applyScreen(R.id.leave, MyLeaveActivity.class);
        View root = apply.getWindow().getDecorView();
        tap(root, R.id.aml_choose_type);
        turn(0, 8);
        confirmPicker();
        assertEquals("调休", text(root, R.id.aml_type));
        await(() -> ("剩余调休" + shown + "小时").equals(text(root, R.id.aml_odd_time)));
        assertFalse(root.findViewById(R.id.aml_image1).isShown() || root.findViewById(R.id.aml_img_delete1).isShown());
        assertTrue(root.findViewById(R.id.aml_hour).getWidth() > 0);
        tap(root, R.id.aml_hour);
        assertFalse(root.findViewById(R.id.aml_end_time).isShown());
        tap(root, R.id.aml_choose_start_time);
        confirmPicker();
        tap(root, R.id.aml_start_hour);
        turn(0, 9);
        turn(1, 0);
        confirmPicker();
        tap(root, R.id.aml_end_hour);
        turn(0, 8);
        turn(1, 0);
        confirmPicker();
        assertEquals("结束时间必须大于开始时间", dialogText(R.id.message));
        tap(root, R.id.aml_end_hour);
        turn(0, 11);
        turn(1, 0);
        confirmPicker();
        await(() -> "2".equals(text(root, R.id.aml_all_time_hour)));
        type(root, R.id.aml_reason, "调休半天");
        tap(root, R.id.aml_choose_check_person);
        dialog();
        confirmPicker();
        tap(root, R.id.aml_commit);
        JsonObject leave = record("leaves", opened(LeaveSuccessActivity.class).get().getIntent().getStringExtra("leaveId"));
        assertEquals(10, leave.get("type").getAsInt());
        assertEquals(2, leave.get("levelType").getAsInt());
        assertEquals(2.0, leave.get("hours").getAsDouble(), 0.001);
        assertEquals("09:00", leave.get("startTime").getAsString());
    }

    // ---- helpers: the user's hands on this area's screens ----

    /**
     * A request of 王老师's (today 9:00–11:00, approver 李园长) in the stand-in's list with the
     * store status (0 pending, 1 passed, 2 refused), put there straight: what earlier days left.
     */
    private static String stored(String list, int status, String reason) throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("id", AppHost.server().store.newId());
        o.addProperty("teacherId", 2);
        o.addProperty("approverId", 1);
        o.addProperty("type", 1);
        o.addProperty("levelType", 1);
        o.addProperty("startDate", day.getTimeInMillis());
        o.addProperty("endDate", day.getTimeInMillis() + 2 * 3600000L);
        o.addProperty("hours", 2.0);
        o.addProperty("reason", reason);
        o.addProperty("status", status);
        o.addProperty("remark", status == 0 ? "" : "已阅");
        o.addProperty("crDate", now);
        o.addProperty("upDate", now);
        if (status != 0) {
            o.addProperty("auditDate", now);
        }
        synchronized (AppHost.server().store) {
            AppHost.server().store.list(list).add(o);
        }
        return o.get("id").getAsString();
    }

    /** Fills MyLeaveActivity: 事假, today as the one whole day, the reason, 李园长; and submits. */
    private static ActivityController<LeaveSuccessActivity> applyLeave(String reason) throws Exception {
        return applyLeave(reason, null);
    }

    /** The same, with a photo picked (the picker's answer: the photo's path) when one is given. */
    private static ActivityController<LeaveSuccessActivity> applyLeave(String reason, File photo) throws Exception {
        tap(fillLeave(reason, photo).getWindow().getDecorView(), R.id.aml_commit);
        return opened(LeaveSuccessActivity.class);
    }

    /** Fills MyLeaveActivity as applyLeave does, short of submitting it; the screen. */
    private static Activity fillLeave(String reason, File photo) throws Exception {
        Activity apply = applyScreen(R.id.leave, MyLeaveActivity.class);
        View root = apply.getWindow().getDecorView();
        if (photo != null) {
            tap(root, R.id.aml_img_add);
            choosePictures(apply, photo);
            assertEquals(View.VISIBLE, root.findViewById(R.id.aml_img1).getVisibility());
        }
        tap(root, R.id.aml_choose_type);
        confirmPicker();
        assertEquals("事假", text(root, R.id.aml_type));
        tap(root, R.id.aml_choose_start_time);
        confirmPicker();
        tap(root, R.id.aml_choose_end_time);
        confirmPicker();
        await(() -> "1".equals(text(root, R.id.aml_all_time)));
        type(root, R.id.aml_reason, reason);
        tap(root, R.id.aml_choose_check_person);
        dialog();
        confirmPicker();
        return apply;
    }

    /** Fills PatchCardActivity: the picker's date, the reason, 李园长; submits; returns the new id. */
    private static String applyPunch(Activity apply, String reason) throws Exception {
        View root = apply.getWindow().getDecorView();
        tap(root, R.id.tx_choose_time);
        confirmPicker();
        type(root, R.id.edi_patch_card, reason);
        tap(root, R.id.re_patch_people);
        dialog();
        confirmPicker();
        tap(root, R.id.re_patch_card);
        return opened(LeaveSuccessActivity.class).get().getIntent().getStringExtra("leaveId");
    }

    /** LeaveSuccessActivity (type punch) → "去详情" → PatchCardDetailsActivity of the id. */
    private static Activity goToDetail(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveSuccessActivity.class);
        intent.putExtra("type", "punch");
        intent.putExtra("leaveId", id);
        Activity success = Robolectric.buildActivity(LeaveSuccessActivity.class, intent).setup().get();
        tap(success.getWindow().getDecorView(), R.id.als_go_detail);
        return opened(PatchCardDetailsActivity.class).get();
    }

    /** On a process detail screen: taps refuse/accept, writes the remark, confirms; waits for the screen to close. */
    private static void decide(Activity process, int button, String remark) throws Exception {
        tap(process.getWindow().getDecorView(), button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.advice)).setText(remark);
        dialog.findViewById(R.id.yes).performClick();
        await(process::isFinishing);
        assertEquals("审批成功", toast());
    }

    /** How many requests in the stand-in's list the approver has with the store status (-1: any). */
    private static int count(String list, int approver, int status) throws Exception {
        int n = 0;
        for (JsonElement e : AppHost.server().store.list(list)) {
            JsonObject r = e.getAsJsonObject();
            n += r.get("approverId").getAsInt() == approver && (status < 0 || r.get("status").getAsInt() == status) ? 1 : 0;
        }
        return n;
    }

    /**
     * Waits until the app starts the given screen and starts it, as Android would; other screens
     * started meanwhile (e.g. by the main screen's services) are passed over.
     */
    private static <T extends Activity> ActivityController<T> opened(Class<T> screen) throws Exception {
        Intent intent = await(() -> started(screen));
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Signs out (as logging out does, the token is emptied) and in as another user. Without the
     * sign-out, signIn would find the old token at once and go on before the new login is done.
     */
    private static void switchUser(String mobile) throws Exception {
        AppHost.prefs().edit().putString("token", "").putBoolean("isFirstLogin", true).commit();
        AppHost.signIn(mobile);
    }

    /** AttendanceAllActivity on its application tab (as MainActivity opens it), then the given entry. */
    private static Activity applyScreen(int entry, Class<? extends Activity> screen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceAllActivity.class);
        intent.putExtra("fragment", 1);
        Activity all = Robolectric.buildActivity(AttendanceAllActivity.class, intent).setup().get();
        tap(all.getWindow().getDecorView(), entry);
        return opened(screen).get();
    }

    /** AttendanceAllActivity on its approval tab (Home channel 93, whose arrival sets the tab's flag). */
    private static Activity approvalScreen() throws Exception {
        await(() -> AppHost.prefs().getBoolean("index-audit-func-list", false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceAllActivity.class);
        intent.putExtra("fragment", 3);
        return Robolectric.buildActivity(AttendanceAllActivity.class, intent).setup().get();
    }

    /**
     * On the phone: the kind's badge stands over its own tab (0 请假, 1 补卡, 2 加班) and takes no row
     * of its own, so the pager with the approvals list reaches down to the bottom bar.
     */
    private static void badgeAtTab(View screen, int badge, int tab) {
        AppHost.fit(screen, 360, 640);
        AppHost.whole(screen, screen.findViewById(badge));
        Rect at = AppHost.at(screen, screen.findViewById(badge));
        Rect over = AppHost.at(screen, ((TabLayout) screen.findViewById(R.id.aln_tab_layout)).getTabAt(tab).view);
        assertTrue(at + " over " + over, over.contains(at));
        assertEquals(AppHost.at(screen, screen.findViewById(R.id.am_group)).top, AppHost.at(screen, screen.findViewById(R.id.aln_view_pager)).bottom);
    }

    /** Sets the open date-and-time picker's hour and minute (wheels 3 and 4) and confirms. */
    private static void pickTime(int hour, int minute) throws Exception {
        turn(3, hour);
        turn(4, minute);
        confirmPicker();
    }

    /** Turns the open picker's wheel (0 = the first shown) to the value, as a user's swipe does. */
    private static void turn(int wheel, int value) throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheels.get(wheel), value, true);
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The view of an approval tab page, held by the approval fragment's own manager, once it has one, or null. */
    private static View tabPage(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null) {
                    return page.getView();
                }
            }
        }
        return null;
    }

    /** The list's first row (the stand-in lists newest first), once the list has rows. */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter() != null && list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    private static void tapFirstRow(RecyclerView list) throws Exception {
        View row = await(() -> firstRow(list));
        Thread.sleep(850);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's stored request. */
    private static JsonObject record(String list, String id) throws Exception {
        for (JsonElement e : AppHost.server().store.list(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + list + " " + id);
    }

    /**
     * The head's punch approvals load on: after a next page answered with a web page instead of
     * data or failed for want of a server, the rows still shown, the next page comes in below,
     * where she is, not at the top; and after a pull down while offline, once the network is back
     * and she pulls down again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void punchApprovalsLoadOnAfterABadPageOrAnOfflineRefresh() throws Exception {
        AppHost.signIn(AppHost.HEAD);
        for (int i = 0; i < 12; i++) {
            storedPunch("忘记打卡" + i);
        }
        Activity approval = approvalScreen();
        View screen = approval.getWindow().getDecorView();
        ((ViewPager) screen.findViewById(R.id.aln_view_pager)).setCurrentItem(1, false);
        RecyclerView list = (RecyclerView) await(() -> tabPage(approval, PunchApproFragment.class)).findViewById(R.id.flp_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        AppHost.fit(screen, 360, 640);
        String api = ApiUtil.BaseURL;
        for (String broken : new String[]{api.replace("/api/", "/h5/"), "http://127.0.0.1:9/"}) {
            ShadowToast.reset();
            ApiUtil.BaseURL = broken;
            pullUpAtEnd(screen, list);
            await(() -> "网络异常，请检查网络后重试".equals(toast()));
            assertTrue(list.isShown());
        }
        ApiUtil.BaseURL = api;
        int first = pullUpAtEnd(screen, list);
        assertTrue(first > 0);
        await(() -> list.getAdapter().getItemCount() == 12);
        AppHost.fit(screen, 360, 640);
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        ConnectivityManager network = (ConnectivityManager) approval.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        pullDownAtTop(screen, list);
        shadowOf(network).setActiveNetworkInfo(online);
        pullDownAtTop(screen, list);
        await(() -> list.getAdapter().getItemCount() == 10);
        pullUpAtEnd(screen, list);
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    /** My punch records: a next page that fails (no server, or an error reply) ends its loading line. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void failedPunchRecordsPageEndsLoading() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        for (int i = 0; i < 12; i++) {
            storedPunch("忘记打卡" + i);
        }
        String api = ApiUtil.BaseURL;
        for (String broken : new String[]{"http://127.0.0.1:9/", api + "gone/"}) {
            Activity notes = Robolectric.buildActivity(LeaveNoteActivity.class).setup().get();
            View screen = notes.getWindow().getDecorView();
            ((ViewPager) screen.findViewById(R.id.aln_view_pager)).setCurrentItem(1, false);
            RecyclerView list = (RecyclerView) await(() -> fragmentView(notes, PunchNotesFragment.class)).findViewById(R.id.aln_recycler_view);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            AppHost.fit(screen, 360, 640);
            ApiUtil.BaseURL = broken;
            pullUpAtEnd(screen, list);
            await(() -> !list.isShown());
            ApiUtil.BaseURL = api;
            assertNull(AppHost.findShown(screen, "正在加载..."));
        }
    }

    /** My punch records' paging: pulling up past the tenth brings the next page in below, where she is, not at the top. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nextPunchRecordsPageKeepsThePlace() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        for (int i = 0; i < 12; i++) {
            storedPunch("忘记打卡" + i);
        }
        Activity notes = Robolectric.buildActivity(LeaveNoteActivity.class).setup().get();
        View screen = notes.getWindow().getDecorView();
        ((ViewPager) screen.findViewById(R.id.aln_view_pager)).setCurrentItem(1, false);
        RecyclerView list = (RecyclerView) await(() -> fragmentView(notes, PunchNotesFragment.class)).findViewById(R.id.aln_recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        AppHost.fit(screen, 360, 640);
        int first = pullUpAtEnd(screen, list);
        assertTrue(first > 0);
        await(() -> list.getAdapter().getItemCount() > 10);
        AppHost.fit(screen, 360, 640);
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** A pending make-up punch of 王老师's for 李园长, stored as stored() does, with its day. */
    private static void storedPunch(String reason) throws Exception {
        JsonObject punch = record("patches", stored("patches", 0, reason));
        punch.addProperty("selectDate", punch.get("startDate").getAsLong());
    }

    /** Drags the laid-out screen up until the list is at its end and pulls up once more; the first row in view before the pull. */
    private static int pullUpAtEnd(View screen, RecyclerView list) {
        for (int k = 0; k < 40 && list.canScrollVertically(1); k++) {
            AppHost.drag(screen, -screen.getHeight() / 3f);
        }
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        AppHost.drag(screen, -screen.getHeight() / 3f);
        return first;
    }

    /** Drags the laid-out screen down (a quarter, so the finger starts on the list) until the list is at its top and pulls down once more. */
    private static void pullDownAtTop(View screen, RecyclerView list) {
        for (int k = 0; k < 40 && list.canScrollVertically(-1); k++) {
            AppHost.drag(screen, screen.getHeight() / 4f);
        }
        AppHost.drag(screen, screen.getHeight() / 4f);
    }
}
