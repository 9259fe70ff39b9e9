// Part of the back-end stand-in (see AppServer): chat sending on port 62003 (each message is kept and pushed over
// port 62004 to its one recipient, or to every member of the class but the sender), contacts, user search and the
// teachers who answer questions, with the answer-time packages and their unpaid orders.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.AppServer.avatar;
import static standin.AppServer.num;
import static standin.AppServer.ok;
import static standin.AppServer.str;

class Chat {

    static void register(AppServer s) {
        s.signAction("sendMsg", form -> {
            JsonObject message = message(s, form, "-1");
            message.addProperty("to_id", form.get("toId"));
            s.push(Integer.parseInt(form.get("toId")), message);
            return ok("error");
        });
        s.signAction("sendMsgs", form -> {
            JsonObject message = message(s, form, form.get("qunId"));
            JsonObject sender = s.user(Integer.parseInt(form.get("fromId")));
            message.addProperty("name", str(sender, "name"));
            message.addProperty("icon", avatar(sender));
            for (JsonObject member : members(s, form.get("qunId"))) {
                if (num(member, "id") != num(sender, "id")) {
                    s.push(num(member, "id"), message);
                }
            }
            return ok("error");
        });
        s.action("getFriends", form -> {
            JsonObject bj = s.find("classes", "id", form.get("classId"));
            if (bj == null) {
                throw new AppServer.Refusal("班级不存在");
            }
            JsonArray users = new JsonArray(), teachers = new JsonArray(), parents = new JsonArray();
            for (JsonObject member : members(s, form.get("classId"))) {
                int type = num(member, "userType");
                (type == 5 ? users : type == 3 || type == 4 ? teachers : parents).add(person(member));
            }
            JsonObject result = new JsonObject();
            result.addProperty("classX", str(bj, "gradeName") + str(bj, "className"));
            result.add("user", users);
            result.add("tescher", teachers);
            result.add("parents", parents);
            return result;
        });
        s.action("getFriendP", form -> {
            JsonObject parent = s.caller(form);
            JsonArray children = new JsonArray(), teachers = new JsonArray();
            for (JsonElement id : Account.array(parent, "children")) {
                JsonObject child = s.user(id.getAsInt());
                children.add(person(child));
                for (JsonObject member : members(s, str(child, "classId"))) {
                    if (num(member, "userType") == 3 || num(member, "userType") == 4) {
                        teachers.add(person(member));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("children", children);
            result.add("teacher", teachers);
            return result;
        });
        s.action("searchFriend", form -> {
            String word = form.getOrDefault("word", "");
            int page = Integer.parseInt(form.getOrDefault("page", "0"));
            int size = Integer.parseInt(form.getOrDefault("pageNum", "20"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.table("users")) {
                if (!word.isEmpty() && String.valueOf(str(e.getAsJsonObject(), "name")).contains(word)) {
                    found.add(e.getAsJsonObject());
                }
            }
            JsonArray result = new JsonArray();
            for (JsonObject user : AppServer.page(found, page + 1, size)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(num(user, "id")));
                row.addProperty("avatar", avatar(user));
                row.addProperty("userNicename", str(user, "name"));
                result.add(row);
            }
            return result;
        });
        s.action("getTeacherList", form -> {
            s.caller(form);
            JsonArray teachers = new JsonArray();
            for (JsonElement e : s.table("answerTeachers")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject user = s.user(num(t, "userId"));
                JsonObject row = new JsonObject();
                row.addProperty("name", str(user, "name"));
                row.add("score", t.get("score"));
                row.add("answer_num", t.get("answer_num"));
                row.add("subject_name", t.get("subject_name"));
                row.addProperty("avatar", avatar(user));
                row.addProperty("accid", String.valueOf(num(user, "id")));
                teachers.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("teachers", teachers);
            return result;
        });
        s.action("get_answer_type", form -> {
            s.caller(form);
            return s.table("answerTypes");
        });
        s.action("pay_answer", form -> {
            JsonObject user = s.caller(form);
            JsonObject type = s.find("answerTypes", "id", form.get("id"));
            if (type == null) {
                throw new AppServer.Refusal("答疑套餐不存在");
            }
            // The order stays unpaid, and the answer time unchanged, until a payment service says it is paid.
            JsonObject order = new JsonObject();
            order.addProperty("order_num", "A" + System.currentTimeMillis() + s.table("answerOrders").size());
            order.add("userId", user.get("id"));
            order.add("answerTypeId", type.get("id"));
            order.addProperty("pay_state", 0);
            s.table("answerOrders").add(order);
            return new JsonPrimitive("out_trade_no=" + str(order, "order_num") + "&total_amount=" + str(type, "price")
                    + "&subject=答疑套餐");
        });
        s.action("checkTime", form -> {
            JsonObject user = s.caller(form);
            int seconds = num(user, "answerTime");
            JsonObject result = new JsonObject();
            result.addProperty("status", seconds > 0 ? 0 : 1);
            result.addProperty("answer_time", seconds);
            JsonObject reply = AppServer.withMsg(seconds > 0 ? "" : "答疑时间已用完，请购买答疑套餐");
            reply.add("result", result);
            return reply;
        });
    }

    private static JsonObject message(AppServer s, Map<String, String> form, String qunId) {
        JsonObject message = new JsonObject();
        message.addProperty("time", form.get("time"));
        message.addProperty("msg", form.get("msg"));
        message.addProperty("from_id", form.get("fromId"));
        message.addProperty("qun_id", qunId);
        JsonObject kept = message.deepCopy();
        kept.addProperty("to_id", form.getOrDefault("toId", ""));
        s.table("messages").add(kept);
        return message;
    }

    /** Everyone in the class: its students, its teachers, and the parents of its students. */
    static List<JsonObject> members(AppServer s, String classId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (Circles.classesOf(s, user).contains(classId)) {
                members.add(user);
            }
        }
        return members;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("user_nicename", str(user, "name"));
        row.addProperty("id", String.valueOf(num(user, "id")));
        row.addProperty("avatar", avatar(user));
        return row;
    }

}
