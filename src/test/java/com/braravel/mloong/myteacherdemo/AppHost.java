package com.braravel.mloong.myteacherdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
            forgetEventBus();
        }
        ApiUtil.BaseURL = server.baseUrl();
        prefs().edit().putString("huanjing", "0").commit();
        return server;
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, which on a device dies with the
     * app's process; here one process runs every test, each with its own data folders.
     */
    /**
     * EventBus's default instance is static too: the screens of earlier tests, still registered,
     * would answer this test's events (a new process starts with none).
     */
    private static void forgetEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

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

    /**
     * Starts the activity that the given one started last, as Android would: its extras are copied
     * through a Parcel, as they reach another screen on a device (Robolectric hands over the very
     * same objects). Started intents without a component (e.g. a dialler's action) are passed over.
     */
    public static ActivityController<? extends Activity> follow(Activity from) throws ClassNotFoundException {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        while (next == null || next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return null;
            }
        }
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(copy.getComponent().getClassName());
        return Robolectric.buildActivity(cls, copy).setup();
    }

    /** The intent of the app's latest start of the activity since the last look (earlier starts are passed over), or null. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Hands the result the finished activity set back to the one that started it, as Android does. */
    public static void giveResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        pass(100);
    }

    /** A small PNG picture in a new temporary file (prefix: the file name's start). */
    public static File picture(String prefix) throws IOException {
        File picture = File.createTempFile(prefix, ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Answers the image picker (ImageSelector) the activity opened last with one new picture. */
    public static void choosePictures(Activity from) throws IOException {
        choosePictures(from, picture("photo"));
    }

    /** Answers the image picker (ImageSelector) the activity opened last with the pictures' paths. */
    public static void choosePictures(Activity from, File... pictures) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        for (File picture : pictures) {
            chosen.add(picture.getAbsolutePath());
        }
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        pass(100);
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

    /** Taps the view under root whose text is the label (buttons without ids), a second after the last tap as tap does. */
    public static void press(View root, String label) throws InterruptedException {
        View v = find(root, label);
        Thread.sleep(850);
        pass(1000);
        v.performClick();
        pass(10);
    }

    /** Taps the button of the latest dialog, once one is showing, that shows the label. */
    public static void tapDialog(String label) throws Exception {
        press(dialogRoot(), label);
    }

    /** Taps 确定 on the picker that is showing. */
    public static void confirmPicker() {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u786e\u5b9a").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the item at the index in the open picker and confirms it. */
    public static void pick(int index) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = findFirst(picker, NumberPicker.class);
        wheel.setValue(index);
        ViewGroup bar = (ViewGroup) ((ViewGroup) wheel.getParent()).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        pass(100);
    }

    public static View root(ActivityController<? extends Activity> c) {
        return c.get().getWindow().getDecorView();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(ActivityController<? extends Activity> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    public static String texts(ActivityController<? extends Activity> c) {
        return texts(root(c));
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

    /** The latest toast's text, or null: the app's ToastUtils shows it in its own view (toast_text). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView text = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_text);
        if (text != null) {
            return text.getText().toString();
        }
        CharSequence plain = ShadowToast.getTextOfLatestToast();
        return plain == null ? null : plain.toString();
    }

    /** The latest dialog, once one is showing. */
    public static Dialog dialog() throws Exception {
        return await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    /** The view tree of the latest dialog, once one is showing. */
    public static View dialogRoot() throws Exception {
        return dialog().getWindow().getDecorView();
    }

    /** The texts of the dialog shown last ("" if none). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The text of the view with the id in the dialog shown last (e.g. R.id.message of common_dialog_layout). */
    public static String dialogText(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The popup window's content shown last. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /** What the stand-in logged after the mark. */
    public static String logSince(long mark) throws IOException {
        byte[] all = Files.readAllBytes(server.logFile().toPath());
        return new String(all, (int) mark, all.length - (int) mark, StandardCharsets.UTF_8);
    }

    /** The view of the activity's fragment of the given class, once it has one, or null. */
    public static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Lays the list out on a 1080 x 1920 screen, so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Lays out the list with the id under root (see laidOut(RecyclerView)). */
    public static RecyclerView laidOut(View root, int id) {
        return laidOut((RecyclerView) root.findViewById(id));
    }

    /** Lays the screen out as its window would on the display. */
    public static View fit(View screen) {
        DisplayMetrics d = screen.getResources().getDisplayMetrics();
        return fit(screen, d.widthPixels / d.density, d.heightPixels / d.density);
    }

    /** Lays the screen out as a window of width x height dp would. */
    public static View fit(View screen, float widthDp, float heightDp) {
        float dp = screen.getResources().getDisplayMetrics().density;
        return layOut(screen, Math.round(widthDp * dp), Math.round(heightDp * dp));
    }

    private static View layOut(View screen, int width, int height) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        return screen;
    }

    /**
     * Drags a finger down the laid-out screen's middle by dy px (up where dy is negative), as the
     * window hands on touches, holding still before it lifts (no fling); then runs what it started.
     */
    public static void drag(View screen, float dy) {
        float x = screen.getWidth() / 2f;
        float y = (screen.getHeight() - dy) / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of the laid-out screen, as the window hands on touches, a second after the last tap as tap does. */
    public static void touch(View screen, float x, float y) throws InterruptedException {
        Thread.sleep(850);
        pass(1000);
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views under root with these ids, in their order. */
    public static View[] views(View root, int... ids) {
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = root.findViewById(ids[i]);
        }
        return found;
    }

    /** Asserts that each part is shown with a size and stands whole inside outer (both laid out). */
    public static void whole(View outer, View... parts) {
        for (View part : parts) {
            assertTrue(where(outer, part), standsWhole(outer, part));
        }
    }

    /** Where the part stands in outer's coordinates. */
    static Rect at(View outer, View part) {
        Rect at = new Rect(0, 0, part.getWidth(), part.getHeight());
        ((ViewGroup) outer).offsetDescendantRectToMyCoords(part, at);
        return at;
    }

    private static String where(View outer, View part) {
        return part + " at " + at(outer, part) + " in " + outer.getWidth() + "x" + outer.getHeight();
    }

    private static boolean standsWhole(View outer, View part) {
        Rect at = at(outer, part);
        return part.isShown() && !at.isEmpty() && at.left >= 0 && at.top >= 0
                && at.right <= outer.getWidth() && at.bottom <= outer.getHeight();
    }

    /**
     * Drags the laid-out screen up, a third of it at a time, until the list's last row stands whole
     * in it (asserted), and returns that row.
     */
    public static View dragToLastRow(View screen, RecyclerView list) {
        for (int k = 0; k < 40; k++) {
            layOut(screen, screen.getWidth(), screen.getHeight());
            RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            if (last != null && standsWhole(screen, last.itemView)) {
                return last.itemView;
            }
            drag(screen, -screen.getHeight() / 3f);
        }
        throw new AssertionError("the list's last row never stands whole in " + where(screen, list));
    }

    /** Asserts that the laid-out list holds all its count rows, each whole inside it. */
    public static void rowsWhole(RecyclerView list, int count) {
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals(count, list.getChildCount());
        for (int i = 0; i < count; i++) {
            whole(list, list.getChildAt(i));
        }
    }

    /** The first TextView under the view whose text is the label, shown or not, or null. */
    public static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView under the view whose text is the given one, or null. */
    public static TextView findShown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findShown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view (itself included), or null. */
    public static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (letting the app's clock run, so lists lay out) until a view under root shows the text. */
    public static TextView shows(View root, String text) throws Exception {
        return await(() -> {
            pass(100);
            return findShown(root, text);
        });
    }

    /** The list row (the RecyclerView's child) in which a view shows the text, once one does. */
    public static View rowShowing(View root, String text) throws Exception {
        View v = shows(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown list whose rows include the text, or null, after a frame of the app's clock (lists lay out on frames). */
    public static RecyclerView listed(View root, String text) {
        pass(50);
        return shownList(root, text);
    }

    /** The shown list whose rows include the text, or null. */
    public static RecyclerView shownList(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof RecyclerView && texts(root).contains(text)) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The list row (a direct child of a RecyclerView or ListView) that shows the text, or null; lists
     * are scrolled through (as a user would) when the row is not laid out yet.
     */
    public static View row(View root, String text) {
        View found = rowIn(root, text);
        if (found != null) {
            return found;
        }
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                pass(20);
                found = rowIn(root, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View rowIn(View root, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            boolean list = g instanceof RecyclerView || g instanceof AbsListView;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                if (list && texts(child).contains(text)) {
                    return child;
                }
                View found = rowIn(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
