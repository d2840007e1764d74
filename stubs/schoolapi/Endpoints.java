/*
 * The API stand-in's endpoints (paths as util/ApiUtil names them), each computed from the store.
 * The shapes are those the app's beans read (com.braravel.my_library.model).
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import schoolapi.SchoolApiServer.ApiError;
import schoolapi.SchoolApiServer.Req;

final class Endpoints {

    private Endpoints() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;
        final Random random = new Random();
        AttendanceEndpoints.register(s);
        ApprovalEndpoints.register(s);
        ChildEndpoints.register(s);
        NoticeEndpoints.register(s);
        MomentEndpoints.register(s);
        ResourceEndpoints.register(s);
        PublishEndpoints.register(s);
        InteractionEndpoints.register(s);
        HonorEndpoints.register(s);
        BirthdayEndpoints.register(s);
        MessageEndpoints.register(s);
        SchoolLifeEndpoints.register(s);

        // ---- sign-in and account ----
        s.onOpen("POST", "admin/sms/send", req -> {
            String mobile = req.p("mobile", "");
            if ("1".equals(req.p("type")) && st.find("teachers", "mobile", mobile) == null) {
                throw new ApiError(1, "该手机号未备案");
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            st.smsCodes.put(mobile, code);
            s.note("SMS to " + mobile + ": code " + code);
            return null;
        });
        s.onOpen("POST", "ucenter/login/teacher/sms", req -> {
            String mobile = req.p("mobile", "");
            JsonObject t = st.find("teachers", "mobile", mobile);
            if (t == null || !req.p("code", "").equals(st.smsCodes.get(mobile))) {
                throw new ApiError(1, "验证码错误");
            }
            st.smsCodes.remove(mobile);
            return login(st, t);
        });
        s.onOpen("POST", "ucenter/login/teacher/flash", req -> {
            // the carrier vouches for the phone number behind a one-key token (seed "carrierTokens")
            JsonElement mobile = st.db.getAsJsonObject("carrierTokens").get(req.p("token", ""));
            JsonObject t = mobile == null ? null : st.find("teachers", "mobile", mobile.getAsString());
            if (t == null) {
                throw new ApiError(1, "一键登录失败");
            }
            return login(st, t);
        });
        s.onOpen("POST", "ucenter/login/teacher/face", req -> {
            // on-device face login: any picture is taken for the face enrolled first on this
            // device (seed "faces"); none enrolled or no picture → not recognised
            JsonArray faces = st.list("faces");
            JsonObject t = req.p("img_base64", "").isEmpty() || faces.size() == 0 ? null
                    : st.find("teachers", "id", faces.get(0).getAsJsonObject().get("userId").getAsString());
            if (t == null) {
                throw new ApiError(1, "识别失败");
            }
            return login(st, t);
        });
        s.onOpen("POST", "ucenter/login/teacher/face_image", req -> {
            // Baidu face login: faceId is the user id that the face service recognised
            JsonObject t = st.find("teachers", "id", req.p("faceId", "-"));
            if (t == null || !t.get("hasFace").getAsBoolean()) {
                throw new ApiError(1, "未录入人脸信息");
            }
            return login(st, t);
        });
        // The face service that MFaceLoginActivity / MFaceLivenessActivity reach at their fixed
        // address (aiUrl, http://203.0.113.10/...) when the device's HTTP proxy is this stand-in.
        // A face is enrolled as userId + picture (bestImage0 of the img_base64 JSON); a picture is
        // recognised when it equals an enrolled one (the first such enrolment wins).
        s.onOpen("POST", "faceInfoCollect/", req -> {
            JsonObject images = com.google.gson.JsonParser.parseString(req.p("img_base64", "{}")).getAsJsonObject();
            if (req.p("userId", "").isEmpty() || !images.has("bestImage0")) {
                throw new ApiError(1, "人脸采集失败");
            }
            JsonObject face = new JsonObject();
            face.addProperty("userId", req.p("userId"));
            face.addProperty("image", images.get("bestImage0").getAsString());
            st.list("faces").add(face);
            return null;
        });
        s.onOpen("POST", "faceIdentify/", req -> {
            JsonObject face = st.find("faces", "image", req.p("img_base64", "-"));
            if (face == null) {
                throw new ApiError(1, "未识别");
            }
            return map("userId", face.get("userId").getAsString());
        });
        s.on("POST", "file/upload/base64", req -> {
            // the enrolled face picture, saved as an image file
            byte[] img = java.util.Base64.getMimeDecoder().decode(req.p("imgStr", ""));
            String saved = java.util.UUID.randomUUID().toString().replace("-", "") + ".png";
            try {
                java.nio.file.Files.write(new java.io.File(new java.io.File(s.dataDir, "uploads"), saved).toPath(), img);
            } catch (java.io.IOException e) {
                throw new ApiError(1, "上传失败");
            }
            return map("url", s.fileUrl(saved));
        });
        s.on("PUT", "ucenter/user/mine/face_image", req -> {
            // the face is on record now; its picture becomes the teacher's photo
            req.user.addProperty("hasFace", true);
            req.user.addProperty("headUrl", req.p("headUrl", ""));
            return map("result", true);
        });
        s.on("PUT", "ucenter/teacher/mine/info/avatar", req -> {
            req.user.addProperty("headUrl", req.p("headUrl", ""));
            return map("result", true);
        });
        s.on("POST", "school/endpoint/jpush/regist/teacher/up_info", req -> {
            req.user.addProperty("registrationId", req.p("registrationId", ""));
            return null;
        });
        s.on("POST", "ucenter/user/mine/logout", req -> {
            st.signOut(req.token);
            return map("result", true);
        });
        s.onOpen("POST", "admin/app/version/latest", req -> {
            JsonArray v = st.list("versions");
            JsonObject last = v.get(v.size() - 1).getAsJsonObject();
            String file = last.get("file").getAsString();
            return map("toVersion", last.get("version").getAsString(), "mode", last.get("mode").getAsInt(),
                    "remark", last.get("remark").getAsString(), "url", file.isEmpty() ? "" : s.fileUrl(file));
        });

        s.on("GET", "admin/teacher/staff/info", req -> {
            List<Object> klass = new ArrayList<>();
            JsonObject c = st.find("classes", "id", req.user.get("klassId").getAsString());
            if (c != null) {
                klass.add(map("name", c.get("name").getAsString()));
            }
            JsonObject u = req.user;
            return map("headUrl", u.get("headUrl").getAsString(), "name", u.get("name").getAsString(),
                    "job", u.get("jobTitle").getAsString(), "klassList", klass,
                    "schoolName", st.db.getAsJsonObject("school").get("name").getAsString(),
                    "gender", u.get("gender").getAsInt(), "birthday", u.get("birthday").getAsString(),
                    "mobile", u.get("mobile").getAsString(), "wechat", u.has("wechat") ? u.get("wechat").getAsString() : "",
                    "email", u.has("email") ? u.get("email").getAsString() : "", "address", u.get("address").getAsString());
        });
        s.on("PUT", "ucenter/teacher/mine/info/replace/mobile", req -> {
            String mobile = req.p("mobile", "");
            if (!req.p("code", "").equals(st.smsCodes.get(mobile))) {
                throw new ApiError(1, "验证码错误");
            }
            JsonObject other = st.find("teachers", "mobile", mobile);
            if (other != null && other != req.user) {
                throw new ApiError(1, "该手机号已被使用");
            }
            st.smsCodes.remove(mobile);
            req.user.addProperty("mobile", mobile);
            return map("result", true);
        });
        s.on("POST", "admin/teacher/staff/address", req -> {
            req.user.addProperty("address", req.p("address", ""));
            return map("result", true);
        });
        s.on("POST", "admin/teacher/advice/save", req -> {
            JsonObject a = new JsonObject();
            a.addProperty("teacherId", req.uid());
            a.addProperty("content", req.p("content", ""));
            a.addProperty("time", now());
            st.list("advices").add(a);
            return null;
        });
        s.on("GET", "ucenter/teacher/mine/habit", req -> map("leftHand", req.user.has("leftHand") ? req.user.get("leftHand").getAsInt() : 0));
        s.on("POST", "ucenter/teacher/mine/habit/change-status", req -> {
            if (req.p("id") != null) {
                // MessageAwokeSetupActivity posts {id, value}: a message type's push switch
                if (!req.user.has("pushSwitches")) {
                    req.user.add("pushSwitches", new JsonObject());
                }
                req.user.getAsJsonObject("pushSwitches").addProperty(req.p("id"), "0".equals(req.p("value")) ? 0 : 1);
                return map("result", true);
            }
            req.user.addProperty("leftHand", req.i("status", 0));
            return map("result", true);
        });
        s.on("POST", "ucenter/teacher/mine/habit/message-status", req -> {
            req.user.addProperty("pushOn", req.i("status", 1));
            return map("result", true);
        });

        // ---- home and channels ----
        s.on("GET", "ucenter/teacher/conf/wheel", req -> {
            List<Object> out = new ArrayList<>();
            List<Integer> shown = shownChannels(st, req.user);
            for (int id : shown) {
                out.add(map("configId", id, "configName", st.find("channels", "id", "" + id).get("name").getAsString(), "isShow", 1));
            }
            for (JsonElement e : st.list("channels")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (id != 0 && !shown.contains(id)) {
                    out.add(map("configId", id, "configName", e.getAsJsonObject().get("name").getAsString(), "isShow", 0));
                }
            }
            return map("result", out);
        });
        s.on("POST", "ucenter/teacher/conf/wheel", req -> {
            JsonArray ids = new JsonArray();
            for (String id : req.p("ids", "").split(",")) {
                if (!id.trim().isEmpty() && st.find("channels", "id", id.trim()) != null) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            st.db.getAsJsonObject("myChannels").add(req.user.get("id").getAsString(), ids);
            return map("result", true);
        });
        s.on("GET", "school/teacher/school/home_page/notice", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("status").getAsInt() == 1) {
                    out.add(noticeRecord(n));
                }
            }
            return map("pages", 1, "records", out);
        });
        s.on("GET", "ucenter/teacher/index/message/redpoint/all", req -> {
            MessageEndpoints.remind(st);
            int unread = 0;
            for (JsonElement e : st.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("teacherId").getAsInt() == req.uid() && !m.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            return map("result", unread);
        });
        s.on("POST", "device/room/roomId", req -> {
            JsonObject room = st.find("rooms", "id", req.p("roomId", "1"));
            if (room == null) {
                throw new ApiError(1, "没有该教室");
            }
            return map("humidity", room.get("humidity").getAsString(), "temperature", room.get("temperature").getAsString());
        });
        s.on("GET", "admin/index/roomList", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("rooms")) {
                out.add(map("id", e.getAsJsonObject().get("id").getAsInt(), "name", e.getAsJsonObject().get("name").getAsString()));
            }
            return map("records", out);
        });
        s.on("GET", "admin/teacher/index/contacts/statistics", req -> {
            int parents = 0;
            for (JsonElement e : st.list("children")) {
                parents += e.getAsJsonObject().getAsJsonArray("parents").size();
            }
            return map("result", map("teacher", st.list("teachers").size(), "parent", parents));
        });
        s.on("GET", "office/teacher/work/leaves/myApply", req -> map("result", tally(st.list("leaves"), "teacherId", req.uid())));
        s.on("GET", "office/teacher/work/overtime/myApplication", req -> map("result", tally(st.list("overtimes"), "teacherId", req.uid())));
        s.on("GET", "office/teacher/work/audit/myApproval", req -> {
            int pending = 0;
            for (String list : new String[]{"leaves", "overtimes", "patches"}) {
                for (JsonElement e : st.list(list)) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("approverId").getAsInt() == req.uid() && a.get("status").getAsInt() == 0) {
                        pending++;
                    }
                }
            }
            return map("result", pending);
        });
        s.on("GET", "office/teacher/work/student/home/attendance", req -> {
            int[] c = classToday(st, req.user.get("klassId").getAsInt());
            return map("result", map("total", c[0], "arrive", c[1], "askForLeave", c[2], "noneAskForLeave", c[3]));
        });
        s.on("GET", "office/teacher/work/student/percentage", req -> {
            int total = 0, arrived = 0;
            for (JsonElement e : st.list("classes")) {
                int[] c = classToday(st, e.getAsJsonObject().get("id").getAsInt());
                total += c[0];
                arrived += c[1];
            }
            int teachersIn = 0;
            String today = now().substring(0, 10);
            for (JsonElement e : st.list("teachers")) {
                for (JsonElement ci : st.list("clockIns")) {
                    if (ci.getAsJsonObject().get("teacherId").getAsInt() == e.getAsJsonObject().get("id").getAsInt()
                            && ci.getAsJsonObject().get("date").getAsString().equals(today)) {
                        teachersIn++;
                        break;
                    }
                }
            }
            // fractions: the home rings show them times 100
            return map("result", map("student", total == 0 ? 0 : 1.0 * arrived / total,
                    "teacher", 1.0 * teachersIn / st.list("teachers").size()));
        });
        s.on("GET", "office/teacher/work/teacher/my/attendance", req -> {
            String month = now().substring(0, 7);
            java.util.Set<String> days = new java.util.TreeSet<>();
            for (JsonElement e : st.list("clockIns")) {
                JsonObject ci = e.getAsJsonObject();
                if (ci.get("teacherId").getAsInt() == req.uid() && ci.get("date").getAsString().startsWith(month)) {
                    days.add(ci.get("date").getAsString());
                }
            }
            // hours (the panel shows them as days of 8 hours and hours): clocked-in days, passed leaves and overtime
            double leave = 0, overtime = 0;
            for (JsonElement e : st.list("leaves")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("teacherId").getAsInt() == req.uid() && l.get("status").getAsInt() == 1) {
                    leave += l.has("days") ? l.get("days").getAsDouble() * 8 : 8;
                }
            }
            for (JsonElement e : st.list("overtimes")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("teacherId").getAsInt() == req.uid() && o.get("status").getAsInt() == 1) {
                    overtime += o.has("hours") ? o.get("hours").getAsDouble() : o.has("days") ? o.get("days").getAsDouble() * 8 : 8;
                }
            }
            int today = Integer.parseInt(now().substring(8, 10));
            return map("result", map("attendance", hours(days.size() * 8.0), "overtime", hours(overtime), "askForLeave", hours(leave),
                    "notClockIn", Math.max(0, today - days.size() - (days.contains(now().substring(0, 10)) ? 0 : 1))));
        });
        s.on("GET", "nurse/teacher/moments/getMomentRedPointForAll", req -> map("result", unreadMoments(st, req.user, false)));
        s.on("GET", "nurse/teacher/moments/queryMomentRedPointForKlass", req -> map("result", unreadMoments(st, req.user, true)));
    }

    /** Hours as the home panel reads them: "16" for whole hours, "9.5" otherwise. */
    static String hours(double h) {
        return h == Math.rint(h) ? "" + (long) h : "" + h;
    }

    /** The channels a teacher shows on the home carousel, in order; by default those that the permissions allow. */
    static List<Integer> shownChannels(Store st, JsonObject teacher) {
        List<Integer> out = new ArrayList<>();
        JsonElement mine = st.db.getAsJsonObject("myChannels").get(teacher.get("id").getAsString());
        if (mine != null) {
            for (JsonElement e : mine.getAsJsonArray()) {
                out.add(e.getAsInt());
            }
            return out;
        }
        for (JsonElement e : st.list("channels")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (id != 0 && out.size() < 8) {
                out.add(id);
            }
        }
        return out;
    }

    static Map<String, Object> noticeRecord(JsonObject n) {
        return map("id", n.get("id").getAsInt(), "title", n.get("title").getAsString(),
                "lable", n.get("type").getAsInt() % 2 == 1 ? "通知" : "计划", "publishDate", "" + millis(n.get("createTime").getAsString()),
                "isTop", n.get("top").getAsInt(), "top", n.get("top").getAsInt(), "status", n.get("status").getAsInt(),
                "type", n.get("type").getAsInt(), "listImage", n.has("listImage") ? n.get("listImage").getAsString() : "");
    }

    /** Counts of a teacher's requests by status: 0 pending (audit), 1 passed, 2 refused. */
    static Map<String, Object> tally(JsonArray list, String field, int uid) {
        int[] n = new int[3];
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            int status = a.get("status").getAsInt();
            if (a.get(field).getAsInt() == uid && status >= 0 && status < 3) {
                n[status]++;
            }
        }
        return map("audit", n[0], "pass", n[1], "refused", n[2]);
    }

    /** Today's children of a class: total, arrived, on leave, absent without leave. */
    static int[] classToday(Store st, int classId) {
        String today = now().substring(0, 10);
        int[] c = new int[4];
        for (JsonElement e : st.list("children")) {
            JsonObject child = e.getAsJsonObject();
            if (child.get("classId").getAsInt() != classId) {
                continue;
            }
            c[0]++;
            int status = childStatus(st, child.get("id").getAsInt(), today);
            if (status == 1) {
                c[1]++;
            } else if (status == 2 || status == 3) {
                c[2]++;
            } else {
                c[3]++;
            }
        }
        return c;
    }

    /** A child's attendance on a day: 1 present, 2 personal leave, 3 sick leave, 0 absent without leave. */
    static int childStatus(Store st, int childId, String date) {
        int status = 0;
        for (JsonElement e : st.list("childAttendance")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("childId").getAsInt() == childId && a.get("date").getAsString().equals(date)) {
                status = a.get("status").getAsInt();
            }
        }
        return status;
    }

    /** Moments the teacher can see (class-only ones of other classes left out) and has not read; ownClass: only the own class's. */
    static int unreadMoments(Store st, JsonObject teacher, boolean ownClass) {
        int n = 0;
        for (JsonElement e : st.list("moments")) {
            JsonObject m = e.getAsJsonObject();
            boolean seen = m.has("readBy") && m.getAsJsonArray("readBy").contains(teacher.get("id"));
            boolean ownKlass = m.get("klassId").getAsInt() == teacher.get("klassId").getAsInt();
            boolean own = m.get("teacherId").getAsInt() == teacher.get("id").getAsInt();
            boolean sees = own || ownKlass || !m.has("range") || m.get("range").getAsInt() != 3;
            if (!seen && sees && (!ownClass || ownKlass)) {
                n++;
            }
        }
        return n;
    }

    /** The LoginBean data of a signed-in teacher. */
    static Map<String, Object> login(Store st, JsonObject t) {
        return map("token", st.signIn(t), "uid", t.get("id").getAsInt(), "name", t.get("name").getAsString(),
                "gender", t.get("gender").getAsInt(), "jobTitle", t.get("jobTitle").getAsString(),
                "mobile", t.get("mobile").getAsString(), "headUrl", t.get("headUrl").getAsString(),
                "klassId", t.get("klassId").getAsInt(), "schoolId", st.db.getAsJsonObject("school").get("id").getAsInt(),
                "schoolName", st.db.getAsJsonObject("school").get("name").getAsString(),
                "leader", t.get("leader").getAsInt(), "perm", t.get("perm"), "hasFace", t.get("hasFace").getAsBoolean());
    }
}
