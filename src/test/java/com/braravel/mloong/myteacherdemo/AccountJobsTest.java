package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.braravel.mloong.myteacherdemo.view.activity.LoginActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MainActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Area A1: sign-in, account and settings, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /** J01: launcher → login screen → SMS code from the stand-in → main screen with the home data. */
    @Test
    public void smsLoginReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.setStandInSimAvailable(false);
        ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class).setup();
        pass(2500);
        ActivityController<? extends Activity> login = await(() -> follow(nav.get()));
        assertEquals(LoginActivity.class, login.get().getClass());
        View root = login.get().getWindow().getDecorView();
        type(root, R.id.login_userid, AppHost.TEACHER);
        long mark = AppHost.logMark();
        tap(root, R.id.login_get_num);
        String code = await(() -> AppHost.smsCode(AppHost.TEACHER, mark));
        type(root, R.id.login_verification_code, code);
        tap(root, R.id.login);
        await(() -> AppHost.prefs().getString("token", "").length() > 0);
        pass(3500);
        ActivityController<? extends Activity> main = await(() -> follow(login.get()));
        assertEquals(MainActivity.class, main.get().getClass());
        String shown = await(() -> {
            String t = AppHost.texts(main.get().getWindow().getDecorView());
            return t.contains("\u5143\u65e6") ? t : null;
        });
        assertTrue(AppHost.prefs().getBoolean("index-moments-func-publish", false));
    }

    /** J08: Mine → settings → log out: the token is gone and the app goes back to its start screen. */
    @Test
    public void logoutReturnsToStart() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_setup);
        ActivityController<? extends Activity> setUp = follow(main.get());
        tap(setUp.get().getWindow().getDecorView(), R.id.set_up_non_login);
        await(() -> AppHost.prefs().getString("token", "x").isEmpty());
        assertEquals(NavActivity.class.getName(), shadowOf(setUp.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppHost.prefs().getBoolean("isFirstLogin", false));
    }
}
