package com.braravel.mloong.myteacherdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.activity.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import schoolapi.SchoolApiServer;

/**
 * The host's part for the tests and the start command: the API stand-in on this machine, the
 * setting that points the app at it, and the user's hands (typing, tapping, waiting for answers).
 */
public final class AppHost {

    private static SchoolApiServer server;
    /** The app (one a test) that the stand-in was started for: each test gets a new one, as a new install would. */
    private static Object serverApp;

    /** Starts the API stand-in for this test's app and points the app at it (ApiUtil.BaseURL; "huanjing" 0 keeps it). */
    public static SchoolApiServer server() throws IOException {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            File data = Files.createTempDirectory("schoolapi").toFile();
            server = SchoolApiServer.start(0, data);
            serverApp = RuntimeEnvironment.getApplication();
            forgetFileProviderRoots();
        }
        ApiUtil.BaseURL = server.baseUrl();
        prefs().edit().putString("huanjing", "0").commit();
        return server;
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, which on a device dies with the
     * app's process; here one process runs every test, each with its own data folders.
     */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wyq", Context.MODE_PRIVATE);
    }

    /** The seed's class teacher (王老师, class 小一班). */
    public static final String TEACHER = "13800000002";
    /** The seed's head of the school (李园长), who approves requests. */
    public static final String HEAD = "13800000001";

    /**
     * Signs in on the login screen with an SMS code, as a user would, and returns the main screen
     * that the app opens after it.
     */
    public static ActivityController<? extends Activity> signIn(String mobile) throws Exception {
        server();
        prefs().edit().putString("token", "").commit();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        View root = login.get().getWindow().getDecorView();
        type(root, R.id.login_userid, mobile);
        long mark = logMark();
        tap(root, R.id.login_get_num);
        String code = await(() -> smsCode(mobile, mark));
        type(root, R.id.login_verification_code, code);
        tap(root, R.id.login);
        await(() -> prefs().getString("token", "").length() > 0);
        pass(3500);
        ActivityController<? extends Activity> next = await(() -> follow(login.get()));
        login.pause().stop().destroy();
        return next;
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers come back on other threads). */
    public static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets posted and delayed work run for the given time of the app's clock. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Where the stand-in's log ends now: what it writes later comes after this mark. */
    public static long logMark() {
        return server.logFile().length();
    }

    /** The SMS code that the stand-in sent to the phone after the mark (its log), or null. */
    public static String smsCode(String mobile, long mark) throws IOException {
        byte[] all = Files.readAllBytes(server.logFile().toPath());
        String log = new String(all, (int) mark, all.length - (int) mark, StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("SMS to " + mobile + ": code (\\d+)").matcher(log);
        return m.find() ? m.group(1) : null;
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static ActivityController<? extends Activity> follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Taps the view a second after the last thing the user did: the app ignores a tap that comes
     * within 800 ms of the one before by the wall clock (NoDoubleClickUtils).
     */
    public static void tap(View root, int id) throws InterruptedException {
        Thread.sleep(850);
        pass(1000);
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The latest toast's text, or null. */
    public static String toast() {
        CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }
}
