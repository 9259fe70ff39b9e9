// Part of the back-end stand-in (see AppServer): recorded courses (subjects, grades, presses, lists, sections,
// buying with R点), the parent school's articles, videos and documents, and the live and lecture courses that RHttp
// asks for (enrolment is free or an unpaid Alipay order).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.AppServer.num;
import static standin.AppServer.str;

class Courses {

    static void register(AppServer s) {
        s.action("get_subject_list", form -> s.table("subjects"));
        s.action("get_grade_list", form -> s.table("grades"));
        s.action("get_press_list", form -> s.table("presses"));
        s.action("get_course_list", form -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (matches(form.get("subjectId"), str(c, "subjectId")) && matches(form.get("gradeId"), str(c, "gradeId"))
                        && matches(form.get("pressId"), str(c, "preId")) && matches(form.get("topId"), str(c, "topId"))
                        && str(c, "csName").contains(form.getOrDefault("edStr", ""))) {
                    rows.add(row(c));
                }
            }
            return page(rows, form.get("page"), form.getOrDefault("pageNum", "12"));
        });
        s.action("get_course_info", form -> {
            JsonObject user = s.caller(form);
            JsonObject c = course(s, form.get("scId"));
            JsonObject result = row(c);
            result.add("csPrice", c.get("csPrice"));
            boolean bought = Account.array(user, "courses").contains(c.get("id"));
            result.addProperty("isbuy", bought ? 1 : 0);
            JsonArray sections = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("section")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                if (!bought && num(section, "isFree") != 1) {
                    section.addProperty("yunUrl", "");
                }
                sections.add(section);
            }
            result.add("section", sections);
            return result;
        });
        s.action("buy_course", form -> {
            JsonObject user = s.caller(form);
            JsonObject c = course(s, form.get("courseId"));
            JsonObject order = new JsonObject();
            order.addProperty("id", "C" + (s.table("courseOrders").size() + 1));
            order.add("userId", user.get("id"));
            order.add("courseId", c.get("id"));
            order.addProperty("paid", false);
            s.table("courseOrders").add(order);
            return order.get("id");
        });
        s.action("get_order_info", form -> {
            JsonObject order = courseOrder(s, form);
            JsonObject result = new JsonObject();
            result.addProperty("cs_name", str(course(s, str(order, "courseId")), "csName"));
            return result;
        });
        s.action("pay_order", form -> {
            JsonObject user = s.caller(form);
            JsonObject order = courseOrder(s, form);
            JsonObject c = course(s, str(order, "courseId"));
            int price = num(c, "csPrice");
            if (num(user, "coin") < price) {
                throw new AppServer.Refusal("R点余额不足");
            }
            user.addProperty("coin", num(user, "coin") - price);
            order.addProperty("paid", true);
            Account.array(user, "courses").add(c.get("id"));
            return AppServer.withMsg("购买成功");
        });
        s.action("get_course_buys", form -> mine(s, form, "courses"));
        s.action("get_course_collects", form -> mine(s, form, "courseCollects"));
        s.action("getxuetang", form -> {
            JsonObject result = new JsonObject();
            int n = Integer.parseInt(form.getOrDefault("pageNum", "2"));
            for (String object : new String[]{"news", "videos", "docs", "others"}) {
                JsonArray list = new JsonArray();
                for (JsonObject post : posts(s, form.get("type"), object, "")) {
                    if (list.size() < n) {
                        list.add(post);
                    }
                }
                result.add(object, list);
            }
            return result;
        });
        s.action("getxuetang_one_type", form -> page(posts(s, form.get("type"), form.get("object"), ""),
                form.get("page"), form.getOrDefault("pageNum", "10")));
        s.action("findposts", form -> {
            JsonArray result = new JsonArray();
            posts(s, null, null, form.getOrDefault("word", "")).forEach(result::add);
            return result;
        });
        Live.register(s);
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals("0") || wanted.equals(value);
    }

    private static JsonObject row(JsonObject c) {
        JsonObject row = new JsonObject();
        row.add("id", c.get("id"));
        row.add("csName", c.get("csName"));
        row.add("csPicture", c.get("csPicture"));
        return row;
    }

    /** A 1-based page of rows; a page past the end is refused with 暂无更多数据. */
    static JsonArray page(List<JsonObject> rows, String page, String pageNum) {
        int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        int n = Integer.parseInt(pageNum);
        JsonArray result = new JsonArray();
        for (JsonObject row : AppServer.page(rows, p, n)) {
            result.add(row);
        }
        if (result.size() == 0) {
            throw new AppServer.Refusal("暂无更多数据");
        }
        return result;
    }

    private static JsonObject course(AppServer s, String id) {
        JsonObject c = s.find("courses", "id", id);
        if (c == null) {
            throw new AppServer.Refusal("课程不存在");
        }
        return c;
    }

    private static JsonObject courseOrder(AppServer s, Map<String, String> form) {
        JsonObject user = s.caller(form);
        JsonObject order = s.find("courseOrders", "id", form.get("orderId"));
        if (order == null || num(order, "userId") != num(user, "id")) {
            throw new AppServer.Refusal("订单不存在");
        }
        return order;
    }

    private static JsonArray mine(AppServer s, Map<String, String> form, String key) {
        JsonArray result = new JsonArray();
        for (JsonElement id : Account.array(s.caller(form), key)) {
            result.add(row(course(s, id.getAsString())));
        }
        if (result.size() == 0) {
            throw new AppServer.Refusal("暂无数据");
        }
        return result;
    }

    /** The parent school's posts for this audience and kind, newest first; a word filters by title. */
    private static List<JsonObject> posts(AppServer s, String type, String object, String word) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : s.table("xuetang")) {
            JsonObject post = e.getAsJsonObject();
            if ((type == null || type.equals(str(post, "audience")) || "all".equals(str(post, "audience")))
                    && (object == null || object.equals(str(post, "object"))) && str(post, "postTitle").contains(word)) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> str(b, "postDate").compareTo(str(a, "postDate")));
        return posts;
    }
}
