// Stand-in messenger server: the WebSocket side. Frames are [int32 seq][int16 cmd][int16 len] little-endian + protobuf body.
package stub.im;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import app.proto.MsgDefine.ClientMsgId;
import proto.BaseProto;
import proto.MsgProto;

import static app.proto.MsgDefine.ClientMsgId.*;

/**
 * Serves the messenger protocol over binary WebSocket frames: each incoming frame is decoded in
 * onMessage, looked up by command number in table, and run by a Handler under the lock of the
 * shared ImState, so every handler sees and changes that state one at a time. Replies go back on
 * the sender's socket through reply, and notifications reach other users through push, which only
 * finds users listed in online.
 */
public class ImSocket extends WebSocketServer {
    /**
     * One command's work; me is null only for the login and heartbeat commands, because onMessage
     * drops every other command from a connection without a logged-in user.
     */
    interface Handler {
        void handle(WebSocket c, ImState.User me, byte[] body) throws Exception;
    }

    /**
     * Shared server state; it is also the monitor that onMessage and onClose synchronize on, so
     * every read and write of users, groups, chats and red packets happens under it.
     */
    final ImState st;
    /**
     * Command number to handler, filled once by routes() in the constructor; a later registration
     * for the same number replaces the earlier one.
     */
    final Map<Integer, Handler> table = new HashMap<>();
    /**
     * The current connection of each logged-in uid, at most one per user; a second login replaces
     * the entry and closes the old socket, and onClose removes the entry only if it still points
     * at the closing socket.
     */
    final Map<Integer, WebSocket> online = new HashMap<>();
    /**
     * Source of the hex pay auth codes and of the random shares of lucky red packets.
     */
    final Random random = new Random();
    /** Messages per reply: the frame's length field is a signed 16-bit number, so replies stay small. */
    static final int PAGE = 50;

    /**
     * Listens on the loopback address only, so only clients on the same machine can connect.
     */
    public ImSocket(ImState state, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        st = state;
        setReuseAddr(true);
        // With Java-WebSocket a timeout of 0 turns off the periodic lost-connection ping, so idle
        // clients are never dropped by the library.
        setConnectionLostTimeout(0);
        // Handlers must be in the table before the server starts, because onMessage silently
        // ignores commands it cannot find.
        routes();
    }

    /**
     * Keys the table by the enum's wire number, which is the number onMessage reads from the frame
     * header.
     */
    void on(ClientMsgId id, Handler h) {
        table.put(id.getNumber(), h);
    }

    /**
     * Builds the 8-byte little-endian header followed by the body; a 3-byte body gives an 11-byte
     * frame.
     */
    static byte[] frame(int seq, int cmd, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        // Both the command and the length are narrowed to 16 bits, so they only reach the client
        // unchanged while they fit in a short.
        b.putInt(seq).putShort((short) cmd).putShort((short) body.length).put(body);
        return b.array();
    }

    /**
     * The seq field of every outgoing frame carries the connection's logged-in uid, or 0 before
     * login, not the seq of the request.
     */
    void reply(WebSocket c, ClientMsgId id, MessageLite msg) {
        Integer uid = c.getAttachment();
        // Sending to a closed socket is skipped, so pushes to a connection that is going away are
        // dropped instead of failing.
        if (c.isOpen()) c.send(frame(uid == null ? 0 : uid, id.getNumber(), msg.toByteArray()));
    }

    /** Sends to a user's connection; returns false when the user is offline. */
    boolean push(int uid, ClientMsgId id, MessageLite msg) {
        // Offline users have no entry here; callers such as deliver use the false result to queue
        // the message instead.
        WebSocket c = online.get(uid);
        if (c == null) return false;
        reply(c, id, msg);
        return true;
    }

    @Override
    public void onMessage(WebSocket c, ByteBuffer buf) {
        // Header fields are little-endian, matching frame(); without setting the order the command
        // and length would be read byte-swapped.
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The request's seq is read only to move past it; replies never echo it.
        buf.getInt();
        // Read as a signed short, so a command number above 32767 becomes negative and finds no
        // handler.
        int cmd = buf.getShort();
        // The length is masked to read it as unsigned, 0 to 65535; a length larger than the bytes
        // actually left makes buf.get throw a BufferUnderflowException, which is not caught here.
        byte[] body = new byte[buf.getShort() & 0xffff];
        buf.get(body);
        Handler h = table.get(cmd);
        // Unknown commands get no reply at all.
        if (h == null) return;
        try {
            // Holding st serializes this handler against every other connection's handler and
            // against onClose, so the maps in ImState and online are never changed by two threads
            // at once.
            synchronized (st) {
                Integer uid = c.getAttachment();
                ImState.User me = uid == null ? null : st.users.get(uid);
                // Before login only the login and heartbeat commands run; anything else from an
                // anonymous connection, or from one whose uid has disappeared from users, is
                // dropped without a reply.
                if (me != null || cmd == C2S_MSG_LOGIN.getNumber() || cmd == C2S_MSG_HEART.getNumber()) h.handle(c, me, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(WebSocket c, String message) {
    }

    @Override
    public void onOpen(WebSocket c, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket c, int code, String reason, boolean remote) {
        // Takes the same lock as onMessage, because it changes online and the user's record.
        synchronized (st) {
            Integer uid = c.getAttachment();
            // A connection displaced by a newer login has had its attachment cleared and is no
            // longer in online, so closing it does not mark the user offline or tell friends.
            if (uid != null && online.get(uid) == c) {
                online.remove(uid);
                // Records when the user went offline, then tells every online friend with state 0.
                st.users.get(uid).lastLogout = ImState.now();
                friendState(st.users.get(uid), 0);
            }
        }
    }

    @Override
    public void onError(WebSocket c, Exception e) {
    }

    @Override
    public void onStart() {
    }

    /**
     * Pushes the user's online state (1 on login, 0 on close) to each friend; offline friends
     * simply miss it and learn the state from later lists.
     */
    void friendState(ImState.User u, int on) {
        for (int f : u.friends) push(f, S2C_MSG_FRIEND_STATE_NTY, MsgProto.FriendStateNty.newBuilder().setUid(u.uid).setOnline(on).build());
    }

    /**
     * Splits on runs of commas, semicolons, bars or spaces and keeps only all-digit tokens; "12,
     * 7;x|3" gives [12, 7, 3]. A digit run too large for an int makes parseInt throw, which
     * onMessage catches and prints.
     */
    static List<Integer> uids(String list) {
        List<Integer> out = new ArrayList<>();
        // An empty input string yields one empty token, which fails the digit test, so the result
        // is an empty list.
        for (String s : list.split("[,;| ]+")) if (s.trim().matches("\\d+")) out.add(Integer.parseInt(s.trim()));
        return out;
    }

    /**
     * The host counts as an admin without being in admins.
     */
    boolean isAdmin(ImState.Group g, int uid) {
        return g.host == uid || g.admins.containsKey(uid);
    }

    /** Tells every member (and the uids just removed) what changed in a group. */
    void groupNty(ImState.Group g, int oper, int operUid, List<Integer> uins) {
        // Every change notified through here advances attrver before the group info is built, so
        // the notification already carries the new value.
        g.attrver++;
        MsgProto.GroupOperNty n = MsgProto.GroupOperNty.newBuilder().setChatId(g.id).setOperType(oper).setOperUid(operUid)
                .addAllUins(uins).setGroup(st.groupInfo(g, online.keySet())).build();
        for (int m : g.members) push(m, S2C_MSG_GROUP_OPER_NTY, n);
        // Removed users are no longer members, so this second loop reaches them; uids that are
        // still members were already covered by the first loop and are not pushed twice.
        for (int u : uins) if (!g.members.contains(u)) push(u, S2C_MSG_GROUP_OPER_NTY, n);
    }

    /** Hands a new message to a recipient: pushed when online, kept for GET_OFFLINE_DATA otherwise. */
    void deliver(int uid, int chatType, BaseProto.ChatMessage m) {
        // The chat key in the notification is taken from the message's timestamp field.
        MsgProto.RedNty n = MsgProto.RedNty.newBuilder().setChatKey(m.getTimestamp()).setChatType(chatType).setMsg(m).build();
        // The recipient must exist in users; offline messages wait in the user's offline list
        // until GET_OFFLINE_DATA pages them out.
        if (!push(uid, S2C_MSG_RED_NTY, n)) st.users.get(uid).offline.add(m);
    }

    /** Red packet (message type 5): checks the pay auth code and balance, keeps the packet, returns the content with its id. */
    String redbag(ImState.User me, long chatKey, String content, String authCode, int[] result) {
        // Removing the code makes each auth code good for one red packet only, even when the check
        // below fails.
        Integer owner = st.authCodes.remove(authCode);
        // Result 12 covers both an unknown code and a code issued to a different user.
        if (owner == null || owner != me.uid) { result[0] = 12; return null; }
        JsonObject o = JsonParser.parseString(content).getAsJsonObject();
        ImState.RedBag r = new ImState.RedBag();
        r.type = o.get("redbagtype").getAsInt();
        r.value = o.get("redbagvalue").getAsInt();
        // A count below 1 is raised to 1, so the sharing code in GET_REDBAG never divides by zero.
        r.num = Math.max(1, o.get("redbagnum").getAsInt());
        r.cointype = o.has("cointype") ? o.get("cointype").getAsInt() : 0;
        // For a fixed packet (any type other than 1) each share is the value: value 5, num 3 costs
        // 15, while a lucky packet of value 10 with num 3 costs 10.
        int total = r.type == 1 ? r.value : r.value * r.num; // type 1 (lucky): the value is the total
        // Result 10 means a non-positive value or a cost above the user's coins; nothing has been
        // taken yet when it is returned.
        if (r.value <= 0 || total > me.coin) { result[0] = 10; return null; }
        me.coin -= total;
        // sendChat finds this packet again as nextRedbag - 1 right after, which holds because both
        // run under the same lock with no other packet created in between.
        r.id = st.nextRedbag++;
        r.uid = me.uid;
        r.chatKey = chatKey;
        r.left = r.num;
        r.leftValue = total;
        r.time = ImState.now();
        st.redbags.put(r.id, r);
        // The stored content is the client's JSON with redbag_id added, so receivers can open the
        // packet by that id.
        o.addProperty("redbag_id", r.id);
        return o.toString();
    }

    /**
     * A recall (type 12, content {"isRecallOther","chatmsgno"}) takes the place and the number of the
     * message it names: one's own, or any in a group one administers. Null when there is no such message.
     */
    BaseProto.ChatMessage recall(long chatKey, ImState.User me, boolean admin, String clientKey, String content) {
        // Content must be JSON with a numeric chatmsgno, otherwise the parse throws and the whole
        // request ends in onMessage's catch without a reply.
        int no = JsonParser.parseString(content).getAsJsonObject().get("chatmsgno").getAsInt();
        List<BaseProto.ChatMessage> list = st.chats.getOrDefault(chatKey, new ArrayList<>());
        for (int i = 0; i < list.size(); i++) {
            BaseProto.ChatMessage m = list.get(i);
            // Skips messages with another number, and messages whose priority field is not this
            // user's uid unless admin is true.
            if (m.getSequence() != no || m.getPriority() != me.uid && !admin) continue;
            // The recall keeps the original sequence but turns the message into flag 12 and stores
            // the recall JSON, the client key and the recaller's uid, nick and head in it.
            m = m.toBuilder().setFlags(12).setName2(ImState.bs(content)).setTag(ImState.bs(clientKey)).setPriority(me.uid)
                    .setComment(ImState.bs(me.nick)).setLabel(ImState.bs(me.head)).build();
            // Replaces the entry in place, so history readers see the recall where the original
            // was, and no new sequence number is used.
            list.set(i, m);
            return m;
        }
        return null;
    }

    void sendChat(WebSocket c, ImState.User me, boolean group, String clientKey, int type, String authCode, String content, int chatId) {
        // Both kinds of chat share this method; only the reply command, the recipients and the
        // chat type in deliver differ.
        ClientMsgId rep = group ? S2C_MSG_SEND_GROUP_MSG_REP : S2C_MSG_SEND_PRIVATE_MSG_REP;
        ImState.Group g = group ? st.groups.get(chatId) : null;
        ImState.User other = group ? null : st.users.get(chatId);
        // Group chats are keyed by group id and private chats by the packed pair of the two uids,
        // the same keys chatKey and inChat work with.
        long key = group ? chatId : ImState.packIds(me.uid, chatId);
        int[] result = {0};
        // Checks run in order and the first failure wins: 1 missing chat or not a member, 2 the
        // recipient has blocked the sender, 3 group mute for everyone or for this user, which
        // admins ignore; only if all pass does a red packet charge coins.
        if (group ? g == null || !g.members.contains(me.uid) : other == null) result[0] = 1;
        else if (!group && other.black.contains(me.uid)) result[0] = 2;
        else if (group && !isAdmin(g, me.uid) && (g.isForbid == 1 || g.forbidUntil.getOrDefault(me.uid, 0) > ImState.now())) result[0] = 3;
        else if (type == 5) content = redbag(me, key, content, authCode, result);
        BaseProto.ChatMessage m = null;
        // A recall (type 12) that finds no message it may replace fails with result 1 and nothing
        // is stored or delivered.
        if (result[0] == 0 && type == 12 && (m = recall(key, me, group && isAdmin(g, me.uid), clientKey, content)) == null) result[0] = 1;
        if (result[0] == 0) {
            // A recall already produced its message; only other types append a new one, with the
            // last argument 1 for a group admin's message.
            if (m == null) m = st.addMessage(key, me, clientKey, type, content, group && isAdmin(g, me.uid) ? 1 : 0);
            // Ties the packet to the sequence of the message that carries it.
            if (type == 5) st.redbags.get(st.nextRedbag - 1).chatmsgno = m.getSequence();
            if (group) {
                g.msgno = Math.max(g.msgno, m.getSequence());
                // The sender gets the message in the reply, so delivery goes to every other
                // member; offline members get it queued.
                for (int u : g.members) if (u != me.uid) deliver(u, 1, m);
            } else deliver(other.uid, 0, m);
            // The sender's coins dropped in redbag, so a fresh full user record follows the send
            // reply.
            if (type == 5) reply(c, S2C_MSG_USER_INFO, MsgProto.UserInfoNty.newBuilder().setUser(st.userInfo(me, true)).build());
        }
        // Built for both kinds, but sent only for private chats; group chats get the group reply
        // below with the same fields.
        MsgProto.SendPrivateMsgRep.Builder b = MsgProto.SendPrivateMsgRep.newBuilder().setResult(result[0]).setClientKey(clientKey);
        if (m != null) b.setMsg(m);
        if (group) {
            MsgProto.SendGroupMsgRep.Builder gb = MsgProto.SendGroupMsgRep.newBuilder().setResult(result[0]).setClientKey(clientKey);
            if (m != null) gb.setMsg(m);
            reply(c, rep, gb.build());
        } else reply(c, rep, b.build());
    }

    /** A chat id from the client: a packed private key, a group the user is in, or another user's uid. */
    long chatKey(ImState.User me, long id) {
        // Values at or above 2^32 are already packed pair keys and pass through unchanged.
        if (id >= (1L << 32)) return id;
        ImState.Group g = st.groups.get((int) id);
        // A small id that names a group the user belongs to is taken as that group, so a uid equal
        // to such a group id cannot be reached this way.
        if (g != null && g.members.contains(me.uid)) return id;
        // Otherwise the id is the other user's uid: for user 7 and id 9 that is not a group of
        // user 7, the key is packIds(7, 9).
        return ImState.packIds(me.uid, id);
    }

    void addFriend(ImState.User me, ImState.User to, String msg) {
        // No apply is made for a missing user, oneself, an existing friend, or someone who has
        // blocked the sender; nothing tells the caller which case it was.
        if (to == null || to == me || me.friends.contains(to.uid) || to.black.contains(me.uid)) return;
        // A repeated request replaces the earlier one between the same two users, so the target
        // sees at most one apply from each sender.
        st.applies.removeIf(a -> a.from == me.uid && a.to == to.uid);
        ImState.Apply a = new ImState.Apply();
        a.from = me.uid; a.to = to.uid; a.msg = msg; a.time = ImState.now();
        st.applies.add(a);
        push(to.uid, S2C_MSG_HANDLE_FRIEND_NTY, MsgProto.HandleFriendNty.newBuilder().setUid(me.uid).setOpType(0)
                .setUser(st.userInfo(me, false)).setMsg(msg).build());
    }

    void routes() {
        // The heartbeat is parsed and sent straight back under the same command number; it also
        // runs before login.
        on(C2S_MSG_HEART, (c, me, b) -> reply(c, C2S_MSG_HEART, MsgProto.HeartBeat.parseFrom(b)));
        on(C2S_MSG_LOGIN, (c, me, b) -> {
            MsgProto.LoginReq q = MsgProto.LoginReq.parseFrom(b);
            ImState.User u = st.users.get(q.getUid());
            // The password may match the user's fastkey, or the login password when one is set; an
            // empty login password never matches.
            boolean ok = u != null && (q.getPassword().equals(u.fastkey) || !u.loginPwd.isEmpty() && q.getPassword().equals(u.loginPwd));
            if (!ok) {
                reply(c, S2C_MSG_LOGIN_REP, MsgProto.LoginRep.newBuilder().setResult(1).build());
                return;
            }
            // Registers this socket as the user's connection; any earlier one for the same uid is
            // returned for closing.
            WebSocket old = online.put(u.uid, c);
            if (old != null && old != c) {
                reply(old, S2C_MSG_LOGIN_OTHER_NTY, MsgProto.LoginOtherNty.newBuilder().setUid(u.uid).setDeviceToken(q.getDeviceToken()).build());
                // Clearing the attachment makes the old socket anonymous, so its later onClose
                // leaves online and the user's state alone.
                old.setAttachment(null);
                // closed off this thread: the library calls onClose, which takes st, with the connection's lock held
                CompletableFuture.runAsync(old::close);
            }
            // From here on the connection is treated as this user, and the uid becomes the seq of
            // every frame sent on it.
            c.setAttachment(u.uid);
            reply(c, S2C_MSG_LOGIN_REP, MsgProto.LoginRep.newBuilder().setResult(0).setUser(st.userInfo(u, true)).setServerTime(ImState.now()).build());
            // Friends learn of the login only after the client has its login reply.
            friendState(u, 1);
        });
        // friends
        on(C2S_MSG_ADD_FRIEND, (c, me, b) -> {
            MsgProto.AddFriendReq q = MsgProto.AddFriendReq.parseFrom(b);
            List<Integer> done = new ArrayList<>();
            // Takes every number in the list that parses; unknown uids and the sender's own uid
            // are left out of done.
            for (int uid : uids(q.getUinList())) {
                ImState.User to = st.users.get(uid);
                if (to != null && to != me) { addFriend(me, to, q.getMsg()); done.add(uid); }
            }
            // done holds every existing other user asked for, including those addFriend skipped,
            // and result 1 only means none existed.
            reply(c, S2C_MSG_ADD_FRIEND_REP, MsgProto.AddFriendRep.newBuilder().setResult(done.isEmpty() ? 1 : 0).addAllUins(done).build());
        });
        on(C2S_MSG_ADD_FRIEND_BYFID, (c, me, b) -> {
            MsgProto.AddFriendByFid q = MsgProto.AddFriendByFid.parseFrom(b);
            ImState.User to = st.byFid(q.getFid());
            addFriend(me, to, q.getPostscript());
            // The reply's fid is 0 when no user has the given fid.
            reply(c, S2C_MSG_ADD_FRIEND_BYFID_REP, MsgProto.AddFriendByFid.newBuilder().setFid(to == null ? 0 : to.fid).setPostscript(q.getPostscript()).build());
        });
        on(C2S_MSG_FRIEND_APPLY_LIST, (c, me, b) -> {
            MsgProto.FriendApplyListRep.Builder r = MsgProto.FriendApplyListRep.newBuilder();
            for (ImState.Apply a : st.applies) if (a.to == me.uid) r.addApplies(MsgProto.FriendApplyInfo.newBuilder()
                    .setUser(st.userInfo(st.users.get(a.from), false)).setMsg(a.msg).setApplyTime(a.time).setState(a.state));
            reply(c, S2C_MSG_FRIEND_APPLY_LIST_REP, r.build());
        });
        on(C2S_MSG_HANDLE_FRIEND_APPLY, (c, me, b) -> {
            MsgProto.HandleFriendApplyReq q = MsgProto.HandleFriendApplyReq.parseFrom(b);
            ImState.Apply a = null;
            // The last pending apply (state 0) from that uid to this user is used; handled ones
            // are not taken again.
            for (ImState.Apply x : st.applies) if (x.from == q.getChatId() && x.to == me.uid && x.state == 0) a = x;
            MsgProto.HandleFriendApplyRep.Builder r = MsgProto.HandleFriendApplyRep.newBuilder().setUid(q.getChatId()).setOpType(q.getOpType());
            if (a == null) { reply(c, S2C_MSG_HANDLE_FRIEND_APPLY_REP, r.setResult(1).build()); return; }
            // The apply keeps the op type as its state, so the apply list shows how it was
            // handled.
            a.state = q.getOpType();
            ImState.User from = st.users.get(a.from);
            // Only op type 1 makes the two friends; any other op type only closes the apply.
            if (q.getOpType() == 1) st.befriend(me, from, true);
            reply(c, S2C_MSG_HANDLE_FRIEND_APPLY_REP, r.setResult(0).setUser(st.userInfo(from, false)).build());
            // The applicant is notified of the outcome whether it was accepted or not, if online.
            push(from.uid, S2C_MSG_HANDLE_FRIEND_NTY, MsgProto.HandleFriendNty.newBuilder().setUid(me.uid).setOpType(q.getOpType()).setUser(st.userInfo(me, false)).build());
        });
        on(C2S_MSG_FRIEND_LIST, (c, me, b) -> {
            MsgProto.FriendListRep.Builder r = MsgProto.FriendListRep.newBuilder().setListVer("" + me.listVer);
            for (int f : me.friends) r.addFriends(st.userInfo(st.users.get(f), false));
            reply(c, S2C_MSG_FRIEND_LIST_REP, r.build());
        });
        on(C2S_MSG_GET_FRIEND_INCR_LIST, (c, me, b) -> {
            // The list version is compared as a string; an equal version returns only the version,
            // any other value returns the full friend list and the deleted ids.
            boolean same = MsgProto.GetFriendIncrListReq.parseFrom(b).getListVer().equals("" + me.listVer);
            MsgProto.GetFriendIncrListRep.Builder r = MsgProto.GetFriendIncrListRep.newBuilder().setListVer("" + me.listVer);
            // The friend list is resent whole rather than as a difference from the client's
            // version.
            if (!same) {
                for (int f : me.friends) r.addFriends(st.userInfo(st.users.get(f), false));
                r.addAllDeleted(me.deleted);
            }
            reply(c, S2C_MSG_GET_FRIEND_INCR_LIST_REP, r.build());
        });
        on(C2S_MSG_DELETE_FRIEND, (c, me, b) -> {
            ImState.User o = st.users.get(MsgProto.DeleteFriendReq.parseFrom(b).getUid());
            boolean ok = o != null && me.friends.contains(o.uid);
            if (ok) st.befriend(me, o, false);
            reply(c, S2C_MSG_DELETE_FRIEND_REP, MsgProto.DeleteFriendRep.newBuilder().setResult(ok ? 0 : 1).setUid(o == null ? 0 : o.uid).build());
        });
        on(C2S_MSG_GET_USER_INFO, (c, me, b) -> {
            String key = MsgProto.GetUserInfoReq.parseFrom(b).getKey();
            MsgProto.GetUserInfoRep.Builder r = MsgProto.GetUserInfoRep.newBuilder();
            // Matches the key against each user's uid, fid or phone; users with no phone never
            // match on it, and only the caller's own record is built in full.
            for (ImState.User u : st.users.values())
                if (key.equals("" + u.uid) || key.equals("" + u.fid) || !u.phone.isEmpty() && key.equals(u.phone)) r.addUsers(st.userInfo(u, u == me));
            reply(c, S2C_MSG_GET_USER_INFO_REP, r.setResult(r.getUsersCount() == 0 ? 1 : 0).build());
        });
        // profile
        on(C2S_MSG_SET_SIGN, (c, me, b) -> { me.sign = MsgProto.SetSignReq.parseFrom(b).getSign(); reply(c, S2C_MSG_SET_SIGN_REP, MsgProto.SetSignRep.newBuilder().setSign(me.sign).build()); profile(me); });
        // Like the other profile setters, stores the new value, echoes it, then pushes the changed
        // profile to every online friend.
        on(C2S_MSG_SET_REGION, (c, me, b) -> { me.region = MsgProto.SetRegionReq.parseFrom(b).getRegion(); reply(c, S2C_MSG_SET_REGION_REP, MsgProto.SetRegionRep.newBuilder().setRegion(me.region).build()); profile(me); });
        on(C2S_MSG_SET_HEADURL, (c, me, b) -> { me.head = MsgProto.SetHeadUrlReq.parseFrom(b).getHeadUrl(); reply(c, S2C_MSG_SET_HEADURL_REP, MsgProto.SetHeadUrlRep.newBuilder().setHeadUrl(me.head).build()); profile(me); });
        on(C2S_MSG_SET_NAME, (c, me, b) -> { me.nick = MsgProto.SetNameReq.parseFrom(b).getName(); reply(c, S2C_MSG_SET_NAME_REP, MsgProto.SetNameRep.newBuilder().setName(me.nick).build()); profile(me); });
        on(C2S_MSG_SET_ALIAS, (c, me, b) -> {
            MsgProto.SetAliasReq q = MsgProto.SetAliasReq.parseFrom(b);
            // An empty alias removes the entry instead of storing an empty name.
            if (q.getAlias().isEmpty()) me.alias.remove(q.getUid()); else me.alias.put(q.getUid(), q.getAlias());
            reply(c, S2C_MSG_SET_ALIAS_REP, MsgProto.SetAliasRep.newBuilder().setUid(q.getUid()).setAlias(q.getAlias()).build());
        });
        on(C2S_MSG_GET_ALIAS_LIST, (c, me, b) -> {
            MsgProto.GetAliasListRep.Builder r = MsgProto.GetAliasListRep.newBuilder();
            me.alias.forEach((k, v) -> r.addAliases(MsgProto.AliasInfo.newBuilder().setUid(k).setAlias(v)));
            reply(c, S2C_MSG_GET_ALIAS_LIST_REP, r.build());
        });
        on(C2S_MSG_SET_BLACK_LIST, (c, me, b) -> {
            MsgProto.SetBlackListReq q = MsgProto.SetBlackListReq.parseFrom(b);
            // Op type 1 adds to the block list and any other value removes; the block list is what
            // sendChat and addFriend check.
            if (q.getOpType() == 1) me.black.add(q.getUid()); else me.black.remove(q.getUid());
            reply(c, SC2_MSG_SET_BLACK_LIST_REP, MsgProto.SetBlackListRep.newBuilder().setUid(q.getUid()).setOpType(q.getOpType()).build());
        });
        on(C2S_MSG_GET_BLACK_LIST, (c, me, b) -> {
            MsgProto.GetBlackListRep.Builder r = MsgProto.GetBlackListRep.newBuilder();
            for (int u : me.black) if (st.users.containsKey(u)) r.addUsers(st.userInfo(st.users.get(u), false));
            reply(c, SC2_MSG_GET_BLACK_LIST_REP, r.build());
        });
        on(C2S_MSG_SET_MUTE_NOTIFICATIONS, (c, me, b) -> {
            MsgProto.SetMuteNotificationsReq q = MsgProto.SetMuteNotificationsReq.parseFrom(b);
            if (q.getAction() == 1) me.muted.add(q.getChatId()); else me.muted.remove(q.getChatId());
            reply(c, S2C_MSG_SET_MUTE_NOTIFICATIONS_REP, MsgProto.SetMuteNotificationsRep.newBuilder().setChatId(q.getChatId()).setAction(q.getAction()).build());
        });
        on(C2S_MSG_SET_CHAT_ON_TOP, (c, me, b) -> {
            MsgProto.SetChatOnTopReq q = MsgProto.SetChatOnTopReq.parseFrom(b);
            if (q.getOnTop() == 1) me.onTop.add(q.getChatId()); else me.onTop.remove(q.getChatId());
            reply(c, S2C_MSG_SET_CHAT_ON_TOP_REP, MsgProto.SetChatOnTopRep.newBuilder().setChatId(q.getChatId()).setOnTop(q.getOnTop()).build());
        });
        on(C2S_MSG_GET_MUTE_NOTIFY_LIST, (c, me, b) -> reply(c, S2C_MSG_GET_MUTE_NOTIFY_LIST_REP, MsgProto.GetMuteNotifyListRep.newBuilder().addAllChatIds(me.muted).build()));
        on(C2S_MSG_GET_CHAT_ON_TOP_LIST, (c, me, b) -> reply(c, S2C_MSG_GET_CHAT_ON_TOP_LIST_REP, MsgProto.GetChatOnTopListRep.newBuilder().addAllChatIds(me.onTop).build()));
        // The push id is stored with no reply.
        on(C2S_MSG_UPLOAD_PUSHID, (c, me, b) -> me.pushId = MsgProto.UploadPushIdReq.parseFrom(b).getPushId());
        // messages
        on(C2S_MSG_SEND_PRIVATE_MSG, (c, me, b) -> {
            MsgProto.SendPrivateMsgReq q = MsgProto.SendPrivateMsgReq.parseFrom(b);
            sendChat(c, me, false, q.getClientKey(), q.getMsgType(), q.getAuthCode(), q.getContent(), q.getChatId());
        });
        on(C2S_MSG_SEND_GROUP_MSG, (c, me, b) -> {
            MsgProto.SendGroupMsgReq q = MsgProto.SendGroupMsgReq.parseFrom(b);
            sendChat(c, me, true, q.getClientKey(), q.getMsgType(), q.getAuthCode(), q.getContent(), q.getChatId());
        });
        on(C2S_MSG_GET_MSG_LIST, (c, me, b) -> {
            MsgProto.GetMsgListReq q = MsgProto.GetMsgListReq.parseFrom(b);
            long key = chatKey(me, q.getChatId());
            // The chat id is resolved first, so a client may send a uid, a group id or a packed
            // key.
            List<BaseProto.ChatMessage> after = st.messagesAfter(key, q.getSendFrom());
            // At most PAGE messages from the front of what messagesAfter returns; the client asks
            // again from a later point to get more.
            reply(c, S2C_MSG_GET_MSG_LIST_REP, MsgProto.GetMsgListRep.newBuilder().setChatId(key).addAllMsgs(after.subList(0, Math.min(PAGE, after.size()))).build());
        });
        on(C2S_MSG_GET_OFFLINE_DATA, (c, me, b) -> {
            // A view of the first PAGE queued messages; with 120 queued the client gets 50, 50 and
            // then 20 over three requests.
            List<BaseProto.ChatMessage> page = me.offline.subList(0, Math.min(PAGE, me.offline.size()));
            reply(c, C2S_MSG_GET_OFFLINE_DATA_REP, MsgProto.GetOfflineDataRep.newBuilder().addAllMsgs(page).build());
            // Clearing the view removes those messages from the user's queue, after the reply
            // holding them was built and sent.
            page.clear();
        });
        on(C2S_MSG_CONFIRM_READ_MSG, (c, me, b) -> {
            MsgProto.ConfirmReadMsgReq q = MsgProto.ConfirmReadMsgReq.parseFrom(b);
            long key = chatKey(me, q.getChatKey());
            // Here clientKey is a sequence bound: every stored message with a sequence up to it is
            // marked read by this user.
            for (BaseProto.ChatMessage m : st.chats.getOrDefault(key, new ArrayList<>())) if (m.getSequence() <= q.getClientKey())
                st.reads.computeIfAbsent(key, k -> new HashMap<>()).computeIfAbsent(me.uid, k -> new java.util.HashSet<>()).add(m.getSequence());
            reply(c, S2C_MSG_CONFIRM_READ_MSG_REP, MsgProto.ConfirmReadMsgRep.newBuilder().setChatKey(key).setClientKey(q.getClientKey()).build());
        });
        on(C2S_MSG_CONFIRM_HASREAD_MSG, (c, me, b) -> {
            MsgProto.ConfirmHasreadMsgReq q = MsgProto.ConfirmHasreadMsgReq.parseFrom(b);
            long key = chatKey(me, q.getChatId());
            // reads maps chat key to uid to the set of sequences that user has read; these ids are
            // added as given, whether or not such messages exist.
            st.reads.computeIfAbsent(key, k -> new HashMap<>()).computeIfAbsent(me.uid, k -> new java.util.HashSet<>()).addAll(q.getIdsList());
            reply(c, S2C_MSG_CONFIRM_HASREAD_MSG_REP, MsgProto.ConfirmHasreadMsgRep.newBuilder().setChatId(key).addAllIds(q.getIdsList()).build());
        });
        on(C2S_MSG_GET_HASREAD_LIST, (c, me, b) -> {
            MsgProto.GetHasreadListReq q = MsgProto.GetHasreadListReq.parseFrom(b);
            long key = chatKey(me, q.getChatId());
            MsgProto.GetHasreadListRep.Builder r = MsgProto.GetHasreadListRep.newBuilder().setChatId(key);
            Map<Integer, Set<Integer>> byUser = st.reads.getOrDefault(key, new HashMap<>());
            // An id is reported once as soon as any other user has read it; the caller's own reads
            // never count.
            for (int id : q.getIdsList()) for (Map.Entry<Integer, Set<Integer>> e : byUser.entrySet())
                if (e.getKey() != me.uid && e.getValue().contains(id)) { r.addIds(id); break; }
            reply(c, S2C_MSG_GET_HASREAD_LIST_REP, r.build());
        });
        // groups
        on(C2S_MSG_CREATE_GROUP_CHAT, (c, me, b) -> {
            MsgProto.CreateGroupChatReq q = MsgProto.CreateGroupChatReq.parseFrom(b);
            ImState.Group g = new ImState.Group();
            // Group ids come from a counter in ImState, so they never repeat.
            g.id = st.nextGroup++;
            g.host = me.uid;
            g.name = q.getGroupName();
            g.notify = q.getGroupNotify();
            g.members.add(me.uid);
            // Uids that are not registered users are dropped silently.
            for (int u : q.getUinsList()) if (st.users.containsKey(u)) g.members.add(u);
            st.groups.put(g.id, g);
            reply(c, S2C_MSG_CREATE_GROUP_CHAT_REP, MsgProto.CreateGroupChatRep.newBuilder().setGroup(st.groupInfo(g, online.keySet())).build());
            MsgProto.GroupBaseNty n = MsgProto.GroupBaseNty.newBuilder().setGroup(st.groupInfo(g, online.keySet())).build();
            // The creator learns of the group from the reply; every other member gets a push.
            for (int u : g.members) if (u != me.uid) push(u, S2C_MSG_GROUP_BASE_NTY, n);
        });
        on(C2S_MSG_GET_GROUP_INFO, (c, me, b) -> {
            ImState.Group g = st.groups.get(MsgProto.GetGroupInfoReq.parseFrom(b).getChatId());
            MsgProto.GetGroupInfoRep.Builder r = MsgProto.GetGroupInfoRep.newBuilder().setResult(g == null ? 1 : 0);
            if (g != null) {
                r.setGroup(st.groupInfo(g, online.keySet()));
                for (int u : g.members) r.addMembers(st.userInfo(st.users.get(u), false));
            }
            reply(c, S2C_MSG_GET_GROUP_INFO_REP, r.build());
        });
        on(C2S_MSG_GET_GROUP_MEMBER_LIST, (c, me, b) -> {
            int id = MsgProto.GetGroupMemberListReq.parseFrom(b).getChatId();
            ImState.Group g = st.groups.get(id);
            MsgProto.GetGroupMemberListRep.Builder r = MsgProto.GetGroupMemberListRep.newBuilder().setChatId(id).setResult(g == null ? 1 : 0);
            if (g != null) for (int u : g.members) r.addMembers(st.userInfo(st.users.get(u), false));
            reply(c, S2C_MSG_GET_GROUP_MEMBER_LIST_REP, r.build());
        });
        on(C2S_MSG_ADD_GROUP_MEMBER, (c, me, b) -> {
            MsgProto.AddGroupMemberReq q = MsgProto.AddGroupMemberReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            // Only a member may add, and when addLimits is not 0 only the host or an admin.
            boolean ok = g != null && g.members.contains(me.uid) && (g.addLimits == 0 || isAdmin(g, me.uid));
            List<Integer> added = new ArrayList<>();
            // added only lists users that exist and were not already members, because the members
            // set's add returns false for those.
            if (ok) for (int u : q.getUinsList()) if (st.users.containsKey(u) && g.members.add(u)) added.add(u);
            reply(c, S2C_MSG_ADD_GROUP_MEMBER_REP, MsgProto.AddGroupMemberRep.newBuilder().setResult(ok ? 0 : 1).setChatId(q.getChatId()).addAllUins(added).build());
            if (ok) groupNty(g, 1, me.uid, added);
        });
        on(C2S_MSG_DEL_GROUP_MEMBER, (c, me, b) -> {
            MsgProto.DelGroupMemberReq q = MsgProto.DelGroupMemberReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            List<Integer> removed = new ArrayList<>();
            if (g != null) for (int u : q.getUinsList())
                if (u == me.uid || isAdmin(g, me.uid) && u != g.host && !(g.admins.containsKey(u) && g.host != me.uid)) {
                    if (g.members.remove(u)) removed.add(u);
                    g.admins.remove(u);
                }
            if (g != null && removed.contains(g.host)) {
                // When the host left, the group is deleted if empty, otherwise the first member in
                // the set's iteration order becomes host.
                if (g.members.isEmpty()) st.groups.remove(g.id); else g.host = g.members.iterator().next();
            }
            // Result 1 when nobody was removed, 2 when the only one removed was the caller
            // himself, 0 otherwise.
            reply(c, S2C_MSG_DEL_GROUP_MEMBER_REP, MsgProto.DelGroupMemberRep.newBuilder().setResult(removed.isEmpty() ? 1 : removed.equals(List.of(me.uid)) ? 2 : 0).setChatId(q.getChatId()).addAllUins(removed).build());
            // Runs after the removal, so the removed users get the notice through groupNty's
            // second loop.
            if (!removed.isEmpty()) groupNty(g, 2, me.uid, removed);
        });
        on(C2S_MSG_MODIFY_GROUPNAME, (c, me, b) -> {
            MsgProto.ModifyGroupNameReq q = MsgProto.ModifyGroupNameReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            // Admins may always rename; plain members may do so only while infoLimits is 0.
            boolean ok = g != null && (isAdmin(g, me.uid) || g.infoLimits == 0 && g.members.contains(me.uid));
            if (ok) g.name = q.getGroupName();
            reply(c, S2C_MSG_MODIFY_GROUPNAME_REP, MsgProto.ModifyGroupNameRep.newBuilder().setResult(ok ? 0 : 1).setChatId(q.getChatId()).setGroupName(q.getGroupName()).build());
            if (ok) groupNty(g, 3, me.uid, new ArrayList<>());
        });
        on(C2S_MSG_MODIFY_GROUPNOTIFY, (c, me, b) -> {
            MsgProto.ModifyGroupNotifyReq q = MsgProto.ModifyGroupNotifyReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            boolean ok = g != null && isAdmin(g, me.uid);
            // notifyver counts notice changes and is what READ_GROUP_NOTIFY returns.
            if (ok) { g.notify = q.getGroupNotify(); g.notifyver++; }
            reply(c, S2C_MSG_MODIFY_GROUPNOTIFY_REP, MsgProto.ModifyGroupNotifyRep.newBuilder().setResult(ok ? 0 : 1).setChatId(q.getChatId()).setGroupNotify(q.getGroupNotify()).build());
            if (ok) groupNty(g, 4, me.uid, new ArrayList<>());
        });
        on(C2S_MSG_SET_GROUP_HEADURL, (c, me, b) -> {
            MsgProto.SetGroupHeadUrl q = MsgProto.SetGroupHeadUrl.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            boolean ok = g != null && isAdmin(g, me.uid);
            if (ok) g.head = q.getHeadUrl();
            // This reply has no result field; a chat id of 0 tells the client the change was
            // refused.
            reply(c, S2C_MSG_SET_GROUP_HEADURL_REP, MsgProto.SetGroupHeadUrl.newBuilder().setChatId(ok ? g.id : 0).setHeadUrl(q.getHeadUrl()).build());
            if (ok) groupNty(g, 5, me.uid, new ArrayList<>());
        });
        on(C2S_MSG_SET_GROUPADMIN_NEW, (c, me, b) -> {
            MsgProto.SetGroupAdminNewReq q = MsgProto.SetGroupAdminNewReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            // Only the host may set admin rights, and only for a current member.
            boolean ok = g != null && g.host == me.uid && g.members.contains(q.getMUin());
            // flag is the new admin's permission bits (PermissionUtil); 0 leaves no rights, so no admin
            if (ok) { if (q.getFlag() != 0) g.admins.put(q.getMUin(), q.getFlag()); else g.admins.remove(q.getMUin()); }
            reply(c, S2C_MSG_SET_GROUPADMIN_NEW_REP, MsgProto.SetGroupAdminNewRep.newBuilder().setResult(ok ? 0 : 1).setChatId(q.getChatId()).setMUin(q.getMUin()).setFlag(q.getFlag()).build());
            if (ok) groupNty(g, 6, me.uid, java.util.Collections.singletonList(q.getMUin()));
        });
        on(C2S_MSG_DEL_GROUPADMIN, (c, me, b) -> {
            MsgProto.DelGroupAdminReq q = MsgProto.DelGroupAdminReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            boolean ok = g != null && g.host == me.uid;
            // Removes only entries in admins; the host is not affected, since isAdmin counts the
            // host without this map.
            if (ok) for (int u : q.getUinsList()) g.admins.remove(u);
            reply(c, S2C_MSG_DEL_GROUPADMIN_REP, MsgProto.DelGroupAdminRep.newBuilder().setResult(ok ? 0 : 1).setChatId(q.getChatId()).addAllUins(q.getUinsList()).build());
            // The uids are echoed and notified as sent, including ones that were not admins.
            if (ok) groupNty(g, 7, me.uid, q.getUinsList());
        });
        on(C2S_MSG_SET_GROUPHOST, (c, me, b) -> {
            MsgProto.SetGroupHostReq q = MsgProto.SetGroupHostReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            boolean ok = g != null && g.host == me.uid && g.members.contains(q.getMUin());
            // The new host leaves admins because isAdmin already covers the host; the old host
            // gets no admin entry and becomes a plain member.
            if (ok) { g.host = q.getMUin(); g.admins.remove(q.getMUin()); }
            reply(c, S2C_MSG_SET_GROUPHOST_REP, MsgProto.SetGroupHostRep.newBuilder().setResult(ok ? 0 : 1).setChatId(q.getChatId()).setMUin(q.getMUin()).build());
            if (ok) groupNty(g, 8, me.uid, java.util.Collections.singletonList(q.getMUin()));
        });
        on(C2S_MSG_SET_GROUPINFO_LIMITS, (c, me, b) -> {
            MsgProto.SetGroupInfoLimitsReq q = MsgProto.SetGroupInfoLimitsReq.parseFrom(b);
            // limits returns null both for an unknown group and for a caller who is not host or
            // admin, and both give result 1.
            ImState.Group g = limits(me, q.getChatId());
            if (g != null) g.infoLimits = q.getOption();
            reply(c, S2C_MSG_SET_GROUPINFO_LIMITS_REP, MsgProto.SetGroupInfoLimitsRep.newBuilder().setResult(g == null ? 1 : 0).setChatId(q.getChatId()).setOption(q.getOption()).build());
        });
        on(C2S_MSG_SET_GROUPADD_LIMITS, (c, me, b) -> {
            MsgProto.SetGroupAddLimitsReq q = MsgProto.SetGroupAddLimitsReq.parseFrom(b);
            ImState.Group g = limits(me, q.getChatId());
            if (g != null) g.addLimits = q.getOption();
            reply(c, S2C_MSG_SET_GROUPADD_LIMITS_REP, MsgProto.SetGroupAddLimitsRep.newBuilder().setResult(g == null ? 1 : 0).setChatId(q.getChatId()).setOption(q.getOption()).build());
        });
        on(C2S_MSG_SET_GROUPLOOK_LIMITS, (c, me, b) -> {
            MsgProto.SetGroupLookLimitsReq q = MsgProto.SetGroupLookLimitsReq.parseFrom(b);
            ImState.Group g = limits(me, q.getChatId());
            if (g != null) g.lookLimits = q.getOption();
            reply(c, S2C_MSG_SET_GROUPLOOK_LIMITS_REP, MsgProto.SetGroupLookLimitsRep.newBuilder().setResult(g == null ? 1 : 0).setChatId(q.getChatId()).setOption(q.getOption()).build());
        });
        on(C2S_MSG_SET_FORBID_TM, (c, me, b) -> {
            MsgProto.SetForbidTmReq q = MsgProto.SetForbidTmReq.parseFrom(b);
            ImState.Group g = limits(me, q.getChatId());
            // A chat user id of 0 mutes or unmutes the whole group; any other id mutes one member.
            if (g != null && q.getChatUserId() == 0) {
                g.isForbid = q.getStatus();
                g.forbidBegin = q.getStatus() == 1 ? ImState.now() : 0;
                // forbidEnd is the start plus the mute length, in the units of ImState.now():
                // status 1 with 600 at time 1000 gives 1600.
                g.forbidEnd = q.getStatus() == 1 ? g.forbidBegin + q.getForbidTm() : 0;
            } else if (g != null) {
                // sendChat refuses this member's messages while now() is below the stored time.
                if (q.getStatus() == 1) g.forbidUntil.put(q.getChatUserId(), ImState.now() + q.getForbidTm()); else g.forbidUntil.remove(q.getChatUserId());
            }
            reply(c, S2C_MSG_SET_FORBID_TM_REP, MsgProto.SetForbidTmRep.newBuilder().setResult(g == null ? 1 : 0).setChatId(q.getChatId())
                    .setChatUserId(q.getChatUserId()).setForbidTm(q.getForbidTm()).setStatus(q.getStatus()).build());
            // A group mute lists no uids; a member mute lists that member.
            if (g != null) groupNty(g, 9, me.uid, q.getChatUserId() == 0 ? new ArrayList<>() : java.util.Collections.singletonList(q.getChatUserId()));
        });
        on(C2S_MSG_READ_GROUP_NOTIFY, (c, me, b) -> {
            MsgProto.ReadGroupNotifyReq q = MsgProto.ReadGroupNotifyReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            reply(c, S2C_MSG_READ_GROUP_NOTIFY_REP, MsgProto.ReadGroupNotifyRep.newBuilder().setResult(g == null ? 1 : 0).setChatId(q.getChatId()).setNotifyNo(g == null ? 0 : g.notifyver).build());
        });
        on(C2S_MSG_JOINGROUP_BYQRCODE, (c, me, b) -> {
            // The QR code string maps to a group id; an unknown code or a deleted group gives
            // result 1.
            Integer id = st.groupCodes.get(MsgProto.JoinGroupByQrcodeReq.parseFrom(b).getQrcode());
            ImState.Group g = id == null ? null : st.groups.get(id);
            MsgProto.JoinGroupByQrcodeRep.Builder r = MsgProto.JoinGroupByQrcodeRep.newBuilder().setResult(g == null ? 1 : 0);
            // A user who is already a member gets result 0 and the group, but no notice is sent
            // again.
            if (g != null && g.members.add(me.uid)) groupNty(g, 1, me.uid, java.util.Collections.singletonList(me.uid));
            if (g != null) r.setGroup(st.groupInfo(g, online.keySet()));
            reply(c, S2C_MSG_JOINGROUP_BYQRCODE_REP, r.build());
        });
        on(C2S_MSG_GET_GROUP_NICKNAME_LIST, (c, me, b) -> {
            int id = MsgProto.GetGroupNicknameListReq.parseFrom(b).getChatId();
            ImState.Group g = st.groups.get(id);
            // Nicknames are listed for any existing group, whether or not the caller is a member.
            MsgProto.GetGroupNicknameListRep.Builder r = MsgProto.GetGroupNicknameListRep.newBuilder().setChatId(id).setResult(g == null ? 1 : 0);
            if (g != null) g.nicks.forEach((k, v) -> r.addNicknames(MsgProto.AliasInfo.newBuilder().setUid(k).setAlias(v)));
            reply(c, S2C_MSG_GET_GROUP_NICKNAME_LIST_REP, r.build());
        });
        on(C2S_MSG_SET_GROUP_NICKNAME, (c, me, b) -> {
            MsgProto.SetGroupNicknameReq q = MsgProto.SetGroupNicknameReq.parseFrom(b);
            ImState.Group g = st.groups.get(q.getChatId());
            boolean ok = g != null && g.members.contains(me.uid);
            // An empty nickname removes the entry, as with aliases.
            if (ok) { if (q.getNickname().isEmpty()) g.nicks.remove(me.uid); else g.nicks.put(me.uid, q.getNickname()); }
            reply(c, S2C_MSG_SET_GROUP_NICKNAME_REP, MsgProto.SetGroupNicknameRep.newBuilder().setResult(ok ? 0 : 1).setChatId(q.getChatId()).setNickname(q.getNickname()).build());
        });
        // address book: the registered users among the uploaded phone numbers
        on(C2S_MSG_UPLOAD_ADDRESSBOOK, (c, me, b) -> {
            MsgProto.UploadAddressBookRep.Builder r = MsgProto.UploadAddressBookRep.newBuilder();
            Set<String> phones = new java.util.HashSet<>();
            // Entries are split on the same separators as uids and reduced to digits, so
            // "12-34,5678" gives the set {1234, 5678}.
            for (String p : MsgProto.UploadAddressBookReq.parseFrom(b).getUinList().split("[,;| ]+")) phones.add(p.replaceAll("[^0-9]", ""));
            // A match needs the stored phone to equal the digits exactly; the caller and users
            // with no phone are never returned.
            for (ImState.User u : st.users.values()) if (u != me && !u.phone.isEmpty() && phones.contains(u.phone)) r.addUsers(st.userInfo(u, false));
            reply(c, S2C_MSG_UPLOAD_ADDRESSBOOK_REP, r.build());
        });
        // PC login: the phone allows the PC login whose QR code it scanned (uid = the code's flow, qrcode = its key)
        on(C2S_MSG_PCAUTH, (c, me, b) -> {
            MsgProto.PcAuthReq q = MsgProto.PcAuthReq.parseFrom(b);
            ImState.PcLogin pc = null;
            // The pending PC login must match both the scanned key and the flow; if several match,
            // the last one is used.
            for (ImState.PcLogin x : st.pcLogins.values()) if (x.key.equals(q.getQrcode()) && x.flow == q.getUid()) pc = x;
            // A login can be claimed once, while its uid is still 0 and it has not expired.
            boolean ok = pc != null && pc.uid == 0 && pc.expire >= ImState.now();
            if (ok) pc.uid = me.uid;
            reply(c, S2C_MSG_PCAUTH_REP, MsgProto.PcAuthRep.newBuilder().setResult(ok ? 0 : 1).build());
        });
        // burn-after-reading: later messages of this user in the chat carry the time (ChatMessage.count)
        on(C2S_MSG_SET_SNAPCHAT, (c, me, b) -> {
            MsgProto.SetSnapchatReq q = MsgProto.SetSnapchatReq.parseFrom(b);
            // Stored per chat and per user, so each side of a chat keeps its own setting.
            st.snapchats.computeIfAbsent(chatKey(me, q.getChatId()), k -> new HashMap<>()).put(me.uid, q.getType());
            reply(c, S2C_MSG_SET_SNAPCHAT_REP, MsgProto.SetSnapchatRep.newBuilder().build());
        });
        on(C2S_MSG_GET_SCREENSHOT, (c, me, b) -> reply(c, S2C_MSG_GET_SCREENSHOT_REP, MsgProto.GetScreenshotRep.newBuilder().build()));
        // red packets
        on(C2S_MSG_GET_PAY_AUTH_CODE, (c, me, b) -> {
            String msg = MsgProto.GetPayAuthCodeReq.parseFrom(b).getMsg();
            String pwd = msg;
            // The message is either the plain password or a JSON object holding it under paypwd or
            // paypasswd; a JSON object with neither gives an empty password.
            if (msg.startsWith("{")) {
                JsonObject o = JsonParser.parseString(msg).getAsJsonObject();
                pwd = o.has("paypwd") ? o.get("paypwd").getAsString() : o.has("paypasswd") ? o.get("paypasswd").getAsString() : "";
            }
            // 13 means the user has no pay password set, 11 a wrong one, 0 success.
            int result = me.payPwd.isEmpty() ? 13 : !me.payPwd.equals(pwd) ? 11 : 0;
            String code = "";
            // The code is a random long in hex; redbag takes it out of authCodes on first use.
            if (result == 0) { code = Long.toHexString(random.nextLong()); st.authCodes.put(code, me.uid); }
            reply(c, S2C_MSG_GET_PAY_AUTH_CODE_REP, MsgProto.GetPayAuthCodeRep.newBuilder().setResult(result).setAuthCode(code).build());
        });
        // GetRedbagReq has one field; it carries the id of the red packet to open.
        on(C2S_MSG_GET_REDBAG, (c, me, b) -> {
            // The pay password field is used as the red packet id.
            ImState.RedBag r = st.redbags.get(MsgProto.GetRedbagReq.parseFrom(b).getPayPwd());
            int result = 0, value = 0;
            // Checks in order: 1 unknown packet, 5 already taken, 4 none left, 6 the sender
            // opening his own private-chat packet, 7 the user is not in the chat; group senders
            // may open their own.
            if (r == null) result = 1;
            else if (r.records.stream().anyMatch(x -> x.getCode() == me.uid)) result = 5; // already got (HongBaoDialog: 5)
            else if (r.left == 0) result = 4; // none left (HongBaoDialog: 4)
            else if (r.chatKey >= (1L << 32) && r.uid == me.uid) result = 6;
            else if (!inChat(r.chatKey, me.uid)) result = 7;
            else {
                // A lucky packet with more than one share left gives a random 1 to 2×(left value ÷
                // shares left) while leaving one per later share: with 10 left in 3 shares the
                // bound is 6, so 1 to 6; the last share gets all that is left, and a fixed packet
                // gives its value.
                value = r.type == 1 && r.left > 1 ? Math.min(r.leftValue - (r.left - 1), 1 + random.nextInt(Math.max(1, 2 * r.leftValue / r.left))) : r.type == 1 ? r.leftValue : r.value;
                r.left--;
                r.leftValue -= value;
                me.coin += value;
                // The record holds the taker's uid, nick and head, the amount in offset and the
                // time in length; the uid is what the "already got" check looks for.
                r.records.add(BaseProto.RedBagRecordInfo.newBuilder().setCode(me.uid).setPayload(ImState.bs(me.nick))
                        .setLabel(ImState.bs(me.head)).setOffset(value).setLength(ImState.now()).build());
            }
            MsgProto.GetRedbagRep.Builder rep = MsgProto.GetRedbagRep.newBuilder().setResult(result).setValue(value);
            if (r != null) rep.setRedbag(st.redbagInfo(r));
            reply(c, S2C_MSG_GET_REDBAG_REP, rep.build());
            // A successful open changes the taker's coins, so a full user record follows.
            if (result == 0) reply(c, S2C_MSG_USER_INFO, MsgProto.UserInfoNty.newBuilder().setUser(st.userInfo(me, true)).build());
        });
        on(C2S_MSG_GET_REDBAG_INFO, (c, me, b) -> {
            ImState.RedBag r = st.redbags.get(MsgProto.GetRedbagInfoReq.parseFrom(b).getRedbagId());
            MsgProto.GetRedbagInfoRep.Builder rep = MsgProto.GetRedbagInfoRep.newBuilder().setResult(r == null ? 1 : 0);
            if (r != null) rep.setRedbag(st.redbagInfo(r));
            reply(c, S2C_MSG_GET_REDBAG_INFO_REP, rep.build());
        });
        // voice-call signalling: the call id is the chat key; the token carries the channel name
        on(C2S_MSG_VOICE_CALL, (c, me, b) -> {
            MsgProto.VoiceCallReq q = MsgProto.VoiceCallReq.parseFrom(b);
            long key = chatKey(me, q.getChatId());
            ImState.Call call = new ImState.Call();
            // The call id is the chat key, so a new call in the same chat replaces the stored one.
            call.id = call.chatKey = key;
            call.src = me.uid;
            // The callee is whichever half of the packed key is not the caller; a group key has
            // nothing in its high half, so this is meant for private chats.
            call.dest = (int) (key >> 32) == me.uid ? (int) key : (int) (key >> 32);
            call.token = q.getChatUsers();
            st.calls.put(key, call);
            // An offline callee gives result 1, but the call stays stored.
            boolean reached = push(call.dest, S2C_MSG_VOICE_CALL_NTY, MsgProto.VoiceCallNty.newBuilder().setCall(st.callInfo(call)).build());
            reply(c, S2C_MSG_VOICE_CALL_REP, MsgProto.VoiceCallRep.newBuilder().setResult(reached ? 0 : 1).setCall(st.callInfo(call)).build());
        });
        on(C2S_MSG_OPER_VOICE_CALL, (c, me, b) -> {
            MsgProto.OperVoiceCallReq q = MsgProto.OperVoiceCallReq.parseFrom(b);
            ImState.Call call = st.calls.get(q.getVoiceChatId());
            boolean ok = call != null && (call.src == me.uid || call.dest == me.uid);
            MsgProto.OperVoiceCallRep.Builder r = MsgProto.OperVoiceCallRep.newBuilder().setResult(ok ? 0 : 1);
            if (ok) {
                call.state = q.getOperType();
                // State 2 ends the call and removes it; other states are stored and passed on.
                if (call.state == 2) st.calls.remove(call.id);
                r.setCall(st.callInfo(call));
                // The other party of the call gets the new state.
                push(call.src == me.uid ? call.dest : call.src, S2C_MSG_VOICE_CALL_NTY, MsgProto.VoiceCallNty.newBuilder().setCall(st.callInfo(call)).build());
            }
            reply(c, S2C_MSG_OPER_VOICE_CALL_REP, r.build());
        });
        // chat rooms: joining an unknown room id opens it with the joiner as host
        on(C2S_MSG_GET_CHATROOM_LIST, (c, me, b) -> {
            MsgProto.GetChatroomListRep.Builder r = MsgProto.GetChatroomListRep.newBuilder();
            for (ImState.Room room : st.rooms.values()) r.addRooms(st.roomInfo(room));
            reply(c, S2C_MSG_GET_CHATROOM_LIST_REP, r.build());
        });
        on(C2S_MSG_JOIN_CHATROOM, (c, me, b) -> {
            int id = MsgProto.JoinChatroomReq.parseFrom(b).getChatroomId();
            ImState.Room room = st.rooms.get(id);
            // An unknown room id creates the room, with the joiner as host and a generated name.
            if (room == null) {
                room = new ImState.Room();
                room.id = id; room.host = me.uid; room.created = ImState.now(); room.name = "room" + id;
                st.rooms.put(id, room);
            }
            // A user kicked from the room stays banned and gets result 3 on every later join.
            boolean ok = !room.banned.contains(me.uid);
            // Only a real join is announced; joining a room one is in already sends nothing.
            if (ok && room.members.add(me.uid)) roomNty(room, me, 1);
            reply(c, S2C_MSG_JOIN_CHATROOM_REP, MsgProto.JoinChatroomRep.newBuilder().setResult(ok ? 0 : 3).setRoom(st.roomInfo(room)).build());
        });
        on(C2S_MSG_QUIT_CHATROOM, (c, me, b) -> {
            int id = MsgProto.QuitChatroomReq.parseFrom(b).getChatroomId();
            ImState.Room room = st.rooms.get(id);
            boolean ok = room != null && room.members.remove(me.uid);
            if (ok) roomNty(room, me, 0);
            reply(c, S2C_MSG_QUIT_CHATROOM_REP, MsgProto.QuitChatroomRep.newBuilder().setResult(ok ? 0 : 1).setChatroomId(id).build());
        });
        on(C2S_MSG_SEND_CHATROOM_MSG, (c, me, b) -> {
            MsgProto.SendChatroomMsgReq q = MsgProto.SendChatroomMsgReq.parseFrom(b);
            ImState.Room room = st.rooms.get(q.getChatroomId());
            // 1 for a missing room or a non-member, 3 while the sender is muted, 0 otherwise.
            int result = room == null || !room.members.contains(me.uid) ? 1 : room.forbidUntil.getOrDefault(me.uid, 0) > ImState.now() ? 3 : 0;
            MsgProto.SendChatroomMsgRep.Builder r = MsgProto.SendChatroomMsgRep.newBuilder().setResult(result);
            if (result == 0) {
                // Room messages are stored under the negated room id, so room 5 uses key -5 and
                // never clashes with group or private keys; the timestamp field is then set to the
                // room id.
                BaseProto.ChatMessage m = st.addMessage(-room.id, me, "", q.getMsgType(), q.getMsg(), room.host == me.uid ? 1 : 0)
                        .toBuilder().setTimestamp(room.id).build();
                r.setMsg(m);
                MsgProto.RedNty n = MsgProto.RedNty.newBuilder().setChatKey(room.id).setChatType(2).setMsg(m).build();
                // Room messages are pushed only to online members and are never queued for offline
                // ones.
                for (int u : room.members) if (u != me.uid) push(u, S2C_MSG_RED_NTY, n);
            }
            reply(c, S2C_MSG_SEND_CHATROOM_MSG_REP, r.build());
        });
        on(C2S_MSG_GET_CHATROOM_MEMBERS, (c, me, b) -> {
            int id = MsgProto.GetChatroomMembersReq.parseFrom(b).getChatroomId();
            ImState.Room room = st.rooms.get(id);
            MsgProto.GetChatroomMembersRep.Builder r = MsgProto.GetChatroomMembersRep.newBuilder().setChatroomId(id).setResult(room == null ? 1 : 0);
            if (room != null) for (int u : room.members) r.addMembers(st.userInfo(st.users.get(u), false));
            reply(c, S2C_MSG_GET_CHATROOM_MEMBERS_REP, r.build());
        });
        on(C2S_MSG_GET_CHATROOM_HISTORY_MSG, (c, me, b) -> {
            int id = MsgProto.GetChatroomHistoryMsgReq.parseFrom(b).getChatroomId();
            MsgProto.GetChatroomHistoryMsgRep.Builder r = MsgProto.GetChatroomHistoryMsgRep.newBuilder().setChatroomId(id);
            List<BaseProto.ChatMessage> all = st.messagesAfter(-id, 0);
            // The history returns the last PAGE stored messages, each with the room id in its
            // timestamp field as at send time.
            for (BaseProto.ChatMessage m : all.subList(Math.max(0, all.size() - PAGE), all.size())) r.addMsgs(m.toBuilder().setTimestamp(id));
            reply(c, S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP, r.build());
        });
        on(C2S_MSG_CHATROOM_KICKOUT, (c, me, b) -> {
            MsgProto.ChatroomKickoutReq q = MsgProto.ChatroomKickoutReq.parseFrom(b);
            ImState.Room room = st.rooms.get(q.getChatroomId());
            // Only the host may kick, and not himself.
            boolean ok = room != null && room.host == me.uid && q.getUid() != me.uid;
            MsgProto.ChatroomKickoutRep r = MsgProto.ChatroomKickoutRep.newBuilder().setResult(ok ? 0 : 1).setChatroomId(q.getChatroomId()).setUid(q.getUid()).build();
            if (ok) {
                // The ban is set even if the user was not in the room, so he cannot join later.
                room.banned.add(q.getUid());
                if (room.members.remove(q.getUid())) roomNty(room, st.users.get(q.getUid()), 0);
                // The kicked user receives the same reply as the host, which is how his client
                // learns of the kick.
                push(q.getUid(), S2C_MSG_CHATROOM_KICKOUT_REP, r);
            }
            reply(c, S2C_MSG_CHATROOM_KICKOUT_REP, r);
        });
        on(C2S_MSG_CHATROOM_FORBID, (c, me, b) -> {
            MsgProto.ChatroomForbidReq q = MsgProto.ChatroomForbidReq.parseFrom(b);
            ImState.Room room = st.rooms.get(q.getChatroomId());
            boolean ok = room != null && room.host == me.uid;
            if (ok) room.forbidUntil.put(q.getUid(), ImState.now() + q.getForbidTime());
            MsgProto.ChatroomForbidRep r = MsgProto.ChatroomForbidRep.newBuilder().setResult(ok ? 0 : 1).setChatroomId(q.getChatroomId()).setUid(q.getUid()).setForbidTime(q.getForbidTime()).build();
            if (ok) push(q.getUid(), S2C_MSG_CHATROOM_FORBID_REP, r);
            reply(c, S2C_MSG_CHATROOM_FORBID_REP, r);
        });
        on(C2S_MSG_DEL_CHATROOM_MSG, (c, me, b) -> {
            MsgProto.DelChatroomMsgReq q = MsgProto.DelChatroomMsgReq.parseFrom(b);
            ImState.Room room = st.rooms.get(q.getChatroomId());
            // Uses the same negated-id key that SEND_CHATROOM_MSG stores under.
            List<BaseProto.ChatMessage> list = st.chats.getOrDefault(-(long) q.getChatroomId(), new ArrayList<>());
            // A message is removed by sequence only if the caller sent it, judged by its priority
            // field, or is the room host.
            boolean ok = room != null && list.removeIf(m -> m.getSequence() == q.getClientId() && (m.getPriority() == me.uid || room.host == me.uid));
            MsgProto.DelChatroomMsgRep r = MsgProto.DelChatroomMsgRep.newBuilder().setResult(ok ? 0 : 1).setChatroomId(q.getChatroomId()).setClientId(q.getClientId()).build();
            // Other members are told through a push of the reply itself.
            if (ok) for (int u : room.members) if (u != me.uid) push(u, S2C_MSG_DEL_CHATROOM_MSG_REP, r);
            reply(c, S2C_MSG_DEL_CHATROOM_MSG_REP, r);
        });
    }

    boolean inChat(long key, int uid) {
        // A packed key admits either of its two uids; any smaller key is taken as a group id and
        // needs membership.
        if (key >= (1L << 32)) return (int) (key >> 32) == uid || (int) key == uid;
        ImState.Group g = st.groups.get((int) key);
        return g != null && g.members.contains(uid);
    }

    ImState.Group limits(ImState.User me, int chatId) {
        ImState.Group g = st.groups.get(chatId);
        // Gives the group only to its host or an admin, so callers use null as the single refusal
        // signal.
        return g != null && isAdmin(g, me.uid) ? g : null;
    }

    void profile(ImState.User me) {
        // Friends get the reduced record built with false, not the full one the owner sees.
        MsgProto.UserInfoNty n = MsgProto.UserInfoNty.newBuilder().setUser(st.userInfo(me, false)).build();
        for (int f : me.friends) push(f, S2C_MSG_USER_INFO, n);
    }

    void roomNty(ImState.Room room, ImState.User u, int join) {
        MsgProto.JoinChatroomNty n = MsgProto.JoinChatroomNty.newBuilder().setChatroomId(room.id).setJoin(join).setUser(st.userInfo(u, false)).build();
        // Everyone else in the room is told; the user joining or leaving is left out.
        for (int m : room.members) if (m != u.uid) push(m, S2C_MSG_JOIN_CHATROOM_NTY, n);
    }
}
