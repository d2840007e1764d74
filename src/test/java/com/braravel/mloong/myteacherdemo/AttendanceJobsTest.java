package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchrecordActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Area A3: teacher clock-in and attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Puts the device next to the seed school (lat 39.9087, lng 116.3975), as its last known fix. */
    private static void atSchool() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9088);
        l.setLongitude(116.3976);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static int clockIns(int teacherId) throws Exception {
        int n = 0;
        for (JsonElement e : AppHost.server().store.list("clockIns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("teacherId").getAsInt() == teacherId && LocalDate.now().toString().equals(c.get("date").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** J22: home 打卡签到 → punch tab located at school → punch three times → the day's records list all three. */
    @Test
    public void clockInAtSchoolIsRecorded() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        pass(1000);
        atSchool();
        int before = clockIns(1);
        tap(main.get().getWindow().getDecorView(), R.id.home_pagepunch);
        ActivityController<? extends Activity> all = follow(main.get());
        assertEquals(AttendanceAllActivity.class, all.get().getClass());
        final View root = all.get().getWindow().getDecorView();
        final TextView circle = root.findViewById(R.id.tx_punchbackground);
        await(() -> "\u6253\u5361".equals(circle.getText().toString()));
        for (int k = 1; k <= 3; k++) {
            tap(root, R.id.lin_punchbackground);
            final int want = before + k;
            await(() -> clockIns(1) == want);
            await(() -> "\u6253\u5361".equals(circle.getText().toString()) && texts(root).contains("\u6253\u5361\u65f6\u95f4: "));
        }
        assertEquals("\u6253\u5361\u6210\u529f", AppHost.toast());
        String shown = texts(root);
        assertTrue(shown, shown.contains("39.908800,116.397600"));
        tap(root, R.id.tx_leave_more);
        ActivityController<? extends Activity> record = follow(all.get());
        assertEquals(PunchrecordActivity.class, record.get().getClass());
        String list = await(() -> {
            String t = texts(record.get().getWindow().getDecorView());
            return t.split("\u6253\u5361\u65f6\u95f4: ").length - 1 == before + 3 ? t : null;
        });
        assertTrue(list, list.contains("\u65e5"));
    }
}
