// Part of the back-end stand-in (see AppServer): accounts, sign-in, profile, classes and children.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.AppServer.num;
import static standin.AppServer.str;

class Account {

    /** WeChat's sign-in (a plain stand-in): the code from the WeChat app for a token and an openid, then that user's profile. */
    static JsonObject weChat(AppServer s, String path, Map<String, String> form) {
        JsonObject reply = new JsonObject();
        // Any code here, even an empty or reused one, gets a fresh token, and the app's id and
        // secret are never read; the openid is "wx" plus the code, so one code always maps to the
        // same user. WeChat's own endpoint refuses an invalid code and accepts each code only
        // once.
        if (path.endsWith("/oauth2/access_token")) {
            String openid = "wx" + form.getOrDefault("code", "");
            String token = UUID.randomUUID().toString();
            s.weChatTokens.put(token, openid);
            reply.addProperty("access_token", token);
            reply.addProperty("expires_in", 7200);
            reply.addProperty("openid", openid);
            reply.addProperty("unionid", openid);
        } else if (s.weChatTokens.containsKey(form.get("access_token"))) {
            String openid = s.weChatTokens.get(form.get("access_token"));
            reply.addProperty("openid", openid);
            reply.addProperty("unionid", openid);
            reply.addProperty("nickname", "微信用户" + openid.substring(2));
            reply.addProperty("sex", 1);
            reply.addProperty("headimgurl", "");
        } else {
            reply.addProperty("errcode", 40001);
            reply.addProperty("errmsg", "invalid credential, access_token is invalid");
        }
        return reply;
    }

    static void register(AppServer s) {
        s.action("get_user_vcode", s::sendCode);
        s.action("editpwd", form -> {
            String mobile = form.getOrDefault("mobile", "");
            JsonObject user = s.userByMobile(mobile);
            if (user == null) {
                throw new AppServer.Refusal("该手机号未注册");
            }
            if (form.getOrDefault("pwd1", "").isEmpty() || !form.get("pwd1").equals(form.get("pwd2"))) {
                throw new AppServer.Refusal("两次密码输入不一致");
            }
            s.checkCode(mobile, form.get("code"));
            user.addProperty("password", form.get("pwd1"));
            return null;
        });
        s.action("login", form -> {
            JsonObject user = s.userByMobile(form.getOrDefault("mobile", ""));
            if (user == null || !form.getOrDefault("password", "").equals(str(user, "password"))) {
                throw new AppServer.Refusal("账号或密码错误");
            }
            return signIn(s, user, form.get("flag"));
        });
        s.action("reg", form -> {
            String mobile = form.getOrDefault("mobile", "");
            if (s.userByMobile(mobile) != null) {
                throw new AppServer.Refusal("该手机号已注册");
            }
            s.checkCode(mobile, form.get("code"));
            JsonObject user = newUser(s, form.getOrDefault("name", ""));
            user.addProperty("mobile", mobile);
            user.addProperty("password", form.getOrDefault("password", ""));
            return signIn(s, user, form.get("flag"));
        });
        s.action("QQWXLogin", form -> {
            String key = form.getOrDefault("type", "") + "_id";
            JsonObject user = s.find("users", key, form.get("unionid"));
            if (user == null) {
                user = newUser(s, form.getOrDefault("nickname", ""));
                user.addProperty(key, form.get("unionid"));
                user.addProperty("avatar", form.getOrDefault("avatar", ""));
                user.addProperty("sex", form.getOrDefault("sex", "0"));
            }
            return signIn(s, user, null);
        });
        s.action("get_user", form -> {
            JsonObject caller = s.caller(form);
            JsonObject user = form.containsKey("personid") ? s.user(Integer.parseInt(form.get("personid"))) : caller;
            if (user == null) {
                throw new AppServer.Refusal("用户不存在");
            }
            return profile(s, user);
        });
        s.action("updatepwd", form -> {
            JsonObject user = s.caller(form);
            if (!form.getOrDefault("password", "").equals(str(user, "password"))) {
                throw new AppServer.Refusal("原密码错误");
            }
            user.addProperty("password", form.get("newPassword"));
            return null;
        });
        s.action("upLoadCallback", form -> {
            s.caller(form).addProperty("avatar", form.get("url"));
            return null;
        });
        s.action("bind_card", form -> {
            JsonObject parent = s.caller(form);
            JsonObject child = s.find("users", "number", form.get("id"));
            if (child == null) {
                throw new AppServer.Refusal("学生卡号不存在");
            }
            JsonArray children = array(parent, "children");
            if (!children.contains(child.get("id"))) {
                children.add(child.get("id"));
            }
            return null;
        });
        s.action("isTeacher", form -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : array(s.caller(form), "classIds")) {
                JsonObject row = new JsonObject();
                row.add("classId", id);
                result.add(row);
            }
            if (result.size() == 0) {
                throw new AppServer.Refusal("不是老师");
            }
            return result;
        });
        s.action("getBj", form -> {
            JsonArray result = new JsonArray();
            for (String id : Circles.classesOf(s, s.caller(form))) {
                JsonObject bj = s.find("classes", "id", id);
                JsonObject row = new JsonObject();
                row.add("classId", bj.get("id"));
                row.add("className", bj.get("className"));
                row.add("gradeName", bj.get("gradeName"));
                result.add(row);
            }
            return result;
        });
        s.action("getChild", form -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : array(s.caller(form), "children")) {
                JsonObject child = s.user(id.getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", child.get("id"));
                row.addProperty("userNicename", str(child, "name"));
                row.addProperty("avatar", str(child, "avatar"));
                row.addProperty("number", str(child, "number"));
                row.addProperty("serviceEndtime", str(child, "serviceEndtime"));
                row.addProperty("classId", str(child, "classId"));
                row.addProperty("token", s.issueToken(child));
                result.add(row);
            }
            if (result.size() == 0) {
                throw new AppServer.Refusal("请先绑定您的孩子");
            }
            return result;
        });
        s.action("version", form -> s.db.getAsJsonObject("version"));
        s.action("upload", form -> {
            s.logs.add(form.get("log"));
            return null;
        });
    }

    private static JsonObject newUser(AppServer s, String name) {
        int id = 1;
        for (JsonElement e : s.table("users")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("userType", 1);
        s.table("users").add(user);
        return user;
    }

    /** Signs the user in on a device; a sign-in from another device tells the earlier one to go offline. */
    private static JsonElement signIn(AppServer s, JsonObject user, String device) {
        int id = user.get("id").getAsInt();
        String earlier = str(user, "device");
        if (device != null && earlier != null && !earlier.equals(device)) {
            JsonObject message = new JsonObject();
            message.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            message.addProperty("msg", "强制下线");
            message.addProperty("from_id", "-1");
            message.addProperty("qun_id", "-1");
            s.push(id, message);
        }
        if (device != null) {
            user.addProperty("device", device);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("token", s.issueToken(user));
        // the IM account is the user id, as the live courses name their teacher (speaker_teacher_id)
        result.addProperty("accid", String.valueOf(id));
        result.addProperty("acctoken", Integer.toHexString(("acc" + id).hashCode()));
        result.addProperty("avatar", str(user, "avatar") == null ? "" : str(user, "avatar"));
        result.addProperty("name", str(user, "name"));
        result.addProperty("userType", num(user, "userType"));
        result.addProperty("iscard", array(user, "children").size() > 0 ? 1 : 0);
        return result;
    }

    static JsonObject profile(AppServer s, JsonObject user) {
        JsonObject result = new JsonObject();
        result.add("id", user.get("id"));
        result.addProperty("userNicename", str(user, "name"));
        result.addProperty("userLogin", str(user, "mobile"));
        result.addProperty("sex", str(user, "sex") == null ? "0" : str(user, "sex"));
        result.addProperty("avatar", str(user, "avatar") == null ? "" : str(user, "avatar"));
        result.addProperty("mobile", str(user, "mobile") == null ? "" : str(user, "mobile"));
        result.addProperty("school", str(s.db, "school"));
        JsonObject bj = s.find("classes", "id", str(user, "classId"));
        result.addProperty("myClass", bj == null ? "" : str(bj, "gradeName") + str(bj, "className"));
        result.addProperty("money", num(user, "money"));
        result.addProperty("coin", num(user, "coin"));
        result.addProperty("timeCoin", num(user, "timeCoin"));
        return result;
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }
}
