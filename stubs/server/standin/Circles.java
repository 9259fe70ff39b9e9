// Part of the back-end stand-in (see AppServer): the class ("1") and school ("2") circles: posts with their images,
// likes, comments with their replies, collections, and publishing. A like or a comment on someone else's post pushes
// 班级圈#<text>#<dyid> to its author.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.AppServer.avatar;
import static standin.AppServer.num;
import static standin.AppServer.str;

class Circles {

    static void register(AppServer s) {
        s.action("circle_index", form -> {
            JsonObject caller = s.caller(form);
            List<String> classes = classesOf(s, caller);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : s.table("posts")) {
                JsonObject post = e.getAsJsonObject();
                if (str(post, "circle").equals(form.get("type"))
                        && (str(post, "circle").equals("2") || classes.contains(str(post, "classId")))) {
                    posts.add(post);
                }
            }
            return page(s, caller, posts, form);
        });
        s.action("other_dynamic", form -> {
            JsonObject caller = s.caller(form);
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : s.table("posts")) {
                if (str(e.getAsJsonObject(), "user_id").equals(form.get("personid"))) {
                    posts.add(e.getAsJsonObject());
                }
            }
            return page(s, caller, posts, form);
        });
        s.action("circle_info", form -> {
            s.caller(form);
            JsonObject post = post(s, form.get("dyId"));
            JsonObject author = s.user(num(post, "user_id"));
            JsonObject person = new JsonObject();
            person.addProperty("avatar", avatar(author));
            person.addProperty("user_nicename", str(author, "name"));
            JsonObject dynamic = new JsonObject();
            dynamic.add("user_id", post.get("user_id"));
            dynamic.add("createtime", post.get("createtime"));
            dynamic.add("content", post.get("content"));
            dynamic.add("images", Account.array(post, "images"));
            dynamic.addProperty("comment", comments(post));
            dynamic.addProperty("zan", likers(s, post));
            JsonObject result = new JsonObject();
            result.add("person", person);
            result.add("dynamic", dynamic);
            return result;
        });
        s.action("dianzan", form -> {
            JsonObject caller = s.caller(form);
            JsonObject post = post(s, form.get("dyId"));
            JsonArray likes = Account.array(post, "likes");
            if (likes.contains(caller.get("id"))) {
                likes.remove(caller.get("id"));
                return AppServer.withMsg("已取消点赞");
            }
            likes.add(caller.get("id"));
            notifyAuthor(s, caller, post, str(caller, "name") + "赞了你的动态");
            return AppServer.withMsg("点赞成功");
        });
        s.action("pinglun", form -> {
            JsonObject caller = s.caller(form);
            JsonObject post = post(s, form.get("dyId"));
            JsonObject comments = post.has("comments") ? post.getAsJsonObject("comments") : new JsonObject();
            post.add("comments", comments);
            JsonObject comment = new JsonObject();
            comment.addProperty("from_id", String.valueOf(num(caller, "id")));
            comment.addProperty("from_name", str(caller, "name"));
            comment.addProperty("content", form.get("content"));
            String key = form.getOrDefault("tag", "");
            if (key.isEmpty()) {
                // a comment on the post itself answers no one: only a reply names whom it answers
                comment.addProperty("to_id", "");
                comment.addProperty("to_name", "");
                comment.add("hui", new JsonArray());
                comments.add("k" + (comments.size() + 1), comment);
            } else {
                if (!comments.has(key)) {
                    throw new AppServer.Refusal("评论不存在");
                }
                comment.addProperty("to_id", form.get("toId"));
                comment.addProperty("to_name", form.get("toName"));
                comments.getAsJsonObject(key).getAsJsonArray("hui").add(comment);
            }
            notifyAuthor(s, caller, post, str(caller, "name") + "评论了你的动态");
            return AppServer.withMsg("评论成功");
        });
        s.action("collect", form -> {
            JsonObject caller = s.caller(form);
            post(s, form.get("dyId"));
            JsonObject collect = new JsonObject();
            collect.add("userId", caller.get("id"));
            collect.addProperty("dyId", form.get("dyId"));
            s.table("collects").add(collect);
            return AppServer.withMsg("收藏成功");
        });
        s.action("nocollect", form -> {
            JsonObject caller = s.caller(form);
            JsonArray collects = s.table("collects");
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (num(c, "userId") == num(caller, "id") && str(c, "dyId").equals(form.get("dyId"))) {
                    collects.remove(i);
                }
            }
            return null;
        });
        s.action("record", form -> {
            JsonObject caller = s.caller(form);
            JsonArray result = new JsonArray();
            for (JsonElement e : s.table("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "userId") == num(caller, "id")) {
                    JsonObject post = post(s, str(c, "dyId"));
                    JsonArray images = Account.array(post, "images");
                    JsonObject row = new JsonObject();
                    row.addProperty("dyId", str(post, "dy_id"));
                    row.addProperty("personId", str(post, "user_id"));
                    row.addProperty("listImg", images.size() == 0 ? "" : images.get(0).getAsString());
                    row.add("content", post.get("content"));
                    row.addProperty("userNicename", str(s.user(num(post, "user_id")), "name"));
                    row.add("createtime", post.get("createtime"));
                    result.add(row);
                }
            }
            return result;
        });
        s.action("setFb", form -> {
            JsonObject caller = s.caller(form);
            JsonObject post = new JsonObject();
            int id = 1;
            for (JsonElement e : s.table("posts")) {
                id = Math.max(id, num(e.getAsJsonObject(), "dy_id") + 1);
            }
            post.addProperty("dy_id", id);
            post.add("user_id", caller.get("id"));
            post.addProperty("circle", "1");
            post.addProperty("classId", classesOf(s, caller).isEmpty() ? "" : classesOf(s, caller).get(0));
            post.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            post.addProperty("dytype", 1);
            post.addProperty("content", form.getOrDefault("content", ""));
            JsonArray images = new JsonArray();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (e.getKey().startsWith("image")) {
                    images.add(e.getValue());
                }
            }
            post.add("images", images);
            s.table("posts").add(post);
            return null;
        });
    }

    /** One page of posts, newest first, in the feed's row shape. */
    private static JsonArray page(AppServer s, JsonObject caller, List<JsonObject> posts, Map<String, String> form) {
        posts.sort((a, b) -> str(b, "createtime").compareTo(str(a, "createtime")));
        int num = Integer.parseInt(form.getOrDefault("num", "5"));
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        JsonArray result = new JsonArray();
        for (JsonObject post : AppServer.page(posts, page, num)) {
            JsonObject author = s.user(num(post, "user_id"));
            JsonObject row = new JsonObject();
            row.add("dy_id", post.get("dy_id"));
            row.add("user_id", post.get("user_id"));
            row.addProperty("user_nicename", str(author, "name"));
            row.addProperty("avatar", avatar(author));
            row.add("createtime", post.get("createtime"));
            row.add("dytype", post.get("dytype"));
            row.addProperty("zanstate", Account.array(post, "likes").contains(caller.get("id")) ? "0" : "1");
            row.add("content", post.get("content"));
            row.addProperty("images", Account.array(post, "images").toString());
            row.addProperty("comment", comments(post));
            row.addProperty("zan", likers(s, post));
            result.add(row);
        }
        return result;
    }

    private static String comments(JsonObject post) {
        return post.has("comments") && post.getAsJsonObject("comments").size() > 0 ? post.get("comments").toString() : "";
    }

    private static String likers(AppServer s, JsonObject post) {
        JsonArray likers = new JsonArray();
        for (JsonElement id : Account.array(post, "likes")) {
            JsonObject liker = new JsonObject();
            liker.addProperty("name", str(s.user(id.getAsInt()), "name"));
            liker.add("id", id);
            likers.add(liker);
        }
        return likers.size() == 0 ? "" : likers.toString();
    }

    private static void notifyAuthor(AppServer s, JsonObject caller, JsonObject post, String text) {
        if (num(caller, "id") != num(post, "user_id")) {
            JsonObject message = new JsonObject();
            message.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            message.addProperty("msg", "班级圈#" + text + "#" + str(post, "dy_id"));
            message.addProperty("from_id", "-1");
            message.addProperty("qun_id", "-1");
            s.push(num(post, "user_id"), message);
        }
    }

    private static JsonObject post(AppServer s, String dyId) {
        JsonObject post = s.find("posts", "dy_id", dyId);
        if (post == null) {
            throw new AppServer.Refusal("动态不存在");
        }
        return post;
    }


    /** The classes whose circle this user sees: a teacher's classes, a student's class, a parent's children's. */
    static List<String> classesOf(AppServer s, JsonObject user) {
        List<String> classes = new ArrayList<>();
        for (JsonElement id : Account.array(user, "classIds")) {
            classes.add(id.getAsString());
        }
        if (str(user, "classId") != null) {
            classes.add(str(user, "classId"));
        }
        for (JsonElement id : Account.array(user, "children")) {
            classes.add(str(s.user(id.getAsInt()), "classId"));
        }
        return classes;
    }
}
