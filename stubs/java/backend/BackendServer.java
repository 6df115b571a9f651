/*
 * Stand-in for the app's backend (http://api.example/enough-api/): a small HTTP server bound to the
 * loopback interface only, built on the JDK's com.sun.net.httpserver and Gson. All state is held
 * in memory (seeded from /backend/seed.json, see Backend) and is lost when it stops. It serves the
 * app's routes under /enough-api/, uploaded files under /enough-api/files/ and generated media
 * bytes (with Range support) under /enough-api/media/. Tests start it in-process and read the
 * state through the few public methods below.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final String BASE = "/enough-api/";
    private static final int MEDIA_SIZE = 64 * 1024;

    private final Backend backend = new Backend();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(Backend.Null.class, new TypeAdapter<Backend.Null>() {
                @Override
                public void write(JsonWriter out, Backend.Null value) throws IOException {
                    out.setSerializeNulls(true);
                    out.nullValue();
                    out.setSerializeNulls(false);
                }

                @Override
                public Backend.Null read(JsonReader in) {
                    throw new UnsupportedOperationException();
                }
            }).create();
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on the port (0 = any free port) of the loopback interface. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on "
                + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port());
    }

    // ---- state access for tests ----

    public User userByMobile(String mobile) {
        synchronized (backend) {
            return backend.userByMobile(mobile);
        }
    }

    /** The video with that id (also after it was deleted, see Video.exists), or null. */
    public Video video(long id) {
        synchronized (backend) {
            return backend.videos.get(id);
        }
    }

    /** Writes an activity-score row for the user: type 1 a VIP exchange, 2 a task, 3 a deduction. */
    public void addActive(String mobile, int type, double amount) {
        synchronized (backend) {
            backend.entry(backend.userByMobile(mobile), "rewardActive", type, amount, null, null, null, "test");
        }
    }

    /** Writes a quiz-reward row for the user, as answering a task's question does. */
    public void addReward(String mobile, double amount) {
        synchronized (backend) {
            backend.entry(backend.userByMobile(mobile), "rewardJewel", 0, amount, null, null, null, "test");
        }
    }

    /** Adds an approved video by the user to a channel ("recommend" or "study"); returns its id. */
    public long addVideo(String userId, String content, String channel) {
        synchronized (backend) {
            Video v = new Video();
            v.id = backend.newVideoId();
            v.userId = userId;
            v.content = content;
            v.channel = channel;
            v.coverUrl = "http://api.example/enough-api/media/cover" + v.id + ".jpg";
            v.videoUrl = "http://api.example/enough-api/media/video" + v.id + ".mp4";
            v.createDate = Backend.now();
            backend.videos.put(v.id, v);
            return v.id;
        }
    }

    public boolean isFollowing(String fromId, String toId) {
        synchronized (backend) {
            return backend.isFollowing(fromId, toId);
        }
    }

    public int installCount() {
        synchronized (backend) {
            return backend.installs.size();
        }
    }

    public int feedbackCount() {
        synchronized (backend) {
            return backend.feedback.size();
        }
    }

    /** Withdraw and recharge orders of the user, oldest first. */
    public List<Order> ordersOf(String userId) {
        return backend.ordersOf(userId);
    }

    public String lastSmsCode(String mobile) {
        synchronized (backend) {
            return backend.smsCodes.get(mobile);
        }
    }

    /** The id of the user the token was issued to, or null once it is unknown (e.g. after logout). */
    public String tokenUser(String token) {
        synchronized (backend) {
            return token == null ? null : backend.tokens.get(token);
        }
    }

    public void setAppVersion(String versionNum) {
        synchronized (backend) {
            backend.version.versionNum = versionNum;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            if (!path.startsWith(BASE)) {
                sendJson(ex, 404, Backend.fail(404, "not found"));
                return;
            }
            String rel = path.substring(BASE.length());
            if (rel.startsWith("files/") && (method.equals("GET") || method.equals("HEAD"))) {
                byte[] data;
                synchronized (backend) {
                    data = backend.files.get(decode(rel.substring(6)));
                }
                if (data == null) {
                    sendJson(ex, 404, Backend.fail(404, "file not found"));
                } else {
                    sendBytes(ex, data, rel);
                }
                return;
            }
            if (rel.startsWith("media/") && rel.length() > 6 && (method.equals("GET") || method.equals("HEAD"))) {
                byte[] data = new byte[MEDIA_SIZE];
                new Random(rel.hashCode()).nextBytes(data);
                sendBytes(ex, data, rel);
                return;
            }
            Backend.Req req = new Backend.Req();
            req.method = method;
            req.path = rel.endsWith("/") ? rel.substring(0, rel.length() - 1) : rel;
            req.token = ex.getRequestHeaders().getFirst("token");
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            req.raw = ex.getRequestBody().readAllBytes();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    req.query.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            if (req.raw.length > 0 && (req.contentType == null || !req.contentType.startsWith("multipart/"))) {
                try {
                    JsonElement body = JsonParser.parseString(new String(req.raw, StandardCharsets.UTF_8));
                    if (body.isJsonObject()) {
                        req.body = body.getAsJsonObject();
                    }
                } catch (RuntimeException e) {
                    // not JSON: the body stays empty
                }
            }
            Object reply = backend.handle(req);
            if (reply == null) {
                sendJson(ex, 404, Backend.fail(404, "no route " + method + " " + rel));
            } else if (reply instanceof Backend.Text) {
                send(ex, 200, "text/plain;charset=utf-8", ((Backend.Text) reply).text.getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(ex, 200, reply);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, Backend.fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** Percent-decoding that keeps '+' as it is (not every query value that the app sends is encoded). */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private void sendJson(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Sends stored or generated bytes, honouring a single "bytes=" Range. */
    private static void sendBytes(HttpExchange ex, byte[] data, String name) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String type = contentType(name);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
            send(ex, 200, type, data);
            return;
        }
        String spec = range.substring(6).trim();
        int dash = spec.indexOf('-');
        long start;
        long end;
        try {
            if (dash == 0) {
                start = Math.max(0, data.length - Long.parseLong(spec.substring(1)));
                end = data.length - 1;
            } else {
                start = Long.parseLong(spec.substring(0, dash));
                end = dash == spec.length() - 1 ? data.length - 1 : Math.min(data.length - 1, Long.parseLong(spec.substring(dash + 1)));
            }
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            send(ex, 200, type, data);
            return;
        }
        if (start >= data.length || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, type, new byte[0]);
            return;
        }
        byte[] part = Arrays.copyOfRange(data, (int) start, (int) end + 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        send(ex, 206, type, part);
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
