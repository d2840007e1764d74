/*
 * Teacher clock-in and attendance (PunchFragment, AttendanceFragment,
 * KindergartenAttendanceActivity, TeacherAttendDetailsActivity, PunchrecordActivity, MainActivity's
 * auto clock-in, and the legacy attendance screens). Answers are worked out from the clock-ins,
 * leaves, overtimes and make-up punches in the store and the seed school's shift.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import schoolapi.SchoolApiServer.Req;

import static schoolapi.Endpoints.map;

final class AttendanceEndpoints {

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final long DAY = 24L * 3600 * 1000;

    private AttendanceEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;

        // today's shift, clock-ins, leaves and overtimes (PunchBean; legacy PunchClockBean
        // fields too, but its wifiName is a String where PunchBean reads a list: the list wins)
        s.on("GET", "office/teacher/work/inout/clockIn/page", req -> map("result", punchInfo(st, req.uid())));
        s.on("POST", "office/teacher/work/inout/clockIn", req -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", st.newId());
            c.addProperty("teacherId", req.uid());
            c.addProperty("date", LocalDate.now().toString());
            c.addProperty("time", LocalTime.now().withNano(0).toString());
            c.addProperty("address", req.p("address", ""));
            c.addProperty("type", req.i("type", 3));
            st.list("clockIns").add(c);
            return map("result", true);
        });
        s.on("GET", "office/teacher/work/inout/record", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : clockIns(st, tid(req), day(req.p("date")))) {
                out.add(map("type", i(c, "type"), "address", str(c, "address"), "inoutTime", str(c, "time")));
            }
            return map("result", out);
        });
        s.on("GET", "admin/teacher/index/conf", req -> {
            JsonObject school = school(st);
            return map("latitude", str(school, "lat"), "longitude", str(school, "lng"), "range", i(school, "range"),
                    "wifiName", school.get("wifi"));
        });
        s.on("GET", "office/teacher/work/teacher/currenttime", req -> map("result", System.currentTimeMillis()));

        // month calendar, one day's detail, comp-time balance
        SchoolApiServer.Handler calendar = req -> {
            LocalDate first = day(req.p("date")).withDayOfMonth(1);
            int tid = tid(req);
            Map<String, Object> days = new LinkedHashMap<>();
            for (LocalDate d = first; d.getMonthValue() == first.getMonthValue(); d = d.plusDays(1)) {
                days.put(String.format(Locale.ROOT, "%02d", d.getDayOfMonth()), dayStatus(st, tid, d));
            }
            Map<String, Double> t = totals(st, tid, first, first.plusMonths(1).minusDays(1));
            return map("result", map("maps", days, "attendanceInformation", map("attendance", num(t.get("attendance")),
                    "overtime", num(t.get("overtime")), "askForLeave", num(t.get("leave")),
                    "notClockIn", t.get("notClockIn").intValue())));
        };
        s.on("GET", "office/teacher/work/teacher/my/calendar", calendar);
        s.on("GET", "office/teacher/work/teacher/calendar", calendar);
        s.on("GET", "office/teacher/work/teacher/calendar/info", req -> {
            int tid = tid(req);
            LocalDate d = day(req.p("date"));
            List<Object> clocks = new ArrayList<>();
            for (JsonObject c : clockIns(st, tid, d)) {
                clocks.add(map("type", i(c, "type"), "address", str(c, "address"), "time", str(c, "time")));
            }
            JsonObject patch = null;
            for (JsonObject p : requests(st, "patches", tid)) {
                if (d.toString().equals(str(p, "date"))) {
                    patch = p;
                }
            }
            Map<String, Object> supplement = null;
            if (patch != null) {
                JsonObject approver = teacher(st, i(patch, "approverId"));
                supplement = map("id", i(patch, "id"), "status", i(patch, "status") + 1, "remark", str(patch, "reason"),
                        "approver", str(approver, "name"), "approverTitle", str(approver, "jobTitle"));
            }
            return map("result", map("leaves", dayRequests(st, "leaves", tid, d), "overtimes", dayRequests(st, "overtimes", tid, d),
                    "clockIns", clocks, "supplement", supplement));
        });
        s.on("GET", "office/teacher/work/paid/remaining", req -> map("result", compTime(st, tid(req))));

        // staff statistics
        s.on("GET", "office/teacher/work/teacher/statistical", req -> {
            LocalDate from = day(req.p("startTime"));
            LocalDate to = day(req.p("endTime"));
            final String sort = req.p("status", "3");
            List<Map<String, Object>> rows = new ArrayList<>();
            final Map<Map<String, Object>, Double> key = new IdentityHashMap<>();
            for (JsonElement e : st.list("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (req.p("titleId") != null && !req.p("titleId").equals(str(t, "postId"))) {
                    continue;
                }
                Map<String, Double> n = totals(st, i(t, "id"), from, to);
                Map<String, Object> row = map("id", i(t, "id"), "head", str(t, "headUrl"), "name", str(t, "name"),
                        "title", str(t, "jobTitle"), "types", map("attendance", num(n.get("attendance")),
                                "affairLeave", num(n.get("leave1")), "sickLeave", num(n.get("leave2")),
                                "paidVacation", num(n.get("leave3")), "overtime", num(n.get("overtime")),
                                "paidLeave", num(n.get("leave10")), "notClockIn", n.get("notClockIn").intValue()));
                // sort keys of the app's 排序 menu: 3 出勤, 1 加班, 41 带薪假, 42 事假, 43 病假, 44 调休, 6 未打卡
                String k = "3".equals(sort) ? "attendance" : "1".equals(sort) ? "overtime" : "6".equals(sort) ? "notClockIn"
                        : "41".equals(sort) ? "leave3" : "42".equals(sort) ? "leave1" : "43".equals(sort) ? "leave2" : "leave10";
                key.put(row, n.get(k));
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare(key.get(b), key.get(a)));
            return page(rows, req.i("_index", 1));
        });
        s.on("GET", "admin/teacher/staff/title/options", req -> map("options", options(st.list("posts"))));

        // legacy, unreachable screens (MYAttendanceActivity, TeacherAttendanceDetailsActivity,
        // Teacher*Activity, AttendanceActivity + DrawerFragment)
        s.on("GET", "office/home/record/teacher/list", req -> legacyMonth(st, req.uid(), day(req.p("time"))));
        s.on("GET", "office/teacher/work/teacher/info", req -> legacyMonth(st, req.i("userId", req.uid()), day(req.p("time"))));
        s.on("GET", "office/home/record/teacher/my", req -> {
            LocalDate today = LocalDate.now();
            int late = 0, early = 0;
            for (LocalDate d = today.withDayOfMonth(1); !d.isAfter(today); d = d.plusDays(1)) {
                int[] le = lateEarly(st, req.uid(), d);
                late += le[0] > 0 ? 1 : 0;
                early += le[1] > 0 ? 1 : 0;
            }
            Map<String, Double> n = totals(st, req.uid(), today.withDayOfMonth(1), today);
            JsonObject school = school(st);
            return map("result", map("headUrl", str(req.user, "headUrl"), "userName", str(req.user, "name"),
                    "jobTitle", str(req.user, "jobTitle"), "shiftType", "正常班",
                    "shiftTime", str(school, "workStart") + "-" + str(school, "workEnd"),
                    "turn", num(n.get("attendance") / 8), "askForLeave", num(n.get("leave") / 8), "late", late,
                    "leave", early, "notClockIn", n.get("notClockIn").intValue()));
        });
        s.on("GET", "office/teacher/work/teacher/detaile/", req -> {
            // the id is a leave's (LeavesBean, from a calendar day) or a teacher's (TeacherDetailsTypeBean)
            List<Object> infos = new ArrayList<>();
            JsonObject t = st.find("teachers", "id", req.id);
            for (JsonElement e : st.list("leaves")) {
                JsonObject l = e.getAsJsonObject();
                if (str(l, "id").equals(req.id)) {
                    t = teacher(st, i(l, "teacherId"));
                }
                if (str(l, "id").equals(req.id) || str(l, "teacherId").equals(req.id)) {
                    infos.add(map("id", i(l, "id"), "leave", LEAVE_TYPES.getOrDefault(i(l, "type"), "请假"),
                            "startDate", date(l.get("startDate").getAsLong()), "endDate", date(l.get("endDate").getAsLong()),
                            "days", num(d(l, "hours") / 8)));
                }
            }
            JsonObject school = school(st);
            return map("leaveInfos", infos, "classes", "正常班", "bePunch", str(school, "workStart"),
                    "offPunch", str(school, "workEnd"), "mobile", t == null ? "" : str(t, "mobile"));
        });
        s.on("GET", "office/teacher/work/baby/time/initialize", req -> map("startTime",
                LocalDate.now().withDayOfMonth(1).toString(), "endTime", LocalDate.now().toString()));
        s.on("GET", "office/teacher/work/teacher/list", req -> {
            LocalDate from = day(req.p("startTime"));
            LocalDate to = day(req.p("endTime"));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (!req.p("titleId", "").isEmpty() && !req.p("titleId").equals(str(t, "postId"))) {
                    continue;
                }
                int late = 0;
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    late += lateEarly(st, i(t, "id"), d)[0] > 0 ? 1 : 0;
                }
                Map<String, Double> n = totals(st, i(t, "id"), from, to);
                out.add(map("userId", i(t, "id"), "name", str(t, "name"), "headUrl", str(t, "headUrl"), "title", str(t, "jobTitle"),
                        "turn", n.get("attendance") / 8, "late", late, "leave", n.get("leave") / 8, "matter", n.get("leave1") / 8,
                        "sick", n.get("leave2") / 8, "notClockIn", n.get("notClockIn")));
            }
            return map("list", out);
        });
        s.on("GET", "office/teacher/work/baby/list", req -> {
            LocalDate from = day(req.p("startTime"));
            LocalDate to = day(req.p("endTime"));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("children")) {
                JsonObject c = e.getAsJsonObject();
                if (!req.p("klassId", "").isEmpty() && !req.p("klassId").equals(str(c, "classId"))) {
                    continue;
                }
                int[] n = new int[4];
                for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                    if (!weekend(d)) {
                        n[Endpoints.childStatus(st, i(c, "id"), d.toString())]++;
                    }
                }
                JsonObject klass = st.find("classes", "id", str(c, "classId"));
                out.add(map("userId", i(c, "id"), "headUrl", "", "name", str(c, "name"), "klass", klass == null ? "" : str(klass, "name"),
                        "turn", n[1], "leave", n[2] + n[3], "notClockIn", n[0]));
            }
            return map("list", out);
        });
        s.on("GET", "admin/school/klass/student/klass/options", req -> map("options", options(st.list("classes"))));
    }

    static final Map<Integer, String> LEAVE_TYPES = new LinkedHashMap<>();

    static {
        String[] names = {"事假", "病假", "带薪假", "年假", "婚假", "产假", "陪产假", "丧假", "哺乳假", "调休"};
        for (int k = 0; k < names.length; k++) {
            LEAVE_TYPES.put(k + 1, names[k]);
        }
    }

    /** Today's attendance of a teacher as PunchBean (and the legacy PunchClockBean) read it. */
    static Map<String, Object> punchInfo(Store st, int tid) {
        LocalDate today = LocalDate.now();
        JsonObject school = school(st);
        List<JsonObject> clocks = clockIns(st, tid, today);
        List<Object> clockOut = new ArrayList<>();
        for (JsonObject c : clocks) {
            clockOut.add(map("type", i(c, "type"), "address", str(c, "address"), "inoutTime", str(c, "time")));
        }
        List<Object> leaveInfos = new ArrayList<>();
        for (JsonObject l : requests(st, "leaves", tid)) {
            if (i(l, "status") <= 1 && covers(l, today)) {
                leaveInfos.add(map("leaveId", i(l, "id"), "startDate", date(l.get("startDate").getAsLong()),
                        "endDate", date(l.get("endDate").getAsLong())));
            }
        }
        int[] le = lateEarly(st, tid, today);
        int fillStatus = 5;
        int fillId = 0;
        for (JsonObject p : requests(st, "patches", tid)) {
            if (today.toString().equals(str(p, "date"))) {
                fillStatus = i(p, "status") + 1;
                fillId = i(p, "id");
            }
        }
        return map("currentTime", System.currentTimeMillis(), "wifiName", school.get("wifi"),
                "leaves", dayRequests(st, "leaves", tid, today), "overtimes", dayRequests(st, "overtimes", tid, today),
                "clockIns", clockOut, "isHoliday", weekend(today) ? 1 : 0, "startTime", str(school, "workStart"),
                "endTime", str(school, "workEnd"), "shift", "正常班", "teacherLeaveInfos", leaveInfos,
                "clockInStartTime", clocks.isEmpty() ? "" : str(clocks.get(0), "time"),
                "clockInEndTime", clocks.size() < 2 ? "" : str(clocks.get(clocks.size() - 1), "time"),
                "startStatus", clocks.isEmpty() ? 1 : le[0] > 0 ? 3 : 2, "endStatus", clocks.size() < 2 ? 1 : le[1] > 0 ? 4 : 2,
                "fillStatus", fillStatus, "lateTime", le[0], "leaveEarlyTime", le[1], "fillId", fillId,
                "longitude", str(school, "lng"), "latitude", str(school, "lat"));
    }

    /** Minutes late (first clock-in after the shift start) and early (last of two or more before its end). */
    static int[] lateEarly(Store st, int tid, LocalDate d) {
        List<JsonObject> clocks = clockIns(st, tid, d);
        int[] out = new int[2];
        if (clocks.isEmpty()) {
            return out;
        }
        JsonObject school = school(st);
        int first = minutes(str(clocks.get(0), "time"));
        out[0] = Math.max(0, first - minutes(str(school, "workStart")));
        if (clocks.size() > 1) {
            out[1] = Math.max(0, minutes(str(school, "workEnd")) - minutes(str(clocks.get(clocks.size() - 1), "time")));
        }
        return out;
    }

    /**
     * A day's mark on the attendance calendars: 4 leave, 1 overtime, 2 attended (clock-in or
     * passed make-up punch), 6 no clock-in on a past working day, 0 nothing (future, weekend, today).
     */
    static int dayStatus(Store st, int tid, LocalDate d) {
        if (d.isAfter(LocalDate.now())) {
            return 0;
        }
        for (JsonObject l : requests(st, "leaves", tid)) {
            if (i(l, "status") == 1 && covers(l, d)) {
                return 4;
            }
        }
        for (JsonObject o : requests(st, "overtimes", tid)) {
            if (i(o, "status") == 1 && covers(o, d)) {
                return 1;
            }
        }
        if (attended(st, tid, d)) {
            return 2;
        }
        return weekend(d) || d.equals(LocalDate.now()) ? 0 : 6;
    }

    static boolean attended(Store st, int tid, LocalDate d) {
        if (!clockIns(st, tid, d).isEmpty()) {
            return true;
        }
        for (JsonObject p : requests(st, "patches", tid)) {
            if (i(p, "status") == 1 && d.toString().equals(str(p, "date"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hours of a teacher in a date range (8 per attended day): attendance, overtime, leave (all
     * types) and leave<type>, plus notClockIn days. Only passed requests count.
     */
    static Map<String, Double> totals(Store st, int tid, LocalDate from, LocalDate to) {
        Map<String, Double> n = new HashMap<>();
        for (String k : new String[]{"attendance", "overtime", "leave", "leave1", "leave2", "leave3", "leave10", "notClockIn"}) {
            n.put(k, 0.0);
        }
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (attended(st, tid, d)) {
                n.put("attendance", n.get("attendance") + 8);
            }
            if (dayStatus(st, tid, d) == 6) {
                n.put("notClockIn", n.get("notClockIn") + 1);
            }
            for (JsonObject l : requests(st, "leaves", tid)) {
                if (i(l, "status") == 1 && covers(l, d)) {
                    double h = i(l, "levelType") == 2 ? d(l, "hours") : 8;
                    n.put("leave", n.get("leave") + h);
                    n.merge("leave" + i(l, "type"), h, Double::sum);
                }
            }
            for (JsonObject o : requests(st, "overtimes", tid)) {
                if (i(o, "status") == 1 && day(o.get("startDate").getAsLong()).equals(d)) {
                    n.put("overtime", n.get("overtime") + d(o, "hours"));
                }
            }
        }
        return n;
    }

    /** Comp-time hours left: passed overtime minus passed 调休 (type 10) leave. */
    static double compTime(Store st, int tid) {
        double h = 0;
        for (JsonObject o : requests(st, "overtimes", tid)) {
            h += i(o, "status") == 1 ? d(o, "hours") : 0;
        }
        for (JsonObject l : requests(st, "leaves", tid)) {
            h -= i(l, "status") == 1 && i(l, "type") == 10 ? d(l, "hours") : 0;
        }
        return Math.max(0, h);
    }

    /** The leave or overtime rows of one day (pending or passed): id, status (= leave type), start, end. */
    static List<Object> dayRequests(Store st, String list, int tid, LocalDate d) {
        List<Object> out = new ArrayList<>();
        for (JsonObject r : requests(st, list, tid)) {
            if (i(r, "status") <= 1 && covers(r, d)) {
                out.add(map("id", i(r, "id"), "status", i(r, "type"), "startDate", r.get("startDate").getAsLong(),
                        "endDate", r.get("endDate").getAsLong()));
            }
        }
        return out;
    }

    /** BabySchoolBean of the legacy calendars: per day {id, firstStatus, details}. */
    static Map<String, Object> legacyMonth(Store st, int tid, LocalDate any) {
        LocalDate first = any.withDayOfMonth(1);
        JsonObject school = school(st);
        Map<String, Object> out = new LinkedHashMap<>();
        for (LocalDate d = first; d.getMonthValue() == first.getMonthValue(); d = d.plusDays(1)) {
            int mark = dayStatus(st, tid, d);
            int id = 0;
            int status = mark == 4 ? 11 : mark == 6 ? 6 : mark == 2 ? 2 : d.equals(LocalDate.now()) ? 10 : 0;
            String start = str(school, "workStart");
            String end = str(school, "workEnd");
            for (JsonObject l : requests(st, "leaves", tid)) {
                if (mark == 4 && i(l, "status") == 1 && covers(l, d)) {
                    id = i(l, "id");
                }
            }
            List<JsonObject> clocks = clockIns(st, tid, d);
            if (status != 11 && !clocks.isEmpty()) {
                status = lateEarly(st, tid, d)[0] > 0 ? 8 : 2;
                start = str(clocks.get(0), "time");
                end = clocks.size() > 1 ? str(clocks.get(clocks.size() - 1), "time") : "";
            }
            List<Object> details = new ArrayList<>();
            if (status != 0) {
                details.add(map("status", status, "startTime", start, "endTime", end));
            }
            out.put(String.format(Locale.ROOT, "%02d", d.getDayOfMonth()), map("id", id, "firstStatus", status, "details", details));
        }
        return out;
    }

    // ---- shared helpers (also used by ApprovalEndpoints) ----

    static JsonObject school(Store st) {
        return st.db.getAsJsonObject("school");
    }

    static JsonObject teacher(Store st, int id) {
        JsonObject t = st.find("teachers", "id", "" + id);
        return t == null ? new JsonObject() : t;
    }

    /** The teacher asked about: the "teacherId" parameter, or the signed-in teacher. */
    static int tid(Req req) {
        return req.i("teacherId", req.uid());
    }

    /** A teacher's entries of a request list (leaves, overtimes, patches), oldest first. */
    static List<JsonObject> requests(Store st, String list, int tid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            if (i(e.getAsJsonObject(), "teacherId") == tid) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A teacher's clock-ins of a day, in time order. */
    static List<JsonObject> clockIns(Store st, int tid, LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : requests(st, "clockIns", tid)) {
            if (d.toString().equals(str(c, "date"))) {
                out.add(c);
            }
        }
        out.sort((a, b) -> str(a, "time").compareTo(str(b, "time")));
        return out;
    }

    /** Whether a request's startDate..endDate (ms) touches the day. */
    static boolean covers(JsonObject r, LocalDate d) {
        long start = ms(d);
        return r.get("startDate").getAsLong() < start + DAY && r.get("endDate").getAsLong() >= start;
    }

    static boolean weekend(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    /** A day from the app's forms ("yyyy-MM-dd", "yyyy.MM.dd", "yyyy-M-01", "yyyy-MM", ms); today if absent. */
    static LocalDate day(String s) {
        if (s == null || s.trim().isEmpty()) {
            return LocalDate.now();
        }
        s = s.trim();
        if (s.matches("\\d{9,}")) {
            return day(Long.parseLong(s));
        }
        String[] p = s.split("[-./ ]");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1);
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static long ms(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static long ms(LocalDate d, String hhmm) {
        return ms(d) + minutes(hhmm) * 60000L;
    }

    static String date(long ms) {
        return day(ms).toString();
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** An hour count as the app's strings read it: "8" or "2.5". */
    static String num(double v) {
        return v == Math.floor(v) ? "" + (long) v : "" + v;
    }

    /** Pages of 10 with the fields the list beans read (total, pages, records). */
    static Map<String, Object> page(List<?> all, int index) {
        int size = 10;
        int from = Math.min(all.size(), Math.max(0, (index - 1) * size));
        return map("total", all.size(), "pages", (all.size() + size - 1) / size,
                "records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    static List<Object> options(JsonArray list) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list) {
            out.add(map("id", i(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
        }
        return out;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static int i(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
    }

    static double d(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsDouble() : 0;
    }
}
