// Part of the back-end stand-in (see AppServer): papers with their questions, pushes of papers to classes, the
// students' submissions (scored against the answers), the statistics computed from them, and the class honours.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.AppServer.num;
import static standin.AppServer.str;

class Homework {
    private static final String[][] CATEGORIES = {{"choice", "choices"}, {"fill", "fills"},
            {"determine", "determines"}, {"essay", "essays"}};

    static void register(AppServer s) {
        s.action("lists", form -> {
            s.caller(form);
            JsonArray result = new JsonArray();
            for (JsonElement e : s.table("papers")) {
                JsonObject row = new JsonObject();
                row.add("id", e.getAsJsonObject().get("id"));
                row.add("title", e.getAsJsonObject().get("title"));
                result.add(row);
            }
            return result;
        });
        s.action("get_push_papers", form -> {
            JsonObject teacher = s.caller(form);
            JsonArray result = new JsonArray();
            for (JsonElement e : s.table("pushes")) {
                JsonObject push = e.getAsJsonObject();
                String classId = form.getOrDefault("classId", "");
                if (num(push, "teacherId") == num(teacher, "id") && (classId.isEmpty() || classId.equals(str(push, "classId")))) {
                    JsonObject bj = s.find("classes", "id", str(push, "classId"));
                    JsonObject row = new JsonObject();
                    row.add("id", push.get("id"));
                    row.add("papersId", push.get("papersId"));
                    row.add("classId", push.get("classId"));
                    row.addProperty("title", str(s.find("papers", "id", str(push, "papersId")), "title"));
                    row.add("addtime", push.get("addtime"));
                    row.addProperty("className", str(bj, "gradeName") + str(bj, "className"));
                    result.add(row);
                }
            }
            return result;
        });
        s.action("push_papers", form -> {
            JsonObject teacher = s.caller(form);
            JsonObject paper = s.find("papers", "id", form.get("id"));
            if (paper == null) {
                throw new AppServer.Refusal("试卷不存在");
            }
            Attendance.classOf(s, teacher, form.get("classId"));
            JsonObject push = new JsonObject();
            push.addProperty("id", String.valueOf(100 + s.table("pushes").size()));
            push.add("papersId", paper.get("id"));
            push.addProperty("classId", form.get("classId"));
            push.add("teacherId", teacher.get("id"));
            push.addProperty("addtime", now());
            s.table("pushes").add(push);
            JsonObject message = new JsonObject();
            message.addProperty("time", now());
            message.addProperty("msg", "作业#" + str(paper, "title"));
            message.addProperty("from_id", "-1");
            message.addProperty("qun_id", "-1");
            for (JsonObject student : Attendance.students(s, form.get("classId"))) {
                s.push(num(student, "id"), message);
            }
            return null;
        });
        s.action("get_exam_student_list", form -> {
            s.caller(form);
            JsonArray result = new JsonArray();
            for (JsonObject student : Attendance.students(s, form.get("classId"))) {
                if (submission(s, form.get("classPapersId"), num(student, "id")) == null) {
                    result.add(person(student));
                }
            }
            return result;
        });
        s.action("getBJ", form -> {
            s.caller(form);
            JsonArray result = new JsonArray();
            for (JsonObject student : Attendance.students(s, form.get("classId"))) {
                result.add(person(student));
            }
            return result;
        });
        s.action("get_student_post_papers", form -> {
            s.caller(form);
            JsonObject push = s.find("pushes", "id", form.get("classPapersId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("submissions")) {
                JsonObject sub = e.getAsJsonObject();
                if (str(sub, "pushId").equals(form.get("classPapersId"))) {
                    JsonObject row = person(s.user(num(sub, "userId")));
                    row.add("id", sub.get("id"));
                    row.add("papersid", push.get("papersId"));
                    row.add("addtime", sub.get("addtime"));
                    row.addProperty("score", String.valueOf(score(s, sub)));
                    row.add("readover", sub.get("readover"));
                    rows.add(row);
                }
            }
            if ("score".equals(form.get("order"))) {
                rows.sort((a, b) -> Integer.parseInt(str(b, "score")) - Integer.parseInt(str(a, "score")));
            } else {
                rows.sort((a, b) -> str(b, "addtime").compareTo(str(a, "addtime")));
            }
            JsonArray result = new JsonArray();
            rows.forEach(result::add);
            return result;
        });
        s.action("get_student_post_papers_info", form -> {
            s.caller(form);
            JsonObject sub = s.find("submissions", "id", form.get("id"));
            if (sub == null) {
                throw new AppServer.Refusal("作业不存在");
            }
            JsonObject answers = sub.getAsJsonObject("answers");
            JsonObject result = new JsonObject();
            for (String[] category : CATEGORIES) {
                JsonObject part = new JsonObject();
                for (JsonObject q : questions(s, s.find("pushes", "id", str(sub, "pushId")), category[0])) {
                    part.add(str(q, "tiId"), answers.has(str(q, "tiId")) ? answers.get(str(q, "tiId")) : new JsonPrimitive(""));
                }
                result.add(category[0], part.size() == 0 ? JsonNull.INSTANCE : part);
            }
            return result;
        });
        s.action("info", form -> {
            s.caller(form);
            JsonObject paper = s.find("papers", "id", form.get("id"));
            JsonObject result = new JsonObject();
            for (String[] category : CATEGORIES) {
                JsonArray list = new JsonArray();
                for (JsonElement e : paper.getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    if (str(q, "type").equals(category[0])) {
                        JsonObject info = new JsonObject();
                        info.add("title", q.get("title"));
                        // a true/false answer is kept as 1/2 and shown as 对/错
                        info.addProperty("daan", category[0].equals("determine")
                                ? (str(q, "daan").equals("1") ? "对" : "错") : str(q, "daan"));
                        info.add("analysis", q.get("analysis"));
                        JsonObject row = new JsonObject();
                        row.add("tiId", q.get("tiId"));
                        row.add("tiInfo", info);
                        list.add(row);
                    }
                }
                if (list.size() == 0) {
                    list.add("");
                }
                result.add(category[1], list);
            }
            return result;
        });
        s.action("get_papers_tongji", form -> {
            s.caller(form);
            JsonObject push = s.find("pushes", "id", form.get("classPid"));
            JsonObject result = new JsonObject();
            for (JsonElement e : s.find("papers", "id", str(push, "papersId")).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                int done = 0, right = 0;
                for (JsonElement se : s.table("submissions")) {
                    JsonObject sub = se.getAsJsonObject();
                    if (str(sub, "pushId").equals(str(push, "id"))) {
                        done++;
                        if (str(q, "daan").equals(str(sub.getAsJsonObject("answers"), str(q, "tiId")))) {
                            right++;
                        }
                    }
                }
                result.addProperty("第" + str(q, "tiId") + "题", String.valueOf(done == 0 ? 0 : right * 100 / done));
            }
            return result;
        });
        s.action("get_child_papers_lists", form -> {
            JsonObject parent = s.caller(form);
            JsonObject child = null;
            for (JsonElement id : Account.array(parent, "children")) {
                JsonObject c = s.user(id.getAsInt());
                if (form.getOrDefault("classId", "").equals(str(c, "classId"))) {
                    child = c;
                }
            }
            if (child == null) {
                throw new AppServer.Refusal("请先绑定您的孩子");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("pushes")) {
                JsonObject push = e.getAsJsonObject();
                if (str(push, "classId").equals(str(child, "classId"))
                        && (!"1".equals(form.get("today")) || str(push, "addtime").startsWith(today))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("teacherName", str(s.user(num(push, "teacherId")), "name"));
                    row.addProperty("title", str(s.find("papers", "id", str(push, "papersId")), "title"));
                    row.add("addtime", push.get("addtime"));
                    row.addProperty("isFinish", submission(s, str(push, "id"), num(child, "id")) == null ? 1 : 0);
                    rows.add(row);
                }
            }
            return page(rows, form);
        });
        s.action("get_nice_list", form -> {
            s.caller(form);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("honors")) {
                JsonObject honor = e.getAsJsonObject();
                if (str(honor, "classId").equals(form.get("classId"))) {
                    JsonObject student = s.user(num(honor, "userId"));
                    JsonObject row = new JsonObject();
                    row.add("addtime", honor.get("addtime"));
                    row.addProperty("stuName", str(student, "name"));
                    row.add("type", honor.get("type"));
                    row.addProperty("stuAvatar", str(student, "avatar") == null ? "" : str(student, "avatar"));
                    rows.add(row);
                }
            }
            return page(rows, form);
        });
    }

    /** One page of rows: "page" is 1-based, "pageNum" rows a page (10 when absent); a page past the end is refused. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> form) {
        int page = Integer.parseInt(form.getOrDefault("page", "1").isEmpty() ? "1" : form.getOrDefault("page", "1"));
        int size = Integer.parseInt(form.getOrDefault("pageNum", "10").isEmpty() ? "10" : form.getOrDefault("pageNum", "10"));
        JsonArray result = new JsonArray();
        for (JsonObject row : AppServer.page(rows, page, size)) {
            result.add(row);
        }
        if (result.size() == 0) {
            throw new AppServer.Refusal("暂无更多数据");
        }
        return result;
    }

    private static int score(AppServer s, JsonObject sub) {
        List<JsonObject> all = questions(s, s.find("pushes", "id", str(sub, "pushId")), null);
        int right = 0;
        for (JsonObject q : all) {
            if (str(q, "daan").equals(str(sub.getAsJsonObject("answers"), str(q, "tiId")))) {
                right++;
            }
        }
        return all.isEmpty() ? 0 : right * 100 / all.size();
    }

    private static List<JsonObject> questions(AppServer s, JsonObject push, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.find("papers", "id", str(push, "papersId")).getAsJsonArray("questions")) {
            if (type == null || type.equals(str(e.getAsJsonObject(), "type"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject submission(AppServer s, String pushId, int userId) {
        for (JsonElement e : s.table("submissions")) {
            JsonObject sub = e.getAsJsonObject();
            if (str(sub, "pushId").equals(pushId) && num(sub, "userId") == userId) {
                return sub;
            }
        }
        return null;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("avatar", str(user, "avatar") == null ? "" : str(user, "avatar"));
        row.addProperty("userNicename", str(user, "name"));
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
