/*
 * Part of the stand-in for the app's backend (see BackendServer): the in-memory state, loaded
 * from /backend/seed.json, and one handler per route. Every answer is computed from the request
 * and the state. BackendServer calls handle() for each request, one at a time.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

class Backend {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String FILES_SRC = "api.example/enough-api/files/";

    /** One parsed request. */
    static class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String contentType;
        String token;
        User user;
    }

    /** A reply sent as plain text instead of JSON. */
    static class Text {
        final String text;

        Text(String text) {
            this.text = text;
        }
    }

    /** A value that BackendServer writes as JSON null; Gson leaves out map values that are null. */
    enum Null { VALUE }

    /** Thrown by a handler to answer {code, msg}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    static class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static class Version {
        String versionNum;
        String isForcedUpdate;
        String versionContent;
        String versionUrl;
    }

    static class Rules {
        double heartCoinRatio;
        int cashOutRatio;
        int cashOutMinEth;
        String cashOutRemindHours;
        double stoServiceRatio;
        int shareNum;
        String rechargeRules;
        JsonArray levels;
        JsonArray activeRules;
        JsonArray inviteRates;
    }

    static class Gift {
        String id;
        String name;
        String pic;
        double jewel;
    }

    static class GiftSend {
        String userId;
        long videoId;
        String giftId;
        double jewel;
    }

    static class VipPack {
        String id;
        String name;
        double needJewel;
        int needAnswer;
        double rewardJewel;
    }

    static class Task {
        String id;
        String userId;
        String vipId;
        String vipName;
        int needAnswer;
        int finishAnswer;
        double rewardJewel;
        int state;
        String createDate;
        Set<Long> answered = new HashSet<>();
    }

    static class Comment {
        long id;
        String userId;
        long videoId;
        String commContent;
        String createDate;
    }

    static class Like {
        String userId;
        long videoId;

        Like(String userId, long videoId) {
            this.userId = userId;
            this.videoId = videoId;
        }
    }

    /** One ledger row; kind is jewel, coin, sto, rewardJewel or rewardActive. */
    static class Entry {
        String userId;
        String kind;
        int type;
        double amount;
        String giftName;
        String giftPic;
        String mobile;
        String remarks;
        String createDate;
    }

    static class Service {
        String remarks;
        String mobile;
    }

    static class Goods {
        String id;
        double rp;
        double jewel;
    }

    static class StoPrices {
        double buy;
        double sale;
        double[] daily;
    }

    static class Seed {
        Version version;
        Rules rules;
        List<User> users;
        List<String[]> follows;
        List<Video> videos;
        List<JsonArray> likes;
        List<Comment> comments;
        List<Gift> gifts;
        List<GiftSend> giftSends;
        List<VipPack> vipPacks;
        List<String> shares;
        StoPrices stoPrices;
        List<Service> customerService;
        List<Goods> goods;
        List<String> banks;
    }

    final Random random = new Random();
    final Map<String, Route> routes = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<String[]> installs = new ArrayList<>();
    final Map<Long, Video> videos = new LinkedHashMap<>();
    final List<Like> likes = new ArrayList<>();
    final List<String[]> follows = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<GiftSend> giftSends = new ArrayList<>();
    final List<Task> tasks = new ArrayList<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<String[]> shares = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    Version version;
    Rules rules;
    List<Gift> gifts;
    List<VipPack> vipPacks;
    StoPrices stoPrices;
    List<Service> customerService;
    List<Goods> goods;
    List<String> banks;
    long nextId = 1000;

    Backend() {
        load();
        addRoutes();
    }

    private void load() {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("/backend/seed.json is not on the class path");
        }
        Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        String now = now();
        version = seed.version;
        rules = seed.rules;
        gifts = seed.gifts;
        vipPacks = seed.vipPacks;
        stoPrices = seed.stoPrices;
        customerService = seed.customerService;
        goods = seed.goods;
        banks = seed.banks;
        for (User u : seed.users) {
            if (u.createDate == null) {
                u.createDate = now;
            }
            users.put(u.id, u);
        }
        follows.addAll(seed.follows);
        for (Video v : seed.videos) {
            if (v.createDate == null) {
                v.createDate = now;
            }
            videos.put(v.id, v);
        }
        for (JsonArray like : seed.likes) {
            Like l = new Like(like.get(0).getAsString(), like.get(1).getAsLong());
            likes.add(l);
            videos.get(l.videoId).zanCount++;
        }
        for (Comment c : seed.comments) {
            c.id = nextId++;
            c.createDate = now;
            comments.add(c);
            videos.get(c.videoId).commCount++;
        }
        for (GiftSend s : seed.giftSends) {
            s.jewel = gift(s.giftId).jewel;
            giftSends.add(s);
        }
        for (String userId : seed.shares) {
            shares.add(new String[]{userId, now});
        }
    }

    // ---- plumbing ----

    /** Answers one request: a Map (JSON), a Text, or null for an unknown route. */
    synchronized Object handle(Req r) {
        Route route = routes.get(r.method + " " + r.path);
        if (route == null) {
            return null;
        }
        try {
            if (!route.open) {
                String userId = r.token == null ? null : tokens.get(r.token);
                if (userId == null) {
                    return fail(10021, "login expired");
                }
                r.user = users.get(userId);
            }
            return route.handler.handle(r);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    private void route(String method, String path, boolean open, Handler handler) {
        routes.put(method + " " + path, new Route(open, handler));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    static Map<String, Object> ok() {
        return map("code", 0, "msg", "success");
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "success", "data", data);
    }

    static Map<String, Object> page(List<?> all, Req r, int defaultLimit) {
        int limit = qInt(r, "limit", defaultLimit);
        int page = qInt(r, "page", 1);
        int from = Math.max(0, (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        List<?> list = from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
        return map("total", all.size(), "list", list);
    }

    static String q(Req r, String name) {
        return r.query.get(name);
    }

    static String qRequired(Req r, String name) {
        String v = r.query.get(name);
        if (empty(v)) {
            throw new Fail(1, name + " is required");
        }
        return v;
    }

    static int qInt(Req r, String name, int def) {
        String v = r.query.get(name);
        return empty(v) ? def : parse(v, name, Integer::parseInt);
    }

    static long qLong(Req r, String name) {
        return parse(qRequired(r, name), name, Long::parseLong);
    }

    static String b(Req r, String name) {
        JsonElement e = r.body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String bRequired(Req r, String name) {
        String v = b(r, name);
        if (empty(v)) {
            throw new Fail(1, name + " is required");
        }
        return v;
    }

    static double bDouble(Req r, String name) {
        return parse(bRequired(r, name), name, Double::parseDouble);
    }

    static long bLong(Req r, String name) {
        return (long) bDouble(r, name);
    }

    /** Parses the trimmed value of the parameter; an unparsable value fails as "invalid <name>". */
    static <T> T parse(String value, String name, Function<String, T> parser) {
        try {
            return parser.apply(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "invalid " + name);
        }
    }

    static double positive(double amount) {
        if (!(amount > 0)) {
            throw new Fail(1, "the amount must be more than 0");
        }
        return amount;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Amounts (hearts, coins, STO) are kept to 2 decimals. */
    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    long newVideoId() {
        return videos.isEmpty() ? 1 : Collections.max(videos.keySet()) + 1;
    }

    private String newUserId() {
        long max = 0;
        for (String id : users.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException e) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    private String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (userByInviteCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private User existingUserByMobile(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) {
            throw new Fail(1, "user does not exist");
        }
        return u;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.inviteCode)) {
                return u;
            }
        }
        return null;
    }

    private User userById(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Fail(1, "user does not exist");
        }
        return u;
    }

    private Video videoById(long id) {
        Video v = videos.get(id);
        if (v == null || v.deleted) {
            throw new Fail(1, "video does not exist");
        }
        return v;
    }

    /** The first item that matches; fails with the message if there is none. */
    private static <T> T find(List<T> items, Predicate<T> match, String missing) {
        for (T item : items) {
            if (match.test(item)) {
                return item;
            }
        }
        throw new Fail(1, missing);
    }

    private Gift gift(String id) {
        return find(gifts, g -> g.id.equals(id), "gift does not exist");
    }

    boolean isFollowing(String from, String to) {
        for (String[] f : follows) {
            if (f[0].equals(from) && f[1].equals(to)) {
                return true;
            }
        }
        return false;
    }

    private String relation(User viewer, String targetId) {
        boolean follow = isFollowing(viewer.id, targetId);
        boolean fan = isFollowing(targetId, viewer.id);
        return follow && fan ? "TWOFOLLOW" : follow ? "FOLLOW" : fan ? "FANS" : "NOONE";
    }

    private boolean liked(String userId, long videoId) {
        for (Like l : likes) {
            if (l.userId.equals(userId) && l.videoId == videoId) {
                return true;
            }
        }
        return false;
    }

    private int likesReceived(String userId) {
        int n = 0;
        for (Like l : likes) {
            Video v = videos.get(l.videoId);
            if (!v.deleted && v.userId.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /** The users invited by the user, in the order of users. */
    private List<User> inviteesOf(String userId) {
        return inviteesOf(Collections.singleton(userId));
    }

    /** The users invited by any of the users, in the order of users. */
    private List<User> inviteesOf(Collection<String> inviterIds) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (inviterIds.contains(u.inviterId)) {
                list.add(u);
            }
        }
        return list;
    }

    void entry(User u, String kind, int type, double amount, String giftName, String giftPic,
                       String mobile, String remarks) {
        Entry e = new Entry();
        e.userId = u.id;
        e.kind = kind;
        e.type = type;
        e.amount = round(amount);
        e.giftName = giftName;
        e.giftPic = giftPic;
        e.mobile = mobile;
        e.remarks = remarks;
        e.createDate = now();
        ledger.add(e);
    }

    /** The user's ledger rows of one kind, newest first. */
    private List<Entry> entries(User u, String kind) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : ledger) {
            if (e.userId.equals(u.id) && e.kind.equals(kind)) {
                list.add(0, e);
            }
        }
        return list;
    }

    private Task unfinishedTask(User u) {
        for (Task t : tasks) {
            if (t.userId.equals(u.id) && t.state == 0) {
                return t;
            }
        }
        return null;
    }

    private void checkSms(String mobile, String smsCode) {
        String code = mobile == null ? null : smsCodes.get(mobile);
        if (code == null || !code.equals(smsCode)) {
            throw new Fail(1, "wrong SMS code");
        }
    }

    // ---- JSON shapes ----

    private Map<String, Object> videoItem(Video v, User viewer) {
        User author = users.get(v.userId);
        Map<String, Object> m = map("id", v.id, "userId", v.userId, "username", author.username,
                "nickName", author.nickName, "faceUrl", author.faceUrl, "content", v.content,
                "coverUrl", v.coverUrl, "videoUrl", v.videoUrl, "zanCount", v.zanCount,
                "commCount", v.commCount, "checkZan", liked(viewer.id, v.id) ? 1 : 0,
                "relationShip", relation(viewer, v.userId), "adType", v.adType, "adUrl", v.adUrl,
                "state", v.state, "playNum", v.playNum, "createDate", v.createDate);
        if (v.singleDTO != null) {
            m.put("singleDTO", v.singleDTO);
        }
        return m;
    }

    private Map<String, Object> userRow(User u, User viewer) {
        return map("id", u.id, "nickName", u.nickName, "faceUrl", u.faceUrl, "headUrl", u.faceUrl,
                "signature", u.signature, "relationShip", relation(viewer, u.id));
    }

    private Map<String, Object> inviteeRow(User u) {
        return map("id", u.id, "username", u.username, "nickName", u.nickName, "faceUrl", u.faceUrl,
                "headUrl", u.faceUrl, "mobile", u.mobile, "inviteCode", u.inviteCode, "level", u.level,
                "realName", u.realName, "setPrivacy", u.setPrivacy, "rp", u.rp,
                "active", (int) u.rewardActive, "signature", u.signature, "createDate", u.createDate);
    }

    // ---- routes ----

    private void addRoutes() {
        // accounts (open)
        route("POST", "api/getSMSCode", true, r -> {
            String mobile = bRequired(r, "mobile");
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            // Unlike an SMS service, which texts the code to the number, this only prints it, so a
            // tester reads it from the output; api/login also accepts it as the password.
            System.out.println("SMS code for " + mobile + ": " + code);
            return ok();
        });
        route("POST", "api/check", true, r -> new Text(userByMobile(qRequired(r, "mobile")) == null ? "true" : "false"));
        route("POST", "api/checkSMSCode", true, r -> {
            checkSms(bRequired(r, "mobile"), b(r, "smsCode"));
            return ok();
        });
        route("GET", "api/checkInviteCode", true, r -> {
            String code = q(r, "inviteCode");
            if (!empty(code) && userByInviteCode(code) == null) {
                throw new Fail(1, "invite code does not exist");
            }
            return ok();
        });
        route("POST", "api/register", true, r -> {
            String mobile = bRequired(r, "mobile");
            String password = bRequired(r, "password");
            if (userByMobile(mobile) != null) {
                throw new Fail(1, "this number is already registered");
            }
            checkSms(mobile, b(r, "smsCode"));
            String inviteCode = b(r, "inviteCode");
            User inviter = empty(inviteCode) ? null : userByInviteCode(inviteCode);
            if (!empty(inviteCode) && inviter == null) {
                throw new Fail(1, "invite code does not exist");
            }
            User u = new User();
            u.id = newUserId();
            u.mobile = mobile;
            u.password = password;
            u.username = "user" + u.id;
            u.nickName = mobile;
            u.inviteCode = newInviteCode();
            u.inviterId = inviter == null ? null : inviter.id;
            u.createDate = now();
            users.put(u.id, u);
            return ok();
        });
        route("POST", "api/login", true, r -> {
            User u = existingUserByMobile(bRequired(r, "mobile"));
            String password = b(r, "password");
            if (password == null || !(password.equals(u.password) || password.equals(smsCodes.get(u.mobile)))) {
                throw new Fail(1, "wrong password");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.id);
            return ok(map("token", token, "user", map("id", u.id, "username", u.username,
                    "mobile", u.mobile, "nickName", u.nickName, "faceUrl", u.faceUrl, "level", u.level,
                    "realName", u.realName, "bankName", u.bankName, "bankNum", u.bankNum,
                    "inviteLevel", u.inviteLevel)));
        });
        route("PUT", "api/password", true, r -> {
            String mobile = bRequired(r, "mobile");
            User u = existingUserByMobile(mobile);
            checkSms(mobile, b(r, "smsCode"));
            u.password = bRequired(r, "password");
            return ok();
        });
        route("POST", "sys/version/queryAppVersion", true, r -> ok(version));
        route("POST", "sys/sysdownload/save", true, r -> {
            installs.add(new String[]{b(r, "deviceId"), b(r, "phoneType"), now()});
            return ok();
        });
        route("GET", "sys/coustomservice/list", true, r -> ok(customerService));
        route("POST", "api/sys/alibaba/uploadApi", true, this::upload);

        // prices and coin rule (open)
        route("GET", "rule/rulecoineth/info", true, r -> ok(map("serviceRatio", rules.stoServiceRatio)));
        route("GET", "api/rule/stoprice/buyInfo/today", true, r -> ok(map("price", stoPrices.buy, "priceDate", LocalDate.now().format(DAY))));
        route("GET", "api/rule/stoprice/saleInfo/today", true, r -> ok(map("price", stoPrices.sale, "priceDate", LocalDate.now().format(DAY))));
        route("GET", "api/rule/stoprice/saleInfo/1", true, r -> ok(priceSeries(7)));
        route("GET", "api/rule/stoprice/saleInfo/2", true, r -> ok(priceSeries(30)));
        route("GET", "api/rule/stoprice/saleInfo/3", true, r -> ok(priceSeries(180)));

        // account and profile
        route("POST", "api/logout", false, r -> {
            tokens.remove(r.token);
            return ok();
        });
        route("GET", "api/userInfo", false, r -> {
            User u = r.user;
            return ok(map("user", map("id", u.id, "username", u.username, "mobile", u.mobile,
                            "nickName", u.nickName, "signature", u.signature, "faceUrl", u.faceUrl,
                            "headUrl", u.faceUrl, "level", u.level, "realName", u.realName,
                            "setPrivacy", u.setPrivacy, "agreement", u.agreement,
                            "bankName", u.bankName, "bankNum", u.bankNum, "inviteLevel", u.inviteLevel),
                    "userInfo", map("userId", u.id, "inviteCode", u.inviteCode, "level", u.level,
                            "idAuth", u.idAuth, "livingAuth", u.livingAuth, "bankAuth", u.bankAuth,
                            "alipayLoginId", u.alipayLoginId, "reName", u.reName, "wxOpenid", u.wxOpenid,
                            "orderActive", u.orderActive, "rewardActive", u.rewardActive,
                            "inviteNum", inviteesOf(u.id).size())));
        });
        route("GET", "api/user/getUserByUserId", false, r -> {
            User u = userById(qRequired(r, "userId"));
            return ok(map("userDTO", map("id", u.id, "nickName", u.nickName, "signature", u.signature,
                            "headUrl", u.faceUrl, "relationShip", relation(r.user, u.id),
                            "likes", String.valueOf(likesReceived(u.id)),
                            "follows", countFollows(u.id, true), "fans", countFollows(u.id, false)),
                    "userInfoDTO", map("inviteCode", u.inviteCode)));
        });
        route("GET", "api/user/getUserByMobile", false, r -> {
            User u = existingUserByMobile(qRequired(r, "mobile"));
            return ok(map("id", u.id, "mobile", u.mobile, "nickName", u.nickName == null ? "" : u.nickName,
                    "headUrl", u.faceUrl == null ? Null.VALUE : u.faceUrl));
        });
        route("PUT", "api/user/profile/updateFaceUrl", false, r -> {
            r.user.faceUrl = qRequired(r, "faceUrl");
            return ok();
        });
        route("PUT", "api/user/updateNickName", false, r -> {
            String nickName = qRequired(r, "nickName");
            if (nickName.length() > 20) {
                throw new Fail(1, "the nickname is longer than 20 characters");
            }
            r.user.nickName = nickName;
            return ok();
        });
        route("PUT", "api/user/updateSignature", false, r -> {
            String signature = qRequired(r, "signature");
            if (signature.length() > 60) {
                throw new Fail(1, "the signature is longer than 60 characters");
            }
            r.user.signature = signature;
            return ok();
        });
        route("PUT", "api/updatePassword", false, r -> {
            String newPassword = qRequired(r, "newPassword");
            if (!r.user.password.equals(q(r, "password"))) {
                throw new Fail(1, "wrong password");
            }
            r.user.password = newPassword;
            return ok();
        });
        route("PUT", "api/user/userinfo/setPrivacy", false, r -> {
            int setPrivacy = qInt(r, "setPrivacy", 0);
            if (setPrivacy != 1 && setPrivacy != 2) {
                throw new Fail(1, "invalid setPrivacy");
            }
            r.user.setPrivacy = setPrivacy;
            return ok();
        });
        route("POST", "api/user/userinfo/agreement", false, r -> {
            r.user.agreement = qInt(r, "agreement", 1);
            return ok();
        });
        route("PUT", "api/user/profile/idAuth", false, r -> {
            r.user.idCardPic = qRequired(r, "idCardPic");
            r.user.idAuth = 1;
            return ok();
        });
        route("PUT", "api/user/profile/livingAuth", false, r -> {
            if (r.user.idAuth != 1) {
                throw new Fail(1, "verify the ID card first");
            }
            r.user.livePic = qRequired(r, "livePic");
            r.user.livingAuth = 1;
            r.user.realName = 1;
            return ok();
        });
        route("PUT", "api/user/profile/bankAuth", false, r -> {
            r.user.bankHolder = qRequired(r, "userName");
            r.user.bankName = qRequired(r, "bankName");
            r.user.bankNum = qRequired(r, "bankNum");
            r.user.bankAuth = 1;
            return ok();
        });
        route("PUT", "api/user/profile/bingALipay", false, r -> {
            String alipay = q(r, "alipayLoginId");
            String wx = q(r, "wxOpenid");
            if (!empty(alipay)) {
                r.user.alipayLoginId = alipay;
                r.user.reName = q(r, "reName");
            } else if (!empty(wx)) {
                r.user.wxOpenid = wx;
            } else {
                throw new Fail(1, "alipayLoginId or wxOpenid is required");
            }
            return ok();
        });
        route("POST", "api/sys/feedback", false, r -> {
            feedback.add(new String[]{r.user.id, bRequired(r, "content"), now()});
            return ok();
        });

        // videos
        route("GET", "api/video/video/page", false, r -> feed(r, "recommend", false));
        route("GET", "api/video/video/studyPage", false, r -> feed(r, "study", false));
        route("GET", "api/video/video/followPage", false, r -> feed(r, null, true));
        route("POST", "api/video/video/seenVideoPlayNum", false, r -> {
            videoById(qLong(r, "id")).playNum++;
            return ok();
        });
        route("POST", "api/video/video", false, r -> {
            Video v = new Video();
            v.id = newVideoId();
            v.userId = r.user.id;
            v.content = b(r, "content") != null ? b(r, "content") : b(r, "title");
            v.coverUrl = b(r, "coverUrl");
            v.videoUrl = bRequired(r, "videoUrl");
            v.state = 2;
            v.createDate = now();
            videos.put(v.id, v);
            return ok(map("id", v.id));
        });
        route("DELETE", "api/video/video", false, r -> {
            Video v = videoById(qLong(r, "id"));
            if (!v.userId.equals(r.user.id)) {
                throw new Fail(1, "only the author can delete this video");
            }
            v.deleted = true;
            return ok();
        });
        route("POST", "api/video/videozan", false, r -> {
            Video v = videoById(bLong(r, "videoId"));
            if (liked(r.user.id, v.id)) {
                throw new Fail(1, "already liked");
            }
            likes.add(new Like(r.user.id, v.id));
            v.zanCount++;
            return ok();
        });
        route("DELETE", "api/video/videozan", false, r -> {
            Video v = videoById(qLong(r, "videoId"));
            if (!likes.removeIf(l -> l.userId.equals(r.user.id) && l.videoId == v.id)) {
                throw new Fail(1, "not liked");
            }
            v.zanCount--;
            return ok();
        });
        route("GET", "api/video/videocomm/page", false, r -> {
            long videoId = qLong(r, "videoId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : comments) {
                if (c.videoId == videoId) {
                    User u = users.get(c.userId);
                    list.add(0, map("id", c.id, "userId", c.userId, "nickName", u.nickName,
                            "faceUrl", u.faceUrl, "commContent", c.commContent, "createDate", c.createDate));
                }
            }
            return ok(page(list, r, 10));
        });
        route("POST", "api/video/videocomm", false, r -> {
            Video v = videoById(bLong(r, "videoId"));
            Comment c = new Comment();
            c.id = nextId++;
            c.userId = r.user.id;
            c.videoId = v.id;
            c.commContent = bRequired(r, "commContent");
            c.createDate = now();
            comments.add(c);
            v.commCount++;
            return ok();
        });
        route("GET", "api/video/video/userVideo", false, r -> {
            String userId = userById(qRequired(r, "userId")).id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Video v : newestFirst()) {
                if (v.userId.equals(userId) && (v.state == 1 || userId.equals(r.user.id))) {
                    list.add(videoItem(v, r.user));
                }
            }
            return ok(page(list, r, 10));
        });
        route("GET", "api/video/video/userlikeVideo", false, r -> {
            String userId = userById(qRequired(r, "userId")).id;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Like l : likes) {
                Video v = videos.get(l.videoId);
                if (l.userId.equals(userId) && !v.deleted) {
                    list.add(0, videoItem(v, r.user));
                }
            }
            return ok(page(list, r, 10));
        });

        // follows and users
        route("GET", "api/user/userfollowfans/followUser", false, r -> {
            User target = userById(qRequired(r, "followUserId"));
            if (target.id.equals(r.user.id)) {
                throw new Fail(1, "you cannot follow yourself");
            }
            if (!isFollowing(r.user.id, target.id)) {
                follows.add(new String[]{r.user.id, target.id});
            }
            return ok();
        });
        route("GET", "api/user/userfollowfans/sremFollowUser", false, r -> {
            String targetId = userById(qRequired(r, "followUserId")).id;
            follows.removeIf(f -> f[0].equals(r.user.id) && f[1].equals(targetId));
            return ok();
        });
        route("GET", "api/user/userinfo/follow", false, r -> followList(r, true));
        route("GET", "api/user/userinfo/fans", false, r -> followList(r, false));
        route("GET", "api/user/findListByNickName", false, r -> {
            String name = qRequired(r, "nickName").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : users.values()) {
                if (u.nickName != null && u.nickName.toLowerCase(Locale.ROOT).contains(name)) {
                    list.add(userRow(u, r.user));
                }
            }
            return ok(page(list, r, 12));
        });

        // gifts
        route("GET", "api/sys/gift/page", false, r -> ok(page(gifts, r, 10)));
        route("POST", "api/sys/gift", false, r -> {
            Gift g = gift(bRequired(r, "id"));
            Video v = videoById(bLong(r, "videoId"));
            User sender = r.user;
            User author = users.get(v.userId);
            if (sender.hearts < g.jewel) {
                throw new Fail(30001, "not enough hearts");
            }
            sender.hearts = round(sender.hearts - g.jewel);
            author.hearts = round(author.hearts + g.jewel);
            GiftSend s = new GiftSend();
            s.userId = sender.id;
            s.videoId = v.id;
            s.giftId = g.id;
            s.jewel = g.jewel;
            giftSends.add(s);
            entry(sender, "jewel", 4, g.jewel, g.name, g.pic, author.mobile, null);
            entry(author, "jewel", 1, g.jewel, g.name, g.pic, sender.mobile, null);
            return ok();
        });
        route("GET", "api/sys/gift/giftsTop", false, r -> {
            long videoId = qLong(r, "videoId");
            Map<String, Double> totals = new LinkedHashMap<>();
            for (GiftSend s : giftSends) {
                if (s.videoId == videoId) {
                    totals.merge(s.userId, s.jewel, Double::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Double> e : totals.entrySet()) {
                User u = users.get(e.getKey());
                list.add(map("userId", u.id, "nickName", u.nickName, "gifts", round(e.getValue()),
                        "inviteCode", u.inviteCode, "headUrl", u.faceUrl));
            }
            list.sort(Comparator.comparingDouble(m -> -(Double) m.get("gifts")));
            return ok(list);
        });

        // hearts, coins, STO
        route("GET", "api/user/jewelaccount/getAccountByUserId", false, r -> ok(map("balance", r.user.hearts,
                "freezeBanlance", (int) r.user.heartsFrozen, "ratio", rules.heartCoinRatio)));
        route("GET", "api/user/ethaccount/info", false, r -> ok(map("balance", r.user.coins,
                "balanceAmount", r.user.coins, "freezeBalance", r.user.frozenCoins,
                "freezeEth", r.user.freezeEth)));
        route("GET", "api/user/userinfo/getCoin", false, r -> ok(map("balance", r.user.coins)));
        route("GET", "api/user/stoAccount/getAccountByUserId", false, r -> ok(map("balance", r.user.sto)));
        route("POST", "api/user/jewelaccount/exchangeCoin", false, r -> {
            double hearts = positive(bDouble(r, "balance"));
            User u = r.user;
            if (u.hearts < hearts) {
                throw new Fail(1, "not enough hearts");
            }
            double coins = round(hearts * rules.heartCoinRatio / 100);
            u.hearts = round(u.hearts - hearts);
            u.coins = round(u.coins + coins);
            entry(u, "coin", 5, coins, null, null, null, "exchange from hearts");
            return map("code", 0, "msg", "exchanged " + fmt(hearts) + " hearts for " + fmt(coins) + " coins");
        });
        route("POST", "api/user/stoAccount/sellOutToJewel", false, r -> {
            double coins = positive(bDouble(r, "eth"));
            User u = r.user;
            if (u.coins < coins) {
                throw new Fail(1, "not enough coins");
            }
            double hearts = round(coins * 100 / rules.heartCoinRatio);
            u.coins = round(u.coins - coins);
            u.hearts = round(u.hearts + hearts);
            entry(u, "jewel", 7, hearts, null, null, null, "exchange from coins");
            return ok();
        });
        route("GET", "api/tran/tranicon/page", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : entries(r.user, "coin")) {
                list.add(map("type", e.type, "coin", e.amount, "remarks", e.remarks, "createDate", e.createDate));
            }
            return ok(page(list, r, 10));
        });
        route("GET", "api/tran/tranjewel/page", false, r -> {
            int year = qInt(r, "year", 0);
            int month = qInt(r, "month", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : entries(r.user, "jewel")) {
                LocalDateTime t = LocalDateTime.parse(e.createDate, TIME);
                if ((year == 0 || t.getYear() == year) && (month == 0 || t.getMonthValue() == month)) {
                    list.add(map("type", e.type, "jewel", e.amount, "giftName", e.giftName,
                            "giftPic", e.giftPic, "toMobile", e.mobile, "createDate", e.createDate));
                }
            }
            return ok(page(list, r, 1000));
        });
        route("GET", "api/tran/transto/page", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : entries(r.user, "sto")) {
                list.add(map("type", e.type, "sto", e.amount, "mobile", e.mobile, "createDate", e.createDate));
            }
            return ok(page(list, r, 1000));
        });
        route("GET", "api/reward/rewardjewel/page", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : entries(r.user, "rewardJewel")) {
                list.add(map("remarks", e.remarks, "jewel", e.amount, "createDate", e.createDate));
            }
            return ok(page(list, r, 10));
        });
        route("GET", "api/reward/rewardactive/list", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Entry e : entries(r.user, "rewardActive")) {
                list.add(map("type", e.type, "active", e.amount, "remarks", e.remarks, "createDate", e.createDate));
            }
            return ok(list);
        });
        route("POST", "api/user/stoAccount/purchase", false, r -> {
            double amount = positive(bDouble(r, "eth"));
            User u = r.user;
            double cost = round(amount * stoPrices.buy);
            if (u.coins < cost) {
                throw new Fail(1, "not enough coins");
            }
            u.coins = round(u.coins - cost);
            u.sto = round(u.sto + amount);
            entry(u, "sto", 1, amount, null, null, u.mobile, null);
            return ok();
        });
        route("POST", "api/user/stoAccount/sellOut", false, r -> {
            double amount = positive(bDouble(r, "eth"));
            User u = r.user;
            if (u.sto < amount) {
                throw new Fail(1, "not enough STO");
            }
            double gain = round(amount * stoPrices.sale * (1 - rules.stoServiceRatio / 100));
            u.sto = round(u.sto - amount);
            u.coins = round(u.coins + gain);
            entry(u, "sto", 2, amount, null, null, u.mobile, null);
            entry(u, "coin", 5, gain, null, null, null, "sell STO");
            return ok();
        });
        route("POST", "api/user/stoAccount/transfer", false, r -> {
            double amount = positive(bDouble(r, "sto"));
            User u = r.user;
            User to = existingUserByMobile(bRequired(r, "mobile"));
            if (to == u) {
                throw new Fail(1, "you cannot transfer to yourself");
            }
            if (u.sto < amount) {
                throw new Fail(1, "not enough STO");
            }
            u.sto = round(u.sto - amount);
            to.sto = round(to.sto + amount);
            entry(u, "sto", 3, amount, null, null, to.mobile, null);
            entry(to, "sto", 4, amount, null, null, u.mobile, null);
            return ok();
        });
        route("PUT", "api/user/userinfo/checkSetTradePassword", false, r -> new Text(empty(r.user.tradePassword) ? "false" : "true"));
        route("POST", "api/user/stoAccount/checkSalePassword", false, r -> {
            String password = q(r, "password");
            if (empty(r.user.tradePassword) || !r.user.tradePassword.equals(password)) {
                throw new Fail(300, "wrong pay password");
            }
            return ok();
        });
        route("PUT", "api/user/userinfo/setTradePassword", false, r -> {
            r.user.tradePassword = qRequired(r, "tradePassword");
            return ok();
        });
        route("PUT", "api/updateSalePassword", false, r -> {
            String mobile = bRequired(r, "mobile");
            if (!mobile.equals(r.user.mobile)) {
                throw new Fail(1, "the number is not this account's number");
            }
            checkSms(mobile, b(r, "smsCode"));
            r.user.tradePassword = bRequired(r, "password");
            return ok();
        });

        // withdraw
        route("GET", "api/rule/rulecashout/get", false, r -> ok(map("ratio", rules.cashOutRatio, "minEth", rules.cashOutMinEth)));
        route("GET", "api/order/cashout/remind", false, r -> ok(rules.cashOutRemindHours));
        route("POST", "api/user/ethaccount/cashEth", false, r -> {
            User u = r.user;
            int form = (int) bLong(r, "form");
            double amount = bDouble(r, "eth");
            if (form == 1 && empty(u.alipayLoginId)) {
                throw new Fail(1, "bind an Alipay account first");
            } else if (form == 2 && empty(u.wxOpenid)) {
                throw new Fail(1, "bind a WeChat account first");
            } else if (form != 1 && form != 2) {
                throw new Fail(1, "invalid form");
            }
            if (amount < rules.cashOutMinEth) {
                throw new Fail(1, "the minimum is " + rules.cashOutMinEth);
            }
            if (amount > u.coins) {
                throw new Fail(1, "not enough coins");
            }
            u.coins = round(u.coins - amount);
            u.frozenCoins = round(u.frozenCoins + amount);
            Order o = new Order();
            o.id = "W" + nextId++;
            o.userId = u.id;
            o.kind = "withdraw";
            o.amount = amount;
            o.form = form;
            o.channel = form == 1 ? "alipay" : "wxpay";
            orders.add(o);
            entry(u, "coin", 4, -amount, null, null, null, "withdraw " + o.id);
            return ok(map("orderId", o.id));
        });

        // tasks, VIP packs, shares
        route("GET", "api/user/vip/list", false, r -> ok(vipPacks));
        route("POST", "api/order/exchangeinfo", false, r -> {
            String vipId = bRequired(r, "vipId");
            VipPack pack = find(vipPacks, p -> p.id.equals(vipId), "task pack does not exist");
            User u = r.user;
            if (unfinishedTask(u) != null) {
                throw new Fail(5002, "the current task is not finished");
            }
            if (u.hearts < pack.needJewel) {
                throw new Fail(5003, "not enough hearts");
            }
            u.hearts = round(u.hearts - pack.needJewel);
            Task t = new Task();
            t.id = newId();
            t.userId = u.id;
            t.vipId = pack.id;
            t.vipName = pack.name;
            t.needAnswer = pack.needAnswer;
            t.rewardJewel = pack.rewardJewel;
            t.createDate = now();
            tasks.add(t);
            entry(u, "jewel", 2, pack.needJewel, null, null, null, pack.name);
            return ok();
        });
        route("GET", "api/user/usertask/page", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task t : tasks) {
                if (t.userId.equals(r.user.id)) {
                    list.add(map("id", t.id, "vipId", t.vipId, "vipName", t.vipName, "state", t.state,
                            "finishAnswer", t.finishAnswer, "needAnswer", t.needAnswer,
                            "rewardJewel", t.rewardJewel, "createDate", t.createDate));
                }
            }
            return ok(list);
        });
        route("POST", "api/user/usertask", false, r -> {
            User u = r.user;
            if (b(r, "singleId") == null) {
                u.rewardActive = round(u.rewardActive + 1);
                entry(u, "rewardActive", 2, 1, null, null, null, "watch task");
                return ok();
            }
            long singleId = bLong(r, "singleId");
            boolean exists = false;
            for (Video v : videos.values()) {
                exists |= v.singleDTO != null && v.singleDTO.id == singleId;
            }
            if (!exists) {
                throw new Fail(1, "question does not exist");
            }
            Task t = unfinishedTask(u);
            if (t == null) {
                throw new Fail(1, "no unfinished task");
            }
            if (!t.answered.add(singleId)) {
                throw new Fail(1, "this question is already answered");
            }
            double reward = round(t.rewardJewel / t.needAnswer);
            u.hearts = round(u.hearts + reward);
            t.finishAnswer++;
            if (t.finishAnswer >= t.needAnswer) {
                t.state = 1;
            }
            entry(u, "rewardJewel", 0, reward, null, null, null, t.vipName + " quiz reward");
            return ok(map("rewardJewel", reward));
        });
        route("GET", "api/share/shareinfo/userShare", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] s : shares) {
                if (s[0].equals(r.user.id)) {
                    list.add(map("userId", s[0], "createDate", s[1]));
                }
            }
            return ok(map("rule", map("shareNum", rules.shareNum), "shareInfo", list));
        });
        route("POST", "api/share/shareinfo", false, r -> {
            shares.add(new String[]{r.user.id, now()});
            return ok();
        });

        // levels, invites, rankings
        route("GET", "api/user/userinfo/getLevel", false, r -> {
            int paid = 0;
            for (User u : inviteesOf(r.user.id)) {
                if (u.rp > 0) {
                    paid++;
                }
            }
            return ok(map("level", r.user.level, "inviteNumAuth", paid, "ruleLevelList", rules.levels));
        });
        route("GET", "api/user/userinfo/getInvite", false, r -> ok(map("inviteCode", r.user.inviteCode)));
        route("GET", "api/user/userinfo/getActive", false, r -> {
            List<Map<String, Object>> paid = new ArrayList<>();
            List<Map<String, Object>> others = new ArrayList<>();
            for (User u : inviteesOf(r.user.id)) {
                (u.rp > 0 ? paid : others).add(inviteeRow(u));
            }
            return ok(map("inviteNum", paid.size() + others.size(), "inviteNumAuth", paid.size(),
                    "level", r.user.level, "inviteCode", r.user.inviteCode,
                    "orderActive", r.user.orderActive, "rewardActive", r.user.rewardActive,
                    "realName1User", paid, "realName0User", others));
        });
        route("GET", "api/inviter/inviter/info", false, r -> {
            List<Map<String, Object>> history = new ArrayList<>();
            List<Map<String, Object>> today = new ArrayList<>();
            String day = LocalDate.now().format(DAY);
            List<User> level = new ArrayList<>();
            level.add(r.user);
            for (JsonElement e : rules.inviteRates) {
                int lv = e.getAsJsonObject().get("level").getAsInt();
                int rate = e.getAsJsonObject().get("rate").getAsInt();
                Set<String> parentIds = new HashSet<>();
                for (User parent : level) {
                    parentIds.add(parent.id);
                }
                List<User> next = inviteesOf(parentIds);
                level = next;
                if (next.isEmpty()) {
                    break;
                }
                double all = 0;
                double todays = 0;
                int todayNum = 0;
                for (User u : next) {
                    all += u.rp * rate / 100;
                    if (u.createDate.startsWith(day)) {
                        todays += u.rp * rate / 100;
                        todayNum++;
                    }
                }
                history.add(map("level", lv, "rate", rate, "inviterNum", next.size(), "rewardAmount", round(all)));
                if (todayNum > 0) {
                    today.add(map("level", lv, "rate", rate, "inviterNum", todayNum, "rewardAmount", round(todays)));
                }
            }
            if (history.isEmpty()) {
                throw new Fail(3000, "no data");
            }
            return ok(map("history", history, "today", today));
        });
        route("GET", "api/rule/ruleactive/list", false, r -> ok(rules.activeRules));
        route("GET", "api/user/inviteTop", false, r -> ok(ranking(u -> inviteesOf(u.id).size(), "promteNum")));
        route("GET", "api/video/video/likeTop", false, r -> ok(ranking(u -> likesReceived(u.id), "promteNum")));
        route("GET", "api/user/rewardTop", false, r -> ok(ranking(u -> u.rewardActive, "active")));

        // recharge (orders only; payment is done elsewhere)
        route("GET", "api/order/goods/list", false, r -> ok(goods));
        route("GET", "api/rule/rulegoods/list", false, r -> ok(rules.rechargeRules));
        route("GET", "api/order/order/bankList", false, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String bank : banks) {
                list.add(map("bankName", bank));
            }
            return ok(list);
        });
        route("POST", "api/alipay/save", false, r -> recharge(r, "alipay"));
        route("POST", "api/wxpay/save", false, r -> recharge(r, "wxpay"));
    }

    private Map<String, Object> feed(Req r, String channel, boolean followed) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Video v : newestFirst()) {
            if (v.state == 1 && (channel == null || channel.equals(v.channel))
                    && (!followed || isFollowing(r.user.id, v.userId))) {
                list.add(videoItem(v, r.user));
            }
        }
        if (list.isEmpty() && (followed || "study".equals(channel))) {
            return fail(3000, "no videos");
        }
        return ok(page(list, r, 10));
    }

    private List<Video> newestFirst() {
        List<Video> list = new ArrayList<>();
        for (Video v : videos.values()) {
            if (!v.deleted) {
                list.add(v);
            }
        }
        list.sort((a, b) -> Long.compare(b.id, a.id));
        return list;
    }

    private int countFollows(String userId, boolean following) {
        int n = 0;
        for (String[] f : follows) {
            if (f[following ? 0 : 1].equals(userId)) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> followList(Req r, boolean following) {
        String userId = userById(qRequired(r, "userId")).id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] f : follows) {
            if (f[following ? 0 : 1].equals(userId)) {
                list.add(0, userRow(users.get(f[following ? 1 : 0]), r.user));
            }
        }
        return ok(page(list, r, 12));
    }

    interface Score {
        double of(User u);
    }

    private List<Map<String, Object>> ranking(Score score, String field) {
        List<User> list = new ArrayList<>(users.values());
        list.sort((a, b) -> Double.compare(score.of(b), score.of(a)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : list.subList(0, Math.min(10, list.size()))) {
            double s = score.of(u);
            rows.add(map("id", u.id, "nickName", u.nickName, "headUrl", u.faceUrl,
                    field, "active".equals(field) ? (Object) s : (Object) (int) s));
        }
        return rows;
    }

    private List<Map<String, Object>> priceSeries(int days) {
        double[] daily = stoPrices.daily;
        int from = Math.max(0, daily.length - days);
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < daily.length; i++) {
            double rate = i == 0 ? 0 : Math.round((daily[i] - daily[i - 1]) / daily[i - 1] * 10000) / 100.0;
            list.add(map("price", daily[i], "rate", rate,
                    "priceDate", today.minusDays(daily.length - 1 - i).format(DAY)));
        }
        return list;
    }

    private Map<String, Object> recharge(Req r, String channel) {
        String goodsId = bRequired(r, "goodsId");
        Goods g = find(goods, x -> x.id.equals(goodsId), "recharge package does not exist");
        Order o = new Order();
        o.id = "R" + nextId++;
        o.userId = r.user.id;
        o.kind = "recharge";
        o.amount = g.rp;
        o.jewel = g.jewel;
        o.goodsId = g.id;
        o.channel = channel;
        orders.add(o);
        Map<String, Object> reply = map("orderId", o.id, "rp", g.rp, "jewel", g.jewel);
        if ("alipay".equals(channel)) {
            // the order string the Alipay SDK is handed
            String info = "out_trade_no=" + o.id + "&total_amount=" + fmt(g.rp) + "&subject=" + fmt(g.jewel) + " hearts";
            reply.put("orderInfo", info + "&sign=" + sign(info));
        } else {
            // the fields of the WeChat SDK's pay request
            String prepay = "wx" + o.id;
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            reply.put("partnerId", "standin");
            reply.put("prepayId", prepay);
            reply.put("nonceStr", nonce);
            reply.put("timeStamp", time);
            reply.put("packageValue", "Sign=WXPay");
            reply.put("sign", sign(prepay + nonce + time));
        }
        return ok(reply);
    }

    /** The stand-in's signature of a payment request (it holds no merchant key). */
    private static String sign(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** E17: stores the multipart field "file" and answers its host/path. */
    private Map<String, Object> upload(Req r) {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(1, "multipart body expected");
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] body = r.raw;
        // one char per byte, so the indexes in text are byte offsets in body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = "--" + boundary;
        int start = text.indexOf(marker);
        while (start >= 0) {
            int headStart = start + marker.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf(marker, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                String fileName = "upload";
                int f = head.indexOf("filename=\"");
                if (f >= 0) {
                    fileName = head.substring(f + 10, head.indexOf('"', f + 10));
                }
                fileName = fileName.substring(fileName.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
                String name = nextId++ + "_" + fileName;
                files.put(name, Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
                return ok(map("src", FILES_SRC + name));
            }
            start = next;
        }
        throw new Fail(1, "file is required");
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---- read access for BackendServer ----

    synchronized List<Order> ordersOf(String userId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(userId)) {
                list.add(o);
            }
        }
        return Collections.unmodifiableList(list);
    }
}
