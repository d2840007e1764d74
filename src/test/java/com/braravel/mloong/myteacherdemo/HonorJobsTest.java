package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.confirmPicker;
import static com.braravel.mloong.myteacherdemo.AppHost.dialog;
import static com.braravel.mloong.myteacherdemo.AppHost.dialogText;
import static com.braravel.mloong.myteacherdemo.AppHost.find;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.listed;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.shownList;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static com.braravel.mloong.myteacherdemo.AppHost.toast;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.view.activity.AddPrizeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.FileFragmentActivity;
import com.braravel.mloong.myteacherdemo.view.activity.FileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorExShareDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorGuidanceDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorPaperDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorPrizeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorTeachingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorTopicDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorTrainDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The honor archive. */
/* A tall screen: the generated layouts stack every view, so lists get room for their rows below them. */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class HonorJobsTest extends AppTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /**
     * Mine → honors → "+" 获奖: the record with a chosen date, level and a file
     * attachment is saved and listed (and filtered by type); its detail shows it, edits it and
     * deletes it.
     */
    @Test
    public void addEditDeletePrize() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_Honor);
        ActivityController<? extends Activity> honor = follow(main.get());
        View h = honor.get().getWindow().getDecorView();
        pass(1000);
        tap(h, R.id.ah_add);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.add_prize);
        ActivityController<? extends Activity> add = follow(honor.get());
        assertEquals(AddPrizeActivity.class, add.get().getClass());
        View a = add.get().getWindow().getDecorView();

        tap(a, R.id.tx_Preservation);
        assertTrue(dialogText().contains("\u8bf7\u586b\u5199\u540d\u79f0"));
        ShadowDialog.getLatestDialog().dismiss();
        type(a, R.id.edi_prize, "\u4f18\u79c0\u6559\u5e08");
        tap(a, R.id.tx_Preservation);
        assertTrue(dialogText().contains("\u8bf7\u9009\u62e9\u65f6\u95f4"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(a, R.id.re_prizetime);
        confirmPickerLater();
        tap(a, R.id.tx_Preservation);
        assertTrue(dialogText().contains("\u8bf7\u9009\u62e9\u7ea7\u522b"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(a, R.id.re_level);
        dialog();
        confirmPickerLater();
        assertTrue(texts(a).contains("\u56fd\u5bb6\u7ea7"));
        type(a, R.id.edi_award, "\u6559\u80b2\u5c40");

        tap(a, R.id.lin_selectfile);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        Intent pick = shadowOf(add.get()).getNextStartedActivityForResult().intent;
        assertEquals(FileFragmentActivity.class.getName(), pick.getComponent().getClassName());
        File doc = File.createTempFile("prize", ".pdf");
        Files.write(doc.toPath(), "certificate".getBytes("UTF-8"));
        ArrayList<FileInfos> chosen = new ArrayList<>();
        chosen.add(new FileInfos(1L, "\u8bc1\u4e66.pdf", doc.getPath(), doc.length(), ""));
        shadowOf(add.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectfile", chosen));
        await(() -> listed(a, "\u8bc1\u4e66.pdf"));

        tap(a, R.id.tx_Preservation);
        await(() -> add.get().isFinishing());
        assertEquals("\u4fdd\u5b58\u6210\u529f", toast());
        RecyclerView list = await(() -> listed(h, "\u4f18\u79c0\u6559\u5e08"));

        // The type filter (one choice a kind, each named by its label; no dimmer before it opens): 教学 hides it, 获奖 shows it.
        assertFalse(h.findViewById(R.id.ah_bg).isShown());
        tap(h, R.id.ah_all);
        // The choices open where the list starts, on the first screen of a 360 x 640dp phone.
        AppHost.whole(AppHost.fit(h, 360, 640), h.findViewById(R.id.ah_all_type));
        assertEquals("\u5168\u90e8\n\u83b7\u5956\n\u6559\u5b66\n\u6307\u5bfc\n\u8bfe\u9898\n\u57f9\u8bad\n\u8bba\u6587\n\u7ecf\u9a8c\u5206\u4eab\n", texts(h.findViewById(R.id.ah_all_type)));
        tap(h, R.id.ahab_teaching);
        await(() -> h.findViewById(R.id.none).isShown() && !texts(h).contains("\u4f18\u79c0\u6559\u5e08"));
        // With no 教学 record, 暂无数据 stands where the list would be: on the first screen of a 360 x 640dp phone.
        AppHost.whole(AppHost.fit(h, 360, 640), find(h.findViewById(R.id.none), "\u6682\u65e0\u6570\u636e"));
        tap(h, R.id.ah_all);
        // A finger's tap under the open choices, on the dimmer that fills the rest of the phone's screen, closes them.
        View screen = AppHost.fit(h, 360, 640);
        int below = AppHost.at(screen, h.findViewById(R.id.ah_all_type)).bottom + 20;
        assertTrue(below < screen.getHeight());
        AppHost.touch(screen, screen.getWidth() / 2f, below);
        assertFalse(h.findViewById(R.id.ah_all_type).isShown() || h.findViewById(R.id.ah_bg).isShown());
        tap(h, R.id.ah_all);
        tap(h, R.id.ahab_prize);
        await(() -> listed(h, "\u4f18\u79c0\u6559\u5e08"));

        // detail → edit → the detail closes and the list shows the new name.
        RecyclerView shown = shownList(h, "\u4f18\u79c0\u6559\u5e08");
        shown.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<? extends Activity> detail = follow(honor.get());
        assertEquals(HonorPrizeDetailActivity.class, detail.get().getClass());
        View d = detail.get().getWindow().getDecorView();
        pass(500);
        assertTrue(texts(d).contains("\u4f18\u79c0\u6559\u5e08"));
        assertTrue(texts(d).contains("\u8bc1\u4e66.pdf"));
        assertTrue(texts(d).contains("\u6559\u80b2\u5c40"));
        // The uploaded attachment opens in the file screen, which downloads it from the stand-in.
        listed(d, "\u8bc1\u4e66.pdf").findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<? extends Activity> show = follow(detail.get());
        assertEquals(FileShowActivity.class, show.get().getClass());
        await(() -> texts(show.get().getWindow().getDecorView()).contains("\u7528\u5176\u4ed6\u5e94\u7528\u6253\u5f00"));
        show.pause().stop().destroy();
        tap(d, R.id.edit);
        ActivityController<? extends Activity> edit = follow(detail.get());
        View e = edit.get().getWindow().getDecorView();
        assertTrue(texts(e).contains("\u56fd\u5bb6\u7ea7"));
        type(e, R.id.edi_prize, "\u5e02\u4f18\u79c0\u6559\u5e08");
        // The file gives way to a picture from the album.
        tap(e, R.id.lin_selectfile);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        File photo = AppHost.picture("award");
        AppHost.choosePictures(edit.get(), photo);
        tap(e, R.id.tx_Preservation);
        await(() -> edit.get().isFinishing());
        assertTrue(detail.get().isFinishing());
        await(() -> listed(h, "\u5e02\u4f18\u79c0\u6559\u5e08"));

        // An edit that changes nothing keeps the level and the stored picture's name.
        shownList(h, "\u5e02\u4f18\u79c0\u6559\u5e08").findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<? extends Activity> shownAgain = follow(honor.get());
        tap(AppHost.root(shownAgain), R.id.edit);
        ActivityController<? extends Activity> unchanged = follow(shownAgain.get());
        tap(AppHost.root(unchanged), R.id.tx_Preservation);
        await(() -> unchanged.get().isFinishing());
        com.google.gson.JsonObject stored = AppHost.server().store.find("honors", "archiveName", "\u5e02\u4f18\u79c0\u6559\u5e08");
        assertEquals("1", stored.get("gradeId").getAsString());
        assertEquals(photo.getName(), stored.getAsJsonArray("contentList").get(0).getAsJsonObject().get("fileName").getAsString());

        // delete from the detail screen.
        shownList(h, "\u5e02\u4f18\u79c0\u6559\u5e08").findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<? extends Activity> again = follow(honor.get());
        View g = again.get().getWindow().getDecorView();
        tap(g, R.id.del);
        assertTrue(dialogText().contains("\u786e\u5b9a\u8981\u5220\u9664\u5417"));
        Thread.sleep(850);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(() -> "\u5220\u9664\u6210\u529f".equals(toast()));
        await(() -> again.get().isFinishing());
        await(() -> listed(h, "") == null || !texts(h).contains("\u5e02\u4f18\u79c0\u6559\u5e08"));
    }

    /**
     * The other six kinds: each sheet entry opens its own add screen, whose record
     * (name, date, and a level where the screen asks for one) is listed under its type and opens
     * the detail screen of that type.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyKindIsSavedAndOpensItsDetail() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_mine);
        tap(root, R.id.fragment_mine_Honor);
        ActivityController<? extends Activity> honor = follow(main.get());
        View h = honor.get().getWindow().getDecorView();
        // sheet entry, name field, date row, level row (0 = none), type label, detail screen
        Object[][] kinds = {
                {R.id.add_teaching, R.id.edi_teaching, R.id.re_teaching, 0, "\u6559\u5b66", HonorTeachingDetailActivity.class},
                {R.id.add_guidance, R.id.edi_guidance, R.id.re_guidance, 0, "\u6307\u5bfc", HonorGuidanceDetailActivity.class},
                {R.id.add_topic, R.id.edi_topic, R.id.re_topic, R.id.re_level, "\u8bfe\u9898", HonorTopicDetailActivity.class},
                {R.id.add_train, R.id.edi_train, R.id.re_traintime, R.id.re_level, "\u57f9\u8bad", HonorTrainDetailActivity.class},
                {R.id.add_paper, R.id.edi_paper, R.id.re_paper, 0, "\u8bba\u6587", HonorPaperDetailActivity.class},
                {R.id.add_exshare, R.id.edi_exshare, R.id.re_exshare, 0, "\u7ecf\u9a8c\u5206\u4eab", HonorExShareDetailActivity.class},
        };
        for (Object[] kind : kinds) {
            String name = kind[4] + "\u6863\u6848";
            pass(1000);
            tap(h, R.id.ah_add);
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), (Integer) kind[0]);
            ActivityController<? extends Activity> add = follow(honor.get());
            View a = add.get().getWindow().getDecorView();
            type(a, (Integer) kind[1], name);
            tap(a, (Integer) kind[2]);
            confirmPickerLater();
            if ((Integer) kind[3] != 0) {
                tap(a, (Integer) kind[3]);
                dialog();
                confirmPickerLater();
            }
            tap(a, R.id.tx_Preservation);
            await(() -> add.get().isFinishing());
            RecyclerView list = await(() -> listed(h, name));
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(texts(row).contains((String) kind[4]));
            row.performClick();
            ActivityController<? extends Activity> detail = follow(honor.get());
            assertEquals(kind[5], detail.get().getClass());
            pass(500);
            assertTrue(texts(detail.get().getWindow().getDecorView()).contains(name));
            detail.pause().stop().destroy();
        }

        // Twelve records, two pages of the stand-in, on a phone: a pull at the top reloads the first
        // ten, a finger brings the tenth whole into view, a pull at the end brings the next page, and
        // its last row, the first record saved, opens its detail.
        com.google.gson.JsonArray honors = AppHost.server().store.list("honors");
        for (int k = honors.size() - 6, n = honors.size(); k < n; k++) {
            com.google.gson.JsonObject copy = honors.get(k).getAsJsonObject().deepCopy();
            copy.addProperty("id", "" + AppHost.server().store.newId());
            honors.add(copy);
        }
        View screen = AppHost.fit(h, 360, 640);
        RecyclerView list = h.findViewById(R.id.ah_recycler_view);
        AppHost.drag(screen, screen.getHeight() / 3f);
        await(() -> list.getAdapter().getItemCount() == 10);
        AppHost.dragToLastRow(screen, list);
        AppHost.drag(screen, -screen.getHeight() / 3f);
        await(() -> list.getAdapter().getItemCount() == 12);
        AppHost.dragToLastRow(screen, list).performClick();
        assertEquals(HonorTeachingDetailActivity.class, follow(honor.get()).get().getClass());
    }

    /** Taps 确定 on the picker that is showing, a second after the last tap. */
    private static void confirmPickerLater() throws InterruptedException {
        Thread.sleep(850);
        confirmPicker();
        pass(100);
    }
}
