/*
 * Class moments, kept in "moments": {id, teacherId, klassId, content, images [{id, type 1 image /
 * 2 video, imgUrl, thumbnailUrl}], video (url of the first video or ""), range (1 everyone, 2 the
 * whole garden, 3 the own class), likes [teacherIds], readBy [teacherIds], crDate (ms)}.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.ChildEndpoints.str;
import static schoolapi.Endpoints.map;

final class MomentEndpoints {

    private MomentEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;

        s.on("GET", "nurse/teacher/moments/list", req -> page(st, req, false, false));
        s.on("GET", "nurse/teacher/moments/list/my", req -> page(st, req, true, false));
        s.on("GET", "nurse/teacher/moments/list/attachment", req -> {
            // moments with pictures or video, _size a page; with id: that one, or with sort front/back the ones newer/older than it
            String id = req.p("id");
            if (id != null && req.p("sort") == null) {
                JsonObject m = moment(st, id);
                List<Object> one = new ArrayList<>();
                one.add(record(st, req.user, m));
                return map("total", 1, "pages", 1, "records", one);
            }
            return page(st, req, false, true);
        });
        s.on("POST", "nurse/teacher/moments/save", req -> {
            JsonObject m = new JsonObject();
            m.addProperty("id", st.newId());
            m.addProperty("teacherId", req.uid());
            m.addProperty("klassId", req.user.get("klassId").getAsInt());
            m.addProperty("content", req.p("content", ""));
            JsonArray images = new JsonArray();
            String video = "";
            JsonElement list = req.json.isJsonObject() ? req.json.getAsJsonObject().get("list") : null;
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject media = e.getAsJsonObject().deepCopy();
                    media.addProperty("id", st.newId());
                    if (!media.has("type")) {
                        media.addProperty("type", 1);
                    }
                    if (media.get("type").getAsInt() == 2 && video.isEmpty()) {
                        video = media.get("imgUrl").getAsString();
                    }
                    images.add(media);
                }
            }
            if (m.get("content").getAsString().trim().isEmpty() && images.size() == 0) {
                throw new ApiError(1, "请输入内容");
            }
            m.add("images", images);
            m.addProperty("video", video);
            m.addProperty("range", req.i("scope", 2));
            m.add("likes", new JsonArray());
            JsonArray readBy = new JsonArray();
            readBy.add(req.uid());
            m.add("readBy", readBy);
            m.addProperty("crDate", System.currentTimeMillis());
            st.list("moments").add(m);
            return null;
        });
        s.on("PUT", "nurse/teacher/moments/laud", req -> {
            JsonArray likes = moment(st, req.p("id", "")).getAsJsonArray("likes");
            if (!likes.contains(new JsonPrimitive(req.uid()))) {
                likes.add(req.uid());
            }
            return null;
        });
        s.on("PUT", "nurse/teacher/moments/laud/cancel", req -> {
            moment(st, req.p("id", "")).getAsJsonArray("likes").remove(new JsonPrimitive(req.uid()));
            return null;
        });
        s.on("PUT", "nurse/teacher/moments/update/scope", req -> {
            int scope = req.i("scope", 0);
            if (scope < 1 || scope > 3) {
                throw new ApiError(1, "请选择可见范围");
            }
            mine(st, req, req.p("id", "")).addProperty("range", scope);
            return null;
        });
        s.on("DELETE", "nurse/teacher/moments/delete/", req -> {
            JsonObject m = mine(st, req, req.id);
            for (Iterator<JsonElement> it = st.list("moments").iterator(); it.hasNext(); ) {
                if (it.next() == m) {
                    it.remove();
                }
            }
            return null;
        });
        // the classes of a teacher (the signed-in one when the appended id is unknown)
        s.on("GET", "ucenter/endpoint/user/current/teacher/", req -> {
            JsonObject t = st.find("teachers", "id", req.id);
            int klass = (t == null ? req.user : t).get("klassId").getAsInt();
            List<Integer> ids = new ArrayList<>();
            if (klass > 0) {
                ids.add(klass);
            }
            return map("klassIdList", ids);
        });
    }

    /** One page (_index, _size, 10 a page) of the moments the teacher sees, newest first; they count as read then. */
    private static Map<String, Object> page(Store st, Req req, boolean mine, boolean withMedia) throws ApiError {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.list("moments")) {
            JsonObject m = e.getAsJsonObject();
            boolean own = m.get("teacherId").getAsInt() == req.uid();
            boolean sees = own || m.get("range").getAsInt() != 3 || m.get("klassId").getAsInt() == req.user.get("klassId").getAsInt();
            if ((mine ? own : sees) && (!withMedia || m.getAsJsonArray("images").size() > 0)) {
                all.add(m);
            }
        }
        all.sort((a, b) -> Long.compare(b.get("crDate").getAsLong(), a.get("crDate").getAsLong()));
        if (req.p("id") != null && req.p("sort") != null) {
            // the ones after ("back", older) or before ("front", newer) the given moment
            int at = all.indexOf(moment(st, req.p("id")));
            all = "front".equals(req.p("sort")) ? new ArrayList<>(all.subList(0, Math.max(0, at)))
                    : new ArrayList<>(all.subList(Math.min(all.size(), at + 1), all.size()));
        }
        int size = Math.max(1, req.i("_size", 10));
        int index = Math.max(1, req.i("_index", 1));
        List<Object> records = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            JsonObject m = all.get(i);
            if (!m.getAsJsonArray("readBy").contains(new JsonPrimitive(req.uid()))) {
                m.getAsJsonArray("readBy").add(req.uid());
            }
            records.add(record(st, req.user, m));
        }
        return map("total", all.size(), "pages", (all.size() + size - 1) / size, "records", records);
    }

    /** A moment as ClassMomentsBean.RecordsBean: laudState 1 liked / 2 not, myMoments 1 own / 2 not. */
    private static Map<String, Object> record(Store st, JsonObject viewer, JsonObject m) {
        JsonObject author = st.find("teachers", "id", m.get("teacherId").getAsString());
        JsonArray likes = m.getAsJsonArray("likes");
        return map("id", m.get("id").getAsInt(), "avatarUrl", str(author, "headUrl"), "userName", str(author, "name"),
                "userTitle", str(author, "jobTitle"), "crDate", m.get("crDate").getAsLong(), "content", m.get("content").getAsString(),
                "laudStatistics", likes.size(), "laudState", likes.contains(viewer.get("id")) ? 1 : 2,
                "myMoments", m.get("teacherId").getAsInt() == viewer.get("id").getAsInt() ? 1 : 2,
                "scope", m.get("range").getAsInt(), "list", m.getAsJsonArray("images"));
    }

    private static JsonObject moment(Store st, String id) throws ApiError {
        JsonObject m = st.find("moments", "id", id);
        if (m == null) {
            throw new ApiError(1, "该动态已删除");
        }
        return m;
    }

    private static JsonObject mine(Store st, Req req, String id) throws ApiError {
        JsonObject m = moment(st, id);
        if (m.get("teacherId").getAsInt() != req.uid()) {
            throw new ApiError(1, "只能修改自己发布的动态");
        }
        return m;
    }
}
