// Stand-in messenger server: the in-memory state (users, friends, groups, chats, chat rooms, red packets, calls).
package stub.im;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import proto.BaseProto;
import proto.ExtProto;

public class ImState {
    public static class User {
        // coin: 0 for a new account; coins come from outside (GET /coin), red packets move them between accounts
        public int uid, fid, usertype, coin, regtime, lastLogout, listVer;
        /**
         * A new account's zone is "86" until verifyLogin or registerUser sets one from the
         * request.
         */
        public String phone = "", zone = "86", nick = "", head = "", sign = "", region = "", fname = "";
        public String loginPwd = "", payPwd = "", fastkey = "", device = "", pushId = "", invitefid = "";
        /**
         * Insertion-ordered uid sets. befriend moves a uid between friends and deleted.
         */
        public final Set<Integer> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>(), deleted = new LinkedHashSet<>();
        public final Map<Integer, String> alias = new LinkedHashMap<>();
        public final Set<Long> muted = new LinkedHashSet<>(), onTop = new LinkedHashSet<>();
        public final List<BaseProto.ChatMessage> offline = new ArrayList<>();
    }

    public static class Apply {
        public int from, to, time, state;
        public String msg;
    }

    public static class Group {
        public int id, host, msgno, attrver, notifyver, infoLimits, addLimits, lookLimits, sendLimits, forbidBegin, forbidEnd, isForbid;
        public String name = "", notify = "", head = "";
        public final Set<Integer> members = new LinkedHashSet<>();
        /**
         * admins maps uid to the permission that groupInfo sends with it.
         */
        public final Map<Integer, Integer> admins = new LinkedHashMap<>(), forbidUntil = new HashMap<>();
        /** uid -> the nickname that member uses in this group. */
        public final Map<Integer, String> nicks = new LinkedHashMap<>();
    }

    /** A PC client's login QR code: the phone user who scans and allows it logs the PC in. */
    public static class PcLogin {
        /**
         * flow, key and expire come from IMPc.getLoginQRCode. expire is in epoch seconds, and uid
         * stays 0 until something sets it.
         */
        public int flow, expire, uid;
        public String key = "";
    }

    public static class Room {
        public int id, host, created;
        public String name = "", pic = "";
        public final Set<Integer> members = new LinkedHashSet<>(), banned = new HashSet<>();
        public final Map<Integer, Integer> forbidUntil = new HashMap<>();
    }

    public static class RedBag {
        public int id, uid, chatmsgno, type, value, num, left, leftValue, time, cointype;
        public long chatKey;
        public final List<BaseProto.RedBagRecordInfo> records = new ArrayList<>();
    }

    public static class Call {
        public long id, chatKey;
        public int src, dest, state;
        public String token;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /**
     * Maps a chat key to its messages. addMessage only appends, with rising numbers, so each list
     * is in message-number order.
     */
    public final Map<Long, List<BaseProto.ChatMessage>> chats = new HashMap<>();
    /** chat key -> reader uid -> message numbers that reader has confirmed. */
    public final Map<Long, Map<Integer, Set<Integer>>> reads = new HashMap<>();
    public final Map<Integer, RedBag> redbags = new HashMap<>();
    public final Map<Long, Call> calls = new HashMap<>();
    /**
     * Maps a phone to the last code IMTools.getValid issued for it. codeOk removes a code once it
     * is used.
     */
    public final Map<String, String> validCodes = new HashMap<>();
    public final Map<String, Integer> authCodes = new HashMap<>();
    /** group QR content -> group id. */
    public final Map<String, Integer> groupCodes = new HashMap<>();
    /** PC login QR content ("pc:flow:key") -> its login. */
    public final Map<String, PcLogin> pcLogins = new HashMap<>();
    /** chat key -> uid -> burn-after-reading seconds that user set (0 = off); screenshot notice switches the same way. */
    public final Map<Long, Map<Integer, Integer>> snapchats = new HashMap<>(), screenshots = new HashMap<>();
    public final List<String> heads = new ArrayList<>(), complaints = new ArrayList<>(), errorLogs = new ArrayList<>();
    /**
     * nextUid starts at 100001, so the first counter account gets fid 800001 from addUser's
     * formula.
     */
    public int nextUid = 100001, nextGroup = 1001, nextRedbag = 1, nextCall = 1;

    public static int now() {
        // Current epoch time in seconds, as an int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The chat key of two users, the same way the client packs it: smaller id in the high half. */
    public static long packIds(long a, long b) {
        // The order of the arguments doesn't matter. packIds(100002, 100001) and packIds(100001,
        // 100002) both give (100001 << 32) + 100002. The smaller id must be non-negative and the
        // larger must fit in 32 bits, or the halves overlap.
        return a < b ? (a << 32) + b : (b << 32) + a;
    }

    public static ByteString bs(String s) {
        // Turns null into an empty ByteString, so builders never receive null.
        return ByteString.copyFromUtf8(s == null ? "" : s);
    }

    public User newUser(int usertype) {
        // The post-increment uses the current counter as the uid and then advances it.
        User u = addUser(nextUid++, null);
        u.usertype = usertype;
        return u;
    }

    /** An account with this uid; a null nick becomes "user" and its fid. */
    public User addUser(int uid, String nick) {
        User u = new User();
        u.uid = uid;
        // Example: uid 100001 gives fid 800001. An explicit uid from addUser gets its fid by the
        // same formula.
        u.fid = 800000 + (u.uid - 100000);
        // A null nick becomes "user" plus the fid, e.g. "user800001".
        u.nick = nick == null ? "user" + u.fid : nick;
        u.regtime = now();
        // A random hex string that IMUser.fastLogin compares against the client's fastkey.
        u.fastkey = Long.toHexString(Double.doubleToLongBits(Math.random()));
        users.put(u.uid, u);
        return u;
    }

    public User byPhone(String phone) {
        // An empty phone never matches, so accounts without a phone can't be found here.
        for (User u : users.values()) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    public User byFid(int fid) {
        for (User u : users.values()) if (u.fid == fid) return u;
        return null;
    }

    public BaseProto.UserBaseInfo userInfo(User u, boolean withCoins) {
        BaseProto.UserBaseInfo.Builder b = BaseProto.UserBaseInfo.newBuilder().setUid(u.uid).setFid(u.fid)
                .setNickName(bs(u.nick)).setHeadUrl(bs(u.head)).setPhone(bs(u.phone)).setLastLogoutTime(u.lastLogout)
                .setSign(bs(u.sign)).setRegion(bs(u.region)).setUserType(u.usertype).setQrcode(bs("fid:" + u.fid));
        if (withCoins) {
            // When withCoins is set, adds one coin entry of type 0 carrying the balance.
            b.addCoinInfo(BaseProto.CoinInfo.newBuilder().setCoin(u.coin).setCoinType(0)).setCoinCount(1);
        }
        return b.build();
    }

    public BaseProto.GroupInfo groupInfo(Group g, Set<Integer> online) {
        // The builder's field names don't describe the group: id goes to count, msgno to width,
        // host to priority, name to key, notify to value, and member count to offset. Any change
        // has to match what the client reads from each field.
        BaseProto.GroupInfo.Builder b = BaseProto.GroupInfo.newBuilder().setCount(g.id).setWidth(g.msgno).setHeight(g.attrver)
                .setPriority(g.host).setKey(g.name).setValue(g.notify).setAge(g.infoLimits).setScaleY(g.addLimits)
                .setLimit(g.lookLimits).setFlags(g.sendLimits).setBucketSize(g.notifyver).setStrokeWidth(g.forbidBegin)
                .setOpacity(g.forbidEnd).setTtl(g.isForbid).setOffset(g.members.size()).setPayload(bs(g.head));
        int on = 0;
        for (int m : g.members) if (online.contains(m)) on++;
        // version carries how many members appear in the given online set.
        b.setVersion(on);
        // Each admin is added twice, in insertion order: as GroupAdminInfo with its permission,
        // and as a bare uid in dashPattern.
        for (Map.Entry<Integer, Integer> a : g.admins.entrySet()) {
            b.addPositions(BaseProto.GroupAdminInfo.newBuilder().setUserId(a.getKey()).setPermission(a.getValue()));
            b.addDashPattern(a.getKey());
        }
        return b.build();
    }

    public BaseProto.ChatRoomInfo roomInfo(Room r) {
        // As with groups, the field names don't fit: id goes to count, name to label, pic to data,
        // host to offset, member count to mode, creation time to length.
        return BaseProto.ChatRoomInfo.newBuilder().setCount(r.id).setLabel(bs(r.name)).setData(bs(r.pic))
                .setOffset(r.host).setMode(r.members.size()).setLength(r.created).build();
    }

    public ExtProto.RedBagDetail redbagInfo(RedBag r) {
        User u = users.get(r.uid);
        // An owner uid with no account gives an empty nickname and head URL.
        return ExtProto.RedBagDetail.newBuilder().setRedbagId(r.id).setUid(r.uid).setNickname(bs(u == null ? "" : u.nick))
                .setHeadurl(bs(u == null ? "" : u.head)).setChatmsgno(r.chatmsgno).setCointype(r.cointype)
                .setRedbagtype(r.type).setRedbagvalue(r.value).setRedbagnum(r.num).setLeftnum(r.left)
                .setRedbagtime(r.time).addAllRecords(r.records).build();
    }

    public ExtProto.VoiceCallInfo callInfo(Call c) {
        return ExtProto.VoiceCallInfo.newBuilder().setChatKey(c.chatKey).setSrcUid(c.src).setDestUid(c.dest)
                .setState(c.state).setToken(bs(c.token)).build();
    }

    /** Stores a message under its chat key with the next message number. */
    public BaseProto.ChatMessage addMessage(long chatKey, User from, String clientKey, int type, String content, int isAdmin) {
        List<BaseProto.ChatMessage> list = chats.computeIfAbsent(chatKey, k -> new ArrayList<>());
        // The number is the last message's number plus one, or 1 for an empty chat; a chat holding
        // 1, 2, 3 gets 4.
        int no = list.isEmpty() ? 1 : list.get(list.size() - 1).getSequence() + 1;
        BaseProto.ChatMessage m = BaseProto.ChatMessage.newBuilder().setTimestamp(chatKey).setSequence(no).setTag(bs(clientKey))
                .setName2(bs(content)).setLabel(bs(from.head)).setLevel(now()).setFlags(type).setPriority(from.uid)
                .setComment(bs(from.nick)).setSize(isAdmin)
                .setCount(snapchats.getOrDefault(chatKey, new HashMap<>()).getOrDefault(from.uid, 0)).build();
        list.add(m);
        return m;
    }

    public List<BaseProto.ChatMessage> messagesAfter(long chatKey, int after) {
        List<BaseProto.ChatMessage> out = new ArrayList<>();
        // Keeps messages numbered above after, in stored order. An unknown chat gives an empty
        // list, and after = 0 gives all messages.
        for (BaseProto.ChatMessage m : chats.getOrDefault(chatKey, new ArrayList<>())) if (m.getSequence() > after) out.add(m);
        return out;
    }

    /** Makes two users friends (both sides) and bumps their friend-list versions. */
    public void befriend(User a, User b, boolean on) {
        // on clears any deletion marks on both sides. off records both sides as deleted.
        if (on) {
            a.friends.add(b.uid); b.friends.add(a.uid);
            a.deleted.remove(b.uid); b.deleted.remove(a.uid);
        } else {
            a.friends.remove(b.uid); b.friends.remove(a.uid);
            a.deleted.add(b.uid); b.deleted.add(a.uid);
        }
        // Both list versions increase even when the pair was already in that state.
        a.listVer++; b.listVer++;
    }
}
