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

    private AppHost() {
    }

    /** Starts the API stand-in once and points the app at it (ApiUtil.BaseURL; "huanjing" 0 keeps it). */
    public static SchoolApiServer server() throws IOException {
        if (server == null) {
            File data = Files.createTempDirectory("schoolapi").toFile();
            server = SchoolApiServer.start(0, data);
        }
        ApiUtil.BaseURL = server.baseUrl();
        prefs().edit().putString("huanjing", "0").commit();
        return server;
    }

    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("wyq", Context.MODE_PRIVATE);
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

    /** The SMS code that the stand-in last sent to the phone (its log). */
    public static String smsCode(String mobile) throws IOException {
        String log = new String(Files.readAllBytes(server.logFile().toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("SMS to " + mobile + ": code (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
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

    public static void tap(View root, int id) {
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
