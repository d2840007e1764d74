/*
 * Playing, collecting, liking, commenting and sharing the published home-school content
 * (PublishEndpoints): details and group files, receivers and readers, collect/laud and their
 * removal, my collections, comments, shares.
 *
 * Store lists: jiayuanCollects {id, teacherId, businessId, businessType, type, crDate},
 * jiayuanLauds {same}, jiayuanComments {id, teacherId, businessId, businessType, content, crDate},
 * shares {teacherId, kind "content"/"story"/"alert", businessId, businessType, crDate}.
 * A businessId is an item id or the id of one of its medias (both unique in the store).
 */
package schoolapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.Endpoints.map;
import static schoolapi.PublishEndpoints.gi;
import static schoolapi.PublishEndpoints.gs;

/**
 * Registers the detail, receiver, collect, laud, comment and share routes for the content that
 * PublishEndpoints publishes, looking an item up by its own id or by one of its medias' ids.
 * Collects and lauds are per-teacher marks: mark adds an entry only when the teacher has none for
 * that businessId, and unmark removes all of the teacher's matching entries. The detail handler
 * counts collects, lauds and comments against the resolved item or media id. The my-collections
 * list and the comment list run from the newest entry backwards before paging.
 */
final class InteractionEndpoints {

    private InteractionEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;
        // today/habit details and group files answer the bean directly; science/story wrap it in "result"
        s.on("GET", "nurse/teacher/home/today_task/detail/", req -> detail(st, req));
        s.on("GET", "nurse/teacher/home/habit_train/detail/", req -> detail(st, req));
        s.on("GET", "nurse/teacher/home/today_task/group/detail/", req -> detail(st, req));
        s.on("GET", "nurse/teacher/home/habit_train/group/detail/", req -> detail(st, req));
        s.on("GET", "nurse/teacher/content/scientific/group/", req -> map("result", detail(st, req)));
        s.on("GET", "nurse/teacher/content/scientific/", req -> map("result", detail(st, req)));
        s.on("GET", "nurse/teacher/content/story/group/", req -> map("result", detail(st, req)));
        s.on("GET", "nurse/teacher/content/story/", req -> map("result", detail(st, req)));
        s.on("GET", "nurse/teacher/home/today_task/receivers", req -> readers(st, req));
        s.on("GET", "nurse/teacher/home/habit_train/receivers", req -> readers(st, req));

        s.on("POST", "nurse/teacher/home/respond/collect", req -> mark(st, "jiayuanCollects", req));
        s.on("DELETE", "nurse/teacher/home/respond/collect/del", req -> unmark(st, "jiayuanCollects", req));
        s.on("POST", "nurse/teacher/home/respond/laud", req -> mark(st, "jiayuanLauds", req));
        s.on("DELETE", "nurse/teacher/home/respond/laud/del", req -> unmark(st, "jiayuanLauds", req));
        s.on("GET", "nurse/teacher/home/respond/collect/list/my", req -> {
            int kind = req.i("businessType", 0);
            List<Object> rows = new ArrayList<>();
            for (int i = st.list("jiayuanCollects").size() - 1; i >= 0; i--) {
                JsonObject c = st.list("jiayuanCollects").get(i).getAsJsonObject();
                JsonObject it = PublishEndpoints.item(st, gs(c, "businessId"));
                if (gi(c, "teacherId", 0) != req.uid() || it == null || gi(it, "kind", 0) != kind) {
                    continue;
                }
                Map<String, Object> row = PublishEndpoints.row(st, it, req.uid());
                boolean group = gs(it, "id").equals(gs(c, "businessId")) && gi(it, "type", 1) == 1;
                row.put("id", gi(c, "id", 0));
                row.put("businessId", gi(c, "businessId", 0));
                row.put("name", gs(it, "title"));
                row.put("groupType", group ? 1 : 2);
                row.put("delState", it.has("deleted") ? 2 : 1);
                rows.add(row);
            }
            return PublishEndpoints.page(rows, req.i("_index", 1));
        });
        s.on("DELETE", "nurse/teacher/home/respond/collect/del/", req -> {
            JsonObject c = st.find("jiayuanCollects", "id", req.id);
            if (c == null || gi(c, "teacherId", 0) != req.uid()) {
                throw new ApiError(1, "收藏不存在");
            }
            st.list("jiayuanCollects").remove(c);
            return map("result", true);
        });

        s.on("GET", "nurse/teacher/home/respond/comment/list/", req -> {
            List<Object> rows = new ArrayList<>();
            List<JsonObject> all = PublishEndpoints.marks(st, "jiayuanComments", req.id, 0);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i);
                JsonObject t = st.find("teachers", "id", gs(c, "teacherId"));
                rows.add(map("id", gi(c, "id", 0), "avatarUrl", t == null ? "" : gs(t, "headUrl"),
                        "userName", t == null ? "" : gs(t, "name"), "crDate", c.get("crDate").getAsLong(),
                        "content", gs(c, "content"), "isDel", gi(c, "teacherId", 0) == req.uid() ? 1 : 0));
            }
            return PublishEndpoints.page(rows, req.i("_index", 1));
        });
        s.on("POST", "nurse/teacher/home/respond/comment", req -> {
            if (req.p("commentContent", "").trim().isEmpty()) {
                throw new ApiError(1, "请输入评论内容");
            }
            if (PublishEndpoints.item(st, req.p("businessId", "")) == null) {
                throw new ApiError(1, "内容不存在");
            }
            JsonObject c = entry(st, req);
            c.addProperty("content", req.p("commentContent"));
            st.list("jiayuanComments").add(c);
            return map("auditStatus", 2);
        });
        s.on("DELETE", "nurse/teacher/home/respond/comment/del/", req -> {
            JsonObject c = st.find("jiayuanComments", "id", req.id);
            if (c == null || gi(c, "teacherId", 0) != req.uid()) {
                return map("result", false);
            }
            st.list("jiayuanComments").remove(c);
            return map("result", true);
        });

        s.on("POST", "nurse/teacher/home/respond/share/content", req -> share(st, req, "content", req.p("id", "")));
        s.on("POST", "nurse/teacher/home/story/share", req -> share(st, req, "story", req.p("audioId", "")));
        s.on("POST", "nurse/teacher/home/alert/share", req -> share(st, req, "alert", req.p("audioId", "")));
    }

    /**
     * The detail of an item or of one of its medias (req.id), as read by TodayMissionDetailBean,
     * HabitTrainingDetailBean, GroupFileBean and (under "result") ScientificDetailBean,
     * ChildStoryDetailBean, ChildStoryGoupFileBean.
     */
    private static Map<String, Object> detail(Store st, Req req) throws ApiError {
        JsonObject it = PublishEndpoints.item(st, req.id);
        if (it == null || it.has("deleted") || !PublishEndpoints.visible(st, it, req.user)) {
            throw new ApiError(1, "该内容已删除");
        }
        JsonObject m = PublishEndpoints.media(it, req.id);
        int id = req.id.equals(gs(it, "id")) ? gi(it, "id", 0) : gi(m, "id", 0);
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : it.getAsJsonArray("medias")) {
            JsonObject g = e.getAsJsonObject();
            groups.add(map("id", gi(g, "id", 0), "fileName", gs(g, "fileName"), "thumbnail", gs(g, "thumbnail"),
                    "sort", gi(g, "sort", 0), "laudStatistics", PublishEndpoints.marks(st, "jiayuanLauds", gs(g, "id"), 0).size()));
        }
        List<Object> receivers = new ArrayList<>();
        for (JsonObject u : PublishEndpoints.receivers(it)) {
            receivers.add(map("userName", gs(u, "userName")));
        }
        String typeName = "";
        JsonObject storyType = st.find("storyTypes", "id", gs(it, "storyType"));
        if (storyType != null) {
            typeName = gs(storyType, "name");
        }
        int collects = PublishEndpoints.marks(st, "jiayuanCollects", "" + id, 0).size();
        int lauds = PublishEndpoints.marks(st, "jiayuanLauds", "" + id, 0).size();
        boolean own = gi(it, "teacherId", 0) == req.uid();
        Map<String, Object> out = new LinkedHashMap<>();
        out.putAll(map("id", id, "storyId", gi(it, "id", 0), "title", gs(it, "title"), "description", gs(it, "description"),
                "contentUrl", gs(m, "url"), "contentType", gi(it, "fileType", 1), "fileType", gi(it, "fileType", 1),
                "coverUrl", gs(it, "coverUrl").isEmpty() ? PublishEndpoints.cover(it) : gs(it, "coverUrl"),
                "thumbnail", gs(m, "thumbnail").isEmpty() ? PublishEndpoints.cover(it) : gs(m, "thumbnail"),
                "userName", PublishEndpoints.userName(st, it), "storyType", typeName, "crDate", it.get("crDate").getAsLong(),
                "groups", groups, "receivers", receivers,
                "readStatistics", it.getAsJsonArray("reads").size(), "receiversStatistics", receivers.size()));
        out.putAll(map("collectStatistics", collects, "collect", collects,
                "hadCollect", !PublishEndpoints.marks(st, "jiayuanCollects", "" + id, req.uid()).isEmpty(),
                "laudStatistics", lauds, "hadLaud", !PublishEndpoints.marks(st, "jiayuanLauds", "" + id, req.uid()).isEmpty(),
                "commentStatistics", PublishEndpoints.marks(st, "jiayuanComments", "" + id, 0).size(),
                "scop", gi(it, "scop", 2), "canShow", own ? 1 : 0, "auditOpinion", null, "auditDate", 0));
        return out;
    }

    /** Who received an item (businessId) and who read it, per class, as FileReceiverBean reads. */
    private static List<Object> readers(Store st, Req req) throws ApiError {
        JsonObject it = PublishEndpoints.item(st, req.p("businessId", ""));
        if (it == null) {
            throw new ApiError(1, "内容不存在");
        }
        Map<Integer, List<Object>> byClass = new LinkedHashMap<>();
        Map<Integer, Integer> readByClass = new LinkedHashMap<>();
        for (JsonObject u : PublishEndpoints.receivers(it)) {
            int klass = gi(u, "klassId", 0);
            boolean read = it.getAsJsonArray("reads").contains(u.get("userId"));
            byClass.computeIfAbsent(klass, k -> new ArrayList<>()).add(map("avatar", gs(u, "avatarUrl"),
                    "userName", gs(u, "userName"), "readState", read ? 1 : 0));
            readByClass.merge(klass, read ? 1 : 0, Integer::sum);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : byClass.entrySet()) {
            JsonObject c = st.find("classes", "id", "" + e.getKey());
            out.add(map("klassName", c == null ? "" : gs(c, "name"), "readStatistics", readByClass.get(e.getKey()),
                    "receiversStatistics", e.getValue().size(), "list", e.getValue()));
        }
        return out;
    }

    /** A new interaction entry of the signed-in teacher from businessId, businessType and type. */
    private static JsonObject entry(Store st, Req req) {
        JsonObject c = new JsonObject();
        c.addProperty("id", st.newId());
        c.addProperty("teacherId", req.uid());
        c.addProperty("businessId", req.p("businessId", ""));
        c.addProperty("businessType", req.p("businessType", ""));
        c.addProperty("type", req.p("type", ""));
        c.addProperty("crDate", System.currentTimeMillis());
        return c;
    }

    private static Object mark(Store st, String list, Req req) throws ApiError {
        if (PublishEndpoints.item(st, req.p("businessId", "")) == null) {
            throw new ApiError(1, "内容不存在");
        }
        if (PublishEndpoints.marks(st, list, req.p("businessId", ""), req.uid()).isEmpty()) {
            st.list(list).add(entry(st, req));
        }
        return map("result", true);
    }

    private static Object unmark(Store st, String list, Req req) {
        for (JsonObject m : PublishEndpoints.marks(st, list, req.p("businessId", ""), req.uid())) {
            st.list(list).remove(m);
        }
        return map("result", true);
    }

    private static Object share(Store st, Req req, String kind, String businessId) {
        JsonObject sh = new JsonObject();
        sh.addProperty("teacherId", req.uid());
        sh.addProperty("kind", kind);
        sh.addProperty("businessId", businessId);
        sh.addProperty("businessType", req.p("businessType", ""));
        sh.addProperty("crDate", System.currentTimeMillis());
        st.list("shares").add(sh);
        return map("result", true);
    }
}
