/*
 * Teaching resources (uploaded files by category), essays (随笔), their comments and the
 * teacher's collections.
 *
 * Store lists: resources {id, teacherId, dictId, type (1 doc, 2 image, 3 video, 4 audio, 5 essay),
 * name, content (essays), files [{name, fileUrl, thumbnail}], pv, top, status (1 shown, 0 deleted),
 * crDate (ms)}; resourceComments {id, resourceId, teacherId, comment, crDate (ms)};
 * resourceCollects {teacherId, resourceId, crDate}.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.Endpoints.map;
import static schoolapi.PublishEndpoints.gi;
import static schoolapi.PublishEndpoints.gs;
import static schoolapi.PublishEndpoints.page;

final class ResourceEndpoints {

    private static final int ESSAY = 5;

    private ResourceEndpoints() {
    }

    /** Which resources a list shows. */
    private interface Pick {
        boolean take(JsonObject r);
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;
        seedFiles(s);
        s.on("POST", "nurse/resource/list", req -> rows(s, req, r -> req.p("dictId", "").equals(gs(r, "dictId"))));
        s.on("GET", "nurse/resource/search", req -> rows(s, req, r -> gs(r, "name").contains(req.p("name", ""))));
        s.on("GET", "nurse/teacher/mine/pulish/file", req -> rows(s, req,
                r -> gi(r, "teacherId", 0) == req.uid() && gi(r, "type", 0) != ESSAY));
        s.on("GET", "nurse/educare", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject r : shown(st, r -> gi(r, "type", 0) == ESSAY)) {
                out.add(map("id", gi(r, "id", 0), "title", gs(r, "name"), "userId", gi(r, "teacherId", 0),
                        "crDate", date(r), "commentQTY", comments(st, r).size(), "top", gi(r, "top", 0)));
            }
            return map("records", out);
        });
        s.on("POST", "nurse/resource/detail", req -> {
            JsonObject r = resource(st, req.p("resourceId"));
            r.addProperty("pv", gi(r, "pv", 0) + 1);
            Map<String, Object> d = head(st, r, req.uid());
            d.put("type", gi(r, "type", 1));
            d.put("resourceFileList", files(s, r));
            return map("result", d);
        });
        s.on("GET", "nurse/teacher/resource/essays/detail", req -> {
            JsonObject r = resource(st, req.p("id"));
            r.addProperty("pv", gi(r, "pv", 0) + 1);
            Map<String, Object> d = head(st, r, req.uid());
            d.put("content", gs(r, "content"));
            return d;
        });
        s.on("POST", "nurse/resource/comment", req -> {
            List<Object> out = new ArrayList<>();
            List<JsonObject> all = comments(st, resource(st, req.p("resourceId")));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i);
                JsonObject t = st.find("teachers", "id", gs(c, "teacherId"));
                out.add(map("id", gi(c, "id", 0), "headUrl", t == null ? "" : gs(t, "headUrl"), "userName", t == null ? "" : gs(t, "name"),
                        "title", t == null ? "" : gs(t, "jobTitle"), "crDate", date(c), "comment", gs(c, "comment"),
                        "canDelete", gi(c, "teacherId", 0) == req.uid()));
            }
            return page(out, req.i("_index", 1));
        });
        s.on("POST", "nurse/resource/publish", req -> {
            JsonObject r = resource(st, req.p("resourceId"));
            if (req.p("comment", "").trim().isEmpty()) {
                throw new ApiError(1, "请输入评论内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", st.newId());
            c.addProperty("resourceId", gi(r, "id", 0));
            c.addProperty("teacherId", req.uid());
            c.addProperty("comment", req.p("comment"));
            c.addProperty("crDate", System.currentTimeMillis());
            st.list("resourceComments").add(c);
            return map("result", map("auditStatus", 0));
        });
        s.on("POST", "nurse/dynamic/message/common/del", req -> {
            JsonObject c = st.find("resourceComments", "id", req.p("dynamicId", ""));
            if (c == null || gi(c, "teacherId", 0) != req.uid()) {
                return map("result", false);
            }
            st.list("resourceComments").remove(c);
            return map("result", true);
        });
        s.on("POST", "nurse/resource/collect", req -> {
            JsonObject r = resource(st, req.p("resourceId"));
            JsonObject mine = collect(st, gi(r, "id", 0), req.uid());
            if (mine != null) {
                st.list("resourceCollects").remove(mine);
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("teacherId", req.uid());
                c.addProperty("resourceId", gi(r, "id", 0));
                c.addProperty("crDate", System.currentTimeMillis());
                st.list("resourceCollects").add(c);
            }
            return map("result", true);
        });
        s.on("GET", "nurse/teacher/mine/favorit/file", req -> favorites(s, req, false));
        s.on("GET", "nurse/teacher/mine/favorit/note", req -> favorites(s, req, true));
        s.on("POST", "nurse/teacher/mine/favorit/cancel", req -> {
            JsonObject c = collect(st, req.i("id", 0), req.uid());
            if (c != null) {
                st.list("resourceCollects").remove(c);
            }
            return map("result", c != null);
        });

        s.on("GET", "nurse/teacher/mine/pulish/note", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject r : shown(st, r -> gi(r, "teacherId", 0) == req.uid() && gi(r, "type", 0) == ESSAY)) {
                out.add(map("id", gi(r, "id", 0), "name", gs(r, "name"), "crDate", r.get("crDate").getAsLong(),
                        "commentQTY", comments(st, r).size(), "enshrine", collects(st, r)));
            }
            return page(out, req.i("_index", 1));
        });
        s.on("POST", "nurse/teacher/resource/essays/save", req -> {
            if (req.p("name", "").trim().isEmpty() || req.p("content", "").trim().isEmpty()) {
                throw new ApiError(1, "标题和内容不能为空");
            }
            JsonObject r = newResource(st, req, req.p("dictId", "46"), ESSAY, req.p("name"));
            r.addProperty("content", req.p("content"));
            return map("result", gi(r, "id", 0));
        });
        s.on("POST", "nurse/teacher/mine/pulish/note/update", req -> {
            JsonObject r = own(st, req);
            r.addProperty("name", req.p("title", gs(r, "name")));
            r.addProperty("content", req.p("content", gs(r, "content")));
            return map("result", true);
        });
        s.on("POST", "nurse/teacher/mine/pulish/note/delete", req -> delete(st, req));
        s.on("POST", "nurse/teacher/mine/pulish/file/delete", req -> delete(st, req));
        s.on("POST", "nurse/resource/upload/save", req -> {
            if (req.p("name", "").trim().isEmpty()) {
                throw new ApiError(1, "名称不能为空");
            }
            JsonObject r = newResource(st, req, req.p("dictId", ""), req.i("type", 1), req.p("name"));
            r.add("files", files(req, req.i("type", 1)));
            return map("result", gi(r, "id", 0));
        });
        s.on("POST", "nurse/teacher/mine/pulish/file/update", req -> {
            JsonObject r = own(st, req);
            r.addProperty("name", req.p("name", gs(r, "name")));
            r.addProperty("dictId", req.p("dictId", gs(r, "dictId")));
            r.addProperty("type", req.i("type", gi(r, "type", 1)));
            if (req.p("files") != null) {
                r.add("files", files(req, gi(r, "type", 1)));
            }
            return map("result", true);
        });
    }

    /** A page of ResourcesBean rows of the shown resources that pass the pick, top first then newest. */
    private static Map<String, Object> rows(SchoolApiServer s, Req req, Pick pick) {
        Store st = s.store;
        List<Object> out = new ArrayList<>();
        List<JsonObject> found = shown(st, pick);
        found.sort((a, b) -> gi(b, "top", 0) - gi(a, "top", 0));
        for (JsonObject r : found) {
            JsonObject t = st.find("teachers", "id", gs(r, "teacherId"));
            out.add(map("id", gi(r, "id", 0), "type", gi(r, "type", 1), "name", gs(r, "name"), "thumbnail", url(s, thumbnail(r)),
                    "userName", t == null ? "" : gs(t, "name"), "userTitle", t == null ? "" : gs(t, "jobTitle"),
                    "crDate", r.get("crDate").getAsLong(), "commentQTY", comments(st, r).size(), "enshrine", collects(st, r),
                    "top", gi(r, "top", 0)));
        }
        return page(out, req.i("_index", 1));
    }

    /** Resources not deleted that pass the pick, newest first. */
    private static List<JsonObject> shown(Store st, Pick pick) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = st.list("resources");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (gi(r, "status", 1) == 1 && pick.take(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** MyResourceBean rows of the teacher's collected resources (essays or the others); status 0 = deleted since. */
    private static Map<String, Object> favorites(SchoolApiServer s, Req req, boolean essays) {
        Store st = s.store;
        List<Object> out = new ArrayList<>();
        JsonArray all = st.list("resourceCollects");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            JsonObject r = st.find("resources", "id", gs(c, "resourceId"));
            if (gi(c, "teacherId", 0) != req.uid() || r == null || (gi(r, "type", 0) == ESSAY) != essays) {
                continue;
            }
            JsonObject t = st.find("teachers", "id", gs(r, "teacherId"));
            out.add(map("id", gi(r, "id", 0), "type", gi(r, "type", 1), "status", gi(r, "status", 1), "name", gs(r, "name"),
                    "thumbnail", url(s, thumbnail(r)), "userName", t == null ? "" : gs(t, "name"), "userTitle", t == null ? "" : gs(t, "jobTitle"),
                    "commentQTY", comments(st, r).size(), "enshrine", collects(st, r)));
        }
        return page(out, req.i("_index", 1));
    }

    /** The author part shared by FileDetailBean.result and EssayDetailBean. */
    private static Map<String, Object> head(Store st, JsonObject r, int uid) {
        JsonObject t = st.find("teachers", "id", gs(r, "teacherId"));
        return map("name", gs(r, "name"), "headUrl", t == null ? "" : gs(t, "headUrl"), "userName", t == null ? "" : gs(t, "name"),
                "userTitle", t == null ? "" : gs(t, "jobTitle"), "crDate", r.get("crDate").getAsLong(), "pv", gi(r, "pv", 0),
                "enshrine", collects(st, r), "isFavorites", collect(st, gi(r, "id", 0), uid) != null);
    }

    private static JsonObject newResource(Store st, Req req, String dictId, int type, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("id", st.newId());
        r.addProperty("teacherId", req.uid());
        r.addProperty("dictId", dictId);
        r.addProperty("type", type);
        r.addProperty("name", name);
        r.add("files", new JsonArray());
        r.addProperty("pv", 0);
        r.addProperty("top", 0);
        r.addProperty("status", 1);
        r.addProperty("crDate", System.currentTimeMillis());
        st.list("resources").add(r);
        return r;
    }

    /** The posted "files" JSON array of {name, fileUrl}; images are their own thumbnails. */
    private static JsonArray files(Req req, int type) throws ApiError {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(req.p("files", "[]")).getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                JsonObject file = new JsonObject();
                file.addProperty("name", gs(f, "name"));
                file.addProperty("fileUrl", gs(f, "fileUrl"));
                file.addProperty("thumbnail", type == 2 ? gs(f, "fileUrl") : gs(f, "thumbnail"));
                out.add(file);
            }
        } catch (RuntimeException e) {
            throw new ApiError(1, "文件参数错误");
        }
        return out;
    }

    /** A stored file address: a bare name (seeded files) is served by the stand-in at /files/<name>. */
    private static String url(SchoolApiServer s, String stored) {
        return stored.isEmpty() || stored.startsWith("http") ? stored : s.fileUrl(stored);
    }

    /** The resource's files with their public addresses. */
    private static JsonArray files(SchoolApiServer s, JsonObject r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("fileUrl", url(s, gs(f, "fileUrl")));
            f.addProperty("thumbnail", url(s, gs(f, "thumbnail")));
            out.add(f);
        }
        return out;
    }

    /** Puts a small placeholder for each seeded file (bare name) into the uploads, so that it can be downloaded. */
    private static void seedFiles(SchoolApiServer s) {
        for (JsonElement r : s.store.list("resources")) {
            for (JsonElement e : r.getAsJsonObject().getAsJsonArray("files")) {
                String name = gs(e.getAsJsonObject(), "fileUrl");
                if (!name.isEmpty() && !name.startsWith("http")) {
                    s.seedUpload(name, name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String thumbnail(JsonObject r) {
        JsonArray files = r.getAsJsonArray("files");
        return files == null || files.size() == 0 ? "" : gs(files.get(0).getAsJsonObject(), "thumbnail");
    }

    private static JsonObject resource(Store st, String id) throws ApiError {
        JsonObject r = st.find("resources", "id", id == null ? "" : id);
        if (r == null || gi(r, "status", 1) != 1) {
            throw new ApiError(1, "该资源已删除！");
        }
        return r;
    }

    private static JsonObject own(Store st, Req req) throws ApiError {
        JsonObject r = resource(st, req.p("id"));
        if (gi(r, "teacherId", 0) != req.uid()) {
            throw new ApiError(1, "只能修改自己的资源");
        }
        return r;
    }

    private static Object delete(Store st, Req req) throws ApiError {
        own(st, req).addProperty("status", 0);
        return map("result", true);
    }

    private static List<JsonObject> comments(Store st, JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("resourceComments")) {
            if (gi(e.getAsJsonObject(), "resourceId", 0) == gi(r, "id", 0)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static int collects(Store st, JsonObject r) {
        int n = 0;
        for (JsonElement e : st.list("resourceCollects")) {
            if (gi(e.getAsJsonObject(), "resourceId", 0) == gi(r, "id", 0)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject collect(Store st, int resourceId, int uid) {
        for (JsonElement e : st.list("resourceCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (gi(c, "resourceId", 0) == resourceId && gi(c, "teacherId", 0) == uid) {
                return c;
            }
        }
        return null;
    }

    /** "yyyy-MM-dd HH:mm:ss" of an entry's crDate (ms). */
    private static String date(JsonObject o) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(o.get("crDate").getAsLong()));
    }
}
