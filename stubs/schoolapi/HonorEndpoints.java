/*
 * The teacher's honor archive (HonorActivity, the seven Honor*Detail
 * screens and the seven Add* screens). Records are kept in "honors" as the Add screens send them
 * (archiveType 1 prize .. 7 experience sharing, contentList of {fileName, filePath}), one teacher's
 * each, and listed newest first.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.AttendanceEndpoints.i;
import static schoolapi.AttendanceEndpoints.page;
import static schoolapi.AttendanceEndpoints.str;
import static schoolapi.Endpoints.map;
import static schoolapi.Endpoints.now;

final class HonorEndpoints {

    /** The levels the Add screens pick from (obtaingrade). */
    private static final List<String> GRADES = Arrays.asList("国家级", "省级", "市级", "区级", "园级");
    /** The fields an Add screen sends, kept as sent. */
    private static final String[] FIELDS = {"archiveName", "archiveDate", "gradeId", "gradeName", "lssuedBy", "score",
            "addr", "journalName"};

    private HonorEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;

        // my records, newest first, filtered by archiveType when it is sent (HonorBean)
        s.on("GET", "ucenter/honor_archive/list", req -> {
            int type = req.i("archiveType", 0);
            List<Object> out = new ArrayList<>();
            JsonArray all = st.list("honors");
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject h = all.get(k).getAsJsonObject();
                if (i(h, "teacherId") == req.uid() && (type == 0 || i(h, "archiveType") == type)) {
                    out.add(record(h));
                }
            }
            return page(out, req.i("_index", 1));
        });
        s.on("GET", "ucenter/honor_archive/grade", req -> {
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < GRADES.size(); k++) {
                out.add(map("id", "" + (k + 1), "name", GRADES.get(k)));
            }
            return out;
        });
        // a new record or an edit of mine (JSON body; the edit carries the id)
        s.on("POST", "ucenter/honor_archive/save", req -> {
            JsonObject h = new JsonObject();
            h.addProperty("id", "" + st.newId());
            h.addProperty("teacherId", req.uid());
            h.addProperty("crDate", now());
            fill(h, req);
            st.list("honors").add(h);
            return map("result", true);
        });
        s.on("POST", "ucenter/honor_archive/update", req -> {
            fill(mine(st, req, req.p("id", "")), req);
            return map("result", true);
        });
        // delete one of mine (id appended)
        s.on("DELETE", "ucenter/honor_archive/", req -> {
            st.list("honors").remove(mine(st, req, req.id));
            return map("result", true);
        });
    }

    private static JsonObject mine(Store st, Req req, String id) throws ApiError {
        JsonObject h = st.find("honors", "id", id);
        if (h == null || i(h, "teacherId") != req.uid()) {
            throw new ApiError(1, "没有该档案");
        }
        return h;
    }

    private static void fill(JsonObject h, Req req) throws ApiError {
        if (req.p("archiveName", "").trim().isEmpty()) {
            throw new ApiError(1, "请输入名称");
        }
        int type = req.i("archiveType", 0);
        if (type < 1 || type > 7) {
            throw new ApiError(1, "档案类型错误");
        }
        h.addProperty("archiveType", type);
        h.addProperty("contentType", req.i("contentType", 0));
        for (String f : FIELDS) {
            if (req.p(f) != null) {
                h.addProperty(f, req.p(f));
            }
        }
        JsonElement content = req.json.isJsonObject() ? req.json.getAsJsonObject().get("contentList") : null;
        h.add("contentList", content != null && content.isJsonArray() ? content : new JsonArray());
    }

    /** A record in HonorBean's shape. */
    private static Map<String, Object> record(JsonObject h) {
        List<Object> content = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("contentList")) {
            content.add(map("fileName", str(e.getAsJsonObject(), "fileName"), "filePath", str(e.getAsJsonObject(), "filePath")));
        }
        return map("id", str(h, "id"), "archiveType", i(h, "archiveType"), "archiveName", str(h, "archiveName"),
                "archiveDate", str(h, "archiveDate"), "addr", str(h, "addr"), "contentType", i(h, "contentType"),
                "gradeName", str(h, "gradeName"), "journalName", str(h, "journalName"), "lssuedBy", str(h, "lssuedBy"),
                "score", str(h, "score"), "contentList", content);
    }
}
