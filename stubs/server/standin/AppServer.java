// Stand-in for the app's back end, which can't be had: a small working server on this machine that keeps its own
// data (loaded from stubs/server/data.json or a file the caller names) and computes every reply from that state.
// - main API, port 80: api/<module>/<action> (and RHttp's live/index/<action>, api/all/<action>), form or query
//   fields in, {"state":0,"msg":"","result":...} out; a refusal is state 1 with the reason in msg. Uploads are PUT
//   to any other path and served back by GET.
// - sign-in (attendance) service, port 62202: sign_in/api/v1/..., JSON or form bodies in, {"err":"","msg":...} or
//   {"error":""} out, as each caller reads it.
// - chat sending, port 62003 (sendMsg, sendMsgs: {"error":""}); push socket, port 62004: a client sends one line
//   {"user_id","type"}, then receives one JSON message per line.
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    public static final File DEFAULT_DATA = new File("stubs/server/data.json");

    /** One action: the request's fields in, the reply's result (or the whole reply) out. */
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
    /** The log lines the app uploaded. */
    public final List<String> logs = new ArrayList<>();
    /** Uploaded files by path. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** WeChat access tokens that the sign-in stand-in issued, with the openid each one is for. */
    final Map<String, String> weChatTokens = new HashMap<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Action> signActions = new HashMap<>();
    private final Map<Integer, List<PrintWriter>> pushClients = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private ServerSocket pushSocket;
    private final Random random = new Random();

    private AppServer(JsonObject db) {
        this.db = db;
        for (Map.Entry<String, JsonElement> file : db.getAsJsonObject("files").entrySet()) {
            uploads.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        Account.register(this);
        Attendance.register(this);
        Wallet.register(this);
        Homework.register(this);
        Circles.register(this);
        Chat.register(this);
        Courses.register(this);
    }

    public static AppServer start() throws IOException {
        return start(DEFAULT_DATA);
    }

    public static AppServer start(File data) throws IOException {
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        AppServer server = new AppServer(db);
        server.listen(80, server::serveMain);
        server.listen(62202, server::serveSign);
        server.listen(62003, server::serveSign);
        server.listenPush(62004);
        return server;
    }

    void action(String name, Action action) {
        actions.put(name, action);
    }

    void signAction(String name, Action action) {
        signActions.put(name, action);
    }

    private String host() {
        return System.getProperty("server.host", "127.0.0.1");
    }

    private void listen(int port, HttpHandler handler) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(host(), port), 0);
        http.createContext("/", handler);
        http.start();
        servers.add(http);
    }

    public void stop() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
        try {
            pushSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (pushClients) {
            for (List<PrintWriter> clients : pushClients.values()) {
                for (PrintWriter client : clients) {
                    client.close();
                }
            }
        }
    }

    // ---- data helpers ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user with this mobile number, or null. */
    public JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    public JsonObject user(int id) {
        return find("users", "id", String.valueOf(id));
    }

    /** The user a request's token belongs to; refuses the request when the token is unknown. */
    JsonObject caller(Map<String, String> form) {
        Integer id = tokens.get(form.get("token"));
        if (id == null) {
            throw new Refusal("请重新登录");
        }
        return user(id);
    }

    /** A token signed in as this user, as a login would give it. */
    public String tokenFor(int userId) {
        return issueToken(user(userId));
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    // ---- account actions used by more than one screen ----

    /** Issues a code for a mobile number, recording the text message it would send. */
    JsonElement sendCode(Map<String, String> form) {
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

    void checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            throw new Refusal("验证码错误");
        }
        codes.remove(mobile);
    }

    // ---- push ----

    private void listenPush(int port) throws IOException {
        pushSocket = new ServerSocket(port, 50, InetAddress.getByName(host()));
        Thread accept = new Thread(() -> {
            while (!pushSocket.isClosed()) {
                try {
                    Socket socket = pushSocket.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    int userId = JsonParser.parseString(in.readLine()).getAsJsonObject().get("user_id").getAsInt();
                    PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
                    synchronized (pushClients) {
                        pushClients.computeIfAbsent(userId, k -> new ArrayList<>()).add(out);
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Whether this user has a push connection open. */
    public boolean connected(int userId) {
        synchronized (pushClients) {
            return !pushClients.getOrDefault(userId, new ArrayList<>()).isEmpty();
        }
    }

    /** Sends one message to every push connection of this user; returns how many received it. */
    public int push(int userId, JsonObject message) {
        synchronized (pushClients) {
            List<PrintWriter> clients = pushClients.getOrDefault(userId, new ArrayList<>());
            for (PrintWriter client : clients) {
                client.println(message);
            }
            return clients.size();
        }
    }

    // ---- plumbing ----

    private void serveMain(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = read(exchange.getRequestBody());
        if (method.equals("PUT")) {
            synchronized (this) {
                uploads.put(path, body);
            }
            send(exchange, 200, "");
            return;
        }
        if (path.startsWith("/sns/")) {
            // WeChat's own web API, which answers with its plain JSON rather than the app's envelope.
            JsonObject reply;
            synchronized (this) {
                reply = Account.weChat(this, path, parseForm(body, exchange.getRequestURI().getRawQuery()));
            }
            send(exchange, 200, reply.toString());
            return;
        }
        String action = path.substring(path.lastIndexOf('/') + 1);
        if (method.equals("GET") && !actions.containsKey(action)) {
            byte[] file;
            synchronized (this) {
                file = uploads.get(path);
            }
            if (file == null) {
                send(exchange, 404, "");
            } else {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            }
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = type != null && type.startsWith("multipart/form-data")
                ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9))
                : parseForm(body, exchange.getRequestURI().getRawQuery());
        JsonObject reply = new JsonObject();
        Action handler = actions.get(action);
        synchronized (this) {
            try {
                if (handler == null) {
                    throw new Refusal("未知接口: " + action);
                }
                JsonElement result = handler.run(form);
                reply.addProperty("state", 0);
                reply.addProperty("msg", "");
                if (result != null && result.isJsonObject() && result.getAsJsonObject().has(MSG)) {
                    reply.add("msg", result.getAsJsonObject().get(MSG));
                    if (result.getAsJsonObject().has("result")) {
                        reply.add("result", result.getAsJsonObject().get("result"));
                    }
                } else if (result != null) {
                    reply.add("result", result);
                }
            } catch (Refusal refusal) {
                reply.addProperty("state", 1);
                reply.addProperty("msg", refusal.getMessage());
            }
        }
        send(exchange, 200, new GsonBuilder().serializeNulls().create().toJson(reply));
    }

    /** The sign-in and chat services: each action gives the whole reply; a refusal is {"err": reason, "error": reason}. */
    private void serveSign(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.indexOf("/v1/") >= 0 ? path.indexOf("/v1/") + 4 : 1);
        String text = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        if (text.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                form.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } else {
            form = parseForm(text.getBytes(StandardCharsets.UTF_8), null);
        }
        JsonElement reply;
        Action handler = signActions.get(action);
        synchronized (this) {
            try {
                if (handler == null) {
                    throw new Refusal("未知接口: " + action);
                }
                reply = handler.run(form);
            } catch (Refusal refusal) {
                JsonObject refused = new JsonObject();
                refused.addProperty("err", refusal.getMessage());
                refused.addProperty("error", refusal.getMessage());
                reply = refused;
            }
        }
        send(exchange, 200, new GsonBuilder().serializeNulls().create().toJson(reply));
    }

    private static final String MSG = " msg";

    /** The rows of a 1-based page of this size; a page before the first or past the end has none. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = (page - 1) * size;
        return from < 0 || from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), page * size));
    }

    /** A success that carries a message for the user (and, when given, a "result" beside it). */
    static JsonObject withMsg(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty(MSG, msg);
        return reply;
    }

    static JsonObject ok(String errorKey) {
        JsonObject reply = new JsonObject();
        reply.addProperty(errorKey, "");
        return reply;
    }

    static String avatar(JsonObject user) {
        return str(user, "avatar") == null ? "" : str(user, "avatar");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(byte[] body, String query) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String part : new String[]{query, new String(body, StandardCharsets.UTF_8)}) {
            if (part == null) {
                continue;
            }
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    /** Text parts become fields; each file part is stored as an upload and its field holds the upload's path. */
    private Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int files = 0;
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                String path = "uploads/" + System.currentTimeMillis() + "-" + (files++) + ".jpg";
                synchronized (this) {
                    uploads.put("/" + path, value.getBytes(StandardCharsets.ISO_8859_1));
                }
                form.put(name.group(1).startsWith("image") ? "image" + files : name.group(1), path);
            } else {
                form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
