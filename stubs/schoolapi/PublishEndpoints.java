/*
 * Home-school content that teachers publish — today's tasks, habit training, science parenting
 * and child stories: lists, save, delete, scope, receivers, story types and "my" lists. Also the
 * content helpers that InteractionEndpoints uses.
 *
 * Store lists: todayTasks, habits, sciences, stories — each item {id, kind, teacherId, title,
 * description, coverUrl, thumbnail, type (1 uploaded files = group, 2 recorded = single), fileType
 * (1 audio, 2 video, 3 image, 4 doc), scop (1 platform, 2 school, 3 class), storyType, receivers
 * (as sent: [{klassId, schoolId, users: [{userId, userName, avatarUrl}]}]), medias [{id, fileName,
 * url, thumbnail, sort}], reads [userIds], deleted, crDate (ms)}; storyTypes {id, name}.
 * kind is the number the viewers send as businessType/musictype: 1 today, 2 habit, 3 science, 4 story.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.Endpoints.map;

final class PublishEndpoints {

    /** The store list of each kind (index = kind). */
    static final String[] LISTS = {null, "todayTasks", "habits", "sciences", "stories"};

    private PublishEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;
        if (st.list("storyTypes").size() == 0) {
            String[] names = {"睡前故事", "童话故事", "寓言故事", "成语故事"};
            for (int i = 0; i < names.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", i + 1);
                t.addProperty("name", names[i]);
                st.list("storyTypes").add(t);
            }
        }
        String[][] paths = {null,
                {"nurse/teacher/home/today_task/list", "nurse/teacher/home/today_task/list/my", "nurse/teacher/home/today_task/save",
                        "DELETE", "nurse/teacher/home/today_task/delete/"},
                {"nurse/teacher/home/habit_train/list", "nurse/teacher/home/habit_train/list/my", "nurse/teacher/home/habit_train/save",
                        "DELETE", "nurse/teacher/home/habit_train/delete/"},
                {"nurse/teacher/content/scientific", "nurse/teacher/content/scientific/my", "nurse/teacher/content/scientific",
                        "DELETE", "nurse/teacher/content/scientific/del/"},
                {"nurse/teacher/content/story", "nurse/teacher/content/story/my", "nurse/teacher/content/story",
                        "DELETE", "nurse/teacher/content/story/del/"}};
        for (int k = 1; k <= 4; k++) {
            final int kind = k;
            // list: today/habit search "name", science/story "title"; story also "storyType"; sort 2 collects, 3 likes, else newest
            s.on("GET", paths[k][0], req -> {
                String text = req.p("name", req.p("title", ""));
                String sort = req.p("sortType", req.p("sort", "1"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : st.list(LISTS[kind])) {
                    JsonObject it = e.getAsJsonObject();
                    if (!it.has("deleted") && visible(st, it, req.user) && gs(it, "title").contains(text)
                            && (req.p("storyType", "").isEmpty() || req.p("storyType").equals(gs(it, "storyType")))) {
                        found.add(it);
                    }
                }
                final String countList = "2".equals(sort) ? "jiayuanCollects" : "3".equals(sort) ? "jiayuanLauds" : null;
                found.sort(Comparator.comparingLong((JsonObject it) -> countList == null ? it.get("crDate").getAsLong()
                        : count(st, countList, it)).reversed());
                return records(st, found, req);
            });
            s.on("GET", paths[k][1], req -> {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : st.list(LISTS[kind])) {
                    JsonObject it = e.getAsJsonObject();
                    if (!it.has("deleted") && gi(it, "teacherId", 0) == req.uid()) {
                        found.add(it);
                    }
                }
                found.sort(Comparator.comparingLong((JsonObject it) -> it.get("crDate").getAsLong()).reversed());
                return records(st, found, req);
            });
            s.on("POST", paths[k][2], req -> {
                save(st, kind, req);
                return null;
            });
            s.on(paths[k][3], paths[k][4], req -> {
                JsonObject it = st.find(LISTS[kind], "id", req.id);
                if (it == null || it.has("deleted")) {
                    throw new ApiError(1, "内容不存在");
                }
                if (gi(it, "teacherId", 0) != req.uid()) {
                    throw new ApiError(1, "只能删除自己发布的内容");
                }
                it.addProperty("deleted", true);
                return map("result", true);
            });
        }
        s.on("PUT", "nurse/teacher/content/scientific/edit/scope", req -> scope(st, "sciences", req));
        s.on("PUT", "nurse/teacher/content/story/edit/scope", req -> scope(st, "stories", req));
        s.on("GET", "admin/teacher/home/options/story", req -> map("options", st.list("storyTypes")));
        s.on("GET", "admin/teacher/home/options/klass", req -> {
            List<Object> options = new ArrayList<>();
            for (JsonElement c : st.list("classes")) {
                List<Object> kids = new ArrayList<>();
                for (JsonElement e : st.list("children")) {
                    JsonObject child = e.getAsJsonObject();
                    if (child.get("classId").getAsInt() == c.getAsJsonObject().get("id").getAsInt()) {
                        kids.add(map("id", child.get("id").getAsInt(), "name", gs(child, "name"), "headUrl", gs(child, "headUrl")));
                    }
                }
                options.add(map("id", c.getAsJsonObject().get("id").getAsInt(), "name", gs(c.getAsJsonObject(), "name"),
                        "studentBaseBOS", kids));
            }
            return map("options", options);
        });
    }

    /** Stores a posted Send*Bean (today/habit: taskTitle, desc, taskType, type; science/story: title, description, type, fileType). */
    private static void save(Store st, int kind, Req req) throws ApiError {
        if (!req.json.isJsonObject()) {
            throw new ApiError(1, "参数错误");
        }
        JsonObject in = req.json.getAsJsonObject();
        boolean task = kind <= 2;
        String title = gs(in, task ? "taskTitle" : "title");
        if (title.isEmpty()) {
            throw new ApiError(1, "标题不能为空");
        }
        JsonObject it = new JsonObject();
        it.addProperty("id", st.newId());
        it.addProperty("kind", kind);
        it.addProperty("teacherId", req.uid());
        it.addProperty("title", title);
        it.addProperty("description", gs(in, task ? "desc" : "description"));
        it.addProperty("coverUrl", gs(in, "coverUrl"));
        it.addProperty("thumbnail", gs(in, task ? "thumbnailUrl" : "thumbnail"));
        it.addProperty("type", gi(in, task ? "taskType" : "type", 1));
        it.addProperty("fileType", gi(in, task ? "type" : "fileType", 1));
        it.addProperty("scop", gi(in, "scop", 2));
        it.addProperty("storyType", gs(in, "storyType"));
        it.add("receivers", in.has("receivers") && in.get("receivers").isJsonArray() ? in.get("receivers") : new JsonArray());
        JsonArray medias = new JsonArray();
        if (in.has("medias") && in.get("medias").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("medias")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("id", st.newId());
                medias.add(m);
            }
        }
        it.add("medias", medias);
        it.add("reads", new JsonArray());
        it.addProperty("crDate", System.currentTimeMillis());
        st.list(LISTS[kind]).add(it);
    }

    private static Object scope(Store st, String list, Req req) throws ApiError {
        JsonObject it = st.find(list, "id", req.p("id", ""));
        if (it == null || it.has("deleted")) {
            throw new ApiError(1, "内容不存在");
        }
        it.addProperty("scop", req.i("scope", gi(it, "scop", 2)));
        return map("result", true);
    }

    /** Scope 3 (本班可见) shows the item only to teachers of the poster's class; 1 and 2 show it to all. */
    static boolean visible(Store st, JsonObject it, JsonObject teacher) {
        if (gi(it, "scop", 2) != 3 || gi(it, "teacherId", 0) == teacher.get("id").getAsInt()) {
            return true;
        }
        JsonObject poster = st.find("teachers", "id", gs(it, "teacherId"));
        return poster != null && gi(poster, "klassId", 0) == gi(teacher, "klassId", -1);
    }

    /** One page (10 rows, `_index` from 1) of list rows. */
    static Map<String, Object> records(Store st, List<JsonObject> items, Req req) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject it : items) {
            rows.add(row(st, it, req.uid()));
        }
        return page(rows, req.i("_index", 1));
    }

    static Map<String, Object> page(List<?> all, int index) {
        int from = Math.max(0, (index - 1) * 10);
        return map("pages", (all.size() + 9) / 10, "total", all.size(),
                "records", all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
    }

    /** A list row, with the fields that ToDaylistBean, HabitTrainingBean, ScientificBean and ChildStoryBean read. */
    static Map<String, Object> row(Store st, JsonObject it, int uid) {
        int id = it.get("id").getAsInt();
        int collects = count(st, "jiayuanCollects", it);
        int lauds = count(st, "jiayuanLauds", it);
        boolean own = gi(it, "teacherId", 0) == uid;
        return map("id", id, "businessId", id, "title", gs(it, "title"), "userName", userName(st, it),
                "type", gi(it, "type", 1), "fileType", gi(it, "fileType", 1), "contentType", gi(it, "fileType", 1),
                "thumbnailUrl", cover(it), "coverUrl", cover(it), "crDate", it.get("crDate").getAsLong(),
                "readStatistics", it.getAsJsonArray("reads").size(), "receiversStatistics", receivers(it).size(),
                "collectStatistics", collects, "laudStatistics", lauds, "collect", collects, "laud", lauds,
                "isDel", own ? 1 : 0, "checkState", 2, "canShow", own ? 1 : 0, "scope", gi(it, "scop", 2));
    }

    /** The item with this id, or the item holding the media with this id; null if none. */
    static JsonObject item(Store st, String id) {
        for (int k = 1; k <= 4; k++) {
            for (JsonElement e : st.list(LISTS[k])) {
                JsonObject it = e.getAsJsonObject();
                if (gs(it, "id").equals(id)) {
                    return it;
                }
                for (JsonElement m : it.getAsJsonArray("medias")) {
                    if (gs(m.getAsJsonObject(), "id").equals(id)) {
                        return it;
                    }
                }
            }
        }
        return null;
    }

    /** The media with this id in the item, or its first media (an empty one if it has none). */
    static JsonObject media(JsonObject it, String id) {
        JsonArray medias = it.getAsJsonArray("medias");
        for (JsonElement m : medias) {
            if (gs(m.getAsJsonObject(), "id").equals(id)) {
                return m.getAsJsonObject();
            }
        }
        return medias.size() > 0 ? medias.get(0).getAsJsonObject() : new JsonObject();
    }

    /** Entries of an interaction list (jiayuanCollects, jiayuanLauds, jiayuanComments) on the item or one of its medias. */
    static int count(Store st, String list, JsonObject it) {
        int n = 0;
        for (JsonElement e : st.list(list)) {
            if (item(st, gs(e.getAsJsonObject(), "businessId")) == it) {
                n++;
            }
        }
        return n;
    }

    /** Entries of an interaction list on exactly this business id (by this teacher when uid > 0). */
    static List<JsonObject> marks(Store st, String list, String businessId, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            JsonObject m = e.getAsJsonObject();
            if (gs(m, "businessId").equals(businessId) && (uid <= 0 || gi(m, "teacherId", 0) == uid)) {
                out.add(m);
            }
        }
        return out;
    }

    /** The receiving users (children) of an item, each {userId, userName, avatarUrl, klassId}. */
    static List<JsonObject> receivers(JsonObject it) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : it.getAsJsonArray("receivers")) {
            JsonObject klass = r.getAsJsonObject();
            if (klass.has("users") && klass.get("users").isJsonArray()) {
                for (JsonElement u : klass.getAsJsonArray("users")) {
                    JsonObject user = u.getAsJsonObject().deepCopy();
                    user.addProperty("klassId", gi(klass, "klassId", 0));
                    out.add(user);
                }
            }
        }
        return out;
    }

    static String cover(JsonObject it) {
        String c = gs(it, "thumbnail").isEmpty() ? gs(it, "coverUrl") : gs(it, "thumbnail");
        if (c.isEmpty() && gi(it, "fileType", 1) == 3) {
            JsonObject m = media(it, "");
            c = gs(m, "thumbnail").isEmpty() ? gs(m, "url") : gs(m, "thumbnail");
        }
        return c;
    }

    static String userName(Store st, JsonObject it) {
        JsonObject t = st.find("teachers", "id", gs(it, "teacherId"));
        return t == null ? "" : gs(t, "name");
    }

    static String gs(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static int gi(JsonObject o, String f, int def) {
        try {
            return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
