package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveNoteActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveSuccessActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.WorkApproFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.WorkNotesFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area A4: applying for leave, overtime and make-up punches, tracking them, and approving them. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /**
     * J26 + J30 + J29: the teacher applies for overtime (9:00–18:00 today, approver 李园长), the
     * head approves it from the approval tab, and the teacher's overtime record shows it passed.
     */
    @Test
    public void overtimeAppliedApprovedAndShownPassed() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Activity apply = applyScreen(R.id.work);
        assertEquals(WorkApplyActivity.class, apply.getClass());
        View root = apply.getWindow().getDecorView();
        tap(root, R.id.awa_choose_start_time);
        pickTime(9, 0);
        tap(root, R.id.awa_choose_end_time);
        pickTime(18, 0);
        await(() -> "9.0小时".equals(text(root, R.id.awa_all_time)));
        type(root, R.id.awa_work_reason, "运动会布置场地");
        tap(root, R.id.awa_choose_check_person);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmPicker();
        assertEquals("李园长(园长)", text(root, R.id.awa_check_person));
        tap(root, R.id.awa_commit);
        ActivityController<? extends Activity> success = await(() -> follow(apply));
        assertEquals(LeaveSuccessActivity.class, success.get().getClass());
        String id = success.get().getIntent().getStringExtra("leaveId");
        JsonObject stored = record("overtimes", id);
        assertEquals(0, stored.get("status").getAsInt());
        assertEquals(9.0, stored.get("hours").getAsDouble(), 0.001);

        AppHost.signIn(AppHost.HEAD);
        Activity approval = approvalScreen();
        View head = approval.getWindow().getDecorView();
        await(() -> head.findViewById(R.id.new_work).getVisibility() == View.VISIBLE);
        ((android.support.v4.view.ViewPager) head.findViewById(R.id.aln_view_pager)).setCurrentItem(2);
        RecyclerView list = (RecyclerView) await(() -> fragmentView(approval, WorkApproFragment.class)).findViewById(R.id.flp_recycler_view);
        tapFirstRow(list);
        ActivityController<? extends Activity> process = await(() -> follow(approval));
        assertEquals(WorkProcessDetailActivity.class, process.get().getClass());
        View detail = process.get().getWindow().getDecorView();
        await(() -> "运动会布置场地".equals(text(detail, R.id.awpd_reason)));
        tap(detail, R.id.alpd_accede);
        Dialog decide = ShadowDialog.getLatestDialog();
        ((TextView) decide.findViewById(R.id.advice)).setText("同意");
        decide.findViewById(R.id.yes).performClick();
        await(() -> process.get().isFinishing());
        assertEquals("审批成功", toastText());
        assertEquals(1, record("overtimes", id).get("status").getAsInt());

        AppHost.signIn(AppHost.TEACHER);
        Activity notes = Robolectric.buildActivity(LeaveNoteActivity.class).setup().get();
        RecyclerView mine = (RecyclerView) await(() -> fragmentView(notes, WorkNotesFragment.class)).findViewById(R.id.aln_recycler_view);
        View row = await(() -> firstRow(mine));
        assertEquals("已通过", text(row, R.id.alni_status));
    }

    // ---- helpers: the user's hands on this area's screens ----

    /** AttendanceAllActivity on its application tab (as MainActivity opens it), then the given entry. */
    private static Activity applyScreen(int entry) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceAllActivity.class);
        intent.putExtra("fragment", 1);
        Activity all = Robolectric.buildActivity(AttendanceAllActivity.class, intent).setup().get();
        tap(all.getWindow().getDecorView(), entry);
        return await(() -> follow(all)).get();
    }

    /** AttendanceAllActivity on its approval tab (Home channel 93). */
    private static Activity approvalScreen() {
        assertTrue(AppHost.prefs().getBoolean("index-audit-func-list", false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceAllActivity.class);
        intent.putExtra("fragment", 3);
        return Robolectric.buildActivity(AttendanceAllActivity.class, intent).setup().get();
    }

    /** Sets the open time picker's hour and minute, as turning its wheels does, and confirms. */
    private static void pickTime(int hour, int minute) throws Exception {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        turn(wheels.get(3), hour);
        turn(wheels.get(4), minute);
        confirmPicker();
    }

    private static void turn(NumberPicker wheel, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    /** Taps the picker's "确定". */
    private static void confirmPicker() {
        List<TextView> labels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, labels);
        for (TextView label : labels) {
            if ("确定".contentEquals(label.getText())) {
                label.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no confirm button");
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

    /** The view of the activity's fragment of the given class, once it has one. */
    private static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (ToastUtils shows it in its own layout). */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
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
}
