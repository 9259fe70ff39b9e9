// Part of the back-end stand-in (see AppServer): the live and lecture courses that the live-class screens ask for
// through RHttp: subjects and grades, paged and filtered lists, a course's detail for the caller, enrolment (free
// courses at once, others through an Alipay order that stays unpaid here) and the password of encrypted classes.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static standin.AppServer.num;
import static standin.AppServer.str;

class Live {
    private static final String[] ROW = {"cid", "name", "speak_teacher", "buy_num", "sale_price", "price", "subject_thum"};

    static void register(AppServer s) {
        s.action("getclassification", form -> {
            JsonObject result = new JsonObject();
            result.add("subject", s.table("liveSubjects"));
            result.add("grade", s.table("liveGrades"));
            return result;
        });
        s.action("course_list", form -> {
            String keyword = form.getOrDefault("keyword", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("liveCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (String.valueOf(num(c, "style")).equals(form.get("style")) && str(c, "name").contains(keyword)
                        && any(form.get("sid"), num(c, "sid")) && any(form.get("gid"), num(c, "gid"))) {
                    JsonObject row = new JsonObject();
                    for (String key : ROW) {
                        row.add(key, c.get(key));
                    }
                    row.addProperty("buy_num", String.valueOf(Account.array(c, "buyers").size()));
                    rows.add(row);
                }
            }
            JsonObject result = new JsonObject();
            JsonArray course = new JsonArray();
            int page = Integer.parseInt(form.getOrDefault("page", "1"));
            int size = Integer.parseInt(form.getOrDefault("pagenum", "10"));
            for (JsonObject row : AppServer.page(rows, page, size)) {
                course.add(row);
            }
            result.add("course", course);
            return result;
        });
        s.action("course_detail", form -> {
            JsonObject user = s.caller(form);
            JsonObject c = course(s, form.get("cid"));
            JsonObject detail = c.deepCopy();
            detail.remove("buyers");
            // the class password is checked here (check_classpwd), never handed out
            detail.remove("password");
            detail.addProperty("buy_num", String.valueOf(Account.array(c, "buyers").size()));
            detail.addProperty("buy_status", Account.array(c, "buyers").contains(user.get("id")) ? 1 : 0);
            return detail;
        });
        s.action("generate_order", form -> {
            JsonObject user = s.caller(form);
            JsonObject c = course(s, form.get("cid"));
            if (Double.parseDouble(str(c, "sale_price")) == 0) {
                Account.array(c, "buyers").add(user.get("id"));
                return new JsonPrimitive("0");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", "L" + (s.table("liveOrders").size() + 1));
            order.add("userId", user.get("id"));
            order.add("cid", c.get("cid"));
            s.table("liveOrders").add(order);
            return order.get("id");
        });
        s.action("app_pay", form -> {
            JsonObject user = s.caller(form);
            JsonObject order = s.find("liveOrders", "id", form.get("order_id"));
            if (order == null || num(order, "userId") != num(user, "id")) {
                throw new AppServer.Refusal("订单不存在");
            }
            JsonObject c = course(s, str(order, "cid"));
            // The string holds only the trade number, amount and subject, with no app id, method
            // or signature. Alipay's app payment needs an order string signed by the merchant's
            // server, so this one cannot complete a payment, and nothing here ever marks a live
            // order as paid.
            return new JsonPrimitive("out_trade_no=" + str(order, "id") + "&total_amount=" + str(c, "sale_price")
                    + "&subject=" + str(c, "name"));
        });
        s.action("check_classpwd", form -> {
            s.caller(form);
            JsonObject c = course(s, form.get("cid"));
            JsonObject result = new JsonObject();
            result.addProperty("state", form.getOrDefault("pwd", "").equals(str(c, "password")) ? 0 : 1);
            return result;
        });
    }

    private static boolean any(String wanted, int value) {
        return wanted == null || wanted.equals("-1") || wanted.equals(String.valueOf(value));
    }

    private static JsonObject course(AppServer s, String cid) {
        JsonObject c = s.find("liveCourses", "cid", cid);
        if (c == null) {
            throw new AppServer.Refusal("课程不存在");
        }
        return c;
    }
}
