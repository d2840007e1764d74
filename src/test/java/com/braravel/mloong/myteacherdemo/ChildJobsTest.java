package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.BabyLeaveDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildAttendActivity;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import schoolapi.SchoolApiServer;

/** Area A5: children's attendance of a class, its corrections and statistics. */
@RunWith(RobolectricTestRunner.class)
public class ChildJobsTest {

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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapItem(View root, int recyclerId, int position) throws Exception {
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView, R.id.re_childetail);
    }

    /** J31: channel 91 → today's attendance of the own class: counts, rate, the three lists, a child's parents. */
    @Test
    public void todaysClassAttendance() throws Exception {
        attendToday(1, 0);
        attendToday(2, 2);
        attendToday(3, 1);
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<ChildAttendActivity> attend = Robolectric.buildActivity(ChildAttendActivity.class).setup();
        View root = attend.get().getWindow().getDecorView();
        await(() -> text(root, R.id.tx_att).startsWith("应到：3人"));
        assertEquals("应到：3人， 实到：1人， 出勤率：33%", text(root, R.id.tx_att));
        assertEquals("请假（1人）", text(root, R.id.tx_leave));
        assertEquals("未请假（1人）", text(root, R.id.tx_noleave));
        assertEquals("已入园（1人）", text(root, R.id.tx_attend));
        assertEquals("小班", text(root, R.id.tx_grade));
        assertEquals("小一班", text(root, R.id.tx_class));

        tapItem(root, R.id.recy_noleave, 0);
        ActivityController<? extends Activity> detail = follow(attend.get());
        assertEquals(BabyLeaveDetailsActivity.class, detail.get().getClass());
        String shown = await(() -> {
            String t = AppHost.texts(detail.get().getWindow().getDecorView());
            return t.contains("13900000001") ? t : null;
        });
        assertTrue(shown, shown.contains("陈小明"));
    }
}
