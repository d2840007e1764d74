/*
 * Birthday wishes (BirthdayWishesActivity, ChooseLongevityActivity,
 * SendBirthdayActivity, the orphan BirthdayWishesDetailActivity, and MessageAwokeActivity's
 * birthday row). The birthday children are those of the teacher's class whose birthday falls in
 * this week; their teachers get a type 20 message on the day (the row that opens
 * SendBirthdayActivity). Recorded wishes are kept in "wishes" {id, teacherId, toUserId, toUser,
 * length, audioUrl, crDate}.
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.List;

import schoolapi.SchoolApiServer.ApiError;

import static schoolapi.AttendanceEndpoints.i;
import static schoolapi.AttendanceEndpoints.page;
import static schoolapi.AttendanceEndpoints.str;
import static schoolapi.Endpoints.map;
import static schoolapi.Endpoints.now;

final class BirthdayEndpoints {

    private BirthdayEndpoints() {
    }

    static void register(final SchoolApiServer s) {
        final Store st = s.store;
        remind(st);

        // the wishes I sent, newest first (TeacherWishesBean)
        s.on("POST", "ucenter/teacher/mine/wish/other", req -> {
            List<Object> out = new ArrayList<>();
            JsonArray all = st.list("wishes");
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject w = all.get(k).getAsJsonObject();
                if (i(w, "teacherId") == req.uid()) {
                    out.add(map("id", i(w, "id"), "toUser", str(w, "toUser"), "date", str(w, "crDate").substring(0, 16),
                            "length", i(w, "length"), "audioUrl", str(w, "audioUrl")));
                }
            }
            return page(out, req.i("_index", 1));
        });
        // this week's birthday children of my class; isSend 1 once I sent one a wish this year
        s.on("POST", "ucenter/teacher/mine/wish/birthdayStudent", req -> {
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.list("children")) {
                JsonObject c = e.getAsJsonObject();
                LocalDate b = birthdayThisYear(c);
                if (i(c, "classId") == i(req.user, "klassId") && !b.isBefore(monday) && b.isBefore(monday.plusDays(7))) {
                    out.add(map("id", i(c, "id"), "name", str(c, "name"), "headUrl", str(c, "headUrl"),
                            "birthday", str(c, "birthday"), "isSend", sent(st, req.uid(), i(c, "id")) ? 1 : 0));
                }
            }
            return out;
        });
        s.on("POST", "ucenter/teacher/mine/wish/send", req -> {
            JsonObject child = st.find("children", "id", req.p("toUserId", ""));
            if (child == null) {
                throw new ApiError(1, "请选择寿星");
            }
            if (req.p("audioUrl", "").isEmpty()) {
                throw new ApiError(1, "目前没有录音");
            }
            JsonObject w = new JsonObject();
            w.addProperty("id", st.newId());
            w.addProperty("teacherId", req.uid());
            w.addProperty("toUserId", i(child, "id"));
            w.addProperty("toUser", req.p("toUser", str(child, "name")));
            w.addProperty("length", req.i("length", 0));
            w.addProperty("audioUrl", req.p("audioUrl"));
            w.addProperty("crDate", now());
            st.list("wishes").add(w);
            // my birthday reminder about this child is dealt with
            for (JsonElement e : st.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (i(m, "teacherId") == req.uid() && i(m, "type") == 20 && i(m, "targetId") == i(child, "id")) {
                    m.addProperty("read", true);
                }
            }
            return map("result", true);
        });
        // the birthday row of the message centre (id = the child): 4004 once I sent the wish
        s.on("POST", "ucenter/common/info/user/birthday", req -> {
            JsonObject child = st.find("children", "id", req.p("id", ""));
            if (child == null) {
                throw new ApiError(1, "没有该幼儿");
            }
            if (sent(st, req.uid(), i(child, "id"))) {
                throw new ApiError(4004, "您已给" + str(child, "name") + "送过生日祝福了");
            }
            return map("id", i(child, "id"), "name", str(child, "name"), "birthday", str(child, "birthday"));
        });
        s.on("POST", "ucenter/teacher/mine/wish", req -> {
            JsonObject w = st.find("wishes", "id", req.p("id", ""));
            if (w == null) {
                throw new ApiError(1, "没有该祝福");
            }
            return map("audioUrl", str(w, "audioUrl"), "fromUser", str(AttendanceEndpoints.teacher(st, i(w, "teacherId")), "name"),
                    "toUser", str(w, "toUser"), "length", i(w, "length"),
                    "crDate", java.sql.Timestamp.valueOf(str(w, "crDate")).getTime());
        });
    }

    /** Today's type 20 reminders: one per birthday child for each teacher of its class, once. */
    static void remind(Store st) {
        String today = now().substring(0, 10);
        for (JsonElement e : st.list("children")) {
            JsonObject c = e.getAsJsonObject();
            if (!birthdayThisYear(c).equals(LocalDate.now())) {
                continue;
            }
            for (JsonElement t : st.list("teachers")) {
                int tid = i(t.getAsJsonObject(), "id");
                if (i(t.getAsJsonObject(), "klassId") == i(c, "classId") && !reminded(st, tid, i(c, "id"), today)) {
                    MessageEndpoints.message(st, tid, 20, 0, i(c, "id"), "生日提醒", "今天是" + str(c, "name") + "的生日，快去送上生日祝福吧！");
                }
            }
        }
    }

    private static boolean reminded(Store st, int tid, int childId, String today) {
        for (JsonElement e : st.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "teacherId") == tid && i(m, "type") == 20 && i(m, "targetId") == childId && str(m, "crDate").startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the teacher sent the child a wish this year. */
    private static boolean sent(Store st, int tid, int childId) {
        String year = now().substring(0, 4);
        for (JsonElement e : st.list("wishes")) {
            JsonObject w = e.getAsJsonObject();
            if (i(w, "teacherId") == tid && i(w, "toUserId") == childId && str(w, "crDate").startsWith(year)) {
                return true;
            }
        }
        return false;
    }

    private static LocalDate birthdayThisYear(JsonObject child) {
        MonthDay md = MonthDay.from(LocalDate.parse(str(child, "birthday")));
        int year = LocalDate.now().getYear();
        return md.isValidYear(year) ? md.atYear(year) : LocalDate.of(year, 2, 28);
    }
}
