/*
 * Applications (leave, overtime, make-up punch), their records, details,
 * revoking, and the approver's list and decision. Requests live in the store lists "leaves",
 * "overtimes" and "patches" with status 0 pending / 1 passed / 2 refused / 3 revoked / 4 passed
 * but its revoking asked for; the app's status codes are one higher (1 待审核, 2 已通过, 3 已拒绝,
 * 4 已撤销, 5 撤销待审批). A pending request is revoked at once; a passed one needs the approver,
 * who sends 4 (revoke) or 2 (keep it passed). Submitting and asking to revoke tell the approver,
 * deciding tells the applicant, through "messages".
 */
package schoolapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

import static schoolapi.AttendanceEndpoints.DAY;
import static schoolapi.AttendanceEndpoints.d;
import static schoolapi.AttendanceEndpoints.date;
import static schoolapi.AttendanceEndpoints.day;
import static schoolapi.AttendanceEndpoints.i;
import static schoolapi.AttendanceEndpoints.ms;
import static schoolapi.AttendanceEndpoints.num;
import static schoolapi.AttendanceEndpoints.page;
import static schoolapi.AttendanceEndpoints.str;
import static schoolapi.AttendanceEndpoints.teacher;
import static schoolapi.Endpoints.map;

final class ApprovalEndpoints {

    /** By the app's kind number (approval/1..3): store list, message resourceType, name. */
    private static final String[] LISTS = {null, "leaves", "overtimes", "patches"};
    private static final int[] RESOURCE = {0, 26, 25, 27};
    private static final String[] NAMES = {null, "请假", "加班", "补卡"};

    private ApprovalEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;

        s.on("GET", "admin/teacher/staff/isleader", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (i(t, "leader") == 1) {
                    out.add(map("userName", str(t, "name"), "jobName", str(t, "jobTitle"), "auditUserId", i(t, "id")));
                }
            }
            return map("result", out);
        });

        // leave
        s.on("GET", "office/teacher/work/leaves/leaveTime", req -> {
            long[] span = leaveSpan(req);
            return map("result", req.i("levelType", 1) == 1 ? span[2] / 16.0 : span[2] / 2.0);
        });
        // 调休: hours of passed overtime less the 调休 leaves (typeId 10) not refused or revoked
        s.on("GET", "office/teacher/work/paid/remaining", req -> {
            double hours = 0;
            for (JsonElement e : st.list("overtimes")) {
                JsonObject o = e.getAsJsonObject();
                hours += i(o, "teacherId") == req.uid() && (i(o, "status") == 1 || i(o, "status") == 4) ? d(o, "hours") : 0;
            }
            for (JsonElement e : st.list("leaves")) {
                JsonObject l = e.getAsJsonObject();
                int status = i(l, "status");
                hours -= i(l, "teacherId") == req.uid() && i(l, "type") == 10 && status != 2 && status != 3 ? d(l, "hours") : 0;
            }
            return map("result", hours);
        });
        s.on("POST", "office/teacher/work/leaves/add", req -> {
            long[] span = leaveSpan(req);
            JsonObject l = submit(st, req, 1, span[0], span[1]);
            l.addProperty("type", req.i("typeId", 1));
            l.addProperty("levelType", req.i("levelType", 1));
            l.addProperty("startTime", req.p("startTime", ""));
            l.addProperty("endTime", req.p("endTime", ""));
            l.addProperty("hours", span[2] / 2.0);
            l.addProperty("days", span[2] / 16.0);
            l.addProperty("images", req.p("image", ""));
            return map("result", i(l, "id"));
        });
        // overtime
        s.on("GET", "office/teacher/work/overtime/hours", req -> map("result", overtimeHours(req)));
        s.on("POST", "office/teacher/work/overtime/add", req -> {
            double hours = overtimeHours(req);
            JsonObject o = submit(st, req, 2, Long.parseLong(req.p("startDate")), Long.parseLong(req.p("endDate")));
            o.addProperty("hours", hours);
            o.addProperty("days", hours / 8);
            return map("result", i(o, "id"));
        });
        // make-up punch
        s.on("POST", "office/teacher/work/supplement/add", req -> {
            LocalDate d = day(req.p("selectDate"));
            JsonObject p = submit(st, req, 3, ms(d), ms(d));
            p.addProperty("date", d.toString());
            p.addProperty("time", str(AttendanceEndpoints.school(st), "workStart") + ":00");
            p.addProperty("selectDate", ms(d));
            return map("result", i(p, "id"));
        });

        // details and revoking
        s.on("GET", "office/teacher/work/leaves/info/", req -> map("result", leaveDetail(st, find(st, 1, req.id))));
        s.on("POST", "office/teacher/work/leave/detail", req -> map("result", leaveDetail(st, find(st, 1, req.p("leaveId")))));
        s.on("GET", "office/teacher/work/overtime/info", req -> {
            JsonObject o = find(st, 2, req.p("id"));
            Map<String, Object> r = common(st, o);
            r.put("totalLength", num(d(o, "hours")));
            return map("result", r);
        });
        s.on("GET", "office/teacher/work/supplement/info", req -> {
            JsonObject p = find(st, 3, req.p("id"));
            JsonObject approver = teacher(st, i(p, "approverId"));
            return map("result", map("id", i(p, "id"), "status", i(p, "status") + 1, "approver", str(approver, "name"),
                    "approverTitle", str(approver, "jobTitle"), "selectDate", p.get("selectDate").getAsLong(),
                    "remark", str(p, "reason"), "opinions", str(p, "remark"), "crDate", p.get("crDate").getAsLong(),
                    "auditDate", p.has("auditDate") ? p.get("auditDate").getAsLong() : 0));
        });
        s.on("POST", "office/teacher/work/leaves/undo", req -> revoke(st, req, 1));
        s.on("POST", "office/teacher/work/overtime/undo", req -> revoke(st, req, 2));

        // my records
        s.on("GET", "office/teacher/work/leaves/list", req -> page(rows(st, req, 1, "teacherId"), req.i("_index", 1)));
        s.on("GET", "office/teacher/work/overtime/list", req -> page(rows(st, req, 2, "teacherId"), req.i("_index", 1)));
        s.on("GET", "office/teacher/work/supplement/list", req -> page(rows(st, req, 3, "teacherId"), req.i("_index", 1)));

        // approving
        s.on("GET", "office/teacher/work/audit/redDot", req -> map("result", map("leave", pending(st, 1, req.uid()),
                "overtime", pending(st, 2, req.uid()), "supplement", pending(st, 3, req.uid()))));
        s.on("GET", "office/teacher/work/audit/list/", req -> page(rows(st, req, kind(req.id), "approverId"), req.i("_index", 1)));
        s.on("POST", "office/teacher/work/audit/audit/", req -> {
            int k = kind(req.id);
            JsonObject r = find(st, k, req.p("id"));
            if (i(r, "approverId") != req.uid()) {
                throw new ApiError(1, "您不是该申请的审核人", "");
            }
            int was = i(r, "status");
            if (was != 0 && was != 4) {
                throw new ApiError(1, "该申请已处理", "");
            }
            int status = was == 0 ? (req.i("status", 2) == 3 ? 2 : 1) : (req.i("status", 2) == 4 ? 3 : 1);
            long now = System.currentTimeMillis();
            r.addProperty("status", status);
            r.addProperty("remark", req.p("remark", ""));
            r.addProperty("auditDate", now);
            r.addProperty("upDate", now);
            String result = was == 0 ? (status == 1 ? "已通过" : "被拒绝") : (status == 3 ? "已撤销" : "撤销未通过");
            message(st, i(r, "teacherId"), 2, k, i(r, "id"),
                    "您的" + NAMES[k] + "申请" + result + "（审核人：" + str(req.user, "name") + "）");
            return null;
        });
    }

    /** A new request (status 0) from the signed-in teacher, with a message for the approver. */
    private static JsonObject submit(Store st, Req req, int kind, long start, long end) throws ApiError {
        JsonObject approver = st.find("teachers", "id", req.p("approverId", "-"));
        if (approver == null) {
            throw new ApiError(1, "请选择审核人");
        }
        long now = System.currentTimeMillis();
        JsonObject r = new JsonObject();
        r.addProperty("id", st.newId());
        r.addProperty("teacherId", req.uid());
        r.addProperty("approverId", i(approver, "id"));
        r.addProperty("type", 0);
        r.addProperty("startDate", start);
        r.addProperty("endDate", end);
        r.addProperty("reason", req.p("remark", ""));
        r.addProperty("status", 0);
        r.addProperty("remark", "");
        r.addProperty("crDate", now);
        r.addProperty("upDate", now);
        st.list(LISTS[kind]).add(r);
        message(st, i(approver, "id"), 8, kind, i(r, "id"), str(req.user, "name") + "提交了" + NAMES[kind] + "申请，请审核");
        return r;
    }

    /**
     * Messages for the message centre (as MessageAwokeAdapter reads them): type 8 = to approve,
     * 2 = my application's result.
     */
    private static void message(Store st, int to, int type, int kind, int targetId, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("teacherId", to);
        m.addProperty("type", type);
        m.addProperty("resourceType", RESOURCE[kind]);
        m.addProperty("title", NAMES[kind] + (type == 2 ? "审批" : "申请"));
        m.addProperty("content", content);
        m.addProperty("targetId", targetId);
        m.addProperty("read", false);
        m.addProperty("crDate", Endpoints.now());
        st.list("messages").add(m);
    }

    private static Object revoke(Store st, Req req, int kind) throws ApiError {
        JsonObject r = find(st, kind, req.p("id"));
        int was = i(r, "status");
        if (i(r, "teacherId") != req.uid() || was > 1) {
            throw new ApiError(1, "该申请不能撤销", "");
        }
        r.addProperty("status", was == 0 ? 3 : 4);
        r.addProperty("revocation", req.p("revocation", ""));
        r.addProperty("upDate", System.currentTimeMillis());
        if (was == 1) {
            message(st, i(r, "approverId"), 8, kind, i(r, "id"),
                    str(req.user, "name") + "申请撤销已通过的" + NAMES[kind] + "，请审核");
        }
        return null;
    }

    private static JsonObject find(Store st, int kind, String id) throws ApiError {
        JsonObject r = id == null ? null : st.find(LISTS[kind], "id", id);
        if (r == null) {
            throw new ApiError(1, "申请不存在");
        }
        return r;
    }

    private static int kind(String id) throws ApiError {
        if (!id.matches("[123]")) {
            throw new ApiError(1, "类型错误");
        }
        return Integer.parseInt(id);
    }

    /** Fields shared by the leave and overtime details (LeaveDetailBean, WorkApplyBean). */
    private static Map<String, Object> common(Store st, JsonObject r) {
        JsonObject t = teacher(st, i(r, "teacherId"));
        JsonObject a = teacher(st, i(r, "approverId"));
        return map("status", i(r, "status") + 1, "head", str(t, "headUrl"), "name", str(t, "name"), "title", str(t, "jobTitle"),
                "mobile", str(t, "mobile"), "startDate", r.get("startDate").getAsLong(), "endDate", r.get("endDate").getAsLong(),
                "hasAudit", r.has("auditDate") ? 1 : 0, "remark", str(r, "reason"), "crDate", r.get("crDate").getAsLong(),
                "upDate", r.get("upDate").getAsLong(), "auditDate", r.has("auditDate") ? r.get("auditDate").getAsLong() : null,
                "approver", str(a, "name"), "approverTitle", str(a, "jobTitle"), "approverHead", str(a, "headUrl"),
                "opinions", str(r, "remark"), "revocation", str(r, "revocation"));
    }

    private static Map<String, Object> leaveDetail(Store st, JsonObject l) {
        Map<String, Object> r = common(st, l);
        r.put("typeId", i(l, "type"));
        r.put("startDate", date(l.get("startDate").getAsLong()));
        r.put("endDate", date(l.get("endDate").getAsLong()));
        r.put("startTime", str(l, "startTime"));
        r.put("endTime", str(l, "endTime"));
        r.put("levelType", i(l, "levelType"));
        r.put("totalLength", (int) Math.round(d(l, "hours")));
        r.put("image", str(l, "images"));
        return r;
    }

    /**
     * Start and end (ms) of the leave the form describes and its length in half hours: whole days
     * (levelType 1, 8 hours a day, startDate..endDate) or hours of one day (levelType 2).
     */
    private static long[] leaveSpan(Req req) throws ApiError {
        LocalDate from = day(req.p("startDate"));
        LocalDate to = req.i("levelType", 1) == 1 ? day(req.p("endDate", req.p("startDate"))) : from;
        if (req.i("levelType", 1) == 1) {
            if (to.isBefore(from)) {
                throw new ApiError(1, "结束时间要大于开始时间");
            }
            long days = to.toEpochDay() - from.toEpochDay() + 1;
            return new long[]{ms(from), ms(to) + DAY - 1, days * 16};
        }
        long start = AttendanceEndpoints.ms(from, req.p("startTime", "00:00"));
        long end = AttendanceEndpoints.ms(from, req.p("endTime", "00:00"));
        if (end <= start) {
            throw new ApiError(1, "结束时间要大于开始时间");
        }
        return new long[]{start, end, Math.round((end - start) / 1800000.0)};
    }

    /** Hours between the form's startDate and endDate (ms), to the half hour. */
    private static double overtimeHours(Req req) throws ApiError {
        long start = Long.parseLong(req.p("startDate", "0"));
        long end = Long.parseLong(req.p("endDate", "0"));
        if (end <= start) {
            throw new ApiError(1, "结束时间要大于开始时间");
        }
        return Math.round((end - start) / 1800000.0) / 2.0;
    }

    private static int pending(Store st, int kind, int approver) {
        int n = 0;
        for (JsonElement e : st.list(LISTS[kind])) {
            JsonObject r = e.getAsJsonObject();
            n += i(r, "approverId") == approver && (i(r, "status") == 0 || i(r, "status") == 4) ? 1 : 0;
        }
        return n;
    }

    /**
     * List rows, newest first, of the requests where field (teacherId for my records, approverId
     * for my approvals) is the signed-in teacher, filtered by the app's status (1..4) and a date
     * range (startDate..endDate ms, both days whole) on the request's start.
     */
    private static List<Object> rows(Store st, Req req, int kind, String field) {
        long from = ms(day(Long.parseLong(req.p("startDate", "0"))));
        long to = req.p("endDate", "").isEmpty() ? Long.MAX_VALUE : ms(day(Long.parseLong(req.p("endDate")))) + DAY;
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.list(LISTS[kind])) {
            JsonObject r = e.getAsJsonObject();
            long start = r.get("startDate").getAsLong();
            if (i(r, field) != req.uid() || start < from || start >= to
                    || !req.p("status", "" + (i(r, "status") + 1)).equals("" + (i(r, "status") + 1))) {
                continue;
            }
            JsonObject t = teacher(st, i(r, "teacherId"));
            out.add(0, map("id", i(r, "id"), "typeId", kind == 1 ? i(r, "type") : null, "status", i(r, "status") + 1,
                    "head", str(t, "headUrl"), "name", str(t, "name"), "startDate", start, "endDate", r.get("endDate").getAsLong(),
                    "selectDate", kind == 3 ? r.get("selectDate").getAsLong() : null, "remark", str(r, "reason")));
        }
        return out;
    }
}
