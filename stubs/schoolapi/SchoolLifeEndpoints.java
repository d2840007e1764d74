/*
 * Weekly recipes (RecipesActivity's child and staff tabs), the staff and
 * parent address book (MailListActivity) and the garden showcase (GardenBeautyActivity).
 * Menus are published for every week from MENU_WEEKS_BACK weeks ago to next week; a menu's id is
 * (weeks since 1970-01-05) * 10 + type (2 children, 3 staff), so it names its week. Its dishes come
 * from seed "recipes" (per type 7 days x 5 meals, foods joined by "、"; this week Monday..Sunday),
 * rotated by a day per week before or after. A dish named in seed "recipes"."pictures" has that file as its
 * picture (foodImageUrl, served at /files/); a small plain picture stands in for each one not in the uploads.
 * The week's menus are announced to every teacher as a type 17 message at start.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.AttendanceEndpoints.day;
import static schoolapi.AttendanceEndpoints.i;
import static schoolapi.AttendanceEndpoints.ms;
import static schoolapi.AttendanceEndpoints.page;
import static schoolapi.AttendanceEndpoints.str;
import static schoolapi.Endpoints.map;

final class SchoolLifeEndpoints {

    private static final LocalDate EPOCH_MONDAY = LocalDate.of(1970, 1, 5);
    private static final int MENU_WEEKS_BACK = 8;
    /** An 8 x 8 light orange PNG. */
    private static final byte[] DISH_PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP4f6YBK2IYWhIAdt+SwZWYMwEAAAAASUVORK5CYII=");

    private SchoolLifeEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;
        announceMenus(st);
        seedPictures(s);

        // the week of a menu list — current, or `next` weeks from the week of `startDate` (RecipeTimeBean)
        s.on("GET", "nurse/teacher/menu/list/time", req -> {
            LocalDate monday = (req.p("startDate") == null ? LocalDate.now() : day(req.p("startDate"))).with(DayOfWeek.MONDAY);
            return week(monday.plusWeeks(req.i("next", 0)), type(req));
        });
        // the week of a menu named by a message (id appended)
        s.on("GET", "nurse/teacher/menu/list/", req -> week(mondayOf(req.id), type(req)));
        s.on("GET", "nurse/teacher/menu/foods/list/", req -> {
            LocalDate monday = mondayOf(req.id);
            JsonArray days = st.db.getAsJsonObject("recipes").getAsJsonArray(req.id.endsWith("3") ? "teacher" : "child");
            JsonObject pictures = st.db.getAsJsonObject("recipes").getAsJsonObject("pictures");
            int shift = (int) ChronoUnit.WEEKS.between(LocalDate.now().with(DayOfWeek.MONDAY), monday);
            List<Object> out = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                JsonArray meals = days.get(Math.floorMod(d + shift, days.size())).getAsJsonArray();
                long noon = ms(monday.plusDays(d)) + 12 * 3600 * 1000L;
                for (int meal = 0; meal < meals.size(); meal++) {
                    for (String food : meals.get(meal).getAsString().split("、")) {
                        if (!food.trim().isEmpty()) {
                            JsonElement picture = pictures.get(food.trim());
                            out.add(map("type", meal + 1, "foodName", food.trim(),
                                    "foodImageUrl", picture == null ? "" : s.fileUrl(picture.getAsString()), "menuDate", noon));
                        }
                    }
                }
            }
            return out;
        });

        // address book — staff, and each child with its parents
        s.on("GET", "admin/teacher/index/contacts/teacher", req -> {
            allowed(req, "index-contact-func-employee");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("teachers")) {
                JsonObject t = e.getAsJsonObject();
                out.add(map("userName", str(t, "name"), "headUrl", str(t, "headUrl"), "jobTitle", str(t, "jobTitle"),
                        "mobile", str(t, "mobile")));
            }
            return map("result", out);
        });
        s.on("GET", "admin/teacher/index/contacts/parent", req -> {
            allowed(req, "index-contact-func-parent");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("children")) {
                JsonObject c = e.getAsJsonObject();
                List<Object> parents = new ArrayList<>();
                for (JsonElement p : c.getAsJsonArray("parents")) {
                    parents.add(map("userName", str(p.getAsJsonObject(), "name"), "mobile", str(p.getAsJsonObject(), "mobile")));
                }
                out.add(map("studentName", str(c, "name"), "studentHeadUrl", str(c, "headUrl"), "parents", parents));
            }
            return map("result", out);
        });

        // the showcase pictures, 10 a page (MienBean)
        s.on("POST", "school/teacher/school/mien/list", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("gardenBeauty")) {
                out.add(map("title", str(e.getAsJsonObject(), "title"), "image", str(e.getAsJsonObject(), "image")));
            }
            return page(out, req.i("_index", 1));
        });
    }

    /** The menu period of a week: id null when no menu is published for it. */
    private static Map<String, Object> week(LocalDate monday, int type) {
        long weeks = ChronoUnit.WEEKS.between(EPOCH_MONDAY, monday);
        long now = ChronoUnit.WEEKS.between(EPOCH_MONDAY, LocalDate.now().with(DayOfWeek.MONDAY));
        boolean published = weeks >= now - MENU_WEEKS_BACK && weeks <= now + 1;
        return map("id", published ? (Object) (int) (weeks * 10 + type) : null, "startDate", ms(monday),
                "endDate", ms(monday.plusDays(6)));
    }

    private static LocalDate mondayOf(String menuId) throws ApiError {
        try {
            return EPOCH_MONDAY.plusWeeks(Long.parseLong(menuId.trim()) / 10);
        } catch (NumberFormatException e) {
            throw new ApiError(1, "没有该食谱");
        }
    }

    private static int type(Req req) {
        return req.i("type", 2) == 3 ? 3 : 2;
    }

    private static void allowed(Req req, String perm) throws ApiError {
        if (!req.user.getAsJsonArray("perm").contains(new com.google.gson.JsonPrimitive(perm))) {
            throw new ApiError(1, "您的权限不足");
        }
    }

    /** Puts the small plain picture into the uploads for each dish picture of the seed that is not there yet. */
    private static void seedPictures(SchoolApiServer s) {
        for (Map.Entry<String, JsonElement> e : s.store.db.getAsJsonObject("recipes").getAsJsonObject("pictures").entrySet()) {
            s.seedUpload(e.getValue().getAsString(), DISH_PICTURE);
        }
    }

    /** This week's menus as type 17 messages (71 children's, 72 staff) for every teacher (at start). */
    private static void announceMenus(Store st) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        int weeks = (int) ChronoUnit.WEEKS.between(EPOCH_MONDAY, monday);
        for (JsonElement e : st.list("teachers")) {
            int tid = i(e.getAsJsonObject(), "id");
            MessageEndpoints.message(st, tid, 17, 71, weeks * 10 + 2, "幼儿膳食食谱", "本周（" + monday + "起）幼儿膳食食谱已发布");
            MessageEndpoints.message(st, tid, 17, 72, weeks * 10 + 3, "教师膳食食谱", "本周（" + monday + "起）教师膳食食谱已发布");
        }
    }
}
