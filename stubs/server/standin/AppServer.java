// Stand-in for the app's back end, which can't be had: a small working server on this machine that keeps its own
// data (loaded from stubs/server/data.json or a file the caller names) and computes every reply from that state.
// Main API: http://<server.host>:80/api/<module>/<action>, form fields in, {"state":0,"msg":"","result":...} out;
// a refusal is state 1 with the reason in msg.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppServer {
    public static final File DEFAULT_DATA = new File("stubs/server/data.json");

    /** One action of the main API: the form fields in, the reply's result out. */
    interface Action {
        JsonElement run(Map<String, String> form);
    }

    /** Thrown by an action to refuse the request with a reason. */
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    final JsonObject db;
    /** The text messages the server would have sent, oldest first: {mobile, text}. */
    public final List<String[]> sentSms = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final Random random = new Random();

    private AppServer(JsonObject db) {
        this.db = db;
        actions.put("get_user_vcode", this::sendCode);
        actions.put("editpwd", this::resetPassword);
    }

    public static AppServer start() throws IOException {
        return start(DEFAULT_DATA);
    }

    public static AppServer start(File data) throws IOException {
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        AppServer server = new AppServer(db);
        server.listen(80);
        return server;
    }

    private void listen(int port) throws IOException {
        String host = System.getProperty("server.host", "127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.start();
        servers.add(http);
    }

    public void stop() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
    }

    /** The user with this mobile number, or null. */
    public JsonObject userByMobile(String mobile) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = parseForm(read(exchange.getRequestBody()));
        JsonObject reply = new JsonObject();
        Action handler = actions.get(action);
        synchronized (this) {
            try {
                if (handler == null) {
                    throw new Refusal("未知接口: " + action);
                }
                reply.addProperty("state", 0);
                reply.addProperty("msg", "");
                JsonElement result = handler.run(form);
                if (result != null) {
                    reply.add("result", result);
                }
            } catch (Refusal refusal) {
                reply.addProperty("state", 1);
                reply.addProperty("msg", refusal.getMessage());
            }
        }
        send(exchange, new Gson().toJson(reply));
    }

    // ---- account actions ----

    private JsonElement sendCode(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        if (!mobile.matches("\\d{11}")) {
            throw new Refusal("手机号格式不正确");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        sentSms.add(new String[]{mobile, "您的验证码是" + code});
        return null;
    }

    /** The last code issued to this number, as the text message would tell its owner. */
    public String lastCode(String mobile) {
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            if (sentSms.get(i)[0].equals(mobile)) {
                return sentSms.get(i)[1].replaceAll("\\D", "");
            }
        }
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            throw new Refusal("验证码错误");
        }
        codes.remove(mobile);
    }

    private JsonElement resetPassword(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        if (!form.getOrDefault("pwd1", "").equals(form.get("pwd2")) || form.get("pwd1").isEmpty()) {
            throw new Refusal("两次密码输入不一致");
        }
        checkCode(mobile, form.get("code"));
        user.addProperty("password", form.get("pwd1"));
        return null;
    }

    // ---- plumbing ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
