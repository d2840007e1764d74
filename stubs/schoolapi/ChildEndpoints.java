/*
 * Child attendance: grades and classes, a class's children on a day, make-up attendance,
 * a child's day details and the attendance rates per grade and class. Statuses are stored in
 * "childAttendance" (1 present, 2 personal leave, 3 sick leave, 0 absent; the latest entry of a
 * child and day counts) and answered in the app's codes (3 present, 4 personal leave, 5 sick
 * leave, 6 absent without leave).
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static schoolapi.Endpoints.childStatus;
import static schoolapi.Endpoints.map;
import static schoolapi.Endpoints.now;

final class ChildEndpoints {

    private ChildEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;

        s.on("GET", "office/teacher/work/teacher/currenttime", req -> map("result", System.currentTimeMillis()));

        s.on("GET", "office/teacher/work/student/menu", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("grades")) {
                JsonObject g = e.getAsJsonObject();
                List<Object> klasss = new ArrayList<>();
                for (JsonObject c : classes(st, req.user, g.get("id").getAsString(), null)) {
                    klasss.add(map("id", c.get("id").getAsInt(), "name", c.get("name").getAsString()));
                }
                if (!klasss.isEmpty()) {
                    out.add(map("id", g.get("id").getAsInt(), "gradeName", g.get("name").getAsString(), "klasss", klasss));
                }
            }
            return out;
        });

        s.on("GET", "office/teacher/work/student/attendance", req -> {
            String date = day(req.p("date", now()));
            List<Object> present = new ArrayList<>(), leave = new ArrayList<>(), absent = new ArrayList<>();
            for (JsonObject c : classes(st, req.user, req.p("gradeId"), req.p("klassId"))) {
                for (JsonObject child : children(st, c.get("id").getAsInt())) {
                    int status = appStatus(childStatus(st, child.get("id").getAsInt(), date));
                    Map<String, Object> row = map("id", child.get("id").getAsInt(), "name", child.get("name").getAsString(),
                            "headUrl", str(child, "headUrl"), "klassName", c.get("name").getAsString(), "status", status, "whether", 1);
                    (status == 3 ? present : status == 6 ? absent : leave).add(row);
                }
            }
            return map("forLeave", leave, "notForLeave", absent, "attendance", present);
        });

        s.on("POST", "office/teacher/work/student/up/attendance", req -> {
            String date = day(req.p("date", now()));
            String[][] sets = {{"attendanceIds", "1"}, {"affairLeaveIds", "2"}, {"sickLeaveIds", "3"}};
            for (String[] set : sets) {
                for (String id : req.p(set[0], "").split(",")) {
                    if (id.trim().isEmpty() || st.find("children", "id", id.trim()) == null) {
                        continue;
                    }
                    JsonObject a = new JsonObject();
                    a.addProperty("childId", Integer.parseInt(id.trim()));
                    a.addProperty("date", date);
                    a.addProperty("status", Integer.parseInt(set[1]));
                    a.addProperty("teacherId", req.uid());
                    a.addProperty("time", now().substring(11));
                    a.addProperty("crDate", now());
                    a.addProperty("url", req.p("url", ""));
                    a.addProperty("thumbnail", req.p("thumbnail", ""));
                    st.list("childAttendance").add(a);
                }
            }
            return null;
        });

        s.on("GET", "office/teacher/work/student/attendance/info", req -> {
            JsonObject child = st.find("children", "id", req.p("studentId", ""));
            if (child == null) {
                throw new SchoolApiServer.ApiError(1, "没有该幼儿");
            }
            String date = day(req.p("applyDate", now()));
            int status = appStatus(childStatus(st, child.get("id").getAsInt(), date));
            JsonObject a = latest(st, child.get("id").getAsInt(), date);
            List<Object> parents = new ArrayList<>();
            for (JsonElement p : child.getAsJsonArray("parents")) {
                parents.add(map("relation", p.getAsJsonObject().get("relation").getAsString(),
                        "mobile", p.getAsJsonObject().get("mobile").getAsString()));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            if (status == 6) {
                result.put("notForLeave", parents);
            } else if (status == 3) {
                result.put("attendance", map("onTime", a == null ? "" : str(a, "time"), "outTime", a == null ? "" : str(a, "outTime"),
                        "height", str(child, "height"), "weight", str(child, "weight"),
                        "temperature", a == null ? "" : str(a, "temperature"), "parendInfos", parents));
            } else {
                JsonObject parent = child.getAsJsonArray("parents").get(0).getAsJsonObject();
                Map<String, Object> l = map("crDate", str(a, "crDate"), "startDate", date, "endDate", date, "days", 1,
                        "relation", parent.get("relation").getAsString(), "mobile", parent.get("mobile").getAsString(),
                        "remark", a.has("remark") ? str(a, "remark") : "老师登记");
                if (status == 5) {
                    l.put("diseases", a.has("diseases") ? a.get("diseases") : new JsonArray());
                }
                result.put(status == 4 ? "affairLeave" : "sickLeave", l);
            }
            return map("result", result);
        });

        s.on("GET", "office/teacher/work/student/statistical/day", req ->
                map("result", rates(st, req.user, req.p("gradeId"), schoolDays(st, day(req.p("date", now())), day(req.p("date", now())), true))));
        s.on("GET", "office/teacher/work/student/statistical/month", req -> {
            String month = req.p("date", now()).substring(0, 7);
            Calendar c = calendar(month + "-01");
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            return map("result", rates(st, req.user, req.p("gradeId"), schoolDays(st, month + "-01", fmt(c), false)));
        });
        s.on("GET", "office/teacher/work/student/statistical/semester", req -> {
            // 上学期 Sep 1 – Jan 31, 下学期 Feb 1 – Jul 31 of the school year that is running now
            Calendar c = Calendar.getInstance();
            int start = c.get(Calendar.MONTH) >= Calendar.AUGUST ? c.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 1;
            List<String> days = "2".equals(req.p("semester")) ? schoolDays(st, (start + 1) + "-02-01", (start + 1) + "-07-31", false)
                    : schoolDays(st, start + "-09-01", (start + 1) + "-01-31", false);
            return map("result", rates(st, req.user, req.p("gradeId"), days));
        });

        // ---- legacy screens (ChildAttendanceActivity, BabyWorkAttendanceActivity) ----
        s.on("GET", "office/home/record/student/list", req -> {
            // status 1 present, 5 on leave, 4 absent (the legacy screen's tab codes)
            String tab = req.p("status", "1");
            String today = now().substring(0, 10);
            List<Object> out = new ArrayList<>();
            int total = 0;
            // the screen first asks with klassId=null (no class picked yet): all classes
            String klass = "null".equals(req.p("klassId")) ? null : req.p("klassId");
            for (JsonObject c : classes(st, req.user, null, klass)) {
                for (JsonObject child : children(st, c.get("id").getAsInt())) {
                    total++;
                    int status = appStatus(childStatus(st, child.get("id").getAsInt(), today));
                    if (("1".equals(tab) && status == 3) || ("4".equals(tab) && status == 6) || ("5".equals(tab) && (status == 4 || status == 5))) {
                        out.add(map("id", child.get("id").getAsInt(), "status", status, "headUrl", str(child, "headUrl"),
                                "name", child.get("name").getAsString(), "klassName", c.get("name").getAsString()));
                    }
                }
            }
            return map("result", map("total", total, "students", out));
        });
        s.on("GET", "office/teacher/work/baby/info", req -> {
            int childId = req.i("userId", 0);
            String month = req.p("time", now()).substring(0, 7);
            Calendar c = calendar(month + "-01");
            int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<String> school = schoolDays(st, month + "-01", month + "-" + last, false);
            Map<String, Object> out = new LinkedHashMap<>();
            for (int d = 1; d <= last; d++) {
                String date = String.format(Locale.ROOT, "%s-%02d", month, d);
                JsonObject a = latest(st, childId, date);
                int status = a != null || school.contains(date) ? appStatus(childStatus(st, childId, date)) : 0;
                List<Object> details = new ArrayList<>();
                if (status != 0) {
                    details.add(map("status", status, "startTime", a == null ? "" : str(a, "time"), "endTime", a == null ? "" : str(a, "outTime")));
                }
                out.put(String.format(Locale.ROOT, "%02d", d), map("id", childId, "firstStatus", status, "details", details));
            }
            return out;
        });
    }

    /** The stored status as the app codes it: 3 present, 4 personal leave, 5 sick leave, 6 absent. */
    static int appStatus(int status) {
        return status == 1 ? 3 : status == 2 ? 4 : status == 3 ? 5 : 6;
    }

    /**
     * The classes a teacher sees (all for the head of the school, else the own class), narrowed to
     * a class or a grade when given.
     */
    static List<JsonObject> classes(Store st, JsonObject teacher, String gradeId, String klassId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = teacher.get("leader").getAsInt() == 1 || c.get("id").getAsInt() == teacher.get("klassId").getAsInt();
            if (mine && (klassId == null || klassId.isEmpty() || c.get("id").getAsString().equals(klassId))
                    && (gradeId == null || gradeId.isEmpty() || c.get("gradeId").getAsString().equals(gradeId))) {
                out.add(c);
            }
        }
        return out;
    }

    static List<JsonObject> children(Store st, int classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("children")) {
            if (e.getAsJsonObject().get("classId").getAsInt() == classId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The latest childAttendance entry of a child and day, or null. */
    static JsonObject latest(Store st, int childId, String date) {
        JsonObject out = null;
        for (JsonElement e : st.list("childAttendance")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("childId").getAsInt() == childId && a.get("date").getAsString().equals(date)) {
                out = a;
            }
        }
        return out;
    }

    /** Per grade, its classes' present child-days (actualNum) of the expected ones (totalNum). */
    private static List<Object> rates(Store st, JsonObject teacher, String gradeId, List<String> days) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.list("grades")) {
            JsonObject g = e.getAsJsonObject();
            if (gradeId != null && !gradeId.isEmpty() && !gradeId.equals(g.get("id").getAsString())) {
                continue;
            }
            List<Object> rows = new ArrayList<>();
            for (JsonObject c : classes(st, teacher, g.get("id").getAsString(), null)) {
                List<JsonObject> kids = children(st, c.get("id").getAsInt());
                int present = 0;
                for (JsonObject child : kids) {
                    for (String d : days) {
                        if (childStatus(st, child.get("id").getAsInt(), d) == 1) {
                            present++;
                        }
                    }
                }
                rows.add(map("gradeId", g.get("id").getAsString(), "gradeName", g.get("name").getAsString(),
                        "klassId", c.get("id").getAsInt(), "klassName", c.get("name").getAsString(),
                        "actualNum", present, "totalNum", kids.size() * days.size()));
            }
            if (!rows.isEmpty()) {
                out.add(map("gradeId", g.get("id").getAsInt(), "statistical", rows));
            }
        }
        return out;
    }

    /** The days from..to (yyyy-MM-dd) on which attendance was taken (some childAttendance entry); a single asked-for day always counts. */
    private static List<String> schoolDays(Store st, String from, String to, boolean single) {
        List<String> out = new ArrayList<>();
        String today = now().substring(0, 10);
        if (single) {
            out.add(from);
            return out;
        }
        for (JsonElement e : st.list("childAttendance")) {
            String d = e.getAsJsonObject().get("date").getAsString();
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0 && d.compareTo(today) <= 0 && !out.contains(d)) {
                out.add(d);
            }
        }
        return out;
    }

    private static Calendar calendar(String day) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day));
        } catch (ParseException e) {
            c.setTime(new Date());
        }
        return c;
    }

    private static String fmt(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /** "2026.12.17" or "2026-12-17 08:00:00" → "2026-12-17". */
    static String day(String d) {
        String s = d.trim().replace('.', '-').replace('/', '-');
        return s.length() > 10 ? s.substring(0, 10) : s;
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
