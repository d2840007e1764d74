/*
 * Notices and plans, and the two upload endpoints. Notices are kept in "notices" with the
 * seed's type numbers (1 garden notice, 2 garden plan, 3 class notice, 4 class plan; the app's
 * MakeNoticeActivity numbers them the other way round, 1 class plan … 4 garden notice) and status
 * 1 published / 3 taken down. The app's lists read status 2 as published and type 1 plan / 2
 * notice, so records are answered in those codes.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.ChildEndpoints.str;
import static schoolapi.Endpoints.map;
import static schoolapi.Endpoints.now;

final class NoticeEndpoints {

    /** Label names by stored type and labelId (MakeNoticeActivity's gnMap, gpMap, cnMap, cpMap). */
    private static final String[][] LABELS = {
            {},
            {"", "活动安排", "园本培训", "园所新闻", "疾病处理", "园所通知"},
            {"", "园周计划", "园月计划", "学期计划", "工作总结"},
            {"", "班级任务", "班级活动", "健康体检", "班级通知"},
            {"", "周计划", "月计划", "学期计划", "工作总结"}};
    private static final String[] SCOPES = {"", "全园", "全园教师", "", "教师可见", "部分班级可见"};

    private NoticeEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;

        s.on("POST", "file/upload/batch", req -> {
            List<Object> out = new ArrayList<>();
            for (String saved : req.files.values()) {
                out.add(map("url", s.fileUrl(saved)));
            }
            return out;
        });
        s.on("POST", "file/upload/single", req -> {
            if (req.files.isEmpty()) {
                throw new ApiError(1, "请选择文件");
            }
            String url = s.fileUrl(req.files.values().iterator().next());
            return map("url", url, "thumbnail", url);
        });

        // published lists: notice/list/1 garden notices, /2 class notices; plan/list/1 garden plans, /2 class plans
        s.on("GET", "school/teacher/school/notice/list/", req -> published(st, req, "2".equals(req.id) ? 3 : 1));
        s.on("GET", "school/teacher/school/plan/list/", req -> published(st, req, "2".equals(req.id) ? 4 : 2));
        s.on("POST", "school/dynamic/school/list", req -> published(st, req, 1));
        s.on("POST", "school/dynamic/school/info", req -> {
            JsonObject n = notice(st, req.p("id", ""));
            n.addProperty("pageView", (n.has("pageView") ? n.get("pageView").getAsInt() : 0) + 1);
            JsonObject author = st.find("teachers", "id", n.get("userId").getAsString());
            return map("result", map("publishDate", n.get("createTime").getAsString(), "headUrl", str(author, "headUrl"),
                    "notifyImages", images(n).isEmpty() ? "" : images(n).get(0), "crUserName", str(author, "name"),
                    "jobTitle", str(author, "jobTitle"), "top", n.get("top").getAsInt(), "title", n.get("title").getAsString(),
                    "lable", label(n), "content", n.get("content").getAsString(), "pageView", n.get("pageView").getAsInt()));
        });

        // the classes one may send to (also the legacy ChildAttendanceActivity's class list)
        s.on("GET", "admin/teacher/staff/belongsKlass", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : ChildEndpoints.classes(st, req.user, null, null)) {
                out.add(map("id", c.get("id").getAsInt(), "name", c.get("name").getAsString()));
            }
            return map("result", out);
        });

        s.on("POST", "school/teacher/school/klass/plan", req -> add(st, req, 4));
        s.on("POST", "school/teacher/school/klass/notice", req -> add(st, req, 3));
        s.on("POST", "school/teacher/school/school/plan", req -> add(st, req, 2));
        s.on("POST", "school/teacher/school/school/notice", req -> add(st, req, 1));
        s.on("GET", "school/teacher/school/edit/info/", req -> {
            JsonObject n = mine(st, req, req.id);
            List<Object> to = new ArrayList<>();
            for (JsonElement id : n.getAsJsonArray("classIds")) {
                JsonObject c = st.find("classes", "id", id.getAsString());
                if (c != null) {
                    to.add(map("id", c.get("id").getAsInt(), "name", c.get("name").getAsString()));
                }
            }
            int scop = n.has("scop") ? n.get("scop").getAsInt() : 1;
            return map("title", n.get("title").getAsString(), "lableMsg", n.has("labelId") ? label(n) : null, "scop", scop,
                    "scopMsg", scop > 0 && scop < SCOPES.length ? SCOPES[scop] : null, "topMsg", n.get("top").getAsInt() > 0 ? "置顶" : "不置顶",
                    "content", n.get("content").getAsString(), "notifyImages", String.join(",", images(n)), "receiveObjects", to);
        });
        s.on("POST", "school/teacher/school/edit", req -> {
            fill(mine(st, req, req.p("id", "")), req);
            return null;
        });

        // mine: attr 1 garden, 2 class
        s.on("GET", "school/teacher/school/my/notice", req -> page(st, req, "2".equals(req.p("attr")) ? 3 : 1, req.uid()));
        s.on("GET", "school/teacher/school/my/plan", req -> page(st, req, "2".equals(req.p("attr")) ? 4 : 2, req.uid()));
        s.on("POST", "school/teacher/school/release/", req -> set(mine(st, req, req.id), "status", 1));
        s.on("POST", "school/teacher/school/off/release/", req -> set(mine(st, req, req.id), "status", 3));
        s.on("POST", "school/teacher/school/top/", req -> set(mine(st, req, req.id), "top", 1));
        s.on("POST", "school/teacher/school/off/top/", req -> set(mine(st, req, req.id), "top", 0));
        s.on("POST", "school/teacher/school/del/", req -> {
            JsonObject n = mine(st, req, req.id);
            for (Iterator<JsonElement> it = st.list("notices").iterator(); it.hasNext(); ) {
                if (it.next() == n) {
                    it.remove();
                }
            }
            return null;
        });
    }

    private static Object published(Store st, Req req, int type) {
        return page(st, req, type, 0);
    }

    /** One page (_index, 10 a page) of the notices of a type: published ones the teacher may see, or all of an author. */
    private static Map<String, Object> page(Store st, Req req, int type, int author) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("type").getAsInt() != type) {
                continue;
            }
            if (author != 0 ? n.get("userId").getAsInt() == author : n.get("status").getAsInt() == 1 && sees(req.user, n)) {
                all.add(n);
            }
        }
        all.sort((a, b) -> a.get("top").getAsInt() != b.get("top").getAsInt() ? b.get("top").getAsInt() - a.get("top").getAsInt()
                : b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        int index = Math.max(1, req.i("_index", 1));
        List<Object> records = new ArrayList<>();
        for (int i = (index - 1) * 10; i < Math.min(all.size(), index * 10); i++) {
            JsonObject n = all.get(i);
            Map<String, Object> r = Endpoints.noticeRecord(n);
            r.put("lable", label(n));
            r.put("publishDate", n.get("createTime").getAsString());
            r.put("status", n.get("status").getAsInt() == 1 ? 2 : 3);
            r.put("type", n.get("type").getAsInt() % 2 == 0 ? 1 : 2);
            r.put("listImage", images(n).isEmpty() ? "" : images(n).get(0));
            records.add(r);
        }
        return map("pages", (all.size() + 9) / 10, "records", records);
    }

    /** Class notices reach their classes (and the head of the school); garden ones reach everybody. */
    private static boolean sees(JsonObject teacher, JsonObject n) {
        JsonArray to = n.getAsJsonArray("classIds");
        return n.get("type").getAsInt() <= 2 || to.size() == 0 || to.contains(teacher.get("klassId"))
                || teacher.get("leader").getAsInt() == 1 || n.get("userId").getAsInt() == teacher.get("id").getAsInt();
    }

    private static Object add(Store st, Req req, int type) throws ApiError {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("userId", req.uid());
        n.addProperty("status", 1);
        n.addProperty("createTime", now());
        n.addProperty("pageView", 0);
        n.add("classIds", new JsonArray());
        fill(n, req);
        n.addProperty("id", st.newId());
        st.list("notices").add(n);
        return null;
    }

    /** Copies the fields of MakeNoticeActivity's JSON body (MakeNoticeBean) into a notice. */
    private static void fill(JsonObject n, Req req) throws ApiError {
        if (req.p("title", "").trim().isEmpty() || req.p("content", "").trim().isEmpty()) {
            throw new ApiError(1, req.p("title", "").trim().isEmpty() ? "请输入标题" : "请输入内容");
        }
        n.addProperty("title", req.p("title"));
        n.addProperty("content", req.p("content"));
        n.addProperty("top", req.i("top", 0));
        n.addProperty("scop", req.i("scop", 1));
        n.addProperty("labelId", req.i("labelId", 1));
        n.addProperty("images", req.p("notifyImages", ""));
        JsonArray to = new JsonArray();
        JsonElement ids = req.json.isJsonObject() ? req.json.getAsJsonObject().get("receiveObjects") : null;
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                to.add(Integer.parseInt(id.getAsString()));
            }
        }
        if (n.get("type").getAsInt() >= 3 && to.size() == 0 && n.getAsJsonArray("classIds").size() == 0) {
            throw new ApiError(1, "请选择班级");
        }
        if (to.size() > 0 || n.get("type").getAsInt() < 3) {
            n.add("classIds", to);
        }
    }

    private static JsonObject notice(Store st, String id) throws ApiError {
        JsonObject n = st.find("notices", "id", id);
        if (n == null) {
            throw new ApiError(1, "该通知不存在");
        }
        return n;
    }

    /** A notice the teacher may change: the own ones (the head of the school may change all). */
    private static JsonObject mine(Store st, Req req, String id) throws ApiError {
        JsonObject n = notice(st, id);
        if (n.get("userId").getAsInt() != req.uid() && req.user.get("leader").getAsInt() != 1) {
            throw new ApiError(1, "只能修改自己发布的通知");
        }
        return n;
    }

    private static Object set(JsonObject n, String field, int value) {
        n.addProperty(field, value);
        return null;
    }

    static String label(JsonObject n) {
        int type = n.get("type").getAsInt();
        int id = n.has("labelId") ? n.get("labelId").getAsInt() : 0;
        if (type >= 1 && type <= 4 && id > 0 && id < LABELS[type].length) {
            return LABELS[type][id];
        }
        return type % 2 == 1 ? "通知" : "计划";
    }

    private static List<String> images(JsonObject n) {
        List<String> out = new ArrayList<>();
        for (String url : str(n, "images").split(",")) {
            if (!url.trim().isEmpty()) {
                out.add(url.trim());
            }
        }
        return out;
    }
}
