package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.choosePictures;
import static com.braravel.mloong.myteacherdemo.AppHost.dialogText;
import static com.braravel.mloong.myteacherdemo.AppHost.findFirst;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.pick;
import static com.braravel.mloong.myteacherdemo.AppHost.rowShowing;
import static com.braravel.mloong.myteacherdemo.AppHost.shows;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.braravel.mloong.myteacherdemo.view.activity.GardenDynamicActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GardenDynamicDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MakeNoticeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyNoticeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentNoticeClass;
import com.braravel.mloong.myteacherdemo.view.receive.MyReceive;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import schoolapi.Store;

/** Notices and plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class NoticeJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /** Main tab 3 lists the published garden notices; a row opens its H5 page. */
    @Test
    public void publishedNoticeOpensDetail() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_release);
        // 园所计划 is the next tab; the pinned garden notice says so
        shows(root, "\u5341\u4e8c\u6708\u56ed\u6240\u8ba1\u5212");
        View notice = rowShowing(root, "\u5143\u65e6\u653e\u5047\u901a\u77e5");
        assertTrue(texts(notice).contains("\u7f6e\u9876"));
        notice.performClick();
        ActivityController<? extends Activity> detail = follow(main.get());
        assertEquals(NoticeDetailActivity.class, detail.get().getClass());
        WebView web = findFirst(detail.get().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("h5/#/?id=1"));
    }

    /** A class teacher publishes a class notice with a picture; the list and the home ticker show it. */
    @Test
    public void classNoticePublished() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_release);
        assertFalse(root.findViewById(R.id.fr_bjtz).isShown());
        tap(root, R.id.fragment_resource_add);
        tap(root, R.id.fr_bjtz);
        ActivityController<? extends Activity> make = follow(main.get());
        assertEquals(MakeNoticeActivity.class, make.get().getClass());
        View form = make.get().getWindow().getDecorView();
        String title = "\u4eb2\u5b50\u8fd0\u52a8\u4f1a" + System.nanoTime() % 10000;
        type(form, R.id.amn_title, title);
        type(form, R.id.amn_content, "\u5468\u4e94\u4e0a\u5348\u5728\u64cd\u573a");
        tap(form, R.id.amn_choose_range);
        pick(0);
        assertEquals("\u6559\u5e08\u53ef\u89c1", ((TextView) form.findViewById(R.id.amn_range)).getText().toString());
        tap(form, R.id.amn_choose_class);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rowShowing(sheet, "\u5c0f\u4e00\u73ed").performClick();
        sheet.findViewById(R.id.mnc_sure).performClick();
        assertEquals("\u5c0f\u4e00\u73ed", ((TextView) form.findViewById(R.id.amn_class)).getText().toString());
        tap(form, R.id.amn_img_add);
        choosePictures(make.get());
        tap(form, R.id.amn_submit);
        await(() -> "\u53d1\u5e03\u6210\u529f\uff0c\u5df2\u63a8\u9001\u6d88\u606f\u7ed9\u76f8\u5173\u4eba\u5458".equals(toast()));
        assertTrue(make.get().isFinishing());
        JsonObject stored = AppHost.server().store.find("notices", "title", title);
        assertEquals(3, stored.get("type").getAsInt());
        assertEquals("[1]", stored.get("classIds").toString());
        assertTrue(stored.get("images").getAsString(), stored.get("images").getAsString().contains("/files/"));
        // the release tab switched to 班级通知 and reloaded it, its list with no retry view of the error panel
        shows(root, title);
        assertFalse(((View) AppHost.shownList(root, title).getParent().getParent()).findViewById(R.id.lin_nonete).isShown());
        // after a refresh the home ticker holds it (on its next page)
        tap(root, R.id.am_home_page);
        tap(root, R.id.home_page_refresh);
        View ticker = root.findViewById(R.id.rolling_view);
        await(() -> {
            pass(100);
            return texts(ticker).contains("\u5143\u65e6") && holds(ticker, title);
        });
    }

    /** The head publishes each of the four kinds from the "+" menu; each lands in its own tab and type. */
    @Test
    public void eachKindLandsInItsTab() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_release);
        int[] entries = {R.id.fr_bjjh, R.id.fr_bjtz, R.id.fr_ysjh, R.id.fr_ystz};
        int[] storedTypes = {4, 3, 2, 1};
        for (int i = 0; i < entries.length; i++) {
            tap(root, R.id.fragment_resource_add);
            tap(root, entries[i]);
            ActivityController<? extends Activity> make = follow(main.get());
            View form = make.get().getWindow().getDecorView();
            // the chosen class shows only with its row, which the garden kinds hide
            assertEquals(i < 2, form.findViewById(R.id.amn_class).isShown());
            String title = "\u7b2c" + i + "\u9879" + System.nanoTime() % 10000;
            type(form, R.id.amn_title, title);
            type(form, R.id.amn_content, title);
            tap(form, R.id.amn_choose_range);
            pick(0);
            if (i < 2) {
                tap(form, R.id.amn_choose_class);
                View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                rowShowing(sheet, "\u4e2d\u4e00\u73ed").performClick();
                sheet.findViewById(R.id.mnc_sure).performClick();
            }
            tap(form, R.id.amn_submit);
            await(() -> make.get().isFinishing());
            JsonObject stored = AppHost.server().store.find("notices", "title", title);
            assertEquals(storedTypes[i], stored.get("type").getAsInt());
            assertEquals(i < 2 ? "[2]" : "[]", stored.get("classIds").toString());
            int tab = 3 - i;
            assertEquals(tab, ((android.support.design.widget.TabLayout) root.findViewById(R.id.fragment_release_tab_layout)).getSelectedTabPosition());
            shows(root, title);
        }
    }

    /** Rules: the form is checked in order with the code's own messages, before anything is sent. */
    @Test
    public void publishFormChecks() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        int before = AppHost.server().store.list("notices").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeNoticeActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("isEdit", false);
        ActivityController<MakeNoticeActivity> make = Robolectric.buildActivity(MakeNoticeActivity.class, intent).setup();
        View form = make.get().getWindow().getDecorView();
        tap(form, R.id.amn_submit);
        assertTrue(dialogText().contains("\u8bf7\u8f93\u5165\u6807\u9898"));
        type(form, R.id.amn_title, "\u901a\u77e5");
        tap(form, R.id.amn_submit);
        assertTrue(dialogText().contains("\u8bf7\u9009\u62e9\u901a\u77e5\u8303\u56f4"));
        tap(form, R.id.amn_choose_range);
        pick(1);
        tap(form, R.id.amn_submit);
        assertTrue(dialogText().contains("\u8bf7\u9009\u62e9\u73ed\u7ea7"));
        tap(form, R.id.amn_choose_class);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rowShowing(sheet, "\u5c0f\u4e00\u73ed").performClick();
        sheet.findViewById(R.id.mnc_sure).performClick();
        tap(form, R.id.amn_submit);
        assertTrue(dialogText().contains("\u8bf7\u8f93\u5165\u5185\u5bb9"));
        assertEquals(0, AppHost.server().store.list("notices").size() - before);
    }

    /** Mine → 班级通知: take my notice down, pin it, edit it and delete it; the stand-in follows each step. */
    @Test
    public void manageMyClassNotice() throws Exception {
        String title = "\u6211\u7684\u901a\u77e5" + System.nanoTime() % 10000;
        JsonObject n = addNotice(3, 2, title);
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_class_notice);
        ActivityController<? extends Activity> mine = follow(main.get());
        assertEquals(MyNoticeActivity.class, mine.get().getClass());
        View list = mine.get().getWindow().getDecorView();

        sheetAction(list, title, R.id.release, "\u4e0b\u67b6");
        await(() -> n.get("status").getAsInt() == 3);
        sheetAction(list, title, R.id.release, "\u4e0a\u67b6");
        await(() -> n.get("status").getAsInt() == 1);
        sheetAction(list, title, R.id.top, "\u7f6e\u9876");
        await(() -> n.get("top").getAsInt() == 1);
        sheetAction(list, title, R.id.top, "\u53d6\u6d88\u7f6e\u9876");
        await(() -> n.get("top").getAsInt() == 0);

        sheetAction(list, title, R.id.edit, null);
        ActivityController<? extends Activity> edit = follow(mine.get());
        View form = edit.get().getWindow().getDecorView();
        TextView titleField = form.findViewById(R.id.amn_title);
        await(() -> title.contentEquals(titleField.getText()));
        assertEquals("\u5c0f\u4e00\u73ed", ((TextView) form.findViewById(R.id.amn_class)).getText().toString());
        String changed = title + "\u66f4\u6b63";
        type(form, R.id.amn_title, changed);
        tap(form, R.id.amn_submit);
        await(() -> "\u7f16\u8f91\u6210\u529f\uff01".equals(toast()));
        assertEquals(changed, n.get("title").getAsString());
        shows(list, changed);

        sheetAction(list, changed, R.id.del, null);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(confirm).contains("\u786e\u5b9a\u8981\u5220\u9664\u5417"));
        confirm.findViewById(R.id.positive).performClick();
        await(() -> AppHost.server().store.find("notices", "title", changed) == null);
    }

    /** Mine → 班级通知 over two pages: a pull at the first page's end brings the next below it, the list staying where it was. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myClassNoticesLoadNextPage() throws Exception {
        for (int k = 0; k < 12; k++) {
            addNotice(3, 2, "\u5206\u9875" + k);
        }
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_class_notice);
        ActivityController<? extends Activity> mine = follow(main.get());
        View screen = AppHost.fit(mine.get().getWindow().getDecorView());
        RecyclerView list = AppHost.fragmentView(mine.get(), FragmentNoticeClass.class).findViewById(R.id.frt_recycler_view);
        await(() -> list.getAdapter().getItemCount() == 10);
        AppHost.dragToLastRow(screen, list);
        AppHost.drag(screen, -screen.getHeight() / 3f);
        await(() -> list.getAdapter().getItemCount() > 10);
        AppHost.fit(screen);
        assertTrue("the list went back to its top", ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals(1, list.getItemDecorationCount());
    }

    /** Tapping a garden-dynamic push opens its detail with the author and one more viewer. */
    @Test
    public void gardenDynamicPushOpensDetail() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.ALERT", "\u5143\u65e6\u653e\u5047\u901a\u77e5");
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"3\",\"leaveId\":\"1\"}");
        int before = AppHost.server().store.find("notices", "id", "1").has("pageView")
                ? AppHost.server().store.find("notices", "id", "1").get("pageView").getAsInt() : 0;
        new MyReceive().onReceive(app, push);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ActivityController<? extends Activity> detail = Robolectric.buildActivity(GardenDynamicDetailsActivity.class, opened).setup();
        assertEquals(GardenDynamicDetailsActivity.class, detail.get().getClass());
        View root = detail.get().getWindow().getDecorView();
        shows(root, "\u5143\u65e6\u653e\u5047\u901a\u77e5");
        shows(root, "\u674e\u56ed\u957f");
        shows(root, "\u6d4f\u89c8\u4eba\u6570" + (before + 1));
    }

    /** The garden-dynamic list (nothing opens it) shows the published garden notices; a row opens its page. */
    @Test
    public void gardenDynamicListOpensDetail() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<GardenDynamicActivity> list = Robolectric.buildActivity(GardenDynamicActivity.class).setup();
        rowShowing(list.get().getWindow().getDecorView(), "\u5143\u65e6\u653e\u5047\u901a\u77e5").performClick();
        ActivityController<? extends Activity> detail = follow(list.get());
        assertEquals(NoticeDetailActivity.class, detail.get().getClass());
        WebView web = findFirst(detail.get().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("h5/#/?id=1"));
    }

    /** Opens the row's action sheet, checks the label of the action and taps it. */
    private static void sheetAction(View list, String title, int action, String label) throws Exception {
        Thread.sleep(850);
        rowShowing(list, title).findViewById(R.id.gdi_more).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView button = sheet.findViewById(action);
        if (label != null) {
            assertEquals(label, button.getText().toString());
        }
        Thread.sleep(850);
        button.performClick();
        pass(100);
    }

    /** A notice of the stand-in's stored type, by the given teacher, sent to class 1, published now. */
    static JsonObject addNotice(int type, int author, String title) throws Exception {
        Store st = AppHost.server().store;
        JsonObject n = new JsonObject();
        n.addProperty("id", st.newId());
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", title);
        n.addProperty("userId", author);
        n.addProperty("status", 1);
        n.addProperty("top", 0);
        n.addProperty("scop", 4);
        n.addProperty("labelId", 4);
        n.addProperty("createTime", "2026-12-16 08:00:00");
        JsonArray to = new JsonArray();
        to.add(1);
        n.add("classIds", to);
        st.list("notices").add(n);
        return n;
    }

    /** Whether a TextView under the view holds the text, shown or not. */
    static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
