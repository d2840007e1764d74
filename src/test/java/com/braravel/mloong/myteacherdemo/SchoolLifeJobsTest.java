package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.findFirst;
import static com.braravel.mloong.myteacherdemo.AppHost.fragmentView;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.view.activity.BeautyDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GardenBeautyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ImagePreviewActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MailListActivity;
import com.braravel.mloong.myteacherdemo.view.activity.RecipesActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentChildRecipes;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentMonRecipes;
import com.braravel.mloong.myteacherdemo.view.fragment.FragmentTeacherRecipes;
import com.braravel.my_library.model.MienBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Weekly recipes, the address book and the garden showcase. */
@RunWith(RobolectricTestRunner.class)
public class SchoolLifeJobsTest extends AppTest {

    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /** Monday's breakfast as shown by the day page of the children's or staff tab: the first text it shows. */
    private static String mondayBreakfast(Activity a, Class<? extends Fragment> tab) {
        View page = mondayPage(a, tab);
        String shown = page == null ? "" : texts(page);
        return shown.substring(0, Math.max(0, shown.indexOf('\n')));
    }

    /** The Monday page of the children's or staff tab, once it has its view, or null. */
    private static View mondayPage(Activity a, Class<? extends Fragment> tab) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                for (Fragment day : f.getChildFragmentManager().getFragments()) {
                    if (day instanceof FragmentMonRecipes && day.getView() != null) {
                        return day.getView();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Recipes → children's week (this Monday's breakfast and its dishes' pictures), next week (the menu moves on a day),
     * a week with no menu yet, and the staff tab's own menu.
     */
    @Test
    public void weeklyRecipesByTabAndWeek() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        final ActivityController<RecipesActivity> c = Robolectric.buildActivity(RecipesActivity.class).setup();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        final View child = fragmentView(c.get(), FragmentChildRecipes.class);
        final TextView week = child.findViewById(R.id.ar_time);
        String range = monday.format(DOTS) + " - " + monday.plusDays(6).format(DOTS);
        await(() -> range.equals(week.getText().toString())
                && "\u5c0f\u7c73\u5357\u74dc\u7ca5\u3001\u9e21\u86cb\u7fb9".equals(mondayBreakfast(c.get(), FragmentChildRecipes.class)));
        // both breakfast dishes carry a picture in the seed: the grid lists them, the first one's loads in place of the
        // placeholder art (fitted to its 48dp cell), and the address it opens with is the stand-in's served picture
        final RecyclerView grid = AppHost.laidOut(mondayPage(c.get(), FragmentChildRecipes.class), R.id.breakfast_grid);
        assertEquals(2, grid.getChildCount());
        final ImageView picture = grid.getChildAt(0).findViewById(R.id.iri_img);
        await(() -> picture.getDrawable().getIntrinsicWidth() == picture.getLayoutParams().width);
        tap(grid.getChildAt(0), R.id.iri_img);
        ActivityController<? extends Activity> preview = AppHost.follow(c.get());
        String url = preview.get().getIntent().getStringArrayListExtra("datas").get(0);
        assertTrue(url, url.endsWith("/files/dish-millet-pumpkin-porridge.png"));
        assertEquals(0xFFFFCC80, BitmapFactory.decodeStream(new URL(url).openStream()).getPixel(4, 4));
        // the preview shows the picture over the whole page, not as a 48dp square in its corner
        View pager = AppHost.fit(AppHost.root(preview), 360, 640).findViewById(R.id.preview_pager);
        View shown = pager.findViewById(R.id.preview_image);
        assertEquals(pager.getWidth() + "x" + pager.getHeight(), shown.getWidth() + "x" + shown.getHeight());

        tap(child, R.id.ar_next_week);
        LocalDate next = monday.plusWeeks(1);
        String nextRange = next.format(DOTS) + " - " + next.plusDays(6).format(DOTS);
        await(() -> nextRange.equals(week.getText().toString())
                && "\u71d5\u9ea6\u7ca5\u3001\u5c0f\u7b3c\u5305".equals(mondayBreakfast(c.get(), FragmentChildRecipes.class)));

        tap(child, R.id.ar_next_week);
        String later = next.plusWeeks(1).format(DOTS);
        await(() -> week.getText().toString().startsWith(later) && child.findViewById(R.id.ar_view_pager).getVisibility() == View.GONE);
        assertTrue(texts(child).contains("\u6682\u65e0\u98df\u8c31"));

        await(() -> "\u8c46\u6d46\u3001\u6cb9\u6761\u3001\u8336\u53f6\u86cb".equals(mondayBreakfast(c.get(), FragmentTeacherRecipes.class)));
    }

    /** From a message: the staff menu it names (last week's) opens on the staff tab with that week. */
    @Test
    public void recipesFromAMessageShowItsWeek() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        long weeks = ChronoUnit.WEEKS.between(LocalDate.of(1970, 1, 5), monday);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecipesActivity.class)
                .putExtra("type", "teacher").putExtra("id", (int) (weeks * 10 + 3));
        final ActivityController<RecipesActivity> c = Robolectric.buildActivity(RecipesActivity.class, open).setup();
        View staff = fragmentView(c.get(), FragmentTeacherRecipes.class);
        TextView week = staff.findViewById(R.id.ar_time);
        String range = monday.format(DOTS) + " - " + monday.plusDays(6).format(DOTS);
        // a week earlier the staff menu starts a day earlier in the rotation: Monday has the seed's Sunday
        await(() -> range.equals(week.getText().toString())
                && "\u725b\u5976\u3001\u9762\u5305\u3001\u9e21\u86cb".equals(mondayBreakfast(c.get(), FragmentTeacherRecipes.class)));
        assertEquals(1, ((android.support.design.widget.TabLayout) c.get().findViewById(R.id.ar_tab_layout)).getSelectedTabPosition());
    }

    /** From a message: the children's menu it names (last week's), a week on and back, is that week again. */
    @Test
    public void recipesFromAMessageComeBackToItsWeek() throws Exception {
        comeBackToItsWeek("child", 2, FragmentChildRecipes.class);
    }

    /** From a message: the staff menu it names (last week's), a week on and back, is that week again. */
    @Test
    public void staffRecipesFromAMessageComeBackToItsWeek() throws Exception {
        comeBackToItsWeek("teacher", 3, FragmentTeacherRecipes.class);
    }

    /** Opens last week's menu of that type by the id a message gives, pages a week on and back, and expects that week again. */
    private static void comeBackToItsWeek(String type, int kind, Class<? extends Fragment> page) throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        long weeks = ChronoUnit.WEEKS.between(LocalDate.of(1970, 1, 5), monday);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecipesActivity.class)
                .putExtra("type", type).putExtra("id", (int) (weeks * 10 + kind));
        final ActivityController<RecipesActivity> c = Robolectric.buildActivity(RecipesActivity.class, open).setup();
        View menu = fragmentView(c.get(), page);
        TextView week = menu.findViewById(R.id.ar_time);
        String range = monday.format(DOTS) + " - " + monday.plusDays(6).format(DOTS);
        String breakfast = await(() -> range.equals(week.getText().toString()) && !mondayBreakfast(c.get(), page).isEmpty()
                ? mondayBreakfast(c.get(), page) : null);
        tap(menu, R.id.ar_next_week);
        String thisWeek = monday.plusWeeks(1).format(DOTS);
        await(() -> week.getText().toString().startsWith(thisWeek) && !breakfast.equals(mondayBreakfast(c.get(), page)));
        tap(menu, R.id.ar_last_week);
        await(() -> range.equals(week.getText().toString()) && breakfast.equals(mondayBreakfast(c.get(), page)));
    }

    /** Address book → staff A–Z → search 张 → tap the phone → confirm → the dialer with her number. */
    @Test
    public void addressBookSearchAndDial() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MailListActivity.class).putExtra("mail", "1");
        ActivityController<MailListActivity> c = Robolectric.buildActivity(MailListActivity.class, open).setup();
        final View root = c.get().getWindow().getDecorView();
        String all = await(() -> texts(root).contains("13800000001") ? texts(root) : null);
        assertTrue(all, all.contains("L\nW\nZ\n"));
        EditText find = root.findViewById(R.id.edi_find);
        find.setText("\u5f20");
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pass(500);
        final RecyclerView list = findFirst(root.findViewById(R.id.teachermailLayout), RecyclerView.class);
        await(() -> !texts(list).contains("13800000001") && texts(list).contains("13800000003"));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("13800000003")) {
                row = list.getChildAt(i);
            }
        }
        tap(row, R.id.re_phone);
        Dialog confirm = ShadowDialog.getLatestDialog();
        View box = confirm.getWindow().getDecorView();
        assertEquals("\u60a8\u786e\u5b9a\u8981\u62e8\u6253\u624b\u673a13800000003?", ((TextView) box.findViewById(R.id.message)).getText().toString());
        tap(box, R.id.positive);
        Intent dial = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // a search with no match says so; clearing the box brings the full list back alone
        find.setText("\u67d0");
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(root).contains("\u6682\u65e0\u641c\u7d22\u7ed3\u679c"));
        tap(root, R.id.ima_delete);
        await(() -> texts(list).contains("13800000001"));
        assertFalse(texts(root).contains("\u6682\u65e0\u641c\u7d22\u7ed3\u679c"));
    }

    /**
     * The parents' side lists each child with its parents, a child with three parents in one row that stands whole
     * on a phone; without the parent flag it is refused.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void parentContactsFollowThePermission() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        JsonArray parents = AppHost.server().store.find("children", "name", "\u9648\u5c0f\u660e").getAsJsonArray("parents");
        for (String[] p : new String[][] {{"\u9648\u5988\u5988", "\u5988\u5988", "13900000011"}, {"\u9648\u5976\u5976", "\u5976\u5976", "13900000012"}}) {
            JsonObject parent = new JsonObject();
            parent.addProperty("name", p[0]);
            parent.addProperty("relation", p[1]);
            parent.addProperty("mobile", p[2]);
            parents.add(parent);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MailListActivity.class).putExtra("mail", "2");
        ActivityController<MailListActivity> c = Robolectric.buildActivity(MailListActivity.class, open).setup();
        final View root = c.get().getWindow().getDecorView();
        String shown = await(() -> texts(root).contains("\u9648\u5c0f\u660e") ? texts(root) : null);
        assertTrue(shown, shown.contains("13900000001") && shown.contains("13900000012"));
        AppHost.fit(root, 360, 640);
        AppHost.whole(root.findViewById(R.id.parentmailLayout), AppHost.row(root, "\u9648\u5c0f\u660e"));

        AppHost.signIn("13800000004");
        ActivityController<MailListActivity> other = Robolectric.buildActivity(MailListActivity.class, open).setup();
        assertEquals(View.VISIBLE, other.get().findViewById(R.id.Privilege_none).getVisibility());
        assertEquals(View.GONE, other.get().findViewById(R.id.re_maillist).getVisibility());
        assertEquals("\u6682\u65e0\u6743\u9650\n", texts(other.get().findViewById(R.id.Privilege_none)));
        assertFalse(other.get().findViewById(R.id.edi_find).isShown());
    }

    /**
     * Garden showcase → the first page of pictures with their titles → tap the third → preview "3/10"; with 26
     * pictures on a phone, a finger brings the last picture whole after each page, and the last one opens "26/26".
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void gardenShowcaseOpensThePreview() throws Exception {
        AppHost.signIn(AppHost.TEACHER);
        ActivityController<GardenBeautyActivity> c = Robolectric.buildActivity(GardenBeautyActivity.class).setup();
        final RecyclerView grid = c.get().findViewById(R.id.garden_beauty_recycler_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        String shown = texts(grid);
        assertTrue(shown, shown.contains("\u56ed\u6240\u5927\u95e8") && shown.contains("\u5c0f\u4e00\u73ed\u6559\u5ba4"));
        View third = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("\u5c0f\u4e00\u73ed\u6559\u5ba4")) {
                third = grid.getChildAt(i);
            }
        }
        tap(third, R.id.gbi_img);
        ActivityController<? extends Activity> preview = AppHost.follow(c.get());
        assertEquals(ImagePreviewActivity.class, preview.get().getClass());
        assertEquals("3/10", ((android.support.v7.widget.Toolbar) preview.get().findViewById(R.id.toolbar)).getTitle().toString());

        // Twenty-six pictures, three pages of the stand-in: after each page a finger brings the grid down to its
        // last picture whole, a pull at the end brings the next page, and the last picture, far down, opens its preview.
        JsonArray pictures = AppHost.server().store.list("gardenBeauty");
        for (int k = 0; pictures.size() < 26; k++) {
            JsonObject copy = pictures.get(k).getAsJsonObject().deepCopy();
            copy.addProperty("title", "\u56ed\u666f" + k);
            pictures.add(copy);
        }
        View screen = AppHost.fit(AppHost.root(c), 360, 640);
        View last = AppHost.dragToLastRow(screen, grid);
        for (int count : new int[] {20, 26}) {
            AppHost.drag(screen, -screen.getHeight() / 3f);
            await(() -> grid.getAdapter().getItemCount() == count);
            last = AppHost.dragToLastRow(screen, grid);
        }
        tap(last, R.id.gbi_img);
        preview = AppHost.follow(c.get());
        assertEquals("26/26", ((android.support.v7.widget.Toolbar) preview.get().findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** Orphan BeautyDetailActivity with the showcase records: steps back and forth, arrows hidden at the ends. */
    @Test
    public void beautyDetailStepsThroughTheShowcase() throws Exception {
        ArrayList<MienBean.DataBean.RecordsBean> records = new ArrayList<>();
        for (JsonElement e : AppHost.server().store.list("gardenBeauty")) {
            MienBean.DataBean.RecordsBean r = new MienBean.DataBean.RecordsBean();
            r.setTitle(e.getAsJsonObject().get("title").getAsString());
            r.setImage(e.getAsJsonObject().get("image").getAsString());
            records.add(r);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BeautyDetailActivity.class)
                .putExtra("datas", records).putExtra("position", records.size() - 2);
        ActivityController<BeautyDetailActivity> c = Robolectric.buildActivity(BeautyDetailActivity.class, open).setup();
        View root = c.get().getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.syz).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.xyz).getVisibility());
        tap(root, R.id.xyz);
        assertEquals(View.GONE, root.findViewById(R.id.xyz).getVisibility());
        tap(root, R.id.syz);
        assertEquals(View.VISIBLE, root.findViewById(R.id.xyz).getVisibility());
    }
}
