/*
 * Robolectric end-to-end tests drive the teacher app's sign-in, profile, settings, face and update
 * screens. Each test builds activities, taps views by id through AppHost helpers, and waits for
 * network results with await. It then checks preferences, toasts, dialogs, recorded intents and
 * the records in AppHost.server().store. Shared global state is changed only inside try blocks and
 * put back in finally, so later tests start from the seeded data. That state includes
 * ApiUtil.BaseURL, the proxy system properties, MyApplication.faceType, EventBus sticky events,
 * install permission and store records.
 */
package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.dialogText;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.logSince;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.text;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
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
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CompoundButton;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.faceutil.CameraSurfaceHolder;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.activity.AdviceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChangePhoneActivity;
import com.braravel.mloong.myteacherdemo.view.activity.CleanCacheActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ConfirmInfoActivity;
import com.braravel.mloong.myteacherdemo.view.activity.DegreeCollectActivity;
import com.braravel.mloong.myteacherdemo.view.activity.FaceFrontActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HandDriveActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LoginActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MFaceLivenessActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MFaceLoginActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MainActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NonCollectInfoActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SafetyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SetUpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherInfoActivity;
import com.braravel.mloong.myteacherdemo.view.activity.UpdateLocActivity;
import com.braravel.my_library.model.HandMessage;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/** Sign-in, account and settings, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        // The returned server is not used here. Later calls to AppHost.server() reach its store,
        // its log file and its base URL.
        AppHost.server();
    }

    /** The SDK stand-ins' switches back to their defaults (SIM present, the known token, capture OK). */
    @After
    public void resetStandIns() {
        // This runs even when a test fails, so a SIM, token or capture result set by one test
        // never carries into the next.
        OneKeyLoginManager.setStandInSimAvailable(true);
        OneKeyLoginManager.setStandInToken(null);
        FaceLivenessActivity.setStandInResult(FaceStatusEnum.OK);
    }

    /** Launcher → login screen → SMS code from the stand-in → main screen with the home data. */
    @Test
    public void smsLoginReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted and the SIM is switched off, so NavActivity does
        // not take the one-key route and moves on to LoginActivity instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        OneKeyLoginManager.setStandInSimAvailable(false);
        ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class).setup();
        // Time advances 2500 ms so the navigation NavActivity schedules has run before follow
        // looks for the activity it started.
        pass(2500);
        // await repeats its lambda until the lambda yields true or a non-null value, and it
        // returns that value. Here the value is the controller that follow builds for the next
        // screen.
        ActivityController<? extends Activity> login = await(() -> follow(nav.get()));
        assertEquals(LoginActivity.class, login.get().getClass());
        View root = login.get().getWindow().getDecorView();
        // the empty field has no clear button, and the after-login overlay takes no room yet
        assertFalse(root.findViewById(R.id.login_clean).isShown() || root.findViewById(R.id.bg).isShown() || root.findViewById(R.id.window).isShown());
        type(root, R.id.login_userid, AppHost.TEACHER);
        // logMark records a point in the server log. smsCode then returns only the code sent after
        // this tap, not one left by an earlier test.
        long mark = AppHost.logMark();
        tap(root, R.id.login_get_num);
        String code = await(() -> AppHost.smsCode(AppHost.TEACHER, mark));
        type(root, R.id.login_verification_code, code);
        tap(root, R.id.login);
        // A non-empty token shows that the login request has finished. The following 3500 ms
        // advance lets LoginActivity move on before follow looks.
        await(() -> AppHost.prefs().getString("token", "").length() > 0);
        pass(3500);
        ActivityController<? extends Activity> main = await(() -> follow(login.get()));
        assertEquals(MainActivity.class, main.get().getClass());
        // This waits until the decor view's combined text contains the expected home entry, which
        // shows that the home data has been loaded and bound.
        String shown = await(() -> {
            String t = AppHost.texts(main.get().getWindow().getDecorView());
            return t.contains("\u5143\u65e6") ? t : null;
        });
        // This preference flag is set from the home data. The update row is expected hidden here,
        // since this test adds no version through newVersion.
        assertTrue(AppHost.prefs().getBoolean("index-moments-func-publish", false));
        assertFalse(main.get().findViewById(R.id.lin_upadtesion).isShown());
    }

    /** A first start with no environment chosen (production): the start screen points the app at the API over https. */
    @Test
    public void defaultEnvironmentUsesHttps() throws Exception {
        // With huanjing removed, NavActivity falls back to its default environment. BaseURL is
        // static, so it is saved and written back in finally for the later tests.
        AppHost.prefs().edit().remove("huanjing").commit();
        String standIn = ApiUtil.BaseURL;
        try {
            Robolectric.buildActivity(NavActivity.class).setup();
            // The URL itself serves as the failure message, so a failing run shows which address
            // was set.
            assertTrue(ApiUtil.BaseURL, ApiUtil.BaseURL.startsWith("https://"));
        } finally {
            ApiUtil.BaseURL = standIn;
        }
    }

    /** Mine → settings → log out: the token is gone and the app goes back to its start screen. */
    @Test
    public void logoutReturnsToStart() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_setup);
        // follow returns the SetUpActivity that the Mine row tap started.
        ActivityController<? extends Activity> setUp = follow(main.get());
        tap(setUp.get().getWindow().getDecorView(), R.id.set_up_non_login);
        // The default "x" keeps the wait failing while the key is missing. The wait passes only
        // once the token is stored as an empty string.
        await(() -> AppHost.prefs().getString("token", "x").isEmpty());
        // Robolectric records started intents instead of launching them. getNextStartedActivity
        // takes the next recorded intent.
        assertEquals(NavActivity.class.getName(), shadowOf(setUp.get()).getNextStartedActivity().getComponent().getClassName());
        // isFirstLogin being true is what makes the next start run NavActivity's first-start
        // branch, which loginStyleFaceOpensFaceLoginNextStart relies on.
        assertTrue(AppHost.prefs().getBoolean("isFirstLogin", false));
    }

    /** First start with a SIM: the carrier's one-key sign-in gives a token that the app trades for a session. */
    @Test
    public void oneKeyLoginReachesHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        OneKeyLoginManager.setStandInSimAvailable(true);
        ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class).setup();
        pass(2500);
        // The token appears only after the app has traded the one-key token with the server.
        // Waiting for it first means follow finds MainActivity and not an earlier screen.
        await(() -> AppHost.prefs().getString("token", "").length() > 0);
        ActivityController<? extends Activity> main = await(() -> follow(nav.get()));
        assertEquals(MainActivity.class, main.get().getClass());
        assertEquals("\u738b\u8001\u5e08", AppHost.prefs().getString("name", ""));
        assertFalse(AppHost.prefs().getBoolean("isFirstLogin", true));
        // The one-key authorisation page must be closed once the login succeeds.
        assertFalse(OneKeyLoginManager.isStandInAuthPageOpen());
    }

    /** A token the school does not know: its message, and the SMS login screen instead. */
    @Test
    public void oneKeyLoginRefusedFallsBackToSms() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        OneKeyLoginManager.setStandInSimAvailable(true);
        // This token is not known to the server. @After puts the default back through
        // setStandInToken(null).
        OneKeyLoginManager.setStandInToken("token-of-another-phone");
        ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class).setup();
        pass(2500);
        ActivityController<? extends Activity> next = await(() -> follow(nav.get()));
        assertEquals(LoginActivity.class, next.get().getClass());
        assertEquals("\u4e00\u952e\u767b\u5f55\u5931\u8d25", toast());
        // The expected value matches the default, so this passes only if no token was stored or
        // the token was stored empty.
        assertEquals("", AppHost.prefs().getString("token", ""));
    }

    /** A teacher without a face on record confirms the profile, then goes on to the face enrolment. */
    @Test
    public void confirmProfileLeadsToFaceEnrolment() throws Exception {
        // This mobile belongs to a teacher without a face on record, so signIn ends on
        // ConfirmInfoActivity rather than MainActivity.
        ActivityController<? extends Activity> confirm = AppHost.signIn("13800000003");
        assertEquals(ConfirmInfoActivity.class, confirm.get().getClass());
        View root = confirm.get().getWindow().getDecorView();
        // The birthday text appearing shows that the profile request has returned. The other
        // profile values are then checked against the same text dump.
        String shown = await(() -> {
            String t = AppHost.texts(root);
            return t.contains("1994-09-20") ? t : null;
        });
        assertTrue(shown.contains("\u5f20\u8001\u5e08"));
        assertTrue(shown.contains("\u7537"));
        assertTrue(shown.contains("13800000003"));
        assertTrue(shown.contains("zhang_laoshi"));
        // The no button opens an information dialog. Its positive button closes it before sure is
        // tapped.
        tap(root, R.id.no);
        assertEquals("\u5982\u4fe1\u606f\u6709\u8bef\uff0c\u8bf7\u8054\u7cfb\u56ed\u6240\u7ba1\u7406\u5458\u4fee\u6539",
                dialogText(R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        tap(root, R.id.sure);
        Intent next = shadowOf(confirm.get()).getNextStartedActivity();
        assertEquals(NonCollectInfoActivity.class.getName(), next.getComponent().getClassName());
        // u_id carries the teacher's id as a string. faceEnrolmentGoesHome checks that the
        // collection screen passes it on.
        assertEquals("3", next.getStringExtra("u_id"));
        // ConfirmInfoActivity finishes itself, so back does not return to the confirmation.
        assertTrue(confirm.get().isFinishing());
    }

    /** Mine → my profile (from teacherInfo) → change the clock-in address; the profile shows the new one. */
    @Test
    public void profileShowsInfoAndTakesNewAddress() throws Exception {
        // The address is read before the change and written back in finally, because this teacher
        // record is the one most other tests sign in with.
        String before = teacher(AppHost.TEACHER).get("address").getAsString();
        try {
            profileAndAddress();
        } finally {
            teacher(AppHost.TEACHER).addProperty("address", before);
        }
    }

    /**
     * These steps are split out so the caller can restore the address even when an assertion here
     * fails.
     */
    private void profileAndAddress() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.mine_more_info);
        ActivityController<? extends Activity> info = follow(main.get());
        assertEquals(TeacherInfoActivity.class, info.get().getClass());
        View infoRoot = info.get().getWindow().getDecorView();
        await(() -> AppHost.texts(infoRoot).contains("wang@example.com"));
        assertEquals("\u9633\u5149\u5e7c\u513f\u56ed", text(infoRoot, R.id.activity_ti_school));
        assertEquals("\u5c0f\u4e00\u73ed", text(infoRoot, R.id.activity_ti_class));
        assertEquals("1990-06-01", text(infoRoot, R.id.activity_ti_birth));
        assertEquals("wang_laoshi", text(infoRoot, R.id.activity_ti_wechat));

        tap(infoRoot, R.id.activity_ti_update);
        // This takes the intent sent with startActivityForResult. The test builds
        // UpdateLocActivity from it and later hands the result back with receiveResult, since
        // Robolectric does not run that round trip.
        Intent asked = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        ActivityController<UpdateLocActivity> loc = Robolectric.buildActivity(UpdateLocActivity.class, asked).setup();
        View locRoot = loc.get().getWindow().getDecorView();
        tap(locRoot, R.id.aul_commit);
        // Submitting empty text gives a toast and leaves the screen open.
        assertEquals("\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740", toast());
        String address = "\u5317\u4eac\u5e02\u4e1c\u57ce\u533a\u5e7c\u513f\u56ed\u8def2\u53f7";
        // Five copies go past the limit. A counter reading 50/50 shows the field cuts the input at
        // 50 characters.
        type(locRoot, R.id.aul_location, address + address + address + address + address);
        assertEquals("50/50\u5b57", text(locRoot, R.id.aul_num));
        type(locRoot, R.id.aul_location, address);
        // The counter follows the text length; for example, a 12-character address reads 12/50.
        assertEquals(address.length() + "/50\u5b57", text(locRoot, R.id.aul_num));
        tap(locRoot, R.id.aul_commit);
        await(() -> loc.get().isFinishing());
        assertEquals("\u4fee\u6539\u6210\u529f", toast());
        assertEquals(address, teacher(AppHost.TEACHER).get("address").getAsString());
        // This returns UpdateLocActivity's result code and data to the profile screen, which must
        // then show the new address.
        shadowOf(info.get()).receiveResult(asked, shadowOf(loc.get()).getResultCode(), shadowOf(loc.get()).getResultIntent());
        assertEquals(address, text(infoRoot, R.id.activity_ti_location));
    }

    /**
     * Mine → help and advice: an empty text is refused; a text is stored by the school; one
     * sent after the login expired gets the re-login dialog, which leads back to the start.
     */
    @Test
    public void feedbackIsStored() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_help);
        ActivityController<? extends Activity> advice = follow(main.get());
        assertEquals(AdviceActivity.class, advice.get().getClass());
        View adviceRoot = advice.get().getWindow().getDecorView();
        // An empty text is refused with a toast before any submission.
        tap(adviceRoot, R.id.advice_submit);
        assertEquals("\u8f93\u5165\u7684\u610f\u89c1\u6216\u5efa\u8bae\u4e0d\u80fd\u4e3a\u7a7a", toast());
        // nanoTime makes the text unique, so store.find matches only the record this test created.
        String content = "\u5e0c\u671b\u589e\u52a0\u591c\u95f4\u6a21\u5f0f " + System.nanoTime();
        // The text is 260 'a' characters. The counter stops at 250/250, so input beyond 250 is
        // cut.
        type(adviceRoot, R.id.advice_content, new String(new char[260]).replace('\0', 'a'));
        assertEquals("250/250\u5b57", text(adviceRoot, R.id.advice_num));
        type(adviceRoot, R.id.advice_content, content);
        assertEquals(content.length() + "/250\u5b57", text(adviceRoot, R.id.advice_num));
        tap(adviceRoot, R.id.advice_submit);
        await(() -> advice.get().isFinishing());
        assertEquals("\u63d0\u4ea4\u6210\u529f", toast());
        JsonObject stored = AppHost.server().store.find("advices", "content", content);
        assertNotNull(stored);
        // The stored teacherId must be the id of the teacher signed in with AppHost.TEACHER.
        assertEquals(2, stored.get("teacherId").getAsInt());
        // sent once the login has expired: the re-login dialog leads back to the start screen
        tap(root, R.id.fragment_mine_help);
        Activity again = follow(main.get()).get();
        // The token is replaced after the screen has opened, so only the submit request carries
        // the rejected value.
        AppHost.prefs().edit().putString("token", "expired").commit();
        type(again.getWindow().getDecorView(), R.id.advice_content, content);
        tap(again.getWindow().getDecorView(), R.id.advice_submit);
        await(() -> dialogText().contains("\u60a8\u7684\u767b\u5f55\u5df2\u8fc7\u671f"));
        // tapDialog taps the dialog button with this label. The app then starts NavActivity and
        // finishes the advice screen.
        AppHost.tapDialog("\u91cd\u65b0\u767b\u5f55");
        assertEquals(NavActivity.class, follow(again).get().getClass());
        assertTrue(again.isFinishing());
    }

    /** Mine → contact us opens the dialler with the school's number. */
    @Test
    public void contactUsDials() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_phone);
        Intent dial = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    /** Face login style: the start screen offers face login; the camera finds a face and the school knows it. */
    @Test
    public void onDeviceFaceLoginReachesHome() throws Exception {
        // faceFront sets login_style to 1 and returns FaceFrontActivity, built from the intent
        // NavActivity started.
        ActivityController<FaceFrontActivity> front = faceFront();
        // The camera permission is granted before the tap that opens face login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(front.get().getWindow().getDecorView(), R.id.aff_login);
        ActivityController<? extends Activity> face = follow(front.get());
        assertEquals(FaceLoginActivity.class, face.get().getClass());
        // openCamera triggers the preview surface callbacks and returns the camera the face login
        // screen opened. The textured frame that follows is taken as a face.
        Camera camera = openCamera((FaceLoginActivity) face.get());
        shadowOf(camera).invokePreviewCallback(frame(camera, true));
        await(() -> AppHost.prefs().getString("token", "").length() > 0);
        ActivityController<? extends Activity> main = await(() -> follow(face.get()));
        assertEquals(MainActivity.class, main.get().getClass());
        assertEquals("\u738b\u8001\u5e08", AppHost.prefs().getString("name", ""));
        assertFalse(AppHost.prefs().getBoolean("isFirstLogin", true));
    }

    /** No face before the camera: the prompt, then after 30 s the start screen says recognition timed out. */
    @Test
    public void onDeviceFaceLoginTimesOut() throws Exception {
        ActivityController<FaceFrontActivity> front = faceFront();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(front.get().getWindow().getDecorView(), R.id.aff_login);
        Intent asked = shadowOf(front.get()).getNextStartedActivityForResult().intent;
        ActivityController<FaceLoginActivity> face = Robolectric.buildActivity(FaceLoginActivity.class, asked).setup();
        Camera camera = openCamera(face.get());
        // A flat frame contains no face, so the screen's description shows the no-face prompt.
        shadowOf(camera).invokePreviewCallback(frame(camera, false));
        assertEquals("\u672a\u68c0\u6d4b\u5230\u4eba\u8138", text(face.get().getWindow().getDecorView(), R.id.desc));
        // The clock advances by FaceV2.NO_FACE_TIMEOUT_MS. The next flat frame then finds the time
        // used up, and the screen finishes.
        pass(FaceV2.NO_FACE_TIMEOUT_MS);
        shadowOf(camera).invokePreviewCallback(frame(camera, false));
        assertTrue(face.get().isFinishing());
        // The face screen's result is passed to FaceFrontActivity by hand. FaceFrontActivity then
        // shows the timeout message and the retry label.
        shadowOf(front.get()).receiveResult(asked, shadowOf(face.get()).getResultCode(), shadowOf(face.get()).getResultIntent());
        View root = front.get().getWindow().getDecorView();
        assertEquals("\u8bc6\u522b\u8d85\u65f6\uff0c\u8bf7\u786e\u4fdd\u5149\u7ebf\u5145\u8db3\uff0c\u4eba\u8138\u6b63\u5bf9\u6444\u50cf\u5934",
                text(root, R.id.aff_desc));
        assertEquals("\u91cd\u65b0\u8bc6\u522b", text(root, R.id.aff_login));
    }

    /**
     * Baidu face login (no screen opens it): the liveness capture, the face service at the fixed
     * aiUrl (reached through the device's HTTP proxy, set to the stand-in; faceType 1) and faceLogin.
     */
    @Test
    public void baiduFaceLoginReachesHome() throws Exception {
        // The proxy properties and faceType apply to the whole JVM. restore runs in finally, so a
        // failure still puts them back.
        Runnable restore = faceServiceThroughStandIn();
        try {
            // MFaceLoginActivity starts the liveness capture itself during setup. With
            // FaceLivenessActivity's default OK result, the flow goes straight on to the face
            // service and faceLogin.
            ActivityController<MFaceLoginActivity> face = Robolectric.buildActivity(MFaceLoginActivity.class).setup();
            await(() -> AppHost.prefs().getString("token", "").length() > 0);
            assertEquals("\u767b\u9646\u6210\u529f\uff01", toast());
            Intent next = shadowOf(face.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("\u738b\u8001\u5e08", AppHost.prefs().getString("name", ""));
            // The schoolId saved in preferences must equal the id of the store's school record.
            assertEquals(AppHost.server().store.db.getAsJsonObject("school").get("id").getAsString(), AppHost.prefs().getString("schoolId", ""));
            assertTrue(face.get().isFinishing());
        } finally {
            restore.run();
        }
    }

    /** The liveness capture times out: the code's dialog, and its button closes the screen. */
    @Test
    public void baiduFaceLoginTimeoutDialog() throws Exception {
        // Error_Timeout makes the capture report a timeout. @After sets OK again.
        FaceLivenessActivity.setStandInResult(FaceStatusEnum.Error_Timeout);
        ActivityController<MFaceLoginActivity> face = Robolectric.buildActivity(MFaceLoginActivity.class).setup();
        // Idling the main looper runs the posted result handling, so the dialog exists before
        // dialogText reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u68c0\u6d4b\u8d85\u65f6", dialogText(R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(face.get().isFinishing());
        assertEquals("", AppHost.prefs().getString("token", ""));
    }

    /**
     * A teacher without a face enrols it: notice → collection screen → liveness capture → face
     * service (aiUrl through the proxy) → collectFace → face status; the school has the face, the app
     * goes home.
     */
    @Test
    public void faceEnrolmentGoesHome() throws Exception {
        Runnable restore = faceServiceThroughStandIn();
        // The record is fetched before the try block so finally can reset hasFace, headUrl and the
        // faces list, however far the test got.
        JsonObject zhang = teacher("13800000003");
        try {
            ActivityController<? extends Activity> confirm = AppHost.signIn("13800000003");
            tap(confirm.get().getWindow().getDecorView(), R.id.sure);
            ActivityController<? extends Activity> notice = follow(confirm.get());
            tap(notice.get().getWindow().getDecorView(), R.id.next_steps);
            ActivityController<? extends Activity> degree = follow(notice.get());
            assertEquals(DegreeCollectActivity.class, degree.get().getClass());
            View degreeRoot = degree.get().getWindow().getDecorView();
            // Going home before the face is collected must leave the screen open.
            tap(degreeRoot, R.id.degree_to_main); // not before the face is collected
            assertFalse(degree.get().isFinishing());
            tap(degreeRoot, R.id.degree_go_collect);
            Intent asked = shadowOf(degree.get()).getNextStartedActivityForResult().intent;
            assertEquals("3", asked.getStringExtra("u_id"));
            // The screen is built from the captured intent, so its u_id extra reaches
            // MFaceLivenessActivity.
            ActivityController<MFaceLivenessActivity> live = Robolectric.buildActivity(MFaceLivenessActivity.class, asked).setup();
            await(() -> live.get().isFinishing());
            assertEquals("\u4eba\u8138\u91c7\u96c6\u6210\u529f\uff01", toast());
            assertEquals(MainActivity.class.getName(), shadowOf(live.get()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(zhang.get("hasFace").getAsBoolean());
            String photo = zhang.get("headUrl").getAsString();
            // The head photo address saved by the server lies under /files/. The app must keep the
            // same string in preferences.
            assertTrue(photo.contains("/files/"));
            assertEquals(photo, AppHost.prefs().getString("headUrl", ""));
            assertNotNull(AppHost.server().store.find("faces", "userId", "3"));
            // Only the result code is passed back, and the button relabel checked next must follow
            // from it.
            shadowOf(degree.get()).receiveResult(asked, shadowOf(live.get()).getResultCode(), null);
            assertEquals("\u5df2\u91c7\u96c6", text(degreeRoot, R.id.degree_go_collect));
        } finally {
            restore.run();
            zhang.addProperty("hasFace", false);
            zhang.addProperty("headUrl", "");
            JsonArray faces = AppHost.server().store.list("faces");
            // The loop walks backwards, so each removal shifts only entries already checked. Every
            // face whose userId is 3 is removed.
            for (int i = faces.size() - 1; i >= 0; i--) {
                if ("3".equals(faces.get(i).getAsJsonObject().get("userId").getAsString())) {
                    faces.remove(i);
                }
            }
        }
    }

    /** Settings → account safety → change phone: the code's checks, then SMS code (type 2) and editMobile. */
    @Test
    public void changePhoneWithSmsCode() throws Exception {
        JsonObject zhao = teacher("13800000004");
        try {
            // settingsScreen signs in with this number and opens the account safety row.
            ActivityController<? extends Activity> safety = settingsScreen("13800000004", R.id.set_up_safer);
            assertEquals(SafetyActivity.class, safety.get().getClass());
            tap(safety.get().getWindow().getDecorView(), R.id.as_change_phone);
            ActivityController<? extends Activity> change = follow(safety.get());
            assertEquals(ChangePhoneActivity.class, change.get().getClass());
            View root = change.get().getWindow().getDecorView();
            assertEquals("13800000004", text(root, R.id.acp_old_phone));
            // The clear button stays hidden while the new-number field is empty.
            assertFalse(root.findViewById(R.id.acp_clean).isShown());
            tap(root, R.id.acp_get_num);
            // An empty number gives an error dialog before any code is requested.
            assertEquals("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", dialogText(R.id.message));
            type(root, R.id.acp_userid, "15400000004");
            // The number typed above is refused by the app's format check with a different dialog
            // text.
            tap(root, R.id.acp_get_num);
            assertEquals("\u624b\u673a\u53f7\u8f93\u5165\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", dialogText(R.id.message));
            type(root, R.id.acp_userid, "13900000004");
            long mark = AppHost.logMark();
            tap(root, R.id.acp_get_num);
            String code = await(() -> AppHost.smsCode("13900000004", mark));
            // Once the code has been sent, the button label turns into a countdown that starts at
            // 60s.
            await(() -> "60s".equals(text(root, R.id.acp_get_num)));
            // A truncated code is refused with a dialog, and the screen stays open.
            type(root, R.id.acp_code, code.substring(0, 4));
            tap(root, R.id.acp_submit);
            assertEquals("\u9a8c\u8bc1\u7801\u8f93\u5165\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", dialogText(R.id.message));
            type(root, R.id.acp_code, code);
            tap(root, R.id.acp_submit);
            await(() -> change.get().isFinishing());
            assertEquals("\u66f4\u6362\u624b\u673a\u53f7\u7801\u6210\u529f", toast());
            assertEquals("13900000004", zhao.get("mobile").getAsString());
            // Pausing and resuming SafetyActivity makes it show the phone number again, which must
            // now be the changed one.
            safety.pause().resume();
            assertEquals("13900000004", text(safety.get().getWindow().getDecorView(), R.id.as_phone));
        } finally {
            // The old mobile is written back so later tests can sign in with it.
            zhao.addProperty("mobile", "13800000004");
        }
    }

    /** Account safety → login style → face: the setting is kept and the next first start opens face login. */
    @Test
    public void loginStyleFaceOpensFaceLoginNextStart() throws Exception {
        ActivityController<? extends Activity> safety = settingsScreen(AppHost.TEACHER, R.id.set_up_safer);
        View root = safety.get().getWindow().getDecorView();
        assertEquals("\u9a8c\u8bc1\u7801\u767b\u5f55", text(root, R.id.as_login));
        tap(root, R.id.as_change_login);
        // The login style picker is the latest dialog. Choosing face must close it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.face_login).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("\u5237\u8138\u767b\u5f55", text(root, R.id.as_login));
        // "1" is the face value, the same one faceFront writes before its start.
        assertEquals("1", AppHost.prefs().getString("login_style", ""));
        // after a log-out the start screen runs its first-start branch
        AppHost.prefs().edit().putBoolean("isFirstLogin", true).commit();
        ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class).setup();
        pass(2500);
        assertEquals(FaceFrontActivity.class.getName(), shadowOf(nav.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings → left-hand mode: handSet stores it, the home carousel is told, the screen shows it next time. */
    @Test
    public void leftHandModeIsStored() throws Exception {
        // set_up_drive is the one row settingsScreen does not follow, so the HandDriveActivity is
        // followed here.
        ActivityController<? extends Activity> setUp = settingsScreen(AppHost.TEACHER, R.id.set_up_drive);
        try {
            ActivityController<? extends Activity> hand = follow(setUp.get());
            assertEquals(HandDriveActivity.class, hand.get().getClass());
            View root = hand.get().getWindow().getDecorView();
            // Toggling the switch sends handSet. The toast confirms that the server answered.
            tap(root, R.id.ahd_switch);
            await(() -> "\u8bbe\u7f6e\u6210\u529f\uff01".equals(toast()));
            assertEquals(1, teacher(AppHost.TEACHER).get("leftHand").getAsInt());
            // The HandMessage is posted as a sticky event, so a carousel created later still
            // receives the side. finally removes it so it does not reach other tests.
            assertEquals("left", EventBus.getDefault().getStickyEvent(HandMessage.class).getLeftHand());
            // A fresh HandDriveActivity must read the saved setting and start checked.
            ActivityController<HandDriveActivity> again = Robolectric.buildActivity(HandDriveActivity.class).setup();
            View againRoot = again.get().getWindow().getDecorView();
            await(() -> ((CompoundButton) againRoot.findViewById(R.id.ahd_switch)).isChecked());
            tap(againRoot, R.id.ahd_switch);
            await(() -> teacher(AppHost.TEACHER).get("leftHand").getAsInt() == 0);
            await(() -> "right".equals(EventBus.getDefault().getStickyEvent(HandMessage.class).getLeftHand()));
            // a switch that finds no server turns back to the stored setting
            ApiUtil.BaseURL = "http://127.0.0.1:9/";
            tap(againRoot, R.id.ahd_switch);
            // With no server reachable, the switch returns to unchecked, the value stored before
            // this tap.
            await(() -> !((CompoundButton) againRoot.findViewById(R.id.ahd_switch)).isChecked());
        } finally {
            teacher(AppHost.TEACHER).addProperty("leftHand", 0);
            EventBus.getDefault().removeStickyEvent(HandMessage.class);
        }
    }

    /** Settings shows the cache size; clear cache → confirm: the cache folder is emptied and Settings shows 0K. */
    @Test
    public void clearCacheEmptiesCacheFolder() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // A 5 KB file guarantees a size whose unit is KB.
        Files.write(new File(cacheDir, "pictures.bin").toPath(), new byte[5 * 1024]);
        // Row 0 stops at SetUpActivity without tapping any row.
        ActivityController<? extends Activity> setUp = settingsScreen(AppHost.TEACHER, 0);
        View root = setUp.get().getWindow().getDecorView();
        String size = text(root, R.id.set_up_cache);
        assertTrue(size, size.endsWith("KB"));
        tap(root, R.id.set_up_clean);
        Intent asked = shadowOf(setUp.get()).getNextStartedActivityForResult().intent;
        ActivityController<CleanCacheActivity> clean = Robolectric.buildActivity(CleanCacheActivity.class, asked).setup();
        View cleanRoot = clean.get().getWindow().getDecorView();
        // The cleaning screen receives and shows the same size string as Settings.
        assertEquals(size, text(cleanRoot, R.id.clean_cache_num));
        tap(cleanRoot, R.id.clean_cache_sure);
        assertEquals("\u6e05\u9664\u540e\u4e0b\u6b21\u4f7f\u7528\u53ef\u80fd\u9700\u8981\u91cd\u65b0\u767b\u5f55", dialogText(R.id.message));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertTrue(clean.get().isFinishing());
        // list() gives the names left in the folder, so zero names means the file was deleted.
        assertEquals(0, cacheDir.list().length);
        shadowOf(setUp.get()).receiveResult(asked, shadowOf(clean.get()).getResultCode(), shadowOf(clean.get()).getResultIntent());
        assertEquals("0K", text(root, R.id.set_up_cache));
    }

    /**
     * A newer forced version (seeded here with a file the stand-in serves): Main shows its note;
     * the update asks for the install permission first, then downloads the file, which the app's own
     * signature check rejects (not this app's signed APK): the file is deleted and no installer opens.
     */
    @Test
    public void updateDownloadIsCheckedBeforeInstall() throws Exception {
        // newVersion adds a forced 1.1 entry. finally removes that same object from the versions
        // list.
        JsonObject version = newVersion();
        try {
            ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
            View root = main.get().getWindow().getDecorView();
            await(() -> root.findViewById(R.id.re_checkversion).getVisibility() == View.VISIBLE);
            assertEquals("\u4fee\u590d\u5df2\u77e5\u95ee\u9898", text(root, R.id.tx_version));
            // A forced version has no close icon.
            assertEquals(View.GONE, root.findViewById(R.id.ima_versioncancle).getVisibility());

            // Without install permission, the update tap opens the unknown-sources settings screen
            // instead of downloading.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
            tap(root, R.id.lin_upadtesion);
            assertNotNull(started(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));

            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            // This is the file the download writes. Its parent folder has to exist before the tap.
            File apk = new File(Environment.getExternalStorageDirectory(), "Pictures/ys1.1.apk");
            apk.getParentFile().mkdirs();
            long mark = AppHost.logMark();
            tap(root, R.id.lin_upadtesion);
            Dialog hud = ShadowDialog.getLatestDialog();
            // The log line shows the file was served. Then the progress dialog must close and the
            // rejected file must be deleted.
            await(() -> logSince(mark).contains("GET files/" + version.get("file").getAsString() + " -> 200"));
            await(() -> !hud.isShowing());
            await(() -> !apk.exists());
            // A short pause and a drain of the main looper let an installer start posted late be
            // recorded. started then finds no ACTION_VIEW.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(started(Intent.ACTION_VIEW));
        } finally {
            // Install permission is set back to false so it does not stay granted for later tests.
            AppHost.server().store.list("versions").remove(version);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        }
    }

    /** A version that is not forced: the banner offers it with a close icon, and closing hides it with its update row. */
    @Test
    public void updateBannerCloses() throws Exception {
        JsonObject version = newVersion();
        // mode 0 makes the version optional, which gives the banner its close icon.
        version.addProperty("mode", 0);
        try {
            ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
            View root = main.get().getWindow().getDecorView();
            await(() -> root.findViewById(R.id.ima_versioncancle).isShown());
            tap(root, R.id.ima_versioncancle);
            // Closing the banner hides the update row as well.
            assertFalse(root.findViewById(R.id.lin_upadtesion).isShown());
        } finally {
            AppHost.server().store.list("versions").remove(version);
        }
    }

    /** From Settings → about us: the newer version is offered; the update downloads it and opens the installer. */
    @Test
    public void aboutUsUpdateOpensInstaller() throws Exception {
        JsonObject version = newVersion();
        try {
            ActivityController<? extends Activity> about = settingsScreen(AppHost.TEACHER, R.id.set_up_ours);
            View root = about.get().getWindow().getDecorView();
            await(() -> root.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
            // The banner text names the version 1.1 that newVersion added.
            assertEquals("\u68c0\u6d4b\u5230\u6700\u65b0\u7248\u672cV1.1", text(root, R.id.about_us_new_version_code));
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            // The Pictures folder must exist for the download to be written there.
            new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
            tap(root, R.id.refresh);
            // await polls started until an ACTION_VIEW intent has been recorded, and returns that
            // intent.
            Intent install = await(() -> started(Intent.ACTION_VIEW));
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(Environment.getExternalStorageDirectory(), "Pictures/ys1.1.apk");
            // The saved file holds the exact bytes newVersion wrote, so the installer is pointed
            // at what was downloaded.
            assertEquals("not a signed apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            AppHost.server().store.list("versions").remove(version);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        }
    }

    /**
     * A forced version 1.1 (the app is 1.0) whose file the stand-in serves under a new name (the
     * app's HTTP cache keeps earlier downloads); the caller removes it.
     */
    private static JsonObject newVersion() throws Exception {
        // The file goes into the uploads folder beside the server's log file. The update test's
        // GET files/... log line shows it is served from there.
        File uploads = new File(AppHost.server().logFile().getParentFile(), "uploads");
        // nanoTime gives each run a new name, so a response the app cached under an earlier name
        // cannot be served instead.
        String file = "teacher-1.1-" + System.nanoTime() + ".apk";
        Files.write(new File(uploads, file).toPath(), "not a signed apk".getBytes(StandardCharsets.UTF_8));
        JsonObject version = new JsonObject();
        version.addProperty("version", "1.1");
        // mode 1 marks the version as forced; updateBannerCloses changes it to 0.
        version.addProperty("mode", 1);
        version.addProperty("remark", "\u4fee\u590d\u5df2\u77e5\u95ee\u9898");
        version.addProperty("file", file);
        AppHost.server().store.list("versions").add(version);
        return version;
    }

    /** Signs in and opens Settings (Mine → 设置), then the given Settings row (0: none). */
    private static ActivityController<? extends Activity> settingsScreen(String mobile, int row) throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(mobile);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_setup);
        ActivityController<? extends Activity> setUp = follow(main.get());
        assertEquals(SetUpActivity.class, setUp.get().getClass());
        if (row == 0) {
            return setUp;
        }
        tap(setUp.get().getWindow().getDecorView(), row);
        // set_up_drive returns SetUpActivity, and its caller follows the HandDriveActivity itself.
        // Every other row is followed here.
        return row == R.id.set_up_drive ? setUp : follow(setUp.get());
    }

    /** First start with the face login style: the start screen opens the face login front screen. */
    private static ActivityController<FaceFrontActivity> faceFront() throws Exception {
        // login_style 1 makes NavActivity start FaceFrontActivity on a first start.
        AppHost.prefs().edit().putString("login_style", "1").commit();
        ActivityController<NavActivity> nav = Robolectric.buildActivity(NavActivity.class).setup();
        pass(2500);
        Intent next = shadowOf(nav.get()).getNextStartedActivity();
        assertEquals(FaceFrontActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the captured intent, so it gets the extras NavActivity sent.
        return Robolectric.buildActivity(FaceFrontActivity.class, next).setup();
    }

    /** The device's front camera; the face login screen's preview surface appears and opens it. */
    private static Camera openCamera(FaceLoginActivity face) throws Exception {
        // One front camera is registered at index 0 with orientation 0. clearCameraInfo runs first
        // so cameras from earlier tests are gone.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        info.orientation = 0;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        // Calling surfaceCreated on every registered callback acts as the preview surface
        // appearing, which makes the screen open the camera.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(face.mSurfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        // The opened camera is read from CameraSurfaceHolder's private camera field by reflection.
        // A null value fails the assertion.
        Field f = CameraSurfaceHolder.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(face.mCameraSurfaceHolder);
        assertNotNull(camera);
        return camera;
    }

    /** One NV21 preview frame: a textured (face) or flat (covered lens) picture. */
    private static byte[] frame(Camera camera, boolean textured) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luma plane followed by a half-size chroma plane. A 640x480 preview
        // therefore gives 307200 + 153600 = 460800 bytes.
        int pixels = size.width * size.height;
        byte[] nv21 = new byte[pixels * 3 / 2];
        // The fixed seed 7 gives the same texture on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels; i++) {
            // A textured frame spreads luma over 16 + 0..219, that is 16 to 235. A flat frame sets
            // every luma byte to 60.
            nv21[i] = (byte) (textured ? 16 + random.nextInt(220) : 60);
        }
        // A value of 128 in every chroma byte means no colour, leaving a grey picture.
        Arrays.fill(nv21, pixels, nv21.length, (byte) 128);
        return nv21;
    }

    /**
     * The device's HTTP proxy (http.proxyHost/http.proxyPort, as Android sets them) pointed at the
     * stand-in, so that the face service's fixed address (aiUrl) reaches it, and faceType 1
     * (MyApplication's switch). The returned task puts both back.
     */
    private static Runnable faceServiceThroughStandIn() throws Exception {
        // nonProxyHosts keeps local requests direct, so the app's calls to its own server skip the
        // proxy. Only the face service's fixed address uses it.
        final String[] names = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
        final String[] before = new String[names.length];
        // The proxy port is taken from the server's base URL.
        String[] now = {"127.0.0.1", "" + URI.create(AppHost.server().baseUrl()).getPort(), "localhost|127.*"};
        for (int i = 0; i < names.length; i++) {
            before[i] = System.getProperty(names[i]);
            // The old values are saved first. A missing property is kept as null, so restore
            // clears it rather than setting it.
            System.setProperty(names[i], now[i]);
        }
        MyApplication.faceType = 1;
        return () -> {
            for (int i = 0; i < names.length; i++) {
                if (before[i] == null) {
                    System.clearProperty(names[i]);
                } else {
                    System.setProperty(names[i], before[i]);
                }
            }
            MyApplication.faceType = 2;
        };
    }

    /** The first activity intent with the action that the app started since the last look, or null. */
    private static Intent started(String action) {
        // Each getNextStartedActivity call uses up one recorded intent. Intents read here before
        // the match are gone for later checks.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Tests read the returned record to see what the server changed, and write to it to put values
     * back.
     */
    private static JsonObject teacher(String mobile) throws Exception {
        return AppHost.server().store.find("teachers", "mobile", mobile);
    }
}
