// Stand-in for the sports API server (host not rebuilt): every EncryptApi endpoint, /app/encryptionVersion, /api/logAction, the news list and the maintenance URL, on 127.0.0.1.
package stub.sports;

import com.androidyuan.aesjni.AesKey;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers from the JSON files of the data folder (matches, leagues, teams, players, lives, anchors,
 * news, banners, configs) and from what clients sent it. EncryptApi calls are form posts whose values
 * are AES/ECB/PKCS5 + Base64 under the key of {@link AesKey}; their {code, msg, data} replies go back
 * encrypted the same way. The other routes are plain JSON.
 */
public final class SportsServer {
    /**
     * A single Gson instance builds every reply tree and JSON string. Gson instances are
     * thread-safe, so the concurrent exchange threads can share it.
     */
    private static final Gson GSON = new Gson();
    /**
     * The zone that day() uses to turn epoch seconds into calendar days. Match dates, "today" and
     * news dates therefore follow the host's default time zone.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    /**
     * Holds every HttpServer that start() has bound, so stopAll() can reach them. It is touched
     * only inside the two static synchronized methods.
     */
    private static final List<HttpServer> RUNNING = new ArrayList<>();

    /** A failed call: its code and message go back in the reply envelope. */
    static final class Fail extends RuntimeException {
        /**
         * Serves two purposes. serve() uses it as the HTTP status for plain routes and parse
         * errors, and envelope() uses it as the "code" field of an encrypted reply. For example,
         * 401 "Please log in".
         */
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: decrypted parameters, the raw body, the token header. */
    static final class Req {
        /**
         * Keys are kept in arrival order, each with all of its values. The query string is parsed
         * before a form body, so query values come first in each list.
         */
        final Map<String, List<String>> params = new LinkedHashMap<>();
        /**
         * Set only when the request is not form-urlencoded, and null otherwise. Uploads and the
         * /app/config value read it raw.
         */
        byte[] body;
        /**
         * The "token" request header. who() prefers it over a "token" parameter.
         */
        String token;
        String host;

        /**
         * Returns the first value only. A missing key, an empty list or the literal text "null"
         * all read as null.
         */
        String s(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() || "null".equals(v.get(0)) ? null : v.get(0);
        }

        /**
         * Trims the value before parsing. Absent, empty or non-numeric text falls back to def: " 7
         * " gives 7, and "abc" gives def.
         */
        int i(String key, int def) {
            String v = s(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * Same rules as i() but for long values, such as fid and millisecond or second timestamps.
         */
        long l(String key, long def) {
            String v = s(key);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * Absent, empty and "null" values all fail with 400 "Missing <key>". Handlers call it
         * before any state change, so a missing field leaves the server untouched.
         */
        String need(String key) {
            String v = s(key);
            if (v == null || v.isEmpty()) throw new Fail(400, "Missing " + key);
            return v;
        }
    }

    /**
     * The returned object becomes the envelope's "data" through Gson. Throwing Fail sets the
     * envelope code, and any other exception becomes code 500.
     */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An account: a guest (by IM id) or a customer (by phone). */
    static final class User {
        /**
         * id comes from nextId. freeId is the messenger id that guests are keyed by and that
         * customer logins may overwrite.
         */
        long id, freeId;
        /**
         * A null token marks a guest and a non-null token a logged-in customer, which customer()
         * checks. password holds an MD5 hex digest, not the text.
         */
        String token, identifier, phone, account, name, portrait, password, pushId;
        int realStatus, points;
        long lastBeat;
        /**
         * starMatch holds "matchId_typeId" keys such as "12_1". starAnchor holds anchor user_id
         * strings, and starLeague holds league ids.
         */
        final Set<String> starMatch = new LinkedHashSet<>(), starAnchor = new LinkedHashSet<>(), starLeague = new LinkedHashSet<>();
        /**
         * tasksDone and tasksRewarded hold task ids from configs.json. signDays holds local dates
         * as ISO strings, which userSignStatus compares with today.
         */
        final Set<String> tasksDone = new LinkedHashSet<>(), tasksRewarded = new LinkedHashSet<>(), signDays = new LinkedHashSet<>();
        /**
         * The rows pay/getIntegralList returns. rewardTask appends one per reward, with ids
         * numbered 1, 2, 3 and so on.
         */
        final List<JsonObject> pointLog = new ArrayList<>();
        /**
         * The last anchor application, replaced whole on each anchorVerify. It is null until the
         * first one.
         */
        JsonObject anchorApply;
    }

    private final Path dataDir;
    /**
     * Seconds at the start of the hour the server was built. Every match time is computed from it,
     * so schedules shift only when a new server starts.
     */
    private final long epoch;
    /**
     * The eight data arrays, loaded once by the constructor. all() hands out the stored objects
     * themselves, so decorators deepCopy before adding fields.
     */
    private final Map<String, JsonArray> data = new HashMap<>();
    /**
     * The parsed configs.json object. /app/config changes it in place while the server runs, and
     * later reads see the new values.
     */
    private JsonObject cfg;
    /**
     * Keyed by the path after "/api/", for example "user/login". serve() encrypts only paths found
     * here.
     */
    private final Map<String, Handler> routes = new HashMap<>();
    /**
     * Every guest and customer by id. Lookups by token, phone or fid scan the values in hash order
     * and take the first hit.
     */
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    /**
     * Keyed by "phone:code" and holding the issue time in seconds. checkSms rejects entries older
     * than 600 s and removes the ones it accepts.
     */
    private final Map<String, Long> smsCodes = new ConcurrentHashMap<>();
    /**
     * The latest code per phone, which the plain /app/sms route returns.
     */
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /**
     * Uploaded images by generated file name, served under /files/<name> as image/jpeg. They are
     * kept only in memory.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * News id to its comments in posting order. A reply carries its parent's comment_id in "bid".
     */
    private final Map<Integer, List<JsonObject>> comments = new ConcurrentHashMap<>();
    /**
     * Keyed by kind and id, such as "post:3" or "comment:7", and holding the ids of the users who
     * liked it.
     */
    private final Map<String, Set<Long>> likes = new ConcurrentHashMap<>();
    /**
     * Holds three kinds of keys. "anchor:room:voter" maps to the side voted, "anchor:room:side" to
     * that side's vote count, and a bare anchor id to the anchor's running like total that
     * anchors() adds to heat.
     */
    private final Map<String, Integer> hostLikes = new ConcurrentHashMap<>();
    /**
     * Room id (or anchor id for enterAnchorRoom) to distinct viewer strings. live() adds the
     * room's set size to heat.
     */
    private final Map<String, Set<String>> roomViewers = new ConcurrentHashMap<>();
    /**
     * Plain lists that are written only under the server's monitor, either inside envelope's
     * synchronized block or in the synchronized plain().
     */
    private final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>(), actions = new ArrayList<>();
    private final Random random = new Random();
    /**
     * The next account id, starting at 10001. It is incremented only inside handlers, which all
     * run under the server's monitor.
     */
    private long nextId = 10001;

    private SportsServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        // Match times in the data are minutes from the start of the current hour, so a schedule is
        // always current.
        this.epoch = System.currentTimeMillis() / 3_600_000L * 3_600L;
        // Each file must be a JSON array. A missing or malformed file makes the constructor, and
        // with it start(), fail.
        for (String name : new String[]{"matches", "leagues", "teams", "players", "lives", "anchors", "news", "banners"}) {
            data.put(name, JsonParser.parseString(Files.readString(dataDir.resolve(name + ".json"))).getAsJsonArray());
        }
        // configs.json must hold a JSON object. Routes read named members such as maintain, notice
        // and tasks from it on every call.
        cfg = JsonParser.parseString(Files.readString(dataDir.resolve("configs.json"))).getAsJsonObject();
        // Registered last, so every handler already sees the loaded data and cfg.
        routes();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        // Each call builds its own SportsServer, so two started servers share no users, likes or
        // files.
        SportsServer server = new SportsServer(findData());
        // Bound to the loopback address only. A backlog of 0 lets the platform choose its default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for "/" sends every path through serve(), which does its own routing.
        http.createContext("/", server::serve);
        // Exchanges are read and written on a cached pool, but handlers still run one at a time
        // because envelope() and plain() lock the server.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        RUNNING.add(http);
        // The bound port, which differs from the argument when 0 asked for any free port.
        return http.getAddress().getPort();
    }

    /** Stops every server started in this process. */
    public static synchronized void stopAll() {
        // A delay of 0 stops each server at once without waiting for open exchanges to finish.
        for (HttpServer http : RUNNING) http.stop(0);
        RUNNING.clear();
    }

    public static void main(String[] args) throws IOException {
        // Listens on 18080 unless a port is given as the first argument. A non-numeric argument
        // throws NumberFormatException before anything binds.
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Sports stand-in server on http://127.0.0.1:" + port + "/");
    }

    public static Path findData() {
        // The sports.data system property wins and is returned without checking that the folder
        // exists. Otherwise the three relative folders are tried in order from the working
        // directory.
        String prop = System.getProperty("sports.data");
        if (prop != null) return Paths.get(prop);
        for (String dir : new String[]{"stubs-server/data", "data", "../stubs-server/data"}) {
            if (Files.isDirectory(Paths.get(dir))) return Paths.get(dir);
        }
        throw new IllegalStateException("No data folder: set -Dsports.data=<stubs-server/data>");
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        // Collapses runs of slashes, so "//api//user/login" becomes "/api/user/login" before
        // routing.
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        // The body is read completely before routing, so a form body can be parsed and a raw body
        // stored for the handler.
        byte[] body = ex.getRequestBody().readAllBytes();
        // Only registered routes count as encrypted API calls. "/api/logAction" is not a key of
        // routes (the API one is "log/logAction"), so it falls through to plain().
        boolean api = path.startsWith("/api/") && routes.containsKey(path.substring(5));
        int status = 200;
        String reply;
        try {
            // Query parameters go through parse too, so on an API route they must be encrypted as
            // well. One bad value fails the whole request with 400.
            parse(r, ex.getRequestURI().getRawQuery(), api);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // Only a form-urlencoded body becomes parameters. Any other content type, including
            // multipart or JSON, is kept raw in r.body.
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(r, new String(body, StandardCharsets.UTF_8), api);
            } else {
                r.body = body;
            }
            if (api) {
                // The whole JSON envelope is encrypted and sent as Base64 text with HTTP 200. A
                // Fail thrown by the handler is caught inside envelope() and appears only as the
                // envelope's code.
                reply = aes(Cipher.ENCRYPT_MODE, envelope(r, routes.get(path.substring(5))));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, "image/jpeg", files.get(path.substring(7)));
                return;
            } else if (page(dataDir, path) != null) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page(dataDir, path)));
                return;
            } else {
                // A null result means no plain route matched, and the reply becomes a 404 JSON
                // body.
                reply = plain(path, r, ex);
                if (reply == null) {
                    status = 404;
                    reply = "{\"code\":404,\"msg\":\"Not found\"}";
                }
            }
        } catch (Fail f) {
            status = f.code;
            // GSON.toJson quotes and escapes the message so the hand-built JSON stays valid.
            reply = "{\"code\":" + f.code + ",\"msg\":" + GSON.toJson(f.getMessage()) + "}";
        }
        send(ex, status, api ? "text/plain; charset=utf-8" : "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    /** The H5 page (a file of data/h5: the agreements the app links to) that a path names, or null. */
    public static Path page(Path dataDir, String path) {
        // The path is resolved without its leading slash and normalized, so "/h5/../configs.json"
        // becomes the data folder's configs.json.
        Path h5 = dataDir.resolve("h5"), p = dataDir.resolve(path.substring(1)).normalize();
        // Requires the "/h5/" prefix, a normalized path still under data/h5, and a regular file.
        // The example above fails the second test and gives null.
        return path.startsWith("/h5/") && p.startsWith(h5) && Files.isRegularFile(p) ? p : null;
    }

    /**
     * Sends the exact byte length as Content-Length. Closing the body stream in try-with-resources
     * ends the exchange.
     */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Empty pairs such as the one from "a=1&&b=2" are skipped. A key with no "=" gets the empty
     * string.
     */
    private static void parse(Req r, String form, boolean encrypted) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // URLDecoder turns "+" into a space. A Base64 value containing "+" must therefore
            // arrive percent-encoded as %2B, or decryption fails.
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (encrypted) {
                try {
                    // Decryption happens after URL decoding, since the client percent-encodes the
                    // Base64 ciphertext.
                    value = aes(Cipher.DECRYPT_MODE, value);
                } catch (RuntimeException e) {
                    // Any decryption failure, whether bad Base64, wrong key or bad padding, is
                    // reported as 400 naming the key, and the whole request stops.
                    throw new Fail(400, "Parameter " + key + " is not encrypted with the app key");
                }
            }
            // Repeated keys collect all values: "images=a&images=b" gives [a, b], which
            // user/feedback returns in full.
            r.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** The same cipher as the app's AES library stand-in. */
    static String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AesKey.current(), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every cipher or Base64 error becomes IllegalArgumentException, a RuntimeException
            // that parse() turns into a 400.
            throw new IllegalArgumentException("AES failed", e);
        }
    }

    /**
     * Holds the server's monitor for the whole handler. Handlers and the synchronized plain()
     * never run at once, so the plain HashMaps and lists need no locks of their own.
     */
    private String envelope(Req r, Handler handler) {
        JsonObject out = new JsonObject();
        try {
            Object result;
            synchronized (this) {
                result = handler.handle(r);
            }
            out.addProperty("code", 200);
            out.addProperty("msg", "success");
            // The handler's result becomes "data" through Gson. Maps, lists, JsonObjects, strings,
            // numbers and booleans each serialize as themselves.
            out.add("data", GSON.toJsonTree(result));
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            // Any other exception becomes code 500 with its toString text, for example
            // "java.lang.NumberFormatException: For input string: \"x\"".
            out.addProperty("code", 500);
            out.addProperty("msg", String.valueOf(e));
        }
        return out.toString();
    }

    /** The unencrypted routes: domain probe, maintenance, action log, news, SMS inbox. */
    private synchronized String plain(String path, Req r, HttpExchange ex) {
        switch (path) {
            case "/app/encryptionVersion":
                // encryptionVersion must be an integer in configs.json. It goes back unencrypted,
                // so a client can probe this route before it holds the key.
                return ok(cfg.get("encryptionVersion").getAsInt());
            case "/app/maintain": {
                JsonObject m = new JsonObject();
                // The maintain flag is published here under the name "withdrawal".
                m.addProperty("withdrawal", cfg.get("maintain").getAsInt());
                return m.toString();
            }
            case "/api/logAction": {
                JsonObject a = new JsonObject();
                // Records the first value of every parameter. "time" is added afterwards, so it
                // replaces any "time" the client sent.
                r.params.forEach((k, v) -> a.addProperty(k, v.get(0)));
                a.addProperty("time", now());
                actions.add(a);
                // The reply's data is the number of actions logged so far.
                return ok(actions.size());
            }
            case "/news/list": {
                String t = ex.getRequestHeaders().getFirst("t");
                String token = ex.getRequestHeaders().getFirst("token");
                // The token header must equal the MD5 hex of "bro-news/news/list" followed by the
                // t header, so t "123" needs md5("bro-news/news/list123"). A mismatch answers code
                // 401 in the body with HTTP status 200.
                if (t == null || token == null || !token.equals(md5("bro-news/news/list" + t))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", 401);
                    o.addProperty("msg", "Bad news token");
                    return o.toString();
                }
                // Page 1 and 20 rows by default, shaped by newsPage.
                return ok(newsPage(r.i("pageNum", 1), r.i("pageSize", 20)));
            }
            case "/app/sms":
                // Returns the last code sent to that phone, or null data if none was sent.
                return ok(lastSms.get(r.need("phone")));
            case "/app/config": {
                // The operator's console: publishes one setting of configs.json (notice, latestVersion,
                // maintain, ...) as the JSON value posted in the body; answers the value it replaced.
                String key = r.need("key");
                JsonElement before = cfg.get(key);
                cfg.add(key, JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)));
                return ok(before);
            }
            default:
                return null;
        }
    }

    /**
     * Builds the same {code, msg, data} shape as envelope(), but unencrypted, for the plain
     * routes.
     */
    private static String ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", GSON.toJsonTree(data));
        return o.toString();
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        // Whole seconds, the unit of every stored time and match_time.
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            // MD5 as 32 lowercase hex digits. %02x prints a negative byte in its unsigned form, so
            // -1 gives "ff".
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes())) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JsonObject> all(String name) {
        // Returns a new list of the stored objects, not copies. Callers that add fields must
        // deepCopy first, as match(), live() and leagues() do.
        return StreamSupport.stream(data.get(name).spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private List<JsonObject> cfgList(String name) {
        // The named member of configs.json must be an array of objects, or the call throws and the
        // route answers 500.
        return StreamSupport.stream(cfg.getAsJsonArray(name).spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private JsonObject find(String name, String key, String value) {
        // Compares by string form, so a numeric id 7 in the data matches "7". The first hit wins,
        // and no hit is a 404 Fail naming the collection and value.
        for (JsonObject o : all(name)) if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        throw new Fail(404, "No " + name + " " + value);
    }

    private static String str(JsonObject o, String key) {
        // Null for a missing key or a JSON null. Numbers come back as their text.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        // 0 when the key is missing. Otherwise the value must be a number or numeric text.
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        // A size of 0 or less returns the whole list. Many routes pass pageSize default 0 to mean
        // "everything".
        if (size <= 0) return list;
        // Pages below 1 count as 1. Example: page 3, size 20 gives from = 40, so a 45-item list
        // yields items 40 to 44, and page 4 yields an empty list.
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private String newToken() {
        // Two hex numbers joined, with leading zeros dropped, so the length varies. A new login
        // replaces the token, and the old one stops matching.
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    /** The caller: the token header, uid and token fields, or checkType/checkId (2 = customer id, 1 = guest identifier). */
    private User who(Req r) {
        String token = r.token != null ? r.token : r.s("token");
        // Guests keep a null token, so this loop only finds customers.
        for (User u : users.values()) if (token != null && token.equals(u.token)) return u;
        String checkId = r.s("checkId");
        if (checkId != null) {
            for (User u : users.values()) {
                // checkType is re-read for each user. With 2, checkId must equal a customer's id
                // and that user must hold a token; otherwise it must equal an identifier such as
                // "g42" or "c10001".
                if (r.i("checkType", 0) == 2 ? checkId.equals(String.valueOf(u.id)) && u.token != null : checkId.equals(u.identifier)) return u;
            }
        }
        throw new Fail(401, "Please log in");
    }

    private User customer(Req r) {
        User u = who(r);
        // A guest found through checkId is still refused here, so customer-only routes need a
        // logged-in account.
        if (u.token == null) throw new Fail(401, "Please log in");
        return u;
    }

    private JsonObject loginInfo(User u, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("customer_id", u.id);
        o.addProperty("identifier", u.identifier);
        o.addProperty("free_id", u.freeId);
        o.addProperty("token", u.token);
        // The same token is sent twice, under "token" and "fastkey".
        o.addProperty("fastkey", u.token);
        // The H5 base URL is built from the request's Host, so it points back at whichever address
        // the client used.
        o.addProperty("score_h5_url", r.host + "h5/");
        return o;
    }

    private User customerByPhone(String phone) {
        // An existing phone keeps its account. Only an unknown phone creates a new customer, and
        // that customer has no token until the caller sets one.
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.identifier = "c" + u.id;
        // The default name uses the phone's last four characters: "13800001234" gives "User1234",
        // and a shorter phone is used whole.
        u.name = "User" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(u.id, u);
        return u;
    }

    private void checkSms(String phone, String code) {
        // The lookup key is "phone:code", so only a code issued to that same phone matches.
        Long issued = smsCodes.get(phone + ":" + code);
        // Codes older than 600 seconds are refused, and so are codes never issued to this phone.
        if (phone == null || code == null || issued == null || now() - issued > 600) throw new Fail(400, "Wrong or expired SMS code");
        // A code works once: it is removed after a successful check, while other codes issued to
        // the phone stay valid until they expire.
        smsCodes.remove(phone + ":" + code);
    }

    // ---------------------------------------------------------------- sports data

    /** A match as the app reads it: team and league names joined in, time, status and score from the clock. */
    private JsonObject match(JsonObject m) {
        JsonObject o = m.deepCopy();
        int type = num(m, "type_id");
        // Example: start_minute 30 and a clock 50 minutes past epoch give a match_time of epoch +
        // 1800 and a minute of 20, so a football match is in status 2. A future match has a
        // negative minute.
        long time = epoch + num(m, "start_minute") * 60L;
        int minute = (int) ((now() - time) / 60);
        o.addProperty("match_time", time);
        o.addProperty("status_id", status(type, minute));
        // The teams and league must exist in the data, or find() fails the whole route with 404.
        JsonObject home = find("teams", "id", str(m, "home_team_id")), away = find("teams", "id", str(m, "away_team_id"));
        JsonObject league = find("leagues", "id", str(m, "competition_id"));
        o.addProperty("home_name", str(home, "name_zh"));
        o.addProperty("home_log", str(home, "logo"));
        o.addProperty("away_name", str(away, "name_zh"));
        o.addProperty("away_log", str(away, "logo"));
        o.addProperty("competition_name", str(league, "name"));
        o.addProperty("short_name_zh", str(league, "name"));
        o.addProperty("competition_logo", str(league, "logo"));
        o.add("home_scores", scores(m, "home", minute, type));
        o.add("away_scores", scores(m, "away", minute, type));
        JsonArray hosts = new JsonArray();
        // Every live room of this match is attached through anchorOf, which looks up its anchor
        // and marks it live.
        for (JsonObject live : all("lives")) if (str(m, "id").equals(str(live, "match_id"))) hosts.add(anchorOf(live));
        o.add("host", hosts);
        // The raw goal list is dropped from the copy; scores already reflect the goals up to the
        // current minute.
        o.remove("goals");
        return o;
    }

    /** Football: 1 not started, 2 first half, 3 half time, 4 second half, 8 ended. Basketball: 1, quarters 2-9, 10 ended. */
    private static int status(int type, int minute) {
        // A negative minute means kick-off is still ahead.
        if (minute < 0) return 1;
        // Basketball moves every 15 minutes: minute 0-14 gives 2, 15-29 gives 4, 30-44 gives 6,
        // 45-59 gives 8, and 60 or later gives 10. Example: minute 20 gives 2 + 1 * 2 = 4.
        if (type == 2) return minute >= 60 ? 10 : 2 + minute / 15 * 2;
        // Football: minute 0-44 gives 2, 45-59 gives 3, 60-104 gives 4, and 105 on gives 8.
        return minute < 45 ? 2 : minute < 60 ? 3 : minute < 105 ? 4 : 8;
    }

    /** Football [goals, half-time goals, red, yellow, corners, 0, 0]; basketball points per quarter. */
    private JsonArray scores(JsonObject m, String side, int minute, int type) {
        // Basketball gets 5 slots, of which the fifth stays 0. Football gets 7, and only the first
        // two are ever filled.
        int[] s = new int[type == 2 ? 5 : 7];
        if (m.has("goals")) {
            for (JsonElement e : m.getAsJsonArray("goals")) {
                JsonObject g = e.getAsJsonObject();
                int at = num(g, "minute");
                // Goals for the other side and goals after the current minute are skipped, so a
                // score grows as the clock passes each goal's minute.
                if (!side.equals(str(g, "side")) || at > minute) continue;
                if (type == 2) {
                    // The quarter is at / 15, capped at 3, so a basket at minute 70 counts in the
                    // fourth slot. A missing or zero "points" counts as 1.
                    s[Math.min(3, at / 15)] += Math.max(1, num(g, "points"));
                } else {
                    s[0]++;
                    // Goals up to and including minute 45 also count in the half-time slot.
                    // Example: home goals at 10 and 50 with the minute at 60 give [2, 1, 0, 0, 0,
                    // 0, 0].
                    if (at <= 45) s[1]++;
                }
            }
        }
        JsonArray a = new JsonArray();
        for (int x : s) a.add(x);
        return a;
    }

    private List<JsonObject> matches(Predicate<JsonObject> filter) {
        // Decorates every match on each call, so filters can test the computed status_id and
        // match_time. The sort is ascending by time and stable for equal times.
        return all("matches").stream().map(this::match).filter(filter)
                .sorted(Comparator.comparingLong(o -> o.get("match_time").getAsLong())).collect(Collectors.toList());
    }

    private JsonObject matchById(String id) {
        return match(find("matches", "id", id));
    }

    private static boolean statusGroup(JsonObject m, int group) {
        int s = m.get("status_id").getAsInt(), end = m.get("type_id").getAsInt() == 2 ? 10 : 8;
        // Group 1 is not started, 2 is in play (football half time included), 3 is ended, and any
        // other value, such as the default 0, keeps everything.
        return group == 1 ? s == 1 : group == 2 ? s > 1 && s < end : group == 3 ? s == end : true;
    }

    private LocalDate day(long time) {
        // Converts epoch seconds to the local date in ZONE.
        return Instant.ofEpochSecond(time).atZone(ZONE).toLocalDate();
    }

    private static long seconds(long time) {
        // Values above 100,000,000,000 are taken as milliseconds: 1,700,000,000,000 becomes
        // 1,700,000,000, while 1,700,000,000 is kept.
        return time > 100_000_000_000L ? time / 1000 : time;
    }

    /** A live room as the app reads it, with its anchor and the viewers the server counted. */
    private JsonObject live(JsonObject l) {
        JsonObject o = l.deepCopy();
        // A room whose anchor is missing from anchors.json makes the whole route fail with 404.
        JsonObject a = find("anchors", "user_id", str(l, "user_id"));
        o.addProperty("nickname", str(a, "nickname"));
        o.addProperty("nickName", str(a, "nickname"));
        o.addProperty("portrait", str(a, "portrait"));
        o.addProperty("free_id", num(a, "free_id")); // the anchor's messenger account
        // Followers counted by fans() are added to the number in the data.
        o.addProperty("fans_number", num(a, "fans_number") + fans(str(a, "user_id")));
        // Heat is the data's heat plus the distinct viewers enrolled for this room_id through
        // enterRoom or watchLive.
        o.addProperty("heat", num(l, "heat") + roomViewers.getOrDefault(str(l, "room_id"), Set.of()).size());
        return o;
    }

    private JsonObject anchorOf(JsonObject live) {
        JsonObject o = live(live);
        // A room attached to a match is always marked live, even a finished record.
        o.addProperty("live_status", 1);
        return o;
    }

    private int fans(String anchorId) {
        int n = 0;
        for (User u : users.values()) if (u.starAnchor.contains(anchorId)) n++;
        return n;
    }

    /** The rooms that are live now (a finished record is not). */
    private List<JsonObject> lives(Predicate<JsonObject> filter) {
        // live_status is read from the data copy; live() does not change it.
        return rooms(l -> num(l, "live_status") == 1 && filter.test(l));
    }

    /** Every room, recorded ones too. */
    private List<JsonObject> rooms(Predicate<JsonObject> filter) {
        return all("lives").stream().map(this::live).filter(filter)
                .sorted(Comparator.comparingLong((JsonObject o) -> o.get("heat").getAsLong()).reversed()).collect(Collectors.toList());
    }

    private List<JsonObject> leagues(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : all("leagues")) {
            if (!filter.test(l)) continue;
            JsonObject o = l.deepCopy();
            // Counts every match of the league, whatever its status. Each league rebuilds the full
            // match list, so the cost grows with leagues times matches.
            o.addProperty("count", matches(m -> str(l, "id").equals(str(m, "competition_id"))).size());
            list.add(o);
        }
        return list;
    }

    /** League table computed from the finished matches of the league. */
    private Map<String, int[]> table(String leagueId) {
        Map<String, int[]> rows = new LinkedHashMap<>(); // won, draw, loss, for, against
        // Teams of the league start at zero, so a team with no finished match still appears in the
        // table.
        for (JsonObject t : all("teams")) if (leagueId.equals(str(t, "competition_id"))) rows.put(str(t, "id"), new int[5]);
        for (JsonObject m : matches(m -> leagueId.equals(str(m, "competition_id")) && statusGroup(m, 3))) {
            int h = total(m.getAsJsonArray("home_scores"), m), a = total(m.getAsJsonArray("away_scores"), m);
            // A team met in a match but missing from teams.json gets a row of its own.
            int[] home = rows.computeIfAbsent(str(m, "home_team_id"), k -> new int[5]), away = rows.computeIfAbsent(str(m, "away_team_id"), k -> new int[5]);
            home[h > a ? 0 : h == a ? 1 : 2]++;
            away[a > h ? 0 : h == a ? 1 : 2]++;
            home[3] += h;
            home[4] += a;
            away[3] += a;
            away[4] += h;
        }
        // Sorted by points, highest first. The sort is stable, so equal points keep the order of
        // teams.json, and the LinkedHashMap keeps the sorted order.
        return rows.entrySet().stream().sorted((x, y) -> Integer.compare(pts(y.getValue()), pts(x.getValue())))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (x, y) -> x, LinkedHashMap::new));
    }

    private static int pts(int[] r) {
        // 3 per win and 1 per draw: 2 wins and 1 draw give 7.
        return r[0] * 3 + r[1];
    }

    private static int total(JsonArray scores, JsonObject m) {
        // Football uses slot 0 (goals). Basketball sums every quarter slot.
        if (m.get("type_id").getAsInt() != 2) return scores.get(0).getAsInt();
        int t = 0;
        for (JsonElement e : scores) t += e.getAsInt();
        return t;
    }

    private List<JsonObject> players(String teamId) {
        // A null teamId returns every player.
        return all("players").stream().filter(p -> teamId == null || teamId.equals(str(p, "team_id"))).collect(Collectors.toList());
    }

    private JsonObject newsPage(int page, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : all("news")) {
            JsonObject o = n.deepCopy();
            String id = str(n, "id");
            // The date is age_hours before now, so news always looks recent. Example: age_hours 30
            // gives the date 30 hours ago.
            o.addProperty("createdDate", day(now() - num(n, "age_hours") * 3600L).toString());
            o.addProperty("likeCount", likes.getOrDefault("news:" + id, Set.of()).size());
            // The news id must be numeric, since comments are keyed by int.
            o.addProperty("commentCount", comments.getOrDefault(Integer.parseInt(id), List.of()).size());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", GSON.toJsonTree(page(list, page, size)));
        o.addProperty("pageNum", page);
        o.addProperty("pageSize", size);
        o.addProperty("totalCount", list.size());
        // A ceiling division: 45 items at size 20 give 3 pages. A size of 0 or less reports a
        // single page.
        o.addProperty("totalPage", size <= 0 ? 1 : (list.size() + size - 1) / size);
        return o;
    }

    /** A news item as a ball-circle post, with the likes and comments clients made. */
    private JsonObject post(JsonObject n, User viewer) {
        JsonObject o = new JsonObject();
        // Needs a numeric id; comments and "post:" likes are keyed by it.
        int id = n.get("id").getAsInt();
        o.addProperty("id", id);
        o.addProperty("title", str(n, "title"));
        o.addProperty("content", str(n, "content"));
        o.addProperty("head", str(n, "coverPicture"));
        o.addProperty("name", str(n, "author"));
        o.addProperty("tag", str(n, "tag"));
        o.addProperty("create_time", now() - num(n, "age_hours") * 3600L);
        o.addProperty("time", day(now() - num(n, "age_hours") * 3600L).toString());
        Set<Long> liked = likes.getOrDefault("post:" + id, Set.of());
        o.addProperty("zan", liked.size());
        // 1 only when the caller is identified and is in the like set. Anonymous viewers always
        // see 0.
        o.addProperty("is_zan", viewer != null && liked.contains(viewer.id) ? 1 : 0);
        o.addProperty("comment_num", comments.getOrDefault(id, List.of()).size());
        JsonArray imgs = new JsonArray();
        // The cover picture is the only image, and the list is empty without one.
        if (str(n, "coverPicture") != null) imgs.add(str(n, "coverPicture"));
        o.add("img_list", imgs);
        return o;
    }

    private User maybe(Req r) {
        try {
            // Lets public routes tailor a reply to a caller if one is identified, without
            // demanding a login.
            return who(r);
        } catch (Fail f) {
            return null;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value. Keys must be strings, and insertion order sets the
        // JSON field order. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<String> strings(String json) {
        List<String> list = new ArrayList<>();
        if (json == null || json.isEmpty()) return list;
        // The text must be a JSON array. Each element is read as a string, so ["a", 1] gives "a"
        // and "1". Anything else throws and the route answers 500.
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) list.add(e.getAsString());
        return list;
    }

    /** The "id_type" key under which a starred match is kept; "type_id" keys are turned round. */
    private String matchKey(String key) {
        String[] p = key.split("_");
        // "1_123" is turned into "123_1" unless a match with id "1" exists, in which case it
        // already reads as "id_type" and is kept.
        if (p.length == 2 && (p[0].equals("1") || p[0].equals("2")) && all("matches").stream().noneMatch(m -> str(m, "id").equals(p[0]))) {
            return p[1] + "_" + p[0];
        }
        return key;
    }

    private String save(byte[] bytes, Req r) {
        if (bytes == null || bytes.length == 0) throw new Fail(400, "Empty file");
        // The name is the MD5 of the bytes' Base64 text plus ".jpg". The same bytes always get the
        // same name, so a re-upload replaces the stored copy.
        String name = md5(new String(Base64.getEncoder().encode(bytes))) + ".jpg";
        files.put(name, bytes);
        // An absolute URL under the caller's Host, which serve() answers from the files map.
        return r.host + "files/" + name;
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String path, Handler h) {
        // Registering a path twice keeps the later handler.
        routes.put(path, h);
    }

    private void routes() {
        // Accounts
        on("user/encryptionTouristsFree", r -> {
            long fid = r.l("fid", 0);
            if (fid == 0) throw new Fail(400, "Missing fid");
            // Reuses a guest only while it has no token. Once a customer login gives that account
            // a token, the same fid creates a new guest.
            for (User u : users.values()) if (u.freeId == fid && u.token == null) return loginInfo(u, r);
            User u = new User();
            u.id = nextId++;
            u.freeId = fid;
            // Guests are identified as "g" plus fid, for example "g42", the identifier checkId
            // type 1 looks for.
            u.identifier = "g" + fid;
            u.name = "Guest" + fid;
            users.put(u.id, u);
            return loginInfo(u, r);
        });
        on("user/encryptionCustomerLoginFree", r -> {
            // Logs in by phone alone, with no SMS check. An unknown phone creates the customer.
            User u = customerByPhone(r.need("phone"));
            // appid replaces freeId when present; otherwise the account keeps its current freeId.
            u.freeId = r.l("appid", u.freeId);
            // A fresh token per login, so the previous session's token no longer identifies the
            // user.
            u.token = newToken();
            return loginInfo(u, r);
        });
        on("user/getSmsCode", r -> {
            String phone = r.need("phone");
            // Zero-padded from 0 to 9999: 7 gives "0007".
            String code = String.format("%04d", random.nextInt(10_000)); // the real-name form takes 4 digits
            smsCodes.put(phone + ":" + code, now());
            lastSms.put(phone, code);
            // Printed to standard output and kept in lastSms, which /app/sms returns.
            System.out.println("SMS to " + phone + ": " + code);
            return null;
        });
        on("user/verifySmsCode", r -> {
            // The SMS code is checked before any account is created, so a wrong code leaves no
            // trace.
            checkSms(r.need("phone"), r.need("smsCode"));
            User u = customerByPhone(r.s("phone"));
            u.token = newToken();
            return loginInfo(u, r);
        });
        on("user/login", r -> {
            String account = r.need("account"), password = r.need("password");
            for (User u : users.values()) {
                // Matches a phone or account name together with the MD5 of the given password. An
                // account that never set a password has a null digest and cannot match.
                if ((account.equals(u.phone) || account.equals(u.account)) && md5(password).equals(u.password)) {
                    u.token = newToken();
                    return loginInfo(u, r);
                }
            }
            throw new Fail(400, "Wrong account or password");
        });
        // After the SMS check (verifySmsCode) the app sends the customer id and the token it got there, and the new password twice.
        on("user/setPassword", r -> {
            User u = customer(r);
            // Only "password" is stored, as its MD5 hex.
            u.password = md5(r.need("password"));
            return null;
        });
        // A closed account is gone: its phone logs in again as a new customer.
        on("user/logOffCustomer", r -> {
            // Removes the account with its stars, points, tasks and pending applications.
            users.remove(customer(r).id);
            return null;
        });
        on("user/getUserInfo", r -> {
            User u = customer(r);
            Map<String, Object> o = map("id", String.valueOf(u.id), "token", u.token, "phone", u.phone, "portrait", u.portrait,
                    "username", u.name, "balance", u.points, "balance_loose", 0, "real_status", u.realStatus,
                    "event_id", String.join(",", u.starMatch));
            return o;
        });
        on("user/editNickname", r -> {
            String name = r.need("nickname").trim();
            // Trimmed before the check, so up to 20 characters of text remain.
            if (name.length() > 20) throw new Fail(400, "Nickname too long");
            customer(r).name = name;
            return true;
        });
        on("user/uploadPortrait", r -> {
            User u = customer(r);
            // Expects the raw image bytes as a non-form body. An empty or missing body fails with
            // 400 "Empty file".
            u.portrait = save(r.body, r);
            return true;
        });
        // Returns the uploaded image's absolute URL as the data.
        on("user/uploadImage", r -> save(r.body, r));
        // Null data until the customer has sent an application.
        on("user/anchorVerifyInfo", r -> customer(r).anchorApply);
        on("user/anchorVerify", r -> {
            User u = customer(r);
            JsonObject a = new JsonObject();
            // AnchorVerifyActivity sends its fields (name, contact, hobby, union, content) in these five places.
            a.addProperty("name", r.need("name"));
            a.addProperty("contact", r.s("identityCard"));
            a.addProperty("hobby", r.s("identityCardFront"));
            a.addProperty("union", r.s("identityCardBack"));
            a.addProperty("content", r.s("handlingIdentityCard"));
            u.anchorApply = a;
            return true;
        });
        on("user/verify", r -> {
            User u = customer(r);
            // The code must have been issued to the phone in this request, and is checked before
            // the name and identity number are required. Those two fields must be present but are
            // not kept.
            checkSms(r.need("phone"), r.need("smsCode"));
            r.need("name");
            r.need("identityCard");
            u.realStatus = 1;
            return true;
        });
        on("user/feedback", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("user", customer(r).id);
            f.addProperty("title", r.s("title"));
            f.addProperty("content", r.need("content"));
            // Keeps every value of a repeated "images" parameter.
            f.add("images", GSON.toJsonTree(r.params.getOrDefault("images", List.of())));
            feedback.add(f);
            return true;
        });
        on("user/report", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("user", customer(r).id);
            f.addProperty("type", r.need("type"));
            f.addProperty("reason", r.s("reason"));
            // Here "images" is one JSON array text, parsed by strings().
            f.add("images", GSON.toJsonTree(strings(r.s("images"))));
            reports.add(f);
            return true;
        });
        // The QR URL is the caller's host plus "qr/" and the MD5 of tempStr.
        on("user/getQRCode", r -> map("code", r.need("tempStr"), "url", r.host + "qr/" + md5(r.s("tempStr"))));
        on("user/checkGroupRule", r -> {
            User u = who(r);
            // Guests get canJoin 0 and customers 1. fromGroup is echoed back.
            return map("canJoin", u.token != null ? 1 : 0, "fromGroup", r.i("fromGroup", 0));
        });
        on("user/heartBeat", r -> {
            // userId may be either an account id or a messenger id. Unknown ids are ignored and
            // the reply is still true.
            for (User u : users.values()) if (String.valueOf(u.id).equals(r.s("userId")) || String.valueOf(u.freeId).equals(r.s("userId"))) u.lastBeat = now();
            return true;
        });
        on("user/encryptionHeartLogCustomer", r -> {
            who(r).lastBeat = now();
            return true;
        });
        // The MD5 of uid followed by the current AES key read as UTF-8 text.
        on("user/getUserSig", r -> md5(r.need("uid") + new String(AesKey.current(), StandardCharsets.UTF_8)));
        on("user/setUserJGPushId", r -> {
            who(r).pushId = r.need("pushId");
            return true;
        });
        on("user/getSystemMessage", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            // Each configured message is dated age_hours before now, in seconds.
            for (JsonObject m : cfgList("systemMessages")) list.add(map("title", str(m, "title"), "content", str(m, "content"), "addTime", now() - num(m, "age_hours") * 3600L));
            User u = maybe(r);
            // Verified customers get an extra message at the head of the list.
            if (u != null && u.realStatus == 1) list.add(0, map("title", "Verified", "content", "Your identity has been verified.", "addTime", now()));
            return list;
        });

        // Stars
        on("star/getStarMatch", r -> {
            User u = customer(r);
            int type = r.i("type", 0);
            // Type 0 keeps all sports. Otherwise the match's type_id must equal it.
            return matches(m -> u.starMatch.contains(str(m, "id") + "_" + num(m, "type_id")) && (type == 0 || num(m, "type_id") == type));
        });
        on("star/starMatch", r -> {
            User u = customer(r);
            // "matches" is a JSON array of keys. Each is normalized to "id_type" by matchKey.
            for (String key : strings(r.need("matches"))) u.starMatch.add(matchKey(key));
            return true;
        });
        // The reply is whether the key was starred.
        on("star/unStarMatch", r -> customer(r).starMatch.remove(matchKey(r.need("matchKey"))));
        on("star/getStarAnchor", r -> {
            User u = customer(r);
            // Every followed anchor once, live or not: the live room where there is one, else a record.
            Map<String, JsonObject> byAnchor = new LinkedHashMap<>();
            for (JsonObject l : rooms(l -> u.starAnchor.contains(str(l, "user_id"))))
                byAnchor.merge(str(l, "user_id"), l, (kept, other) -> num(kept, "live_status") == 1 ? kept : other);
            return new ArrayList<>(byAnchor.values());
        });
        // The `|| true` makes the reply true even when every anchor was already followed.
        on("star/starAnchor", r -> customer(r).starAnchor.addAll(strings(r.need("anchors"))) || true);
        // The reply is whether the anchor was followed.
        on("star/unStarAnchor", r -> customer(r).starAnchor.remove(r.need("anchorId")));
        on("star/getStarLeague", r -> {
            User u = customer(r);
            // Each subscribed league carries its matches under "match", the list its page shows.
            List<JsonObject> list = leagues(l -> u.starLeague.contains(str(l, "id")));
            // The matches of every status are attached, in time order.
            for (JsonObject l : list) l.add("match", GSON.toJsonTree(matches(m -> str(l, "id").equals(str(m, "competition_id")))));
            return list;
        });
        on("star/starLeague", r -> {
            User u = customer(r);
            // Replaces the whole subscription list on each call.
            u.starLeague.clear();
            // The app sends "id_type" keys; a league is kept by its id.
            for (String key : strings(r.need("leagues"))) u.starLeague.add(key.split("_")[0]);
            return true;
        });

        // Matches
        on("match/encryptionFollowMatch", r -> {
            User u = who(r);
            // Only checks that the match exists (404 otherwise).
            matchById(r.need("matchId"));
            // The key's type comes from sportId (default 1), not from the match. It must equal the
            // match's type_id to show up in starred lists.
            String key = r.s("matchId") + "_" + r.i("sportId", 1);
            boolean follow = r.i("follow", 1) == 1;
            if (follow) u.starMatch.add(key);
            else u.starMatch.remove(key);
            return map("msg", follow ? "Followed" : "Unfollowed");
        });
        on("match/encryptionMatchNew6", r -> {
            int type = r.i("type", 0), status = r.i("matchStatus", 0);
            // Type 4 is the caller's starred list and needs an identified caller. Other types list
            // by matchStatus.
            User u = type == 4 ? who(r) : null;
            // Nav types 1 and 2 are one sport; a tab's competition (categoryId) picks its matches, the tabs come from the whole nav type.
            List<JsonObject> nav = matches(m -> u != null ? u.starMatch.contains(str(m, "id") + "_" + num(m, "type_id"))
                    : statusGroup(m, status) && (type != 1 && type != 2 || num(m, "type_id") == type));
            // The starred list ignores categoryId.
            int league = u != null ? 0 : r.i("categoryId", 0);
            // A picked day ("yyyy-MM-dd"): forward pages (order 1) start on it, backward pages end before it.
            String date = r.s("date");
            // Only text of the form "dddd-dd-dd" is parsed. Anything else means no date filter.
            LocalDate from = date != null && date.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(date) : null;
            boolean forward = r.i("order", 1) == 1;
            List<JsonObject> list = nav.stream().filter(m -> (league <= 0 || num(m, "competition_id") == league)
                    && (from == null || forward != day(m.get("match_time").getAsLong()).isBefore(from))).collect(Collectors.toList());
            // Backward pages run newest first.
            if (r.i("order", 1) != 1) java.util.Collections.reverse(list);
            // pageSize defaults to 0, which returns every match. The tabs and date counts come
            // from nav, not from the page.
            return matchList(page(list, r.i("pageNum", 1), r.i("pageSize", 0)), nav);
        });
        on("match/encryptionMatchNew7", r -> {
            int sport = r.i("categoryId", 0), league = r.i("leagueId", 0), status = r.i("matchStatus", 0);
            // With favorites 1 and no identified caller, u stays null and the favorites filter is
            // dropped.
            User u = r.i("favorites", 0) == 1 ? maybe(r) : null;
            List<JsonObject> list = matches(m -> (sport <= 0 || num(m, "type_id") == sport) && (league <= 0 || num(m, "competition_id") == league)
                    && statusGroup(m, status) && (u == null || u.starMatch.contains(str(m, "id") + "_" + num(m, "type_id"))));
            // Only the exact text "desc" reverses the order.
            if ("desc".equals(r.s("order"))) java.util.Collections.reverse(list);
            // The tabs and date counts here come from the filtered list itself.
            return matchList(page(list, r.i("pageNum", 1), r.i("pageSize", 0)), list);
        });
        on("match/getMatch", r -> matchById(r.need("matchId")));
        on("match/getMatchInfo", r -> matchById(r.need("matchId")));
        on("match/getMatchDetail", r -> {
            JsonObject m = matchById(r.need("matchId"));
            JsonArray events = new JsonArray();
            // Goals are read from the raw record, since match() removed them from the decorated
            // copy.
            JsonObject raw = find("matches", "id", r.s("matchId"));
            int minute = (int) ((now() - m.get("match_time").getAsLong()) / 60);
            // Incidents as MatchDetail reads them: goals (type 1) with side, minute, scorer and running score.
            // tlive: the text live rows (type, side, time, text) of kick-off, goals, half time and full time, newest first.
            List<Map<String, Object>> tlive = new ArrayList<>();
            // A negative minute means kick-off is ahead, so there is no kick-off row yet.
            if (minute >= 0) tlive.add(map("type", 10, "position", 0, "time", "0'", "data", "Kick-off: " + str(m, "home_name") + " v " + str(m, "away_name")));
            int home = 0, away = 0;
            if (raw.has("goals")) for (JsonElement e : raw.getAsJsonArray("goals")) {
                JsonObject g = e.getAsJsonObject();
                // Goals after the current minute are skipped, just as in scores().
                if (num(g, "minute") > minute) continue;
                boolean isHome = "home".equals(str(g, "side"));
                if (isHome) home++; else away++;
                // A scorer missing from players.json fails the whole route with 404.
                String scorer = str(find("players", "id", str(g, "player_id")), "name_zh");
                events.add(GSON.toJsonTree(map("type", 1, "position", isHome ? 1 : 2, "time", num(g, "minute"), "player_id", str(g, "player_id"),
                        "player_name", scorer, "home_score", home, "away_score", away)));
                tlive.add(map("type", 1, "position", isHome ? 1 : 2, "time", num(g, "minute") + "'",
                        "data", "Goal! " + scorer + " (" + str(m, isHome ? "home_name" : "away_name") + ") " + home + "-" + away));
            }
            // The half-time row appears once minute 45 has passed, with the score counted up to
            // the current minute.
            if (minute >= 45) tlive.add(map("type", 13, "position", 0, "time", "45'", "data", "Half time " + home + "-" + away));
            // The full-time row appears only when the match's computed status is ended.
            if (statusGroup(m, 3)) tlive.add(map("type", 12, "position", 0, "time", "90'", "data", "Full time " + home + "-" + away));
            // Sorts by the number in "time", newest first. "45'" parses as 45. The sort is stable,
            // so rows with the same minute keep the order they were added.
            tlive.sort(Comparator.comparingInt((Map<String, Object> t) -> -Integer.parseInt(((String) t.get("time")).replace("'", ""))));
            m.add("incidents", events);
            m.add("tlive", GSON.toJsonTree(tlive));
            // score: [id, status, home scores, away scores] as a JSON array (MatchDetail keeps its text); stats: goals (type 1) per side.
            JsonArray score = new JsonArray();
            score.add(m.get("id"));
            score.add(m.get("status_id"));
            score.add(m.get("home_scores"));
            score.add(m.get("away_scores"));
            m.add("score", score);
            // The clock shown is clamped to 0 through 90.
            m.addProperty("show_time", Math.max(0, Math.min(90, minute)) + "'");
            m.add("stats", GSON.toJsonTree(List.of(map("type", 1, "home", home, "away", away))));
            return m;
        });
        on("match/getMatchFormation", r -> {
            JsonObject m = matchById(r.need("matchId"));
            return map("home", formation(str(m, "home_team_id")), "away", formation(str(m, "away_team_id")),
                    "home_formation", "4-4-2", "away_formation", "4-3-3", "confirmed", statusGroup(m, 1) ? 0 : 1);
        });
        on("match/getFootballPlayers", r -> {
            JsonObject m = matchById(r.need("matchId"));
            List<Map<String, Object>> list = new ArrayList<>();
            // Minutes played are clamped to 0 through 90 and given to every squad player, each
            // marked as a starter.
            int minute = Math.max(0, Math.min(90, (int) ((now() - m.get("match_time").getAsLong()) / 60)));
            for (String team : new String[]{str(m, "home_team_id"), str(m, "away_team_id")}) {
                for (JsonObject p : players(team)) {
                    // Counts this player's goals up to the clamped minute from the raw record.
                    long goals = goalsBy(find("matches", "id", r.s("matchId")), str(p, "id"), minute);
                    list.add(map("player_id", str(p, "id"), "team_id", team, "minutes_played", minute, "goals", goals, "first", 1));
                }
            }
            // FootballPlayerWrapper reads the list under "player_stats".
            return map("player_stats", list);
        });
        on("match/getAnalysisData", r -> analysisData(r.need("matchId")));
        on("match/analysis", r -> analysis(r.need("matchId")));
        on("match/getIntelligence", r -> {
            JsonObject m = matchById(r.need("matchId"));
            return map("home", players(str(m, "home_team_id")).stream().map(p -> str(p, "name_zh") + " is fit").collect(Collectors.toList()),
                    "away", players(str(m, "away_team_id")).stream().map(p -> str(p, "name_zh") + " is fit").collect(Collectors.toList()));
        });
        on("match/getBasketballRealtimeData", r -> basketballRealtime(r.need("matchId")));
        // The filter's first-level tab sends its sport type under "matchId"; Competition reads the name as short_name_zh.
        on("match/getCompetition1", r -> {
            // matchId defaults to 1.
            List<JsonObject> list = leagues(l -> num(l, "type_id") == r.i("matchId", 1));
            for (JsonObject l : list) l.addProperty("short_name_zh", str(l, "name"));
            return list;
        });
        // Hot matches that have not ended, in time order.
        on("match/getHotMatch", r -> matches(m -> num(m, "is_hot") == 1 && !statusGroup(m, 3)));
        // Matches on today's local date, hot ones first. The sort is stable, so each group stays
        // in time order.
        on("match/getTodayHotMatch", r -> matches(m -> day(m.get("match_time").getAsLong()).equals(day(now())))
                .stream().sorted(Comparator.comparingInt((JsonObject m) -> num(m, "is_hot")).reversed()).collect(Collectors.toList()));
        on("match/getMatchType", r -> cfgList("matchTypes"));
        on("match/getMountMatchCount", r -> {
            // A prefix of "yyyy-MM-dd" date strings, normally a year and month, matched with
            // startsWith.
            String month = r.need("month");
            int sport = r.i("sportType", 0);
            // A TreeMap, so days come back in ascending order with only days that have matches.
            Map<String, Integer> days = new java.util.TreeMap<>();
            for (JsonObject m : matches(m -> sport <= 0 || num(m, "type_id") == sport)) {
                String d = day(m.get("match_time").getAsLong()).toString();
                if (d.startsWith(month)) days.merge(d, 1, Integer::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            days.forEach((d, n) -> list.add(map("date", d, "count", n)));
            return list;
        });
        // The app's fields: uid = page, token = page size, matchStatus = direction from "times" (1 later, 2 earlier), matchFilter = sport.
        on("match/getNewSchedule", r -> {
            // Defaults to now, and milliseconds are accepted.
            long from = seconds(r.l("times", now()));
            boolean later = r.i("matchStatus", 1) != 2;
            int filter = r.i("matchFilter", 0);
            // Later keeps matches at or after "times"; earlier keeps those strictly before.
            List<JsonObject> list = matches(m -> (later == m.get("match_time").getAsLong() >= from) && (filter <= 0 || num(m, "type_id") == filter));
            if (!later) java.util.Collections.reverse(list);
            List<JsonObject> out = new ArrayList<>(page(list, r.i("uid", 1), r.i("token", 0)));
            // Earlier pages are taken from the nearest match backwards, then turned back into time
            // order. Matches t1<t2<t3<t4 with page size 2 give [t4, t3], which is returned as [t3,
            // t4].
            if (!later) java.util.Collections.reverse(out);
            return out;
        });
        on("match/getSchedule", r -> {
            int type = r.i("type", 0);
            // Every match that has not ended, optionally of one sport.
            return matches(m -> (type <= 0 || num(m, "type_id") == type) && !statusGroup(m, 3));
        });
        on("match/getScheduleByTime", r -> {
            int type = r.i("type", 0);
            // Defaults to today, and milliseconds are accepted.
            LocalDate d = day(seconds(r.l("time", now())));
            return matches(m -> (type <= 0 || num(m, "type_id") == type) && day(m.get("match_time").getAsLong()).equals(d));
        });

        // Leagues, teams, players
        on("league/getAllChannel", r -> leagues(l -> true));
        on("league/getAllLeague", r -> leagues(l -> true));
        on("league/getHomeTabs", r -> leagues(l -> num(l, "home_tab") == 1));
        // matchType 0 or missing lists every league.
        on("league/getLeagueList", r -> leagues(l -> r.i("matchType", 0) <= 0 || num(l, "type_id") == r.i("matchType", 0)));
        on("league/getAreaList", r -> cfgList("areas"));
        // Without typeId every country is listed.
        on("league/getAreaCountry", r -> cfgList("countries").stream().filter(c -> r.s("typeId") == null || r.s("typeId").equals(str(c, "area_id"))).collect(Collectors.toList()));
        // typeId may name a country or an area. compName is a case-sensitive substring of the
        // league name.
        on("league/getAreaCompetition", r -> leagues(l -> (r.i("sportId", 0) <= 0 || num(l, "type_id") == r.i("sportId", 0))
                && (r.s("typeId") == null || r.s("typeId").equals(str(l, "country_id")) || r.s("typeId").equals(str(l, "area_id")))
                && (r.s("compName") == null || str(l, "name").contains(r.s("compName")))));
        // The league page sends (sport type, league id, stage id, round) as matchId, season, round and type.
        on("league/getLeagueMatch", r -> matches(m -> r.need("season").equals(str(m, "competition_id"))
                && (r.s("type") == null || r.s("type").equals(str(m, "round")))));
        // (sport type, league id) as matchId and key: the league is one stage, which the app splits into its rounds.
        on("league/getLeagueStage", r -> {
            JsonObject league = find("leagues", "id", r.need("key"));
            int rounds = 0;
            // The round count is the highest round number among the league's matches. Each match
            // needs a numeric "round".
            for (JsonObject m : all("matches")) if (r.s("key").equals(str(m, "competition_id"))) rounds = Math.max(rounds, Integer.parseInt(str(m, "round")));
            return List.of(map("id", league.get("id").getAsInt(), "name_zh", str(league, "name"), "round_count", rounds, "order", 1));
        });
        on("league/getFootballScoreRanking", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // Positions start at 1 and follow table() order, so equal points keep teams.json
            // order.
            int pos = 1;
            for (Map.Entry<String, int[]> e : table(r.need("matchId")).entrySet()) {
                int[] v = e.getValue();
                JsonObject t = find("teams", "id", e.getKey());
                rows.add(map("team_id", e.getKey(), "name_zh", str(t, "name_zh"), "logo", str(t, "logo"), "position", pos++, "won", v[0], "draw", v[1],
                        "loss", v[2], "goals", v[3], "goals_against", v[4], "goal_diff", v[3] - v[4], "points", pts(v), "total", v[0] + v[1] + v[2]));
            }
            return map("competitionId", r.s("matchId"), "tables", List.of(map("id", 1, "group", 0, "rows", rows)));
        });
        on("league/getBasketballScoreRanking", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            int pos = 1;
            for (Map.Entry<String, int[]> e : table(r.need("matchId")).entrySet()) {
                int[] v = e.getValue();
                // Draws are left out of games. Example: 3 wins and 1 loss give a won_rate of 0.75.
                int games = v[0] + v[2];
                rows.add(map("team_id", e.getKey(), "position", pos++, "won", v[0], "lost", v[2], "won_rate", games == 0 ? 0f : (float) v[0] / games,
                        "points_avg", games == 0 ? 0f : (float) v[3] / games, "points_against_avg", games == 0 ? 0f : (float) v[4] / games));
            }
            return map("competitionId", r.s("matchId"), "tables", List.of(map("id", "1", "name", "All", "rows", rows)));
        });
        // teamId may list several ids separated by commas, such as "3,5".
        on("league/getTeamById", r -> all("teams").stream().filter(t -> List.of(r.need("teamId").split(",")).contains(str(t, "id"))).collect(Collectors.toList()));
        on("league/getPlayerById", r -> {
            JsonObject p = find("players", "id", r.need("playerId"));
            // Returns the player's team in a one-item list, not the player.
            return List.of(find("teams", "id", str(p, "team_id")));
        });
        on("league/getTeamInfo", r -> {
            JsonObject t = find("teams", "id", r.need("teamId")).deepCopy();
            t.addProperty("total_players", players(r.s("teamId")).size());
            return t;
        });
        on("league/getPlayerInfo", r -> find("players", "id", r.need("playerId")));
        // Squad rows name a player by "name".
        on("league/getTeamPlayers", r -> map("player", players(r.need("teamId")).stream().map(p -> {
            JsonObject o = p.deepCopy();
            o.addProperty("name", str(p, "name_zh"));
            return o;
        }).collect(Collectors.toList()), "manager", null));
        // The team may be home or away. Pages are a fixed 20 matches.
        on("league/getTeamMatch", r -> page(matches(m -> r.need("teamId").equals(str(m, "home_team_id")) || r.s("teamId").equals(str(m, "away_team_id"))), r.i("page", 1), 20));
        on("league/getFootballStat", r -> playerStats(r.need("playerId"), 1));
        on("league/getBasketballStat", r -> playerStats(r.need("playerId"), 2));

        // Index (odds): derived from the table positions of the two teams.
        on("index/getIndex", r -> all("matches").stream().filter(m -> r.i("matchType", 0) <= 0 || num(m, "type_id") == r.i("matchType", 0)).map(this::odds).collect(Collectors.toList()));
        on("index/getIndexData", r -> indexData(r.need("matchId")));
        // companyId defaults to 2 and type to 1.
        on("index/getIndexDataDetail", r -> indexDetail(r.need("matchId"), r.i("companyId", 2), r.i("type", 1)));

        // Live rooms and anchors
        on("live/getLiving", r -> lives(l -> true));
        on("live/getRecommend", r -> lives(l -> r.i("categoryId", 0) <= 0 || num(l, "match_type") == r.i("categoryId", 0)));
        on("live/getHomeRecommendLive", r -> lives(l -> r.i("categoryId", 0) <= 0 || num(l, "match_type") == r.i("categoryId", 0)));
        on("live/getLiveSource", r -> lives(l -> r.need("matchId").equals(str(l, "match_id"))));
        // Records only, hottest first, 20 per page.
        on("live/encryptionLiveRecordList", r -> page(rooms(l -> num(l, "is_record") == 1), r.i("page", 1), 20));
        on("live/encryptionLiveInfo", r -> {
            // A replay room asks by the record's live_id ("key"): its match and stream come from that record.
            JsonObject record = r.s("key") == null ? null : all("lives").stream().filter(l -> r.s("key").equals(str(l, "live_id"))).findFirst().orElse(null);
            // Without a matching key, matchId is required.
            String matchId = record != null ? str(record, "match_id") : r.need("matchId");
            JsonObject m = matchById(matchId);
            // For a live match the hottest room's stream is used, since lives() sorts by heat.
            List<JsonObject> sources = record != null ? List.of(live(record)) : lives(l -> matchId.equals(str(l, "match_id")));
            if (!sources.isEmpty()) {
                m.addProperty("live_url", str(sources.get(0), "live_url"));
                m.add("live_url_list", sources.get(0).get("live_url_list"));
            }
            return m;
        });
        on("live/getTypeRecommend", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject t : cfgList("matchTypes")) {
                // One group per configured match type, including types with no live room.
                List<JsonObject> l = lives(x -> num(x, "match_type") == num(t, "id"));
                list.add(map("recomm_title", str(t, "name"), "type", num(t, "id"), "total", l.size(), "list", l, "show_type", 1));
            }
            return list;
        });
        on("live/getWatchHistory", r -> {
            // "history" is a JSON array of room ids. Rooms come back by heat, not in history
            // order.
            List<String> ids = strings(r.s("history"));
            return rooms(l -> ids.contains(str(l, "room_id")));
        });
        on("anchor/encryptionTypeHostRecommHotPlay", r -> {
            List<JsonObject> l = lives(x -> r.i("categoryId", 0) <= 0 || num(x, "match_type") == r.i("categoryId", 0));
            return map("list", l, "total", l.size(), "recomm_title", "Hot", "type", r.i("categoryId", 0), "show_type", 1);
        });
        on("anchor/encryptionTypeHostRecommNew", r -> {
            List<JsonObject> l = lives(x -> true);
            // The hottest room goes in top_list and the rest in list. top_list is null when no
            // room is live.
            return map("top_list", l.isEmpty() ? null : l.get(0), "list", l.size() > 1 ? l.subList(1, l.size()) : List.of());
        });
        on("anchor/getAnchorRanking", r -> anchors());
        // The four anchors with the highest heat.
        on("anchor/getRecommendAnchor", r -> anchors().stream().limit(4).collect(Collectors.toList()));
        on("anchor/hostRankingList", r -> anchors().stream().map(a -> map("id", str(a, "user_id"), "free_id", num(a, "free_id"), "nickname", str(a, "nickname"),
                "portrait", str(a, "portrait"), "heat", num(a, "heat"), "is_follow", isFollowing(r, str(a, "user_id")) ? 1 : 0)).collect(Collectors.toList()));
        on("anchor/encryptionFollowHost", r -> {
            User u = who(r);
            // The id is taken from the data, so an unknown anchor fails with 404 before anything
            // changes.
            String anchor = find("anchors", "user_id", r.need("anchorId")).get("user_id").getAsString();
            boolean follow = r.i("follow", 1) == 1;
            if (follow) u.starAnchor.add(anchor);
            else u.starAnchor.remove(anchor);
            return map("msg", follow ? "Followed" : "Unfollowed");
        });
        // Viewers back a side of the anchor's match: type 1 home, 2 away; one vote per viewer and room.
        on("anchor/hostZan", r -> {
            String room = r.need("hostUserId") + ":" + r.need("roomId");
            User u = maybe(r);
            // A guest with no identified account votes under its token header, so callers without
            // a token share one vote.
            String voter = room + ":" + (u != null ? u.id : r.token);
            int side = r.i("sportsTye", 1);
            Integer before = hostLikes.put(voter, side);
            // A changed vote moves the count: voting 1 then 2 leaves side 1 at 0 and side 2 at 1.
            if (before != null) hostLikes.merge(room + ":" + before, -1, Integer::sum);
            hostLikes.merge(room + ":" + side, 1, Integer::sum);
            // The anchor's running total grows on every call, repeated votes included. anchors()
            // adds it to heat.
            hostLikes.merge(r.s("hostUserId"), 1, Integer::sum);
            return map("type", side);
        });
        on("anchor/checkHostZanInfo", r -> {
            // The "status" parameter plays the room id's part in the key.
            String room = r.need("anchorId") + ":" + r.need("status");
            User u = maybe(r);
            return map("home_num", hostLikes.getOrDefault(room + ":1", 0), "guest_num", hostLikes.getOrDefault(room + ":2", 0),
                    "type", hostLikes.get(room + ":" + (u != null ? u.id : r.token)));
        });
        // Status 1 when any viewer set holds the anchor id as a viewer string.
        on("anchor/userLookOrSend", r -> map("status", roomViewers.values().stream().anyMatch(v -> v.contains(r.need("anchorId"))) ? 1 : 0));

        // Rooms
        on("room/encryptionJumpToRoom", r -> {
            // liveCode may be a match id or a room id. The first room in data order wins, and its
            // room_id must be numeric.
            for (JsonObject l : all("lives")) if (r.need("liveCode").equals(str(l, "match_id")) || r.s("liveCode").equals(str(l, "room_id"))) return Integer.parseInt(str(l, "room_id"));
            throw new Fail(404, "No live room for this match");
        });
        on("room/getRoomInfo", r -> {
            JsonObject l = live(find("lives", "room_id", r.need("roomId")));
            if (str(l, "match_id") != null) {
                JsonObject m = matchById(str(l, "match_id"));
                // Names, scores, league and team ids are copied from the decorated match.
                for (String k : new String[]{"home_name", "away_name", "home_scores", "away_scores", "competition_id", "home_team_id", "away_team_id"}) l.add(k, m.get(k));
            }
            l.addProperty("type_id", num(l, "match_type")); // RoomInfo reads the sport under "type_id"
            l.addProperty("roomStatus", 1);
            return l;
        });
        on("room/enterRoom", r -> {
            // A viewer is "channelType:channel", so repeated entries of the same pair count once.
            roomViewers.computeIfAbsent(r.need("roomId"), k -> ConcurrentHashMap.newKeySet()).add(r.s("channelType") + ":" + r.s("channel"));
            // online is the number of distinct viewers in the room.
            return map("online", roomViewers.get(r.s("roomId")).size());
        });
        // Stored under the anchor id rather than a room id. The reply is always true.
        on("room/enterAnchorRoom", r -> roomViewers.computeIfAbsent(r.need("anchorId"), k -> ConcurrentHashMap.newKeySet()).add(String.valueOf(r.s("userId"))) || true);
        on("room/watchLive", r -> {
            User u = customer(r);
            Set<String> viewers = roomViewers.computeIfAbsent(r.need("roomId"), k -> ConcurrentHashMap.newKeySet());
            // anchorId "out" means leaving, and the reply is whether the viewer was there.
            // Otherwise the customer joins and the reply is true.
            return "out".equals(r.s("anchorId")) ? viewers.remove(String.valueOf(u.id)) : viewers.add(String.valueOf(u.id)) || true;
        });

        // News and ball circle
        on("news/getNews", r -> all("news").stream().map(n -> map("id", str(n, "id"), "title", str(n, "title"), "content", str(n, "content"),
                "type_id", num(n, "type_id"), "status", 1, "sort", num(n, "id"),
                // jump type 99 opens the article itself, as HTML
                "jump_type", 99, "new_content", map("id", str(n, "id"), "title", str(n, "title"), "content", "<p>" + str(n, "content") + "</p>"))).collect(Collectors.toList()));
        // Page size is fixed at 20 here.
        on("news/getNewsList", r -> newsPage(r.i("page", 1), 20));
        on("news/getNewsDetail", r -> find("news", "id", r.need("newsId")));
        // "status" carries the number of news items.
        on("news/ballNewsListHome", r -> map("list", all("news").stream().map(n -> post(n, maybe(r))).collect(Collectors.toList()), "hot_list", hotList(), "status", all("news").size()));
        on("news/getBallList", r -> {
            List<JsonObject> posts = all("news").stream().map(n -> post(n, maybe(r))).collect(Collectors.toList());
            // rows defaults to 20. Paging runs after every post has been built.
            return map("list", page(posts, r.i("page", 1), r.i("rows", 20)), "total", posts.size(), "hot_list", hotList(), "banner_list", List.of());
        });
        on("news/ballNewsDetail", r -> post(find("news", "id", r.need("newsId")), maybe(r)));
        on("news/ballNewsComment", r -> {
            User u = customer(r);
            // newsId must be numeric; a non-number makes Integer.parseInt throw, so the route
            // answers 500.
            int newsId = Integer.parseInt(r.need("newsId"));
            find("news", "id", String.valueOf(newsId));
            String content = r.need("content");
            // A case-sensitive substring test against each banned word in configs.json.
            for (String word : strings(cfg.getAsJsonArray("bannedWords").toString())) if (content.contains(word)) throw new Fail(400, "Comment contains a banned word");
            List<JsonObject> list = comments.computeIfAbsent(newsId, k -> new ArrayList<>());
            JsonObject c = new JsonObject();
            // Comment ids are unique over all posts: a comment like names the comment by its id alone.
            c.addProperty("comment_id", comments.values().stream().mapToInt(List::size).sum() + 1);
            // parentId 0 marks a top-level comment. Otherwise it names the comment being replied
            // to.
            c.addProperty("bid", r.i("parentId", 0));
            c.addProperty("content", content);
            c.addProperty("name", u.name);
            c.addProperty("head", u.portrait);
            c.addProperty("create_time", now());
            c.addProperty("time", day(now()).toString());
            c.addProperty("user", u.id);
            list.add(c);
            return c;
        });
        on("news/ballNewsCommentList", r -> {
            int newsId = r.i("newsId", 0), parent = r.i("parentId", 0);
            User viewer = maybe(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments.getOrDefault(newsId, List.of())) {
                // Only direct children of parentId are listed. Replies to replies need their own
                // call.
                if (num(c, "bid") != parent) continue;
                JsonObject o = c.deepCopy();
                Set<Long> liked = likes.getOrDefault("comment:" + num(c, "comment_id"), Set.of());
                o.addProperty("zan", liked.size());
                o.addProperty("is_zan", viewer != null && liked.contains(viewer.id) ? 1 : 0);
                // comment_num counts this comment's direct replies.
                o.addProperty("comment_num", comments.get(newsId).stream().filter(x -> num(x, "bid") == num(c, "comment_id")).count());
                list.add(o);
            }
            return map("list", page(list, r.i("page", 1), r.i("pageSize", 20)), "total", list.size());
        });
        on("news/ballNewsZan", r -> {
            User u = customer(r);
            // The app sends (id, kind, like): newsId is the post or comment id, commentId the kind
            // (1 post, 2 comment), type 1 to like and 0 to take the like back.
            int kind = r.i("commentId", 1);
            String key = kind == 2 ? "comment:" + r.need("newsId") : "post:" + r.need("newsId");
            Set<Long> set = likes.computeIfAbsent(key, k -> new LinkedHashSet<>());
            // Set semantics make a repeated like or unlike harmless. The reply is the new like
            // count.
            if (r.i("type", 1) == 1) set.add(u.id);
            else set.remove(u.id);
            return map("zan", set.size());
        });

        // Search
        on("search/getHotSearch", r -> cfgList("hotSearch"));
        // Hot matches offered as search chips named "home vs away".
        on("search/getSearchShow", r -> matches(m -> num(m, "is_hot") == 1).stream().map(m -> map("match_id", m.get("id").getAsInt(), "match_type", m.get("type_id").getAsInt(),
                "name", str(m, "home_name") + " vs " + str(m, "away_name"))).collect(Collectors.toList()));
        on("search/search", r -> {
            String k = r.need("keyword");
            // Case-insensitive. "live" matches the title or anchor name; "host" matches the anchor
            // name only.
            return map("live", rooms(l -> contains(l, k, "room_title", "nickname")), "host", rooms(l -> contains(l, k, "nickname")));
        });
        on("search/getSearchData", r -> {
            String k = r.need("hotKey");
            // A hot chip carries a match name ("home vs away"): the lives of that match are found too.
            Set<String> named = matches(m -> (str(m, "home_name") + " vs " + str(m, "away_name")).toLowerCase().contains(k.toLowerCase()))
                    .stream().map(m -> str(m, "id")).collect(Collectors.toSet());
            // hot_list is every live room marked hot, whatever the keyword.
            return map("hot_list", lives(l -> num(l, "is_hot") == 1), "search_list", rooms(l -> contains(l, k, "room_title", "nickname") || named.contains(str(l, "match_id"))));
        });
        on("search/searchMatch", r -> {
            String k = r.need("keyword");
            return matches(m -> contains(m, k, "home_name", "away_name", "competition_name"));
        });

        // Configuration
        on("config/getServerConfig", r -> {
            JsonObject c = cfg.getAsJsonObject("serverConfig").deepCopy();
            // The caller's host without its trailing slash, so the log URL points back at this
            // server.
            c.addProperty("log_api_url", r.host.substring(0, r.host.length() - 1));
            // The current maintain flag, which /app/config can change at run time.
            c.addProperty("is_maintain", cfg.get("maintain").getAsInt());
            return c;
        });
        on("config/getShareConfig", r -> {
            JsonObject c = cfg.getAsJsonObject("shareConfig").deepCopy();
            // The download link is built on the caller's host.
            c.addProperty("download_url", r.host + "download");
            return c;
        });
        on("config/getShareInfo", r -> {
            List<JsonObject> hot = matches(m -> num(m, "is_hot") == 1);
            // ShareInfo: host and match share texts, and the share prompt (at most 3 times, 60 s into a room).
            Object title = cfg.getAsJsonObject("shareConfig").get("share_title");
            // match is the earliest hot match, or null when there is none.
            return map("title", title, "url", r.host + "download", "match", hot.isEmpty() ? null : hot.get(0),
                    "host", map("host_share_title", title, "host_share_url", r.host + "download"),
                    "pop", map("pop_share_num", 3, "pop_share_trigger_time", 60, "pop_share_title", title, "pop_share_url", r.host + "download"));
        });
        on("config/getNoticeConfig", r -> cfg.get("notice"));
        on("config/getVersionApp", r -> {
            JsonObject latest = cfg.getAsJsonObject("latestVersion");
            // Numeric segment by segment. "1.2" is older than "1.10" because 2 < 10.
            int cmp = compareVersions(r.need("version"), str(latest, "system_version"));
            return map("system_version", str(latest, "system_version"), "up_notice", cmp < 0 ? str(latest, "up_notice") : null,
                    "up_url", r.host + "download", "is_up", cmp < 0 ? 1 : 0, "is_force", compareVersions(r.s("version"), str(latest, "min_version")) < 0 ? 1 : 0);
        });
        on("config/getBannedWords", r -> cfg.get("bannedWords"));
        // Active banners (status 1) only, in ascending "sort" order.
        on("config/getBanner", r -> all("banners").stream().filter(b -> num(b, "status") == 1).sorted(Comparator.comparingInt(b -> num(b, "sort"))).collect(Collectors.toList()));
        on("config/encryptionLiveActivity", r -> all("banners").stream().filter(b -> num(b, "activity") == 1).collect(Collectors.toList()));
        on("config/encryptionHomeOptionType", r -> {
            // A sport is offered only while it has at least one live room.
            List<Map<String, Object>> options = cfgList("matchTypes").stream().filter(t -> !lives(l -> num(l, "match_type") == num(t, "id")).isEmpty())
                    .map(t -> map("name", str(t, "name"), "type", num(t, "id"))).collect(Collectors.toList());
            // Type 99 is the news page, offered while there is news.
            if (!all("news").isEmpty()) options.add(map("name", "News", "type", 99));
            return options;
        });

        // Tasks and points
        on("task/getTask", r -> {
            User u = maybe(r);
            return cfgList("tasks").stream().map(t -> {
                JsonObject o = t.deepCopy();
                String id = str(t, "id");
                // 0 for not done or an unidentified caller, 1 for done but not rewarded, 2 for
                // rewarded.
                o.addProperty("task_status", u == null ? 0 : u.tasksRewarded.contains(id) ? 2 : u.tasksDone.contains(id) ? 1 : 0);
                return o;
            }).collect(Collectors.toList());
        });
        on("task/completeTask", r -> {
            // The task must exist in configs.json. The reply is true only the first time it is
            // completed.
            find2("tasks", r.need("taskId"));
            return customer(r).tasksDone.add(r.s("taskId"));
        });
        on("task/rewardTask", r -> {
            User u = customer(r);
            JsonObject t = find2("tasks", r.need("taskId"));
            // The order matters: an uncompleted task is refused before the repeat check, so the
            // rewarded set only gains completed tasks.
            if (!u.tasksDone.contains(r.s("taskId"))) throw new Fail(400, "Task not completed");
            if (!u.tasksRewarded.add(r.s("taskId"))) throw new Fail(400, "Reward already taken");
            // The task's task_virtual_currency is added to the balance that getUserInfo reports.
            u.points += num(t, "task_virtual_currency");
            JsonObject log = new JsonObject();
            log.addProperty("id", u.pointLog.size() + 1);
            log.addProperty("time", day(now()).toString());
            log.addProperty("integral", "+" + num(t, "task_virtual_currency"));
            u.pointLog.add(log);
            return true;
        });
        // 1 when today's local date is among the sign days.
        on("task/userSignStatus", r -> map("status", customer(r).signDays.contains(day(now()).toString()) ? 1 : 0));
        on("pay/getIntegralList", r -> customer(r).pointLog);

        // Payments: nothing is ever paid here, so balances hold only task rewards and paid actions are refused.
        on("pay/getGift", r -> cfgList("gifts"));
        on("pay/getGoodsList", r -> cfgList("goods"));
        on("pay/getChargeList", r -> cfgList("charges"));
        on("pay/getBill", r -> {
            customer(r);
            return List.of();
        });
        on("pay/getExchangeList", r -> {
            customer(r);
            return List.of();
        });
        on("pay/sendGift", r -> {
            customer(r);
            // The order of checks gives 401 without login, 404 for an unknown gift, then 402.
            find2("gifts", r.need("giftId"));
            throw new Fail(402, "Unpaid: balance too low");
        });
        on("pay/withdraw", r -> {
            customer(r);
            throw new Fail(402, "Unpaid: nothing to withdraw");
        });

        // Action log through the API
        on("log/logAction", r -> {
            JsonObject a = new JsonObject();
            // Same record as the plain /api/logAction, but with no time stamp, and the reply is
            // true rather than a count.
            r.params.forEach((k, v) -> a.addProperty(k, v.get(0)));
            actions.add(a);
            return true;
        });
    }

    private JsonObject find2(String cfgName, String id) {
        // Looks up a configs.json array by id, compared as a string, with the same 404 rule as
        // find().
        for (JsonObject o : cfgList(cfgName)) if (id.equals(str(o, "id"))) return o;
        throw new Fail(404, "No " + cfgName + " " + id);
    }

    private boolean isFollowing(Req r, String anchor) {
        User u = maybe(r);
        return u != null && u.starAnchor.contains(anchor);
    }

    private List<JsonObject> anchors() {
        return all("anchors").stream().map(a -> {
            JsonObject o = a.deepCopy();
            int fans = num(a, "fans_number") + fans(str(a, "user_id"));
            o.addProperty("fans_number", fans);
            // Heat is ten per fan plus hostZan likes. Example: 5 fans and 4 likes give 54.
            o.addProperty("heat", fans * 10 + hostLikes.getOrDefault(str(a, "user_id"), 0));
            // 1 when the anchor owns any room, recorded ones included.
            o.addProperty("live_status", all("lives").stream().anyMatch(l -> str(a, "user_id").equals(str(l, "user_id"))) ? 1 : 0);
            return o;
        }).sorted(Comparator.comparingInt((JsonObject o) -> num(o, "heat")).reversed()).collect(Collectors.toList());
    }

    private List<Map<String, Object>> hotList() {
        List<Map<String, Object>> list = new ArrayList<>();
        // News flagged hot, as ids and titles.
        for (JsonObject n : all("news")) if (num(n, "hot") == 1) list.add(map("bid", n.get("id").getAsInt(), "title", str(n, "title")));
        return list;
    }

    private static boolean contains(JsonObject o, String keyword, String... keys) {
        // Case-insensitive substring test over the named fields. Missing fields are skipped.
        for (String k : keys) if (str(o, k) != null && str(o, k).toLowerCase().contains(keyword.toLowerCase())) return true;
        return false;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Non-digits become "0", so a segment "2b" reads as 20. A missing segment counts as 0,
            // so "1.0" equals "1".
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private List<Map<String, Object>> formation(String teamId) {
        // Lists every squad player as a starter. Player ids and the team id must be numeric.
        return players(teamId).stream().map(p -> map("id", p.get("id").getAsInt(), "name", str(p, "name_zh"), "shirt_number", num(p, "shirt_number"),
                "position", str(p, "position"), "team_id", Integer.parseInt(teamId), "first", 1)).collect(Collectors.toList());
    }

    private long goalsBy(JsonObject match, String playerId, int minute) {
        if (!match.has("goals")) return 0;
        // Counts the player's goals at or before the minute. A match without "goals" gives 0.
        return StreamSupport.stream(match.getAsJsonArray("goals").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(g -> playerId.equals(str(g, "player_id")) && num(g, "minute") <= minute).count();
    }

    /** Head-to-head and recent form of both teams from the finished matches. */
    private Map<String, Object> analysis(String matchId) {
        JsonObject m = matchById(matchId);
        String home = str(m, "home_team_id"), away = str(m, "away_team_id");
        // Only ended matches, and never the match being analysed.
        Predicate<JsonObject> done = x -> statusGroup(x, 3) && !matchId.equals(str(x, "id"));
        // "info" holds the home team, away team and league ids as strings, which analysisData
        // reads back by position.
        return map("info", List.of(home, away, str(m, "competition_id")),
                "history", matches(x -> done.test(x) && (home.equals(str(x, "home_team_id")) || home.equals(str(x, "away_team_id")))
                        && (away.equals(str(x, "home_team_id")) || away.equals(str(x, "away_team_id")))),
                "home_recent", matches(x -> done.test(x) && (home.equals(str(x, "home_team_id")) || home.equals(str(x, "away_team_id")))),
                "away_recent", matches(x -> done.test(x) && (away.equals(str(x, "home_team_id")) || away.equals(str(x, "away_team_id")))));
    }

    /**
     * The same matches as AnalysisData reads them: history.vs head to head, history.home and
     * history.away each side's recent form, a row each [id, competition id, competition, 0, time,
     * status, home id, home, away id, away, score, half-time score, handicap, its result, goal line,
     * over or under, corners]; results are the row's home side's on a level handicap and 2.5 goals.
     * recent_match: each side's coming matches.
     */
    private Map<String, Object> analysisData(String matchId) {
        Map<String, Object> a = analysis(matchId);
        // Index 0 is the home team id and index 1 the away team id, as analysis() stores them.
        List<?> teams = (List<?>) a.get("info");
        return map("history", map("vs", rows(a.get("history")), "home", rows(a.get("home_recent")), "away", rows(a.get("away_recent"))),
                "recent_match", map("home", fixtures((String) teams.get(0), matchId), "away", fixtures((String) teams.get(1), matchId)));
    }

    /** A side's coming matches as RecentMatch reads them: [date, weekday, home, score (none yet), away, days to go]. */
    private List<List<Object>> fixtures(String team, String matchId) {
        List<List<Object>> rows = new ArrayList<>();
        // Only matches not yet started, excluding this one, in time order.
        for (JsonObject m : matches(x -> statusGroup(x, 1) && !matchId.equals(str(x, "id")) && (team.equals(str(x, "home_team_id")) || team.equals(str(x, "away_team_id"))))) {
            LocalDate d = day(m.get("match_time").getAsLong());
            rows.add(List.of(d.toString(), d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), str(m, "home_name"), "",
                    str(m, "away_name"), ChronoUnit.DAYS.between(day(now()), d) + "d"));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private List<List<Object>> rows(Object matches) {
        List<List<Object>> rows = new ArrayList<>();
        for (JsonObject m : (List<JsonObject>) matches) {
            JsonArray h = m.getAsJsonArray("home_scores"), a = m.getAsJsonArray("away_scores");
            // Slot 0 of each score array holds goals. Slots 1 and 4 give the half-time and corner
            // columns.
            int hg = h.get(0).getAsInt(), ag = a.get(0).getAsInt();
            rows.add(List.of(num(m, "id"), num(m, "competition_id"), str(m, "competition_name"), 0, m.get("match_time").getAsLong(),
                    num(m, "status_id"), num(m, "home_team_id"), str(m, "home_name"), num(m, "away_team_id"), str(m, "away_name"),
                    hg + "-" + ag, h.get(1).getAsInt() + "-" + a.get(1).getAsInt(), "0", hg > ag ? "赢" : hg < ag ? "输" : "走",
                    "2.5", hg + ag > 2 ? "大" : "小", h.get(4).getAsInt() + a.get(4).getAsInt()));
        }
        return rows;
    }

    /**
     * Basketball realtime data from the match's scoring events so far: score [id, status, 0, home
     * quarters, away quarters], tlive (per quarter "time^side^away-home^text", side 1 home, 2 away),
     * stats ([type, home, away]: 1 three-pointers, 2 two-pointers), ranking (top scorer of each side)
     * and players (per side [id, name, , , , number, stat string with points at index 13]).
     */
    private Map<String, Object> basketballRealtime(String matchId) {
        JsonObject m = matchById(matchId), raw = find("matches", "id", matchId);
        int minute = (int) ((now() - m.get("match_time").getAsLong()) / 60);
        List<List<String>> tlive = new ArrayList<>();
        int home = 0, away = 0;
        // Per side, [0] counts three-point baskets and [1] every other scoring event.
        int[][] shots = new int[2][3];
        Map<String, Integer> points = new LinkedHashMap<>();
        for (JsonElement e : raw.getAsJsonArray("goals")) {
            JsonObject g = e.getAsJsonObject();
            // Points default to at least 1 per event.
            int at = num(g, "minute"), pts = Math.max(1, num(g, "points"));
            if (at > minute) continue;
            boolean isHome = "home".equals(str(g, "side"));
            if (isHome) home += pts; else away += pts;
            shots[isHome ? 0 : 1][pts == 3 ? 0 : 1]++;
            points.merge(str(g, "player_id"), pts, Integer::sum);
            // Events from minute 45 on stay in the fourth quarter's list.
            int quarter = Math.min(3, at / 15);
            while (tlive.size() <= quarter) tlive.add(new ArrayList<>());
            String name = str(find("players", "id", str(g, "player_id")), "name_zh");
            // The clock counts down within the quarter: minute 20 gives "10:00". The running score
            // is written away first, then home.
            tlive.get(quarter).add(String.format("%02d:00", 15 - at % 15) + "^" + (isHome ? 1 : 2) + "^" + away + "-" + home + "^" + name + " scores " + pts);
        }
        JsonArray score = new JsonArray();
        score.add(m.get("id"));
        score.add(m.get("status_id"));
        score.add(0);
        score.add(m.get("home_scores"));
        score.add(m.get("away_scores"));
        List<List<Object>> sides = new ArrayList<>();
        String[] top = new String[2];
        for (int side = 0; side < 2; side++) {
            List<Object> list = new ArrayList<>();
            for (JsonObject p : players(str(m, side == 0 ? "home_team_id" : "away_team_id"))) {
                int pts = points.getOrDefault(str(p, "id"), 0);
                String[] stat = new String[17];
                java.util.Arrays.fill(stat, "0");
                // Every player's stat line gets the elapsed minutes clamped to 0 through 48, and
                // his points at index 13.
                stat[0] = String.valueOf(Math.max(0, Math.min(48, minute)));
                stat[13] = String.valueOf(pts);
                stat[16] = "0";
                list.add(List.of(str(p, "id"), str(p, "name_zh"), "", "", "", String.valueOf(num(p, "shirt_number")), String.join("^", stat)));
                // The first player with the most points wins ties, so a side where nobody scored
                // shows its first squad player with 0.
                if (top[side] == null || pts > points.getOrDefault(top[side], 0)) top[side] = str(p, "id");
            }
            sides.add(list);
        }
        Map<String, Object> ranking = map("title", "Points",
                "homeName", top[0] == null ? "" : str(find("players", "id", top[0]), "name_zh"), "homeScore", top[0] == null ? 0 : points.getOrDefault(top[0], 0),
                "awayName", top[1] == null ? "" : str(find("players", "id", top[1]), "name_zh"), "awayScore", top[1] == null ? 0 : points.getOrDefault(top[1], 0));
        // show_time is empty from minute 60 on; otherwise it is the countdown within the current
        // quarter.
        return map("score", score, "show_time", minute >= 60 ? "" : String.format("%02d:00", 15 - Math.max(0, minute) % 15),
                "tlive", tlive, "stats", List.of(List.of(1, shots[0][0], shots[1][0]), List.of(2, shots[0][1], shots[1][1])),
                "ranking", List.of(ranking), "players", sides);
    }

    /**
     * Bookmaker ids, paired by index with the names on the next line.
     */
    private static final int[] BOOKMAKERS = {2, 9, 5};
    private static final String[] BOOKMAKER_NAMES = {"BET365", "William Hill", "Ladbrokes"};

    /**
     * One bookmaker's line of one odds type (1 handicap, 2 win/draw/loss, 3 total goals/points,
     * 4 corners) for a match, as "left,middle,right": the opening line, or after goalDiff goals
     * for the home side moved the prices.
     */
    private String line(JsonObject raw, int company, int type, int goalDiff) {
        Map<String, Object> o = odds(raw);
        // Each bookmaker scales the base prices by 1 + 0.02 * id: id 2 turns a home price of 2.0
        // into 2.08.
        double f = 1 + 0.02 * company, h = (double) o.get("home") * f, d = (double) o.get("draw") * f, a = (double) o.get("away") * f;
        // Each home goal of difference takes 0.3 off the home price and adds 0.3 to the away
        // price, never going below 1.01. Example: 2.08 with diff 1 gives 1.78.
        h = Math.max(1.01, h - 0.3 * goalDiff);
        a = Math.max(1.01, a + 0.3 * goalDiff);
        boolean basket = num(raw, "type_id") == 2;
        switch (type) {
            // The middle value is half the gap between the away and home prices. The outer values
            // shift by 0.05 per goal of difference.
            case 1: return fmt(0.85 + 0.02 * company + 0.05 * goalDiff) + "," + fmt((a - h) / 2) + "," + fmt(0.95 - 0.02 * company - 0.05 * goalDiff);
            // Basketball has no draw, so its third value is "0".
            case 2: return basket ? fmt(h) + "," + fmt(a) + ",0" : fmt(h) + "," + fmt(d) + "," + fmt(a);
            case 3: return fmt(0.9 + 0.01 * company) + "," + (basket ? "205.5" : "2.5") + "," + fmt(0.9 - 0.01 * company);
            default: return fmt(0.9) + ",9.5," + fmt(0.9);
        }
    }

    /**
     * The root locale always writes "." as the decimal point, which Double.parseDouble in
     * indexDetail depends on.
     */
    private static String fmt(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** Goals (or points) of the home side minus the away side up to a minute. */
    private int goalDiff(JsonObject raw, int minute) {
        int diff = 0;
        for (JsonElement e : raw.getAsJsonArray("goals")) {
            JsonObject g = e.getAsJsonObject();
            // Basketball events add their points, with at least 1 per event.
            if (num(g, "minute") <= minute) diff += ("home".equals(str(g, "side")) ? 1 : -1) * Math.max(1, num(g, "points"));
        }
        return diff;
    }

    /** The odds tab of a match: per bookmaker the opening and current line of each odds type, and the win/draw/loss spread. */
    private Map<String, Object> indexData(String matchId) {
        JsonObject raw = find("matches", "id", matchId), m = match(raw);
        // Before kick-off the minute is negative, so no goal counts and realtime equals initial.
        int diff = goalDiff(raw, (int) ((now() - m.get("match_time").getAsLong()) / 60));
        Map<String, Object> data = new LinkedHashMap<>();
        // The keys go to odds types 1 to 4 in order.
        String[] keys = {"yazhi", "ouzhi", "daxiao", "jiaoqiu"};
        for (int type = 1; type <= 4; type++) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < BOOKMAKERS.length; i++) {
                rows.add(map("company_id", BOOKMAKERS[i], "company_name", BOOKMAKER_NAMES[i],
                        "initial", line(raw, BOOKMAKERS[i], type, 0), "realtime", line(raw, BOOKMAKERS[i], type, diff)));
            }
            data.put(keys[type - 1], rows);
        }
        for (String[] k : new String[][]{{"ouzhi_min", "0"}, {"ouzhi_avg", "1"}, {"ouzhi_max", "2"}}) {
            // The min, avg and max entries take the win/draw/loss line of the first, second and
            // third bookmaker.
            int company = BOOKMAKERS[Integer.parseInt(k[1])];
            data.put(k[0], map("initial", line(raw, company, 2, 0), "realtime", line(raw, company, 2, diff)));
        }
        return data;
    }

    /** One bookmaker's history of one odds type: the opening line, then a row after each goal so far ([id, "minute", 3 numbers, 0, 0, "score"]). */
    private Map<String, Object> indexDetail(String matchId, int company, int type) {
        JsonObject raw = find("matches", "id", matchId), m = match(raw);
        int minute = (int) ((now() - m.get("match_time").getAsLong()) / 60), home = 0, away = 0;
        List<List<Object>> history = new ArrayList<>();
        String[] first = line(raw, company, type, 0).split(",");
        // Row 1 is the opening line at minute "0" with a score of "0-0".
        history.add(List.of(1, "0", Double.parseDouble(first[0]), Double.parseDouble(first[1]), Double.parseDouble(first[2]), 0, 0, "0-0"));
        for (JsonElement e : raw.getAsJsonArray("goals")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "minute") > minute) continue;
            if ("home".equals(str(g, "side"))) home += Math.max(1, num(g, "points")); else away += Math.max(1, num(g, "points"));
            // Each counted goal adds a row with the line after the goal difference at that goal's
            // minute.
            String[] v = line(raw, company, type, goalDiff(raw, num(g, "minute"))).split(",");
            history.add(List.of(history.size() + 1, String.valueOf(num(g, "minute")), Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]), 0, 0, home + "-" + away));
        }
        // Reversed so the newest row comes first. The row ids still count up in goal order.
        java.util.Collections.reverse(history);
        List<Map<String, Object>> companies = new ArrayList<>();
        for (int i = 0; i < BOOKMAKERS.length; i++) companies.add(map("company_id", BOOKMAKERS[i], "company_name", BOOKMAKER_NAMES[i]));
        return map("companyList", companies, "historyList", history);
    }

    /** Odds from the table: the higher team gets the lower price. */
    private Map<String, Object> odds(JsonObject raw) {
        List<String> order = new ArrayList<>(table(str(raw, "competition_id")).keySet());
        // Table positions start at 1. A team missing from the table gets 0 and the lowest price,
        // 1.5.
        int h = order.indexOf(str(raw, "home_team_id")) + 1, a = order.indexOf(str(raw, "away_team_id")) + 1;
        // Example: first place gives 1.75 and fourth place 2.50. The draw is fixed at 3.2.
        double home = 1.5 + 0.25 * h, away = 1.5 + 0.25 * a;
        return map("match_id", raw.get("id").getAsInt(), "home", Math.round(home * 100) / 100.0, "draw", 3.2, "away", Math.round(away * 100) / 100.0);
    }

    /** Season statistics of a league's players and teams from its finished matches (the app sends the league id as "playerId"). */
    private Map<String, Object> playerStats(String leagueId, int sport) {
        List<JsonObject> finished = all("matches").stream().filter(m -> num(m, "type_id") == sport && leagueId.equals(str(m, "competition_id"))
                && statusGroup(match(m), 3)).collect(Collectors.toList());
        List<Map<String, Object>> playerRows = new ArrayList<>(), teamRows = new ArrayList<>();
        for (JsonObject t : all("teams")) {
            String id = str(t, "id");
            if (!leagueId.equals(str(t, "competition_id"))) continue;
            Map<String, Object> team = map("id", id, "name_zh", str(t, "name_zh"), "logo", str(t, "logo"));
            int played = 0, scored = 0, against = 0;
            for (JsonObject m : finished) {
                boolean home = id.equals(str(m, "home_team_id"));
                if (!home && !id.equals(str(m, "away_team_id"))) continue;
                played++;
                if (m.has("goals")) for (JsonElement e : m.getAsJsonArray("goals")) {
                    int n = Math.max(1, num(e.getAsJsonObject(), "points"));
                    // A home team scores the home-side goals, and an away team the away-side
                    // goals. Everything else counts against it.
                    if (home == "home".equals(str(e.getAsJsonObject(), "side"))) scored += n;
                    else against += n;
                }
            }
            teamRows.add(sport == 2 ? map("team_id", id, "matches", played, "points", scored, "points_against", against)
                    : map("team", team, "matches", played, "goals", scored, "goals_against", against));
            for (JsonObject p : players(id)) {
                int goals = 0, points = 0;
                // A player's goals come from every finished match of the league, whichever team he
                // played for.
                for (JsonObject m : finished) if (m.has("goals")) for (JsonElement e : m.getAsJsonArray("goals")) {
                    if (!str(p, "id").equals(str(e.getAsJsonObject(), "player_id"))) continue;
                    goals++;
                    points += Math.max(1, num(e.getAsJsonObject(), "points"));
                }
                playerRows.add(sport == 2 ? map("player_id", str(p, "id"), "team_id", id, "matches", played, "point", points)
                        : map("player", map("id", str(p, "id"), "name_zh", str(p, "name_zh")), "team", team, "matches", played, "goals", goals, "minutes_played", played * 90));
            }
        }
        return sport == 2 ? map("player_stats", playerRows, "team_stats", teamRows) : map("players_stats", playerRows, "teams_stats", teamRows);
    }

    private Map<String, Object> matchList(List<JsonObject> page, List<JsonObject> all) {
        // A TreeMap, so date_list runs in ascending date order with a count per day.
        Map<String, Integer> dates = new java.util.TreeMap<>();
        Set<String> leagueIds = new LinkedHashSet<>();
        for (JsonObject m : all) {
            dates.merge(day(m.get("match_time").getAsLong()).toString(), 1, Integer::sum);
            leagueIds.add(str(m, "competition_id"));
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (String id : leagueIds) {
            // Each league met in the list must exist in leagues.json, or the route fails with 404.
            // Tabs follow the order leagues first appear in.
            JsonObject l = find("leagues", "id", id);
            tabs.add(map("competition_id", Integer.parseInt(id), "match_type", num(l, "type_id"), "name_zh", str(l, "name"), "short_name_zh", str(l, "name")));
        }
        return map("list", page, "class_list", tabs, "date_list", dates);
    }
}
