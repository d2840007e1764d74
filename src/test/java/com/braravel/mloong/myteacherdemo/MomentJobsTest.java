/*
 * Robolectric tests that drive the class-moments screens end to end, through the list, the post
 * form, the camera and the detail page. Each test seeds moments into the store of
 * AppHost.server(), signs in, and walks the screens with the AppHost tap and type helpers. It then
 * checks both the views and the stored JSON. The JsonObject from addMoment is the same object held
 * in the store's "moments" list, so tests can poll it for likes, range or removal. Texts end in
 * System.nanoTime() % 10000 so each row can be found by its content, and waits are lambdas that
 * call pass(100) and yield null or false until the screen catches up.
 */
package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.choosePictures;
import static com.braravel.mloong.myteacherdemo.AppHost.dialogText;
import static com.braravel.mloong.myteacherdemo.AppHost.findFirst;
import static com.braravel.mloong.myteacherdemo.AppHost.findShown;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.giveResult;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.AddClassMomentsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassMomentsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassMomontDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyClassMomentsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TakeCameraActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.kk.taurus.playerbase.player.IPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import schoolapi.Store;

/** Class moments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MomentJobsTest extends AppTest {

    /**
     * Runs before every test so each one starts with AppHost.server() set up and with camera,
     * audio and storage permissions already granted, so no activity stops to ask for them.
     */
    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 家园 → 班级圈 → "+" → 照片: a picture, a text and the class range are posted; the
     * list, paged to its last page before, shows page 1 with the post first; its detail pages the
     * picture and a long press saves it to the gallery.
     */
    @Test
    public void photoMomentPostedAndSaved() throws Exception {
        // Builds a tag from the nanoTime digits so this test's 22 rows are told apart by content,
        // whatever else the store holds.
        String tag = "\u65e7" + System.nanoTime() % 10000 + "\u6761";
        // Each crDate is one millisecond older than the last: tag+0 is the newest and tag+21 the
        // oldest, so at ten per page rows 0–9, 10–19 and 20–21 fall on pages 1, 2 and 3.
        for (int i = 0; i < 22; i++) {
            addMoment(1, tag + i, 2).addProperty("crDate", System.currentTimeMillis() - 60000 - i);
        }
        ActivityController<? extends Activity> moments = openMoments(AppHost.TEACHER);
        View list = moments.get().getWindow().getDecorView();
        RecyclerView recycler = list.findViewById(R.id.ame_recycler_view);
        // Page 1 is checked first, then the two loadMore calls bring pages 2 and 3, leaving the
        // list paged to its end before the new post is made.
        shows(list, tag + 0);
        loadMore(list, tag + 19);
        loadMore(list, tag + 21);
        tap(list, R.id.acm_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        // follow returns the controller of the activity that the tap on the dialog's photo entry
        // started from the list.
        ActivityController<? extends Activity> add = follow(moments.get());
        assertEquals(AddClassMomentsActivity.class, add.get().getClass());
        choosePictures(add.get());
        View form = add.get().getWindow().getDecorView();
        String text = "\u4eca\u5929\u79cd\u4e86\u5411\u65e5\u8475" + System.nanoTime() % 10000;
        type(form, R.id.aacm_content, text);
        tap(form, R.id.aacm_choose_range);
        // The wheel lists the choices in a fixed order; this test takes index 2, and the store
        // later shows range 3, one more than the index.
        assertEquals("\u672c\u73ed\u53ef\u89c1", rangeChoices()[2]);
        pick(2);
        tap(form, R.id.aacm_commit);
        // The commit is asynchronous, so the test waits for the success toast before it reads the
        // store.
        await(() -> "\u53d1\u5e03\u6210\u529f".equals(toast()));
        // find looks up the stored moment by its unique content, which gives the test the record
        // the app created.
        JsonObject stored = AppHost.server().store.find("moments", "content", text);
        assertEquals(3, stored.get("range").getAsInt());
        assertEquals(1, stored.getAsJsonArray("images").size());
        String url = stored.getAsJsonArray("images").get(0).getAsJsonObject().get("imgUrl").getAsString();
        // The url text is passed as the assertion message, so a failure prints the url that was
        // stored.
        assertTrue(url, url.contains("/files/") && url.endsWith(".png"));
        // Hands the form's result back to the list, which makes the list reload.
        giveResult(add.get(), moments.get());

        // Yields null until the reloaded adapter has a row at position 0, so the awaited value is
        // the first row's holder.
        RecyclerView.ViewHolder first = await(() -> {
            pass(100);
            return recycler.getAdapter().getItemCount() == 0 ? null : recycler.findViewHolderForAdapterPosition(0);
        });
        assertTrue(texts(first.itemView), texts(first.itemView).contains(text));
        // After the reload the list holds 10 rows, page 1 only, even though it showed 22 before:
        // it starts over rather than adding the post to the 22 rows it had.
        assertEquals(10, recycler.getAdapter().getItemCount());
        View post = rowShowing(list, text);
        assertTrue(texts(post).contains("\u672c\u73ed\u53ef\u89c1"));
        // The same 850 ms pause comes before every tap on a row or detail control in these tests.
        Thread.sleep(850);
        post.findViewById(R.id.one_cover).performClick();
        ActivityController<? extends Activity> detail = follow(moments.get());
        assertEquals(ClassMomontDetailActivity.class, detail.get().getClass());
        View page = detail.get().getWindow().getDecorView();
        shows(page, text);
        // One picture gives the counter "1/1", current over total.
        assertEquals("1/1", ((TextView) page.findViewById(R.id.acmd_pre)).getText().toString());
        // on a 360 x 640dp phone the picture fills the window and the rows stand whole over it
        AppHost.fit(page, 360, 640);
        assertEquals(page.getHeight(), page.findViewById(R.id.preview_pager).getHeight());
        // detailRows lists the back arrow, counter, like mark and count, like button, description
        // and more button, each of which must lie whole inside the page.
        AppHost.whole(page, detailRows(page));
        // a like in the detail reaches the stand-in and the list behind it
        Thread.sleep(850);
        page.findViewById(R.id.acmd_do_favour).performClick();
        // The signed-in teacher's id is 2, the id these tests use for "my own" posts, so a like
        // adds 2 to the moment's likes array.
        await(() -> stored.getAsJsonArray("likes").contains(new JsonPrimitive(2)));
        await(() -> "1".contentEquals(((TextView) page.findViewById(R.id.acmd_favour_num)).getText()));
        // The list row is looked up again on each poll, because the list may have bound a new view
        // for the row since the like.
        await(() -> {
            pass(100);
            return "1".contentEquals(((TextView) rowShowing(list, text).findViewById(R.id.one_favor_num)).getText());
        });
        // findFirstById yields null until the pager has bound a shown preview image.
        View picture = await(() -> {
            pass(100);
            return findFirstById(page, R.id.preview_image);
        });
        // A long press on the picture opens a dialog, and its photo entry saves the picture, which
        // the toast confirms.
        picture.performLongClick();
        pass(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        await(() -> "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c".equals(toast()));
    }

    /** "+" → 视频: the camera stand-in records a video, it is posted and plays in the detail. */
    @Test
    public void videoMomentPostedAndPlayed() throws Exception {
        ActivityController<? extends Activity> moments = openMoments(AppHost.TEACHER);
        View list = moments.get().getWindow().getDecorView();
        tap(list, R.id.acm_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.video).performClick();
        ActivityController<? extends Activity> add = follow(moments.get());
        // Choosing video on the form starts the camera activity straight away, so two follow calls
        // lead from the list to the camera.
        ActivityController<? extends Activity> camera = follow(add.get());
        assertEquals(TakeCameraActivity.class, camera.get().getClass());
        View cameraRoot = camera.get().getWindow().getDecorView();
        findShown(cameraRoot, "\u5f55\u50cf").performClick();
        // The short pause gives the recording some length between start and stop.
        Thread.sleep(30);
        findShown(cameraRoot, "\u505c\u6b62").performClick();
        // Stopping the recording finishes the camera, whose result giveResult then hands to the
        // form.
        assertTrue(camera.get().isFinishing());
        giveResult(camera.get(), add.get());

        View form = add.get().getWindow().getDecorView();
        String text = "\u6237\u5916\u6e38\u620f" + System.nanoTime() % 10000;
        type(form, R.id.aacm_content, text);
        tap(form, R.id.aacm_choose_range);
        assertEquals("\u5168\u56ed\u53ef\u89c1", rangeChoices()[1]);
        // Index 1 is stored as range 2, the same off-by-one mapping as in the photo test.
        pick(1);
        tap(form, R.id.aacm_commit);
        await(() -> "\u53d1\u5e03\u6210\u529f".equals(toast()));
        JsonObject stored = AppHost.server().store.find("moments", "content", text);
        JsonObject media = stored.getAsJsonArray("images").get(0).getAsJsonObject();
        // A media entry of type 2 is a video, and its file is kept under imgUrl as with pictures.
        assertEquals(2, media.get("type").getAsInt());
        String url = media.get("imgUrl").getAsString();
        assertTrue(url, url.endsWith(".mp4"));
        assertEquals(2, stored.get("range").getAsInt());
        giveResult(add.get(), moments.get());

        // Registers the posted url with ShadowMediaPlayer, with a 3000 ms duration and no
        // preparation delay, so the player in the detail can prepare it and reach STATE_STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View post = rowShowing(list, text);
        Thread.sleep(850);
        // A single-video row opens the detail through its audio_cover view.
        post.findViewById(R.id.audio_cover).performClick();
        ActivityController<? extends Activity> detail = follow(moments.get());
        BaseVideoView player = detail.get().findViewById(R.id.videoview);
        await(() -> {
            pass(100);
            return player.getState() == IPlayer.STATE_STARTED;
        });
        assertEquals(View.VISIBLE, player.getVisibility());
        // the controller shows over the picture: on a 360 x 640dp phone (StartApp's screen) the
        // player fills the window, the bar's controls stand whole inside it and the rows over it
        assertTrue(player.findViewById(R.id.cover_player_controller_bottom_container).isShown());
        // fit lays the page out at 360 x 640dp and returns it, so the sizes that follow are
        // measured at that size and not at the tall 4000dp screen the class is configured with.
        View page = AppHost.fit(detail.get().getWindow().getDecorView(), 360, 640);
        assertEquals(page.getWidth() + "x" + page.getHeight(), player.getWidth() + "x" + player.getHeight());
        // coverBar gives the controls of the player's bottom bar, each of which must lie whole
        // inside the player.
        AppHost.whole(player, PlaybackJobsTest.coverBar(player));
        AppHost.whole(page, detailRows(page));
        // the full-screen switch turns the screen to landscape and, once turned, back to portrait;
        // back in landscape turns it upright instead of closing the screen
        tap(detail.get().getWindow().getDecorView(), R.id.cover_player_controller_image_view_switch_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.get().getRequestedOrientation());
        // turn applies the requested orientation to the activity, and the switch is then marked as
        // selected.
        PlaybackJobsTest.turn(detail);
        assertTrue(detail.get().findViewById(R.id.cover_player_controller_image_view_switch_screen).isSelected());
        // on its side the player fills the window, its cover's bar and back arrow whole in it
        AppHost.fit(page, 640, 360);
        assertEquals(page.getWidth() + "x" + page.getHeight(), player.getWidth() + "x" + player.getHeight());
        AppHost.whole(page, PlaybackJobsTest.coverBar(player));
        AppHost.whole(page, player.findViewById(R.id.cover_player_controller_image_view_back_icon));
        // A second tap asks for portrait, after which the next tap returns to landscape, so that
        // back is tried from full screen.
        tap(detail.get().getWindow().getDecorView(), R.id.cover_player_controller_image_view_switch_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.get().getRequestedOrientation());
        PlaybackJobsTest.turn(detail);
        tap(detail.get().getWindow().getDecorView(), R.id.cover_player_controller_image_view_switch_screen);
        PlaybackJobsTest.turn(detail);
        tap(detail.get().getWindow().getDecorView(), R.id.cover_player_controller_image_view_back_icon);
        // Back in landscape only asks for portrait again, and the detail stays open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.get().getRequestedOrientation());
        assertFalse(detail.get().isFinishing());
    }

    /** Another teacher's post can be liked and unliked; the count and the stand-in follow. */
    @Test
    public void likeAndUnlike() throws Exception {
        // new char[60] holds 60 NUL characters, and replace turns each into the same character,
        // which makes a text long enough to need the row's full width to stay on one line.
        String text = "\u6559\u5b66\u6d3b\u52a8" + System.nanoTime() % 10000 + new String(new char[60]).replace('\0', '\u82b1');
        // Poster 1 is not the signed-in teacher (id 2), so the row is someone else's post.
        JsonObject m = addMoment(1, text, 2);
        ActivityController<? extends Activity> moments = openMoments(AppHost.TEACHER);
        View list = moments.get().getWindow().getDecorView();
        View post = rowShowing(list, text);
        // the row's texts take the list's width, not the 48dp of its widest fixed view
        assertEquals(1, ((TextView) post.findViewById(R.id.no_content)).getLineCount());
        // On another teacher's post the row's more button is gone.
        assertEquals(View.GONE, post.findViewById(R.id.no_more).getVisibility());
        Thread.sleep(850);
        post.findViewById(R.id.no_do_favor).performClick();
        await(() -> m.getAsJsonArray("likes").contains(new JsonPrimitive(2)));
        await(() -> {
            pass(100);
            return "1".contentEquals(((TextView) rowShowing(list, text).findViewById(R.id.no_favor_num)).getText());
        });
        Thread.sleep(850);
        rowShowing(list, text).findViewById(R.id.no_do_favor).performClick();
        // A second tap removes the like, which leaves an empty likes array and a count of "0".
        await(() -> m.getAsJsonArray("likes").size() == 0);
        await(() -> {
            pass(100);
            return "0".contentEquals(((TextView) rowShowing(list, text).findViewById(R.id.no_favor_num)).getText());
        });
    }

    /** My own post: change who sees it to the class, then delete it after the confirmation. */
    @Test
    public void ownMomentRangeAndDelete() throws Exception {
        String text = "\u73ed\u7ea7\u7167\u7247" + System.nanoTime() % 10000;
        // Poster 2 is the signed-in teacher, and range 1 is the widest choice, shown by the label
        // the test checks first.
        JsonObject m = addMoment(2, text, 1);
        ActivityController<? extends Activity> moments = openMoments(AppHost.TEACHER);
        View list = moments.get().getWindow().getDecorView();
        assertTrue(texts(rowShowing(list, text)).contains("\u5e73\u53f0\u53ef\u89c1"));
        Thread.sleep(850);
        rowShowing(list, text).findViewById(R.id.no_more).performClick();
        // Yields null until the newest dialog holds the class_range entry, so the awaited value is
        // that sheet's window view.
        View sheet = await(() -> {
            pass(100);
            Object d = ShadowDialog.getLatestDialog();
            return d != null && ShadowDialog.getLatestDialog().findViewById(R.id.class_range) != null
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null;
        });
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.class_range).getVisibility());
        sheet.findViewById(R.id.class_range).performClick();
        // Choosing class_range stores range 3, which the list then shows as the class-only label.
        await(() -> m.get("range").getAsInt() == 3);
        await(() -> {
            pass(100);
            return texts(rowShowing(list, text)).contains("\u672c\u73ed\u53ef\u89c1");
        });

        Thread.sleep(850);
        rowShowing(list, text).findViewById(R.id.no_more).performClick();
        // The check d != sheet keeps this wait from returning the first sheet, which is still the
        // latest dialog until the new one opens.
        View sheet2 = await(() -> {
            pass(100);
            View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            return d != sheet && d.findViewById(R.id.del) != null ? d : null;
        });
        sheet2.findViewById(R.id.del).performClick();
        // Delete asks for confirmation first, and only the positive button removes the record from
        // the store and the row from the list.
        assertTrue(dialogText().contains("\u786e\u5b9a\u8981\u5220\u9664\u5417"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(() -> AppHost.server().store.find("moments", "content", text) == null);
        await(() -> {
            pass(100);
            return findShown(list, text) == null;
        });
    }

    /** Mine → 班级圈 lists only my own posts. */
    @Test
    public void myMomentsListsOwnPosts() throws Exception {
        String mine = "\u6211\u7684\u5206\u4eab" + System.nanoTime() % 10000;
        String other = "\u56ed\u957f\u5206\u4eab" + System.nanoTime() % 10000;
        // Posts one moment as teacher 2, the signed-in teacher, and one as teacher 1, so the list
        // should show only the first.
        JsonObject own = addMoment(2, mine, 2);
        addMoment(1, other, 2);
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_circle);
        ActivityController<? extends Activity> my = follow(main.get());
        assertEquals(MyClassMomentsActivity.class, my.get().getClass());
        View list = my.get().getWindow().getDecorView();
        shows(list, mine);
        assertNull(findShown(list, other));
        // Checks that the screen shows no "network none" text once the list has loaded.
        assertNull(findShown(list, "network none"));
        Thread.sleep(850);
        rowShowing(list, mine).findViewById(R.id.no_do_favor).performClick();
        // A like from this screen reaches the stored moment just as it does from the class list.
        await(() -> own.getAsJsonArray("likes").contains(new JsonPrimitive(2)));
    }

    /** The list comes ten at a time; pulling up at its end brings the next page. */
    @Test
    public void momentsLoadPageByPage() throws Exception {
        String tag = "\u7b2c" + System.nanoTime() % 10000 + "\u6761";
        // crDate is set to now plus 1000+i ms, so these 11 rows are newer than moments seeded at
        // the current time and tag+10 is the newest.
        for (int i = 0; i < 11; i++) {
            addMoment(1, tag + i, 2).addProperty("crDate", System.currentTimeMillis() + 1000 + i);
        }
        ActivityController<? extends Activity> moments = openMoments(AppHost.TEACHER);
        View list = moments.get().getWindow().getDecorView();
        // At ten per page, tag+10 down to tag+1 fill page 1 and tag+0 is the eleventh row, left
        // for page 2.
        shows(list, tag + 10);
        shows(list, tag + 1);
        assertNull(findShown(list, tag + 0));
        loadMore(list, tag + 0);
    }

    /** Pulls up at the list's end and waits until the next page shows the text. */
    private static void loadMore(View list, String text) throws Exception {
        // autoLoadMore returns true when the layout starts a load-more, and the assert fails the
        // test if it does not start.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.ame_swipe)).autoLoadMore());
        RecyclerView recycler = list.findViewById(R.id.ame_recycler_view);
        await(() -> {
            // Each poll scrolls to the current last item so the rows just loaded get bound and
            // become findable. The wait ends once findShown returns a view showing the text.
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
            pass(100);
            return findShown(list, text);
        });
    }

    /** Rules: without the publish permission there is no "+"; the post form checks text/media, then the range. */
    @Test
    public void postRules() throws Exception {
        // This account has no right to post, so the list hides the "+" button.
        ActivityController<? extends Activity> moments = openMoments("13800000004");
        assertEquals(View.GONE, moments.get().findViewById(R.id.acm_add).getVisibility());

        // Starts the form on its own, without the list, with a "type" extra of "c", to check its
        // rules before anything is sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClassMomentsActivity.class);
        intent.putExtra("type", "c");
        ActivityController<AddClassMomentsActivity> add = org.robolectric.Robolectric.buildActivity(AddClassMomentsActivity.class, intent).setup();
        View form = add.get().getWindow().getDecorView();
        // With no text and no media the commit is refused with a dialog; once text is typed the
        // next refusal is about the range.
        tap(form, R.id.aacm_commit);
        assertTrue(dialogText().contains("\u8bf7\u8f93\u5165\u5185\u5bb9"));
        type(form, R.id.aacm_content, "\u65e9\u4e0a\u597d");
        tap(form, R.id.aacm_commit);
        assertTrue(dialogText().contains("\u8bf7\u9009\u62e9\u53ef\u89c1\u8303\u56f4"));
        // Both refusals keep the form open.
        assertFalse(add.get().isFinishing());
    }

    /** My post of four videos, opened at the fourth: that video plays, and a delete from there closes the detail. */
    @Test
    public void fourVideoMomentOpenedAtLastAndDeleted() throws Exception {
        String text = "\u56db\u6bb5\u89c6\u9891" + System.nanoTime() % 10000;
        JsonObject m = addMoment(2, text, 2);
        String last = null;
        // Adds four video entries of type 2 to the live moment object, each with its own id from
        // newId and a url under the server's files path; last ends up holding the fourth url.
        for (int i = 1; i <= 4; i++) {
            JsonObject media = new JsonObject();
            media.addProperty("id", AppHost.server().store.newId());
            media.addProperty("type", 2);
            last = AppHost.server().baseUrl() + "files/four" + i + ".mp4";
            media.addProperty("imgUrl", last);
            m.getAsJsonArray("images").add(media);
        }
        // only the fourth video is known to the player, so another one would not start
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(last), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<? extends Activity> moments = openMoments(AppHost.TEACHER);
        View list = moments.get().getWindow().getDecorView();
        Thread.sleep(850);
        // four_cover4 is the fourth cover of the four-media row, so the detail opens at index 3
        // and reads "4/4".
        rowShowing(list, text).findViewById(R.id.four_cover4).performClick();
        ActivityController<? extends Activity> detail = follow(moments.get());
        BaseVideoView player = detail.get().findViewById(R.id.videoview);
        await(() -> {
            pass(100);
            return player.getState() == IPlayer.STATE_STARTED;
        });
        assertEquals("4/4", ((TextView) detail.get().findViewById(R.id.acmd_pre)).getText().toString());

        // The more button in the detail opens the same sheet as in the list, and the wait yields
        // it once its del entry exists.
        tap(detail.get().getWindow().getDecorView(), R.id.acmd_more);
        View sheet = await(() -> {
            pass(100);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.del) != null
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null;
        });
        sheet.findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Deleting from the detail closes it, and the list then drops the row.
        await(() -> {
            pass(100);
            return detail.get().isFinishing();
        });
        assertNull(AppHost.server().store.find("moments", "content", text));
        await(() -> {
            pass(100);
            return findShown(list, text) == null;
        });
    }

    /** Signs in and opens 班级圈 from the 家园 tab, as a teacher does. */
    private static ActivityController<? extends Activity> openMoments(String mobile) throws Exception {
        // Signs in, goes to the together tab, checks that its class entry is shown, then opens it;
        // follow gives the started activity, which must be the moments list.
        ActivityController<? extends Activity> main = AppHost.signIn(mobile);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_together);
        assertTrue(root.findViewById(R.id.ft_class).isShown());
        tap(root, R.id.ft_class);
        ActivityController<? extends Activity> moments = follow(main.get());
        assertEquals(ClassMomentsActivity.class, moments.get().getClass());
        return moments;
    }

    /** A moment of the given teacher (of class 1) in the stand-in, newest of all. */
    private static JsonObject addMoment(int teacherId, String content, int range) throws Exception {
        // The moment is added to the store's "moments" list itself and its object is returned, so
        // the test and the app see the same JSON.
        Store st = AppHost.server().store;
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("teacherId", teacherId);
        // Every seeded moment belongs to class 1, whichever teacher posted it.
        m.addProperty("klassId", 1);
        m.addProperty("content", content);
        // images, likes and readBy start as empty arrays that the app and the tests fill in later;
        // likes holds the ids of the teachers who liked the post.
        m.add("images", new JsonArray());
        m.addProperty("video", "");
        m.addProperty("range", range);
        m.add("likes", new JsonArray());
        m.add("readBy", new JsonArray());
        // crDate is set to the current time, which callers may overwrite to order moments within a
        // page.
        m.addProperty("crDate", System.currentTimeMillis());
        st.list("moments").add(m);
        return m;
    }

    /** The choices of the range picker, once the class list has come and it is open. */
    private static String[] rangeChoices() throws Exception {
        // Yields null until a dialog is open and holds a NumberPicker, so the wheel is read only
        // once the range picker is up.
        NumberPicker wheel = await(() -> {
            pass(100);
            return ShadowDialog.getLatestDialog() == null ? null
                    : findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        });
        return wheel.getDisplayedValues();
    }

    /** The detail's rows: back, 1/N, the like mark and count, 点赞, the description and more. */
    private static View[] detailRows(View page) {
        // views gathers these views by id so that whole can check each of them at once.
        return AppHost.views(page, R.id.acmd_back, R.id.acmd_pre, R.id.acmd_favour_img, R.id.acmd_favour_num,
                R.id.acmd_do_favour, R.id.acmd_desc, R.id.acmd_more);
    }

    /**
     * Returns the view only while it is shown, and null otherwise, so an await on it keeps polling
     * until the view appears.
     */
    private static View findFirstById(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown() ? v : null;
    }
}
