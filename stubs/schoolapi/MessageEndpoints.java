/*
 * The message centre (MessageReminderActivity, MessageAwokeActivity,
 * MusicPushActivity), push settings (MessageSettingActivity, the orphan MessageAwokeSetupActivity),
 * the routing look-ups of MessageAwokeAdapter / MyReceive (babyInfo, auditjia) and the bug report of
 * JPViewService. Messages are the shared "messages" list {id, teacherId, type, resourceType, title,
 * content, targetId, read, crDate} that the other areas fill (types as MessageAwokeAdapter reads them:
 * 8 a request for me to approve, 2 my request's result, 30 notices — made here from the published
 * notices —, 20 birthdays, 17 recipes, 4 child attendance); listing a page marks its rows read.
 * The interaction notices (收藏/获赞/评论/转发) are worked out from the jiayuanCollects, jiayuanLauds,
 * jiayuanComments and shares on the teacher's own published content; the teacher's "interactSeen" {kind: ms}
 * records when each kind was last looked at.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import schoolapi.SchoolApiServer.ApiError;

import static schoolapi.AttendanceEndpoints.i;
import static schoolapi.AttendanceEndpoints.page;
import static schoolapi.AttendanceEndpoints.str;
import static schoolapi.Endpoints.map;
import static schoolapi.Endpoints.now;

final class MessageEndpoints {

    /** The switches of MessageSettingActivity (message types; 9..12 are the interaction switches). */
    private static final int[] SWITCHES = {1, 8, 30, 2, 4, 60, 20, 9, 10, 11, 12};
    /** The store of each interaction kind (1 collect, 2 laud, 3 listen: not kept, 4 comment, 5 share). */
    private static final String[] LISTS = {null, "jiayuanCollects", "jiayuanLauds", null, "jiayuanComments", "shares"};
    /** The message row kind of each content kind (1 today, 2 habit, 3 science, 4 story). */
    private static final int[] RESOURCE = {0, 69, 67, 68, 66};
    private static final java.text.SimpleDateFormat DATE = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA);

    private MessageEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;

        // red dots of the message centre — unread counts per row (MessageinteractBean); "audit"
        // is the dot of the 我的申请 row (type 2, my requests' results), "apply" that of the 待我审批
        // row (type 8, requests for me to approve)
        s.on("GET", "ucenter/teacher/index/message/redpoint", req -> {
            remind(st);
            int uid = req.uid();
            return map("result", map("collect", unseen(st, req.user, 1), "praise", unseen(st, req.user, 2),
                    "audience", unseen(st, req.user, 3), "comment", unseen(st, req.user, 4),
                    "share", unseen(st, req.user, 5), "replace", unread(st, "messages", uid, 1),
                    "audit", unread(st, "messages", uid, 2), "apply", unread(st, "messages", uid, 8),
                    "notify", unread(st, "messages", uid, 30), "work", unread(st, "messages", uid, 4),
                    "verify", unread(st, "messages", uid, 60), "birthday", unread(st, "messages", uid, 20),
                    "cookbook", unread(st, "messages", uid, 17)));
        });
        s.on("GET", "ucenter/teacher/index/message/", req -> {
            remind(st);
            Map<String, Object> p = mine(st, "messages", req.uid(), parse(req.id), req.i("_index", 1));
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) p.get("records")) {
                JsonObject m = (JsonObject) o;
                m.addProperty("read", true);
                out.add(map("type", i(m, "type"), "resourceType", m.has("resourceType") ? i(m, "resourceType") : resourceOf(i(m, "type")),
                        "leaveId", i(m, "targetId"), "content", str(m, "content"), "crDate", str(m, "crDate")));
            }
            p.put("records", out);
            return p;
        });
        // others' collects / lauds / comments / shares of my home-school content (the content and interaction stores),
        // by kind 1 收藏 / 2 获赞 / 3 听众 (none kept) / 4 评论 / 5 转发 (MusicPushBean)
        s.on("GET", "nurse/teacher/home/respond/message/", req -> {
            int kind = parse(req.id);
            List<JsonObject> all = interactions(st, req.uid(), kind);
            if (!req.user.has("interactSeen")) {
                req.user.add("interactSeen", new JsonObject());
            }
            req.user.getAsJsonObject("interactSeen").addProperty("" + kind, System.currentTimeMillis());
            List<Object> out = new ArrayList<>();
            for (JsonObject e : all) {
                JsonObject it = PublishEndpoints.item(st, str(e, "businessId"));
                JsonObject actor = AttendanceEndpoints.teacher(st, i(e, "teacherId"));
                JsonObject json = new JsonObject();
                json.addProperty("thumbnail", PublishEndpoints.cover(it));
                json.addProperty("userAvatar", str(actor, "headUrl"));
                json.addProperty("userName", str(actor, "name"));
                if (kind == 4) {
                    json.addProperty("comment", str(e, "content"));
                }
                json.addProperty("type", i(it, "type"));
                json.addProperty("contentId", i(it, "id"));
                json.addProperty("fileType", i(it, "fileType"));
                out.add(map("resourceType", RESOURCE[i(it, "kind")], "leaveId", i(it, "id"), "content", str(it, "title"),
                        "crDate", DATE.format(new java.util.Date(e.get("crDate").getAsLong())), "jsonData", json.toString()));
            }
            return page(out, req.i("_index", 1));
        });

        // per-type push switches (1 on, 0 off; on until switched off)
        s.on("GET", "ucenter/teacher/mine/message", req -> {
            List<Object> out = new ArrayList<>();
            for (int id : SWITCHES) {
                out.add(map("id", id, "type", pushOn(req.user, id)));
            }
            return map("workConfig", out);
        });
        s.on("POST", "ucenter/teacher/mine/message/change-status", req -> {
            if (!req.user.has("pushSwitches")) {
                req.user.add("pushSwitches", new JsonObject());
            }
            req.user.getAsJsonObject("pushSwitches").addProperty("" + req.i("messageType", 0), "0".equals(req.p("status")) ? 0 : 1);
            return map("result", true);
        });
        s.on("GET", "admin/teacher/message_set/listStatus", req -> {
            int[] ids = {30, 2, 1, 8};
            String[] names = {"园所动态消息提醒", "请假审批更新提醒", "代接待确认提醒", "员工请假申请提醒"};
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < ids.length; k++) {
                out.add(map("id", ids[k], "name", names[k], "value", pushOn(req.user, ids[k])));
            }
            return map("result", out);
        });

        // routing: a child's leave behind a baby-attendance message (id = childAttendance id
        // or, failing that, the child's id: its latest leave). status 4 personal, 5 sick leave.
        s.on("GET", "office/teacher/work/student/leaves/", req -> {
            JsonObject a = st.find("childAttendance", "id", req.id);
            JsonObject child = st.find("children", "id", a != null ? str(a, "childId") : req.id);
            if (child == null) {
                throw new ApiError(1, "没有该幼儿");
            }
            if (a == null) {
                for (JsonElement e : st.list("childAttendance")) {
                    JsonObject x = e.getAsJsonObject();
                    if (i(x, "childId") == i(child, "id") && (i(x, "status") == 2 || i(x, "status") == 3)) {
                        a = x;
                    }
                }
            }
            int status = a == null ? 0 : i(a, "status");
            JsonObject klass = st.find("classes", "id", str(child, "classId"));
            Map<String, Object> out = map("status", status == 2 ? 4 : status == 3 ? 5 : status == 1 ? 3 : 6,
                    "headUrl", str(child, "headUrl"), "name", str(child, "name"), "klassName", klass == null ? "" : str(klass, "name"));
            if (status == 2 || status == 3) {
                JsonObject parent = child.getAsJsonArray("parents").get(0).getAsJsonObject();
                Map<String, Object> leave = map("crDate", str(a, "crDate"), "startDate", str(a, "date"), "endDate", str(a, "date"),
                        "days", 1, "relation", str(parent, "relation"), "mobile", str(parent, "mobile"),
                        "remark", a.has("remark") ? str(a, "remark") : "");
                if (status == 3) {
                    leave.put("diseases", a.has("diseases") ? a.get("diseases") : new JsonArray());
                }
                out.put(status == 2 ? "affairLeave" : "sickLeave", leave);
            }
            return out;
        });
        // content rows (resourceType 66..69): the item behind the message (the content stores; type 1 group /
        // 2 single, fileType); no data when it is gone
        s.on("GET", "nurse/school/homeAudit/contentCheckInfo", req -> {
            JsonObject it = PublishEndpoints.item(st, req.p("id", ""));
            return it == null ? null : map("type", i(it, "type"), "fileType", i(it, "fileType"), "businessId", i(it, "id"),
                    "contentId", i(it, "id"));
        });
        // JPViewService's bug report (posted to a fixed test host; kept here for completeness)
        s.onOpen("POST", "log/tourist/bug/log/", req -> {
            JsonObject b = new JsonObject();
            b.addProperty("id", st.newId());
            b.addProperty("content", req.p("content", ""));
            b.addProperty("url", req.p("url", ""));
            b.addProperty("platform", req.p("platform", ""));
            b.addProperty("crDate", now());
            st.list("bugs").add(b);
            return null;
        });
    }

    /**
     * Makes the messages that follow from what is stored: birthday reminders and, for each
     * published notice or plan, a type 30 message to every teacher it reaches but its author
     * (resourceType 32 garden notice, 31 garden plan, 34 class notice, 33 class plan).
     */
    static void remind(Store st) {
        BirthdayEndpoints.remind(st);
        final int[] kinds = {0, 32, 31, 34, 33};
        for (JsonElement e : st.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (i(n, "status") != 1 || i(n, "type") < 1 || i(n, "type") > 4) {
                continue;
            }
            for (JsonElement t : st.list("teachers")) {
                JsonObject teacher = t.getAsJsonObject();
                int tid = i(teacher, "id");
                JsonArray to = n.has("classIds") ? n.getAsJsonArray("classIds") : new JsonArray();
                boolean reaches = i(n, "type") <= 2 || to.size() == 0 || to.contains(teacher.get("klassId")) || i(teacher, "leader") == 1;
                if (!reaches || i(n, "userId") == tid || told(st, tid, 30, i(n, "id"))) {
                    continue;
                }
                JsonObject m = message(st, tid, 30, kinds[i(n, "type")], i(n, "id"), str(n, "title"), str(n, "title"));
                m.addProperty("crDate", str(n, "createTime"));
            }
        }
    }

    private static boolean told(Store st, int tid, int type, int targetId) {
        for (JsonElement e : st.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "teacherId") == tid && i(m, "type") == type && i(m, "targetId") == targetId) {
                return true;
            }
        }
        return false;
    }

    /** Adds a message for a teacher to the shared "messages" list. */
    static JsonObject message(Store st, int teacherId, int type, int resourceType, int targetId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.newId());
        m.addProperty("teacherId", teacherId);
        m.addProperty("type", type);
        m.addProperty("resourceType", resourceType);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("targetId", targetId);
        m.addProperty("read", false);
        m.addProperty("crDate", now());
        st.list("messages").add(m);
        return m;
    }

    /** The row kind MessageAwokeAdapter needs when a message was stored without one. */
    private static int resourceOf(int type) {
        return type == 17 ? 71 : type == 30 ? 30 : type == 4 ? 42 : 0;
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A page of a teacher's entries of one type, newest first. */
    private static Map<String, Object> mine(Store st, String list, int uid, int type, int index) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = st.list(list);
        for (int k = all.size() - 1; k >= 0; k--) {
            JsonObject m = all.get(k).getAsJsonObject();
            if (i(m, "teacherId") == uid && i(m, "type") == type) {
                out.add(m);
            }
        }
        return page(out, index);
    }

    /** The entries of an interaction kind on the teacher's content by other teachers, newest first. */
    private static List<JsonObject> interactions(Store st, int uid, int kind) {
        List<JsonObject> out = new ArrayList<>();
        if (kind < 1 || kind > 5 || LISTS[kind] == null) {
            return out;
        }
        for (JsonElement e : st.list(LISTS[kind])) {
            JsonObject x = e.getAsJsonObject();
            JsonObject it = PublishEndpoints.item(st, str(x, "businessId"));
            if (it != null && i(it, "teacherId") == uid && i(x, "teacherId") != uid) {
                out.add(x);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("crDate").getAsLong(), a.get("crDate").getAsLong()));
        return out;
    }

    private static int unseen(Store st, JsonObject teacher, int kind) {
        JsonObject seen = teacher.getAsJsonObject("interactSeen");
        long since = seen == null || !seen.has("" + kind) ? 0 : seen.get("" + kind).getAsLong();
        int n = 0;
        for (JsonObject x : interactions(st, i(teacher, "id"), kind)) {
            if (x.get("crDate").getAsLong() > since) {
                n++;
            }
        }
        return n;
    }

    private static int unread(Store st, String list, int uid, int type) {
        int n = 0;
        for (JsonElement e : st.list(list)) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "teacherId") == uid && i(m, "type") == type && !(m.has("read") && m.get("read").getAsBoolean())) {
                n++;
            }
        }
        return n;
    }

    private static int pushOn(JsonObject teacher, int type) {
        JsonObject sw = teacher.getAsJsonObject("pushSwitches");
        return sw == null || !sw.has("" + type) ? 1 : sw.get("" + type).getAsInt();
    }
}
