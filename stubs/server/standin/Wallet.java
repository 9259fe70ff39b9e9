// Part of the back-end stand-in (see AppServer): R币 refills and their orders, the R币 to R点 exchange, and grades.
// No payment happens here: an order stays unpaid until a payment service, which can't be had, says otherwise.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static standin.AppServer.num;
import static standin.AppServer.str;

class Wallet {

    static void register(AppServer s) {
        s.action("get_refill_type", form -> {
            s.caller(form);
            return s.table("refillTypes");
        });
        s.action("add_refill", form -> {
            JsonObject user = s.caller(form);
            JsonObject type = s.find("refillTypes", "id", form.get("id"));
            if (type == null) {
                throw new AppServer.Refusal("充值选项不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_num", "R" + System.currentTimeMillis() + s.table("orders").size());
            order.add("userId", user.get("id"));
            order.add("refill_type", type.get("refill_type"));
            order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            order.addProperty("pay_state", 0);
            s.table("orders").add(order);
            return order.get("order_num");
        });
        s.action("pay_refill", form -> {
            JsonObject order = ownOrder(s, form);
            return new JsonPrimitive("out_trade_no=" + str(order, "order_num") + "&total_amount=" + str(order, "refill_type")
                    + "&subject=R币充值");
        });
        s.action("get_user_pay_list", form -> {
            JsonObject user = s.caller(form);
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.table("orders")) {
                if (num(e.getAsJsonObject(), "userId") == num(user, "id")) {
                    mine.add(e);
                }
            }
            return mine;
        });
        s.action("tordian", form -> {
            JsonObject user = s.caller(form);
            int amount;
            try {
                amount = Integer.parseInt(form.getOrDefault("rdnum", ""));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                throw new AppServer.Refusal("请输入正确的数量");
            }
            if (amount > num(user, "money")) {
                throw new AppServer.Refusal("R币余额不足");
            }
            user.addProperty("money", num(user, "money") - amount);
            user.addProperty("coin", num(user, "coin") + amount);
            return null;
        });
        s.action("get_type_grade_list", form -> s.table("gradeTypes"));
        s.action("update_user_grade", form -> {
            JsonObject user = s.caller(form);
            user.addProperty("gid", form.get("gid"));
            return new JsonPrimitive("修改成功");
        });
    }

    private static JsonObject ownOrder(AppServer s, Map<String, String> form) {
        JsonObject user = s.caller(form);
        JsonObject order = s.find("orders", "order_num", form.get("id"));
        if (order == null || num(order, "userId") != num(user, "id")) {
            throw new AppServer.Refusal("订单不存在");
        }
        return order;
    }
}
