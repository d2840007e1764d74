/*
 * Robolectric tests that drive the app's teaching-resource screens end to end: listing, detail and
 * comments, search history, essays, uploads, and the "Mine" lists of uploads and collections. Each
 * test signs in through AppHost, then walks the screens from a decor view. It taps views by id,
 * waits with await, takes the next started activity with follow, and checks texts, toasts and
 * dialogs. Tests that need more data add rows to AppHost.server().store while holding its lock,
 * before the app asks for them. Rows are found with position and their swipe menus opened with
 * swipeMenu; both work only on rows currently laid out.
 */
package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.dialogText;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.listed;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.tapDialog;
import static com.braravel.mloong.myteacherdemo.AppHost.text;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.view.activity.FileDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.FileFragmentActivity;
import com.braravel.mloong.myteacherdemo.view.activity.FileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MakeEssayActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ResourceHelpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ResourceSearchActivity;
import com.braravel.mloong.myteacherdemo.view.activity.UploadFileActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.view.fragment.MCResourceFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Teaching resources, essays and collections. */
/* A tall screen: the generated layouts stack every view, so lists get room for their rows below them. */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class ResourceJobsTest extends AppTest {

    /**
     * Runs before each test, so AppHost.server() has been called before any sign-in or store
     * seeding in a test body.
     */
    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /** The resource tab lists the category's resources; a row opens its detail, whose document opens in the file screen, and where a comment is posted and the resource collected. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void browseCommentAndCollect() throws Exception {
        // Every later step starts from the main activity's controller and its decor view.
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_resource);
        // The resource tab's first category must have loaded; the same RecyclerView is reused for
        // the row click below.
        RecyclerView list = await(() -> listed(root, "\u81ea\u7136\u89d2\u5e03\u7f6e\u65b9\u6848"));
        tap(root, R.id.fres_help);
        // follow returns the activity the main screen started; here only its class is checked.
        assertEquals(ResourceHelpActivity.class, follow(main.get()).get().getClass());
        // Ten comments on the resource already: a full first page (the code takes a shorter page as the
        // last and loads no more after it).
        schoolapi.Store st = AppHost.server().store;
        // Holds the store's monitor while its comment list grows, so the ten additions happen as
        // one block for any other code that locks the store.
        synchronized (st) {
            // Ten comments with resourceId 1 and fresh ids from newId, stamped with the current
            // time, make exactly one full page.
            for (int i = 1; i <= 10; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", st.newId());
                c.addProperty("resourceId", 1);
                c.addProperty("comment", "\u7b2c" + i + "\u6761\u8bc4\u8bba");
                c.addProperty("crDate", System.currentTimeMillis());
                st.list("resourceComments").add(c);
            }
        }
        // The first laid-out row is opened; findViewHolderForAdapterPosition only returns a holder
        // for a bound row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<? extends Activity> detail = follow(main.get());
        assertEquals(FileDetailActivity.class, detail.get().getClass());
        View d = detail.get().getWindow().getDecorView();
        // The detail's count label appearing marks its data as loaded, so the title check that
        // follows cannot race the request.
        await(() -> texts(d).contains("\u6d4f\u89c8\u4eba\u6570"));
        assertTrue(texts(d).contains("\u81ea\u7136\u89d2\u5e03\u7f6e\u65b9\u6848"));
        // The document opens in the file screen, which downloads it from the stand-in.
        RecyclerView files = await(() -> listed(d, "\u81ea\u7136\u89d2\u5e03\u7f6e\u65b9\u6848.pdf"));
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<? extends Activity> show = follow(detail.get());
        assertEquals(FileShowActivity.class, show.get().getClass());
        await(() -> texts(show.get().getWindow().getDecorView()).contains("\u7528\u5176\u4ed6\u5e94\u7528\u6253\u5f00"));
        // The file screen is driven through pause, stop and destroy so the detail's views are
        // exercised next without it.
        show.pause().stop().destroy();
        // A posted comment must show up in the detail's texts before collecting.
        type(d, R.id.afd_write_topic, "\u5f88\u5b9e\u7528");
        tap(d, R.id.afd_submit_topic);
        await(() -> texts(d).contains("\u5f88\u5b9e\u7528"));
        // Collecting is confirmed both by the toast and by the collect-count label now in the
        // detail.
        tap(d, R.id.afd_collect);
        await(() -> "\u6536\u85cf\u6210\u529f".equals(toast()));
        assertTrue(texts(d).contains("\u6536\u85cf\u4eba\u6570"));

        // One more comment, twelve in all (two pages of the stand-in), on a phone: a pull at the top
        // reloads the newest ten, a finger brings the tenth whole into view, a pull at the page's end brings
        // the next page, whose last row, the oldest comment, a finger brings whole into view too.
        synchronized (st) {
            // Copying the posted comment keeps its resourceId and other fields; only id and text
            // change. Count: 10 seeded + 1 posted + this one = 12.
            JsonObject c = st.find("resourceComments", "comment", "\u5f88\u5b9e\u7528").deepCopy();
            c.addProperty("id", st.newId());
            c.addProperty("comment", "\u7b2c11\u6761\u8bc4\u8bba");
            st.list("resourceComments").add(c);
        }
        // fit sizes the detail to a 360 by 640 screen and returns the view the drags act on.
        View screen = AppHost.fit(d, 360, 640);
        RecyclerView comments = d.findViewById(R.id.afd_comment_recycler_view);
        // A positive drag of a third of the height pulls down at the top, which reloads; the
        // newest comment must head the list and only 10 of the 12 are loaded.
        AppHost.drag(screen, screen.getHeight() / 3f);
        await(() -> comments.getChildAt(0) != null && texts(comments.getChildAt(0)).contains("\u7b2c11\u6761\u8bc4\u8bba"));
        assertEquals(10, comments.getAdapter().getItemCount());
        // Brings the tenth loaded row fully into view before pulling further.
        AppHost.dragToLastRow(screen, comments);
        // The page's end, the comment field under the list, comes up first; a pull there loads more.
        AppHost.drag(screen, -screen.getHeight() / 3f);
        // whole checks that the comment field and its submit button lie entirely on screen after
        // the first upward pull.
        AppHost.whole(screen, AppHost.views(d, R.id.afd_write_topic, R.id.afd_submit_topic));
        // A second upward pull at the page's end loads page two: 10 + 2 = 12 rows.
        AppHost.drag(screen, -screen.getHeight() / 3f);
        await(() -> comments.getAdapter().getItemCount() == 12);
        // dragToLastRow returns the last row's view, which must hold the oldest seeded comment.
        assertTrue(texts(AppHost.dragToLastRow(screen, comments)).contains("\u7b2c1\u6761\u8bc4\u8bba"));
    }

    /** The essay tab lists the essays; one opens in the detail screen with its text. */
    @Test
    public void essayTabOpensEssay() throws Exception {
        // The essay list is the tab at index 3 of the resource tab layout.
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_resource);
        ((android.support.design.widget.TabLayout) root.findViewById(R.id.fres_tab_layout)).getTabAt(3).select();
        RecyclerView list = await(() -> listed(root, "\u8bfb\u300a\u7231\u5f25\u513f\u300b\u6709\u611f"));
        // position finds the essay's adapter position among the laid-out rows; the row is then
        // clicked.
        list.findViewHolderForAdapterPosition(position(list, "\u8bfb\u300a\u7231\u5f25\u513f\u300b\u6709\u611f")).itemView.performClick();
        ActivityController<? extends Activity> detail = follow(main.get());
        assertEquals(FileDetailActivity.class, detail.get().getClass());
        View d = detail.get().getWindow().getDecorView();
        // The detail passes only once the essay's body text has been shown.
        await(() -> texts(d).contains("\u6559\u80b2\u8981\u987a\u5e94\u513f\u7ae5\u7684\u5929\u6027"));
    }

    /** An empty comment is refused on the detail screen. */
    @Test
    public void emptyCommentIsRefused() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        // The detail is built straight from an Intent whose type and resourceId extras are
        // strings, after signing in, rather than reached through the list.
        ActivityController<FileDetailActivity> detail = Robolectric.buildActivity(FileDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("resourceId", "3")).setup();
        View d = detail.get().getWindow().getDecorView();
        await(() -> texts(d).contains("\u5c0f\u73ed\u5b66\u671f\u6559\u5b66\u8ba1\u5212"));
        tap(d, R.id.afd_submit_topic);
        // The toast is read without waiting: refusing an empty comment must happen within the tap
        // itself.
        assertEquals("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9", toast());
    }

    /**
     * Search from the resource tab; an empty search is refused, a term is kept in the history;
     * on a phone's screen the results scroll and reused rows keep their info bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchKeepsHistory() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_resource);
        tap(root, R.id.fres_search);
        ActivityController<? extends Activity> search = follow(main.get());
        assertEquals(ResourceSearchActivity.class, search.get().getClass());
        View s = search.get().getWindow().getDecorView();
        tap(s, R.id.ars_search);
        // An empty search is refused at once, with no request to wait for.
        assertEquals("\u641c\u7d22\u6761\u4ef6\u4e0d\u80fd\u4e3a\u7a7a~", toast());
        // Nine results for 观察 (typing searches at once), the newest an essay (type 5, its info bar hidden):
        // scrolling down reuses the essay's row for a document row, which shows its time, author and comments whole.
        schoolapi.Store st = AppHost.server().store;
        synchronized (st) {
            for (int i = 0; i < 9; i++) {
                // Eight copies of the resource at index 2 and, for i == 8, one of index 3 (the
                // essay, per the comment above); names carry suffixes 0 to 8, and suffix 8, added
                // last, is the newest.
                JsonObject r = st.list("resources").get(i == 8 ? 3 : 2).getAsJsonObject().deepCopy();
                r.addProperty("id", st.newId());
                r.addProperty("name", "\u89c2\u5bdf\u8bb0\u5f55" + i);
                st.list("resources").add(r);
            }
        }
        // Typing alone starts the search; no button is tapped.
        type(s, R.id.ars_edit, "\u89c2\u5bdf");
        RecyclerView found = await(() -> listed(s, "\u89c2\u5bdf\u8bb0\u5f558"));
        // Child 0 is the essay's row, whose info bar is hidden.
        View essay = found.getChildAt(0);
        // Scrolls one position at a time, letting the looper run 20 between steps, until this same
        // view object shows another title or eight steps have passed; it relies on RecyclerView
        // rebinding the view to a document row.
        for (int i = 1; i < 9 && text(essay, R.id.rtf_title).equals("\u89c2\u5bdf\u8bb0\u5f558"); i++) {
            found.scrollToPosition(i);
            pass(20);
        }
        // The view must still be attached to the list yet bound to a different row, i.e. recycled.
        assertTrue(essay.getParent() == found && !text(essay, R.id.rtf_title).equals("\u89c2\u5bdf\u8bb0\u5f558"));
        for (int id : new int[] {R.id.fri_time, R.id.fri_from, R.id.fri_topic}) {
            TextView t = essay.findViewById(id);
            // Each info field must be shown and at least as wide as its text's measured width plus
            // its total left and right padding, so none is cut short.
            assertTrue(t.isShown() && t.getWidth() >= t.getPaint().measureText(t.getText().toString()) + t.getTotalPaddingLeft() + t.getTotalPaddingRight());
        }
        type(s, R.id.ars_edit, "\u6559\u5b66\u8ba1\u5212");
        // A search run with the button must land in the preferences string "research", starting
        // with the term just searched.
        tap(s, R.id.ars_search);
        await(() -> listed(s, "\u5c0f\u73ed\u5b66\u671f\u6559\u5b66\u8ba1\u5212"));
        assertTrue(AppHost.prefs().getString("research", "").startsWith("\u6559\u5b66\u8ba1\u5212"));
        // The results replace the category listing, so the resource tab's first title must not
        // appear.
        assertFalse(texts(s).contains("\u81ea\u7136\u89d2\u5e03\u7f6e\u65b9\u6848"));
        // The results show without the history panel: no empty-history word, no clear button.
        assertFalse(s.findViewById(R.id.his_none).isShown());
        assertFalse(s.findViewById(R.id.ars_clear_history).isShown());
        // The X brings the history back over the old results (left as they are): later in one frame, opaque, as tall.
        tap(s, R.id.ars_delete);
        pass(50);
        View his = s.findViewById(R.id.ars_history), res = s.findViewById(R.id.ars_swipe);
        ViewGroup frame = (ViewGroup) his.getParent();
        assertTrue(his.isShown() && res.getParent() == frame && frame.indexOfChild(his) > frame.indexOfChild(res));
        assertEquals(android.graphics.PixelFormat.OPAQUE, his.getBackground().getOpacity());
        assertTrue(his.getHeight() >= res.getHeight() && his.getTop() <= res.getTop());
        // Next time the term is in the history; tapping it searches again.
        View again = Robolectric.buildActivity(ResourceSearchActivity.class).setup().get().getWindow().getDecorView();
        RecyclerView history = await(() -> listed(again, "\u6559\u5b66\u8ba1\u5212"));
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> listed(again, "\u5c0f\u73ed\u5b66\u671f\u6559\u5b66\u8ba1\u5212"));
        assertFalse(history.isShown());
    }

    /** A new essay from the resource tab's menu shows in Mine → my essays, is edited there and deleted. */
    @Test
    public void writeEditDeleteEssay() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_resource);
        tap(root, R.id.fres_add);
        tap(root, R.id.fres_essay);
        ActivityController<? extends Activity> make = follow(main.get());
        assertEquals(MakeEssayActivity.class, make.get().getClass());
        View m = make.get().getWindow().getDecorView();
        // Title and content are checked in that order, each refusal shown as a dialog that is
        // dismissed before the next tap.
        tap(m, R.id.make_essay_submit);
        assertTrue(dialogText().contains("\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165"));
        ShadowDialog.getLatestDialog().dismiss();
        type(m, R.id.make_essay_title, "\u6625\u6e38\u968f\u7b14");
        tap(m, R.id.make_essay_submit);
        assertTrue(dialogText().contains("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165"));
        ShadowDialog.getLatestDialog().dismiss();
        type(m, R.id.make_essay_content, "\u5b69\u5b50\u4eec\u5728\u8349\u5730\u4e0a\u5954\u8dd1\u3002");
        tap(m, R.id.make_essay_submit);
        // The finished dialog's negtive button closes the editor, so the activity must be
        // finishing.
        await(() -> dialogText().contains("\u968f\u7b14\u5df2\u5b8c\u6210"));
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(make.get().isFinishing());

        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_essay);
        ActivityController<? extends Activity> mine = follow(main.get());
        View e = mine.get().getWindow().getDecorView();
        RecyclerView list = await(() -> listed(e, "\u6625\u6e38\u968f\u7b14"));
        // Item 0 of the row's swipe menu opens the editor, started from the essays screen, not
        // from main.
        swipeMenu(list, 0, 0);
        ActivityController<? extends Activity> edit = follow(mine.get());
        View ed = edit.get().getWindow().getDecorView();
        // The editor loads the existing content before the title is changed.
        await(() -> texts(ed).contains("\u5b69\u5b50\u4eec\u5728\u8349\u5730\u4e0a\u5954\u8dd1"));
        type(ed, R.id.make_essay_title, "\u6625\u6e38\u968f\u7b14\uff08\u4fee\u6539\uff09");
        tap(ed, R.id.make_essay_submit);
        await(() -> dialogText().contains("\u968f\u7b14\u5df2\u5b8c\u6210"));
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(edit.get().isFinishing());
        // Back in the list, the row shows the new title.
        await(() -> listed(e, "\u6625\u6e38\u968f\u7b14\uff08\u4fee\u6539\uff09"));

        // Item 1 deletes; the dialog is confirmed, then the success toast is awaited and 50 of
        // looper time lets the list drop the row.
        swipeMenu(list, 0, 1);
        tapDialog("\u597d\u7684");
        await(() -> "\u5220\u9664\u6210\u529f".equals(toast()));
        pass(50);
        assertFalse(texts(e).contains("\u6625\u6e38\u968f\u7b14"));
    }

    /**
     * The resource tab's "+" → upload: name, category and a file are required in turn; the
     * saved resource is listed in its category and under Mine → my resources.
     */
    @Test
    public void uploadResource() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_resource);
        tap(root, R.id.fres_add);
        tap(root, R.id.fres_upload);
        ActivityController<? extends Activity> up = follow(main.get());
        assertEquals(UploadFileActivity.class, up.get().getClass());
        View u = up.get().getWindow().getDecorView();
        // The upload screen checks the name, then the category, then a file, one toast for each
        // missing one.
        tap(u, R.id.auf_submit);
        assertEquals("\u8d44\u6e90\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a", toast());
        type(u, R.id.auf_name, "\u8bed\u8a00\u6d3b\u52a8\u6559\u6848");
        tap(u, R.id.auf_submit);
        assertEquals("\u8bf7\u9009\u62e9\u8d44\u6e90\u5206\u7c7b", toast());
        tap(u, R.id.auf_category);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 9, 9);
        assertTrue(texts(u).contains("\u6559\u5b66\u8ba1\u5212\u00b7\u8bed\u8a00"));
        tap(u, R.id.auf_submit);
        assertEquals("\u8bf7\u6dfb\u52a0\u6587\u4ef6", toast());
        tap(u, R.id.auf_add);
        // The add button starts the file picker for a result; the test answers it itself instead
        // of running the picker.
        Intent pick = org.robolectric.Shadows.shadowOf(up.get()).getNextStartedActivityForResult().intent;
        assertEquals(FileFragmentActivity.class.getName(), pick.getComponent().getClassName());
        // A real temp file holding the six bytes of "lesson" backs the chosen FileInfos, so its
        // path exists and its length is 6.
        java.io.File doc = java.io.File.createTempFile("plan", ".doc");
        java.nio.file.Files.write(doc.toPath(), "lesson".getBytes("UTF-8"));
        java.util.ArrayList<FileInfos> chosen = new java.util.ArrayList<>();
        chosen.add(new FileInfos(1L, "\u6559\u6848.doc", doc.getPath(), doc.length(), ""));
        // The picked files come back under the extra "selectfile" with RESULT_OK, as the upload
        // screen expects.
        org.robolectric.Shadows.shadowOf(up.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectfile", chosen));
        tap(u, R.id.auf_submit);
        // A successful upload finishes the screen; the new resource must then appear in the
        // resource tab that is still shown in main.
        await(() -> up.get().isFinishing());
        assertEquals("\u4e0a\u4f20\u6210\u529f", toast());
        await(() -> listed(root, "\u8bed\u8a00\u6d3b\u52a8\u6559\u6848"));

        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_upload);
        // The same resource must also appear under Mine's uploads list.
        View r = follow(main.get()).get().getWindow().getDecorView();
        await(() -> listed(r, "\u8bed\u8a00\u6d3b\u52a8\u6559\u6848"));
    }

    /** Mine → my resources: a file and a picture resource (its picture kept) are renamed through the upload screen, the latter is deleted. */
    @Test
    public void editAndDeleteMyFiles() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_upload);
        ActivityController<? extends Activity> mine = follow(main.get());
        View r = mine.get().getWindow().getDecorView();
        RecyclerView list = await(() -> listed(r, "\u533a\u89d2\u6750\u6599\u6e05\u5355"));
        // Item 0 of the row's menu opens the upload screen in edit mode, filled with the
        // resource's name.
        swipeMenu(list, position(list, "\u533a\u89d2\u6750\u6599\u6e05\u5355"), 0);
        ActivityController<? extends Activity> edit = follow(mine.get());
        assertEquals(UploadFileActivity.class, edit.get().getClass());
        View u = edit.get().getWindow().getDecorView();
        await(() -> texts(u).contains("\u533a\u89d2\u6750\u6599\u6e05\u5355"));
        type(u, R.id.auf_name, "\u533a\u89d2\u6750\u6599\u6e05\u5355\uff08\u65b0\uff09");
        tap(u, R.id.auf_submit);
        await(() -> edit.get().isFinishing());
        // Saving finishes the editor; the renamed row must show in the list that was already open.
        await(() -> listed(r, "\u533a\u89d2\u6750\u6599\u6e05\u5355\uff08\u65b0\uff09"));
        // A picture resource keeps its picture through an edit.
        swipeMenu(list, position(list, "\u65e7\u7684\u6d3b\u52a8\u7167\u7247"), 0);
        ActivityController<? extends Activity> pictures = follow(mine.get());
        View p = pictures.get().getWindow().getDecorView();
        await(() -> texts(p).contains("\u65e7\u7684\u6d3b\u52a8\u7167\u7247"));
        // The picture resource arrives with exactly one file in the editor's list, which the
        // rename must keep.
        assertEquals(1, ((RecyclerView) p.findViewById(R.id.auf_files)).getAdapter().getItemCount());
        type(p, R.id.auf_name, "\u65e7\u7684\u6d3b\u52a8\u7167\u7247\uff08\u65b0\uff09");
        tap(p, R.id.auf_submit);
        await(() -> pictures.get().isFinishing());
        await(() -> listed(r, "\u65e7\u7684\u6d3b\u52a8\u7167\u7247\uff08\u65b0\uff09"));

        // position is looked up again, since the rename may have moved the row; item 1 then
        // deletes it after confirmation.
        swipeMenu(list, position(list, "\u65e7\u7684\u6d3b\u52a8\u7167\u7247"), 1);
        tapDialog("\u597d\u7684");
        await(() -> "\u5220\u9664\u6210\u529f".equals(toast()));
        pass(50);
        assertFalse(texts(r).contains("\u65e7\u7684\u6d3b\u52a8\u7167\u7247"));
    }

    /** A collected file and a collected essay show in Mine → my collections, each in its tab, and are cancelled there. */
    @Test
    public void collectionsListAndCancel() throws Exception {
        // Signs in as HEAD; the details are built straight from Intents: type 2 resource 2 and
        // type 5 resource 4.
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        ActivityController<FileDetailActivity> detail = Robolectric.buildActivity(FileDetailActivity.class,
                new Intent().putExtra("type", "2").putExtra("resourceId", "2")).setup();
        View d = detail.get().getWindow().getDecorView();
        await(() -> texts(d).contains("\u6d4f\u89c8\u4eba\u6570"));
        // Each collect is confirmed by its toast before moving on.
        tap(d, R.id.afd_collect);
        await(() -> "\u6536\u85cf\u6210\u529f".equals(toast()));
        ActivityController<FileDetailActivity> essay = Robolectric.buildActivity(FileDetailActivity.class,
                new Intent().putExtra("type", "5").putExtra("resourceId", "4")).setup();
        View ed = essay.get().getWindow().getDecorView();
        await(() -> texts(ed).contains("\u6d4f\u89c8\u4eba\u6570"));
        tap(ed, R.id.afd_collect);
        await(() -> "\u6536\u85cf\u6210\u529f".equals(toast()));

        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_collection);
        ActivityController<? extends Activity> collect = follow(main.get());
        View c = collect.get().getWindow().getDecorView();
        RecyclerView list = await(() -> listed(c, "\u6625\u5929\u7684\u81ea\u7136\u89d2"));
        // Item 0 of the first row's menu cancels the collection, after confirming the dialog.
        swipeMenu(list, 0, 0);
        tapDialog("\u597d\u7684");
        // Each retry first lets the looper run 50, so the list can rebuild before its texts are
        // read again.
        await(() -> {
            pass(50);
            return !texts(c).contains("\u6625\u5929\u7684\u81ea\u7136\u89d2");
        });
        // The essays tab.
        ((android.support.design.widget.TabLayout) c.findViewById(R.id.amc_tab_layout)).getTabAt(1).select();
        RecyclerView essays = await(() -> listed(c, "\u8bfb\u300a\u7231\u5f25\u513f\u300b\u6709\u611f"));
        swipeMenu(essays, 0, 0);
        tapDialog("\u597d\u7684");
        await(() -> {
            pass(50);
            return !texts(c).contains("\u8bfb\u300a\u7231\u5f25\u513f\u300b\u6709\u611f");
        });
    }

    /** After a load-more of my collections fails (the network gone a moment), a pull-to-refresh lists them again. */
    @Test
    public void collectionsReloadAfterFailedLoadMore() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.HEAD);
        schoolapi.Store st = AppHost.server().store;
        synchronized (st) {
            // Eleven collections for teacherId 1, resourceIds cycling 1, 2, 3, 5, 6 (i = 10 gives
            // 1 again); eleven is one more than a page, so a load-more has rows to fetch.
            for (int i = 0; i < 11; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("teacherId", 1);
                c.addProperty("resourceId", new int[] {1, 2, 3, 5, 6}[i % 5]);
                c.addProperty("crDate", System.currentTimeMillis());
                st.list("resourceCollects").add(c);
            }
        }
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_collection);
        ActivityController<? extends Activity> collect = follow(main.get());
        // Waits until the collections fragment's view exists, then for its list.
        View f = await(() -> AppHost.fragmentView(collect.get(), MCResourceFragment.class));
        RecyclerView list = await(() -> listed(f, "\u81ea\u7136\u89d2\u5e03\u7f6e\u65b9\u6848"));
        SmartRefreshLayout swipe = f.findViewById(R.id.fcr_swipe);
        // BaseURL is saved and pointed at loopback port 1 so the next request fails to connect.
        String base = ApiUtil.BaseURL;
        ApiUtil.BaseURL = "http://127.0.0.1:1/";
        // autoLoadMore must start; after the failure the list is hidden.
        assertTrue(swipe.autoLoadMore());
        await(() -> !list.isShown());
        // With the address restored, a refresh must show the list again with one page, 10 rows.
        ApiUtil.BaseURL = base;
        assertTrue(swipe.autoRefresh());
        await(() -> list.isShown() && list.getAdapter().getItemCount() == 10);
    }

    /**
     * Scans only the attached children, so a row that is not laid out is never found; returns the
     * first match's adapter position, or throws AssertionError.
     */
    private static int position(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Swipes the row open as a finger would and taps the menu item at the index. */
    static void swipeMenu(RecyclerView list, int row, int item) throws InterruptedException {
        // The row must be bound and its item view must be a SwipeMenuLayout, or the cast fails.
        View itemView = list.findViewHolderForAdapterPosition(row).itemView;
        SwipeMenuLayout layout = (SwipeMenuLayout) itemView;
        // Duration 0 opens the right menu at once; the five computeScroll calls step its scroller
        // to the end.
        layout.smoothOpenRightMenu(0);
        for (int i = 0; i < 5; i++) {
            layout.computeScroll();
        }
        ViewGroup menu = (ViewGroup) layout.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // Real time passes, then 1000 of looper time, before the menu child at the index is
        // clicked; 100 more lets the click's work run.
        Thread.sleep(850);
        pass(1000);
        menu.getChildAt(item).performClick();
        pass(100);
    }

    /** A term typed on over shown results lets go of them: a finger scrolling the list before the answer comes does not crash it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchTypedOnLetsGoOfTheShownResults() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        schoolapi.Store st = AppHost.server().store;
        synchronized (st) {
            for (int i = 0; i < 10; i++) {
                // Ten copies of the resource at index 2, suffixes 0 to 9, so the first search
                // returns a full list.
                JsonObject r = st.list("resources").get(2).getAsJsonObject().deepCopy();
                r.addProperty("id", st.newId());
                r.addProperty("name", "\u89c2\u5bdf\u8bb0\u5f55" + i);
                st.list("resources").add(r);
            }
        }
        View s = Robolectric.buildActivity(ResourceSearchActivity.class).setup().get().getWindow().getDecorView();
        type(s, R.id.ars_edit, "\u89c2\u5bdf");
        RecyclerView found = await(() -> listed(s, "\u89c2\u5bdf\u8bb0\u5f55"));
        // A longer term is typed and the shown list is dragged up half its height before the new
        // answer comes.
        type(s, R.id.ars_edit, "\u89c2\u5bdf\u8bb0");
        AppHost.drag(found, -found.getHeight() / 2f);
        // The list must end with 10 rows of the new results, with no crash from the drag.
        await(() -> found.getAdapter().getItemCount() == 10 && listed(s, "\u89c2\u5bdf\u8bb0\u5f55") != null);
    }
}
