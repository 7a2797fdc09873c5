// Stand-in messenger server: POST /api/flashapi.php (win_param JSON commands), /upload/upload.php and the WebSocket.
package stub.im;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;

import proto.BaseProto;
import stub.sports.SportsServer;


public class ImServer {
    /**
     * ImSocket is given this same object. The handlers in this class lock on st while they read or
     * change it, so a multi-step command never sees another thread's update half done.
     */
    public final ImState st = new ImState();
    public HttpServer http;
    public ImSocket ws;
    /**
     * The temp directory created in start. upload writes each file part here, and file serves
     * names from here and refuses any path that normalizes outside it.
     */
    public Path files;
    /**
     * Maps a command name, the "method" string of win_param such as "IMUser.guestLogin", to a
     * handler that receives the whole request and its "param" object. methods() fills it once
     * during start.
     */
    final Map<String, BiFunction<JsonObject, JsonObject, Object>> methods = new HashMap<>();
    final Random random = new Random();
    /**
     * A random hex string per process, mixed into the getAgoraToken hash. Tokens therefore stay
     * the same within one run and change after a restart.
     */
    final String secret = Long.toHexString(new Random().nextLong());
    String host = "127.0.0.1";

    /** Starts both servers on 127.0.0.1; 0 picks a free port (see httpPort() and wsPort()). */
    public static ImServer start(int httpPort, int wsPort) throws Exception {
        ImServer s = new ImServer();
        s.files = Files.createTempDirectory("imserver-files");
        s.ws = new ImSocket(s.st, wsPort);
        s.ws.start();
        // ImSocket reports port 0 until it is bound. Polling here lets userBean and wsPort hand
        // out the real port. After 5 seconds start goes on regardless, and a socket that is still
        // unbound leaves the port at 0.
        long end = System.currentTimeMillis() + 5000;
        while (s.ws.getPort() == 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        // A backlog of 0 lets HttpServer use the system default queue length.
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/api/flashapi.php", s::flashapi);
        s.http.createContext("/upload/upload.php", s::upload);
        s.http.createContext("/upload/files/", s::file);
        s.http.createContext("/sms", s::sms);
        s.http.createContext("/complaints", s::complaints);
        s.http.createContext("/qrcode", s::qrcode);
        s.http.createContext("/coin", s::coin);
        s.http.createContext("/h5/", s::page);
        // The command table is filled before http.start at the end, so no request can reach an
        // empty table.
        s.methods();
        // the sports stand-in's anchors have messenger accounts: their free_id and nickname
        for (JsonElement e : JsonParser.parseString(Files.readString(SportsServer.findData().resolve("anchors.json"))).getAsJsonArray()) {
            s.st.addUser(e.getAsJsonObject().get("free_id").getAsInt(), e.getAsJsonObject().get("nickname").getAsString());
        }
        // and so has its online service (serverConfig.service_uid), whom the app's service chat writes to
        JsonObject config = JsonParser.parseString(Files.readString(SportsServer.findData().resolve("configs.json"))).getAsJsonObject().getAsJsonObject("serverConfig");
        s.st.addUser(config.get("service_uid").getAsInt(), "Service");
        // HTTP starts last, once the handlers and seeded accounts exist.
        s.http.start();
        return s;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return ws.getPort();
    }

    public String baseUrl() {
        return "http://" + host + ":" + httpPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        ws.stop(1000);
    }

    public static void main(String[] args) throws Exception {
        // The ports default to 8081 for HTTP and 8082 for the WebSocket. A 0 argument picks a free
        // port, which the printed line then reports.
        ImServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081, args.length > 1 ? Integer.parseInt(args[1]) : 8082);
        System.out.println("messenger stand-in: http " + s.httpPort() + ", websocket " + s.wsPort());
    }

    /**
     * The exact body length goes out as Content-Length. Closing the response stream in
     * try-with-resources ends the exchange.
     */
    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns -1 at end of stream and collects the whole request body in
        // memory.
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /**
     * Answers POST /api/flashapi.php. The body is form-encoded, and only win_param matters. Even
     * an unknown method gets HTTP 200, with ret 404 in the JSON.
     */
    void flashapi(HttpExchange ex) throws IOException {
        Object reply;
        String form = new String(readAll(ex), StandardCharsets.UTF_8);
        String winParam = null;
        // substring(10) drops the 10 characters of "win_param=" before URL-decoding. If the field
        // occurs more than once, the last occurrence wins.
        for (String kv : form.split("&")) if (kv.startsWith("win_param=")) winParam = URLDecoder.decode(kv.substring(10), "UTF-8");
        if (winParam == null) {
            reply = result(0); // a plain GET is the client's host probe
        } else {
            // Commands carry their arguments in "param". A missing "param" becomes an empty
            // object, so handlers calling str get "" instead of null.
            JsonObject req = JsonParser.parseString(winParam).getAsJsonObject();
            JsonObject param = req.has("param") ? req.getAsJsonObject("param") : new JsonObject();
            BiFunction<JsonObject, JsonObject, Object> m = methods.get(str(req, "method"));
            // The whole handler runs under the lock. Steps such as codeOk followed by creating a
            // user are therefore not interleaved with other threads changing st.
            synchronized (st) {
                reply = m == null ? fail(404, "unknown method") : m.apply(req, param);
            }
        }
        // reply can be any object the handler returned. Gson serializes it, and a JsonObject goes
        // out as it stands.
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A missing key or a JSON null gives "", so callers can compare and concatenate without null
     * checks. A number comes back as its text, e.g. 42 becomes "42".
     */
    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /**
     * Every reply starts from here. ret and result hold the same code, 0 for success, and msg
     * starts empty.
     */
    static JsonObject result(int ret) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("result", ret);
        o.addProperty("msg", "");
        return o;
    }

    static JsonObject fail(int ret, String msg) {
        JsonObject o = result(ret);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * The caller comes from the top-level "uid" of the request, not from "param". A missing or
     * unknown uid gives null, and most handlers then reply "not logged in" or "no such user".
     */
    ImState.User caller(JsonObject req) {
        return req.has("uid") ? st.users.get(req.get("uid").getAsInt()) : null;
    }

    /**
     * Builds the login reply. As a side effect it stores the request's deviceid on the user, which
     * guestLogin matches later. It hands out fastkey for fastLogin, the WebSocket host and port,
     * and URLs built on baseUrl. lastlogintime is the current time and is not stored.
     */
    JsonObject userBean(ImState.User u, JsonObject req) {
        JsonObject o = result(0);
        u.device = str(req, "deviceid");
        o.addProperty("checking", 0);
        o.addProperty("downurlcode", "" + u.fid);
        o.addProperty("fastkey", u.fastkey);
        JsonObject push = new JsonObject();
        push.addProperty("pushurl", baseUrl());
        o.add("pushurl", push);
        JsonArray servers = new JsonArray();
        JsonObject server = new JsonObject();
        server.addProperty("svrip", host);
        server.addProperty("websvrport", wsPort());
        servers.add(server);
        o.add("server", servers);
        JsonObject share = new JsonObject();
        share.addProperty("downurl", baseUrl() + "/share?fid=" + u.fid);
        o.add("shareurl", share);
        JsonObject user = new JsonObject();
        user.addProperty("uid", u.uid);
        user.addProperty("usertype", u.usertype);
        user.addProperty("nickname", u.nick);
        user.addProperty("headurl", u.head);
        user.addProperty("sign", u.sign);
        user.addProperty("region", u.region);
        user.addProperty("phonenum", u.phone);
        user.addProperty("zone", u.zone);
        user.addProperty("fastkey", u.fastkey);
        user.addProperty("fid", u.fid);
        user.addProperty("fname", u.fname);
        user.addProperty("regtime", u.regtime);
        user.addProperty("lastlogintime", ImState.now());
        user.addProperty("lastlogouttime", u.lastLogout);
        user.addProperty("coin", u.coin);
        user.addProperty("qrcode", baseUrl() + "/qrcode?content=fid:" + u.fid); // the picture of the code
        // true when a pay password has been set, i.e. payPwd is not empty.
        user.addProperty("pay_pwd_flag", !u.payPwd.isEmpty());
        JsonArray coins = new JsonArray();
        JsonObject coin = new JsonObject();
        coin.addProperty("cointype", 0); // the red packet screen reads coin type 0
        coin.addProperty("coin", u.coin);
        coin.addProperty("freezecoin", 0);
        coin.addProperty("shopcoin", 0);
        coin.addProperty("shopfreezecoin", 0);
        coins.add(coin);
        user.add("coin_list", coins);
        o.add("user", user);
        return o;
    }

    /**
     * Creates a new account with usertype 0 and the next counter uid. The invitefid from the
     * top-level request is what getInviteData later counts.
     */
    ImState.User create(JsonObject req) {
        ImState.User u = st.newUser(0);
        u.invitefid = str(req, "invitefid");
        return u;
    }

    /** A verify code issued by IMTools.getValid for this phone (used once). */
    boolean codeOk(JsonObject p) {
        String code = st.validCodes.get(str(p, "uno"));
        boolean ok = code != null && code.equals(str(p, "verifycode"));
        if (ok) st.validCodes.remove(str(p, "uno"));
        return ok;
    }

    /**
     * Wraps any value as "data". For example, data(0, 1) gives
     * {"ret":0,"result":0,"msg":"","data":1}.
     */
    JsonObject data(int ret, Object data) {
        JsonObject o = result(ret);
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    /**
     * Searches the existing codes first, so repeated requests for one group return the same
     * string. Otherwise it registers a new "group:<id>:<random hex>" code in st.groupCodes.
     */
    String groupCode(ImState.Group g) {
        for (Map.Entry<String, Integer> e : st.groupCodes.entrySet()) if (e.getValue() == g.id) return e.getKey();
        String code = "group:" + g.id + ":" + Integer.toHexString(random.nextInt());
        st.groupCodes.put(code, g.id);
        return code;
    }

    void methods() {
        methods.put("IMUser.guestLogin", (req, p) -> {
            ImState.User u = null;
            // Reuses an account that has no phone and whose stored device equals this deviceid; if
            // several match, the last one wins. A stored device is never empty, so a request
            // without deviceid always creates a new account.
            for (ImState.User x : st.users.values()) if (x.phone.isEmpty() && !x.device.isEmpty() && x.device.equals(str(req, "deviceid"))) u = x;
            return userBean(u != null ? u : create(req), req);
        });
        methods.put("IMUser.fastLogin", (req, p) -> {
            // Finds the account by param uid if present, otherwise by phone. The fastkey must
            // equal the one addUser generated, which nothing here changes afterwards.
            ImState.User u = p.has("uid") ? st.users.get(p.get("uid").getAsInt()) : st.byPhone(str(p, "uno"));
            return u != null && u.fastkey.equals(str(p, "fastkey")) ? userBean(u, req) : fail(1, "session expired");
        });
        methods.put("IMUser.passwdLogin", (req, p) -> {
            ImState.User u = st.byPhone(str(p, "uno"));
            // An account whose loginPwd is empty is refused even if the request also sends an
            // empty password.
            return u != null && !u.loginPwd.isEmpty() && u.loginPwd.equals(str(p, "loginpasswd")) ? userBean(u, req) : fail(1, "wrong phone or password");
        });
        methods.put("IMUser.verifyLogin", (req, p) -> {
            // An unknown phone with a valid code gets a new account, so this command also
            // registers.
            if (!codeOk(p)) return fail(2, "wrong verify code");
            ImState.User u = st.byPhone(str(p, "uno"));
            if (u == null) {
                u = create(req);
                u.phone = str(p, "uno");
                u.zone = str(p, "zone");
            }
            return userBean(u, req);
        });
        methods.put("IMUser.registerUser", (req, p) -> {
            if (st.byPhone(str(p, "uno")) != null) return fail(3, "phone already registered");
            // The verify code is checked only if the request sends one; without verifycode,
            // registration needs no code.
            if (p.has("verifycode") && !codeOk(p)) return fail(2, "wrong verify code");
            ImState.User u = create(req);
            u.phone = str(p, "uno");
            if (p.has("zone")) u.zone = str(p, "zone");
            // Takes the password from "loginpasswd", or from "passwd" if that key is absent.
            u.loginPwd = p.has("loginpasswd") ? str(p, "loginpasswd") : str(p, "passwd");
            if (p.has("nickname")) u.nick = str(p, "nickname");
            return userBean(u, req);
        });
        methods.put("IMUser.setFname", (req, p) -> {
            ImState.User u = caller(req);
            String fname = str(p, "fname");
            if (u == null) return fail(1, "not logged in");
            // fname starts as "" for every account. Asking for an empty name is therefore refused
            // while any other account still has none.
            for (ImState.User x : st.users.values()) if (x != u && x.fname.equals(fname)) return fail(2, "name taken");
            u.fname = fname;
            return data(0, 1);
        });
        methods.put("IMUser.getGroupQRcode", (req, p) -> {
            // Prefixing "0" makes a missing groupkey parse as 0, which matches no group because
            // ids start at 1001; "1001" becomes "01001", i.e. 1001. Text that isn't digits throws
            // NumberFormatException.
            ImState.Group g = st.groups.get(Integer.parseInt("0" + str(p, "groupkey")));
            ImState.User u = caller(req);
            // Only a member of the group can get its code.
            if (g == null || u == null || !g.members.contains(u.uid)) return fail(1, "no such group");
            String code = groupCode(g);
            JsonObject o = result(0);
            o.addProperty("content", code);
            o.addProperty("groupqrcode", baseUrl() + "/qrcode?content=" + code);
            // The expiry is 7 × 86400 = 604800 seconds ahead. Nothing in this class checks it.
            o.addProperty("expiretm", ImState.now() + 7 * 86400);
            return o;
        });
        methods.put("IMTools.getValid", (req, p) -> {
            // A six-digit code from 100000 to 999999. A new request replaces the phone's previous
            // code.
            String code = "" + (100000 + random.nextInt(900000));
            st.validCodes.put(str(p, "uno"), code);
            return data(0, Integer.parseInt(code)); // no SMS here: the code comes back in data
        });
        methods.put("IMTools.getLoginPasswdState", (req, p) -> {
            ImState.User u = caller(req);
            // ret is 1 when the caller is unknown. data and isset are 1 only when the password is
            // set.
            JsonObject o = data(u == null ? 1 : 0, u == null || u.loginPwd.isEmpty() ? 0 : 1);
            o.addProperty("isset", u == null || u.loginPwd.isEmpty() ? 0 : 1);
            return o;
        });
        methods.put("IMTools.getPayPasswdState", (req, p) -> {
            ImState.User u = caller(req);
            JsonObject o = data(u == null ? 1 : 0, u == null || u.payPwd.isEmpty() ? 0 : 1);
            o.addProperty("isset", u == null || u.payPwd.isEmpty() ? 0 : 1);
            return o;
        });
        // The set commands pass old as null, so no current password is needed. The modify commands
        // compare the old password. The forget commands need a valid verify code and look the
        // account up by phone.
        methods.put("IMTools.setLoginPassWD", (req, p) -> password(caller(req), true, null, str(p, "loginpasswd")));
        methods.put("IMTools.setPayPassWD", (req, p) -> password(caller(req), false, null, str(p, "paypasswd")));
        methods.put("IMTools.modifyLoginPassWD", (req, p) -> password(caller(req), true, str(p, "oldpasswd"), str(p, "newpasswd")));
        methods.put("IMTools.modifyPayPassWD", (req, p) -> password(caller(req), false, str(p, "oldpasswd"), str(p, "newpasswd")));
        methods.put("IMTools.forgetLoginPassWD", (req, p) -> codeOk(p) ? password(st.byPhone(str(p, "uno")), true, null, str(p, "newpasswd")) : fail(2, "wrong verify code"));
        methods.put("IMTools.forgetPayPassWD", (req, p) -> codeOk(p) ? password(st.byPhone(str(p, "uno")), false, null, str(p, "newpasswd")) : fail(2, "wrong verify code"));
        methods.put("IMTools.complaint", (req, p) -> {
            // Because the ternary takes the whole concatenation as its else branch, an unknown
            // caller stores just "?" with no title or content.
            st.complaints.add(caller(req) == null ? "?" : caller(req).uid + " -> " + str(p, "otheruid") + ": " + str(p, "title") + " / " + str(p, "content"));
            return data(0, true);
        });
        methods.put("IMTools.sendChatMsg", (req, p) -> {
            // Sender and receiver come from param, not from the caller's uid. The message is
            // stored under their pair's chat key and then pushed to the receiver over the
            // WebSocket.
            ImState.User from = st.users.get(Integer.parseInt("0" + str(p, "senduid"))), to = st.users.get(Integer.parseInt("0" + str(p, "recvuid")));
            if (from == null || to == null) return fail(1, "no such user");
            BaseProto.ChatMessage m = st.addMessage(ImState.packIds(from.uid, to.uid), from, "", Integer.parseInt("0" + str(p, "msgtype")), str(p, "content"), 0);
            ws.deliver(to.uid, 0, m);
            // The reply's data is the message number addMessage gave it within that chat.
            return data(0, m.getSequence());
        });
        methods.put("IMTools.getHeadList", (req, p) -> data(0, st.heads));
        methods.put("IMTools.saveClienterrorlog", (req, p) -> {
            // The MIME decoder accepts base64 that contains line breaks. The reply reports how
            // many logs are now stored.
            st.errorLogs.add(new String(Base64.getMimeDecoder().decode(str(p, "data")), StandardCharsets.UTF_8));
            return data(0, st.errorLogs.size());
        });
        methods.put("IMTools.checkVersion", (req, p) -> {
            JsonObject o = result(0);
            // Echoes the client's own version back, so every version looks current.
            o.addProperty("version", str(req, "version"));
            return o;
        });
        methods.put("IMTools.getGroupCodeByGroupKey", (req, p) -> {
            ImState.Group g = st.groups.get(Integer.parseInt("0" + str(p, "groupkey")));
            return g == null ? fail(1, "no such group") : data(0, groupCode(g));
        });
        methods.put("IMTools.getQRCodeContent", (req, p) -> {
            String url = str(p, "qrcodeurl");
            // Accepts a full /qrcode URL or the bare content. Everything after the first
            // "content=" (8 characters) is taken, so ".../qrcode?content=group:1001:ab" gives
            // "group:1001:ab".
            String code = url.contains("content=") ? url.substring(url.indexOf("content=") + 8) : url;
            Integer id = st.groupCodes.get(code);
            ImState.PcLogin pc = st.pcLogins.get(code);
            // Group codes are tried before PC logins. A code found in neither gives ret 1 and no
            // content.
            JsonObject o = result(id == null && pc == null ? 1 : 0);
            // ScanResult: type 2 a group invitation (verify = the code to join with), type 3 a PC login
            JsonObject c = new JsonObject();
            if (id != null) {
                c.addProperty("type", 2);
                c.addProperty("groupkey", id);
                c.addProperty("verify", code);
                c.addProperty("expiretm", ImState.now() + 7 * 86400);
                // content is a JSON object sent as a string inside the reply.
                o.addProperty("content", c.toString());
            } else if (pc != null) {
                c.addProperty("type", 3);
                c.addProperty("pcflow", pc.flow);
                c.addProperty("pckey", pc.key);
                c.addProperty("expiretm", pc.expire);
                o.addProperty("content", c.toString());
            }
            return o;
        });
        methods.put("IMTools.getInviteData", (req, p) -> {
            ImState.User u = caller(req);
            if (u == null) return fail(1, "not logged in");
            JsonObject d = new JsonObject();
            d.addProperty("inviteqrcodeurl", baseUrl() + "/invite?fid=" + u.fid);
            // Counts accounts whose invitefid equals this user's fid as text.
            d.addProperty("invitenum", st.users.values().stream().filter(x -> x.invitefid.equals("" + u.fid)).count());
            d.addProperty("invitecode", "" + u.fid);
            d.addProperty("qrcodecontent", "fid:" + u.fid);
            JsonObject o = result(0);
            o.add("invitedata", d);
            return o;
        });
        // the PC client: asks for a login QR code, then polls whether a phone allowed it (PCAUTH)
        methods.put("IMPc.getLoginQRCode", (req, p) -> {
            ImState.PcLogin pc = new ImState.PcLogin();
            // flow lies in 1 to 1048576, and the login expires 300 seconds ahead. The text
            // "pc:flow:key" is both the map key and the QR content, so getQRCodeContent finds it
            // after a scan.
            pc.flow = 1 + random.nextInt(1 << 20);
            pc.key = Long.toHexString(random.nextLong());
            pc.expire = ImState.now() + 300;
            st.pcLogins.put("pc:" + pc.flow + ":" + pc.key, pc);
            JsonObject o = result(0);
            o.addProperty("content", "pc:" + pc.flow + ":" + pc.key);
            o.addProperty("expiretm", pc.expire);
            return o;
        });
        methods.put("IMPc.checkLogin", (req, p) -> {
            ImState.PcLogin pc = st.pcLogins.get(str(p, "content"));
            // data is pc.uid. Nothing in this class sets it, so a fresh code reports 0.
            return pc == null ? fail(1, "no such code") : data(0, pc.uid);
        });
        methods.put("IMTools.getAgoraToken", (req, p) -> {
            JsonObject o = result(0);
            // The token is the SHA-256 hex of "channel:uid:secret", the same for the same channel
            // and uid within one run.
            o.addProperty("token", sha256(str(p, "channelname") + ":" + str(p, "uid") + ":" + secret));
            return o;
        });
    }

    /**
     * Checks run in order: unknown user gives ret 1, empty new password ret 3, wrong old password
     * ret 2. A null old skips the comparison. For example, modifying with old "a" when "b" is
     * stored gives ret 2 and changes nothing.
     */
    JsonObject password(ImState.User u, boolean login, String old, String pwd) {
        if (u == null) return fail(1, "no such user");
        if (pwd.isEmpty()) return fail(3, "empty password");
        if (old != null && !old.equals(login ? u.loginPwd : u.payPwd)) return fail(2, "wrong password");
        if (login) u.loginPwd = pwd; else u.payPwd = pwd;
        return data(0, 1);
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each of the 32 digest bytes becomes two lowercase hex digits, 64 characters in all.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform has to provide SHA-256, so this path turns a checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A plain byte search that returns the first i ≥ from where b occurs in a, or -1. It also
     * returns -1 when b is longer than what remains.
     */
    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** multipart/form-data: the file part (any part with a filename) is stored and its URL returned. */
    void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex);
        Map<String, String> fields = new HashMap<>();
        String url = null;
        if (type != null && type.contains("boundary=")) {
            // The delimiter is "--" plus the boundary parameter with any quotes removed;
            // "boundary=abc" gives "--abc".
            byte[] sep = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            // Each part runs from one delimiter to the next. The closing "--abc--" has no
            // delimiter after it, so the loop stops there.
            for (int at = indexOf(body, sep, 0); at >= 0; ) {
                int next = indexOf(body, sep, at + sep.length);
                if (next < 0) break;
                // The header block starts at the delimiter line itself and ends at the blank line.
                // The content starts after those 4 bytes and ends 2 bytes before the next
                // delimiter, which drops the CRLF in front of it.
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
                byte[] part = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                // \b keeps "filename=" from matching, since no word boundary falls between its "e"
                // and "n".
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    // Every character outside A-Za-z0-9._- becomes "_", so "my photo.jpg" is
                    // stored as "my_photo.jpg". The nanoTime prefix keeps uploads with the same
                    // name apart. With several file parts, each is stored, but only the last URL
                    // is returned.
                    String fn = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "_");
                    String stored = System.nanoTime() + "_" + fn;
                    Files.write(files.resolve(stored), part);
                    url = baseUrl() + "/upload/files/" + stored;
                } else fields.put(name, new String(part, StandardCharsets.UTF_8));
                at = next;
            }
        }
        JsonObject o = url == null ? fail(1, "no file") : result(0);
        if (url != null) {
            o.addProperty("fileurl", url);
            // A form field is_head equal to "1" adds the URL to the list that IMTools.getHeadList
            // returns.
            if ("1".equals(fields.get("is_head"))) synchronized (st) { st.heads.add(url); }
        }
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The phone's inbox: GET /sms?uno=<phone> gives the last verify code IMTools.getValid issued for it. */
    void sms(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery(), code;
        // The query has to start with "uno=". Unlike codeOk, reading the code here does not remove
        // it.
        synchronized (st) { code = q == null || !q.startsWith("uno=") ? null : st.validCodes.get(q.substring(4)); }
        send(ex, code == null ? 404 : 200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
    }

    /** Coins given to an account from outside the app: GET /coin?uid=<uid>&add=<coins>; the user, when online, is told the new balance. */
    void coin(HttpExchange ex) throws IOException {
        // The whole query has to be exactly uid=<digits>&add=<digits>. A missing query becomes the
        // text "null", which doesn't match and gives 404.
        java.util.regex.Matcher q = java.util.regex.Pattern.compile("uid=(\\d+)&add=(\\d+)").matcher(String.valueOf(ex.getRequestURI().getQuery()));
        ImState.User u;
        synchronized (st) {
            u = q.matches() ? st.users.get(Integer.parseInt(q.group(1))) : null;
            if (u != null) {
                u.coin += Integer.parseInt(q.group(2));
                // The push happens inside the lock, so the balance sent is the one just stored.
                ws.push(u.uid, app.proto.MsgDefine.ClientMsgId.S2C_MSG_USER_INFO, proto.MsgProto.UserInfoNty.newBuilder().setUser(st.userInfo(u, true)).build());
            }
        }
        send(ex, u == null ? 404 : 200, "text/plain", (u == null ? "" : "" + u.coin).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * GET /qrcode?content=TEXT: a PNG of the QR code of TEXT, in the middle half of a white square, so
     * that the round crop the app shows it with keeps the whole code.
     */
    void qrcode(HttpExchange ex) throws IOException {
        String q = String.valueOf(ex.getRequestURI().getQuery());
        byte[] png;
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(q.substring(q.indexOf("content=") + 8), com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
            // Each module is 8 px. The image side is twice the code, and off, a quarter of the
            // side, centres it; a 25-module matrix gives a 200 px code on a 400 px square with off
            // 100.
            int scale = 8, side = m.getWidth() * scale * 2, off = side / 4;
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(side, side, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) {
                boolean dark = x >= off && y >= off && x < off + m.getWidth() * scale && y < off + m.getHeight() * scale
                        && m.get((x - off) / scale, (y - off) / scale);
                img.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", bos);
            png = bos.toByteArray();
        } catch (Exception e) {
            // Any failure of encoding or image writing gives 404 "no code" instead of an image.
            send(ex, 404, "text/plain", "no code".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/png", png);
    }

    /** The operator's view of the complaints received (IMTools.complaint), one a line: "uid -> otheruid: title / content". */
    void complaints(HttpExchange ex) throws IOException {
        String text;
        // Complaints are joined with newlines. With none stored, the reply is an empty body with
        // status 200.
        synchronized (st) { text = String.join("\n", st.complaints); }
        send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The agreement pages that the messenger's screens link to with this host: the same data/h5 files as the sports stand-in. */
    void page(HttpExchange ex) throws IOException {
        // A null from SportsServer.page means no such page and becomes a 404.
        Path p = SportsServer.page(SportsServer.findData(), ex.getRequestURI().getPath());
        if (p == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(p));
    }

    void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/upload/files/".length());
        // Normalizing before the startsWith check means a name whose ".." leads out of the upload
        // directory gets 404, as does a name that is not a regular file.
        Path p = files.resolve(name).normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/octet-stream", Files.readAllBytes(p));
    }
}
