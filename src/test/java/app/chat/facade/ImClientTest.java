/*
 * Tests the app's messenger client from login to local storage, with a second user on a raw
 * socket. The app logs in through AppContext.fastLogin against the servers StandIns starts, and
 * then sends a private message through ImApi. The peer must receive a RedNty carrying the packed
 * chat key and the text. The peer then replies, and the test polls the app's MessageManager until
 * the reply is stored, and checks the sender, the status of the app's own message and the unread
 * count. Peer collects what its socket delivers in its own queue, and next drains that queue.
 */
package app.chat.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.velvera.live.StandIns;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.AppContext;
import app.im.ImApi;
import app.im.LoginCallback;
import app.media.MessageFactory;
import app.message.ConnectionListener;
import app.message.NetManager;
import app.proto.MsgDefine.ClientMsgId;
import proto.MsgProto;

/** The app's messenger client (AppContext login, ImApi, local database) against the messenger stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImClientTest {

    /** A second user: its own HTTP guest login and raw socket; keeps what it receives. */
    static class Peer extends LinkedBlockingQueue<Object> implements ConnectionListener {
        /**
         * Each Peer has a NetManager of its own, apart from the connection the app logs in with.
         */
        final NetManager net = new NetManager();
        int uid;

        /**
         * Heartbeats are dropped so that next never has to skip them; every other decoded message
         * is queued in arrival order.
         */
        public void onData(ClientMsgId cmd, Object data) { if (cmd != ClientMsgId.C2S_MSG_HEART) add(data); }
        public void onClose() { }
        public void onConnected() { }

        <T> T next(Class<T> type) throws InterruptedException {
            // Objects of other types are taken off the queue and thrown away; for example, asking
            // for a RedNty while a LoginRep is queued first discards the LoginRep. Each poll waits
            // up to 10 seconds, and a poll that times out ends the wait with an AssertionError.
            for (Object o; (o = poll(10, TimeUnit.SECONDS)) != null; ) if (type.isInstance(o)) return type.cast(o);
            throw new AssertionError("peer got no " + type.getSimpleName());
        }

        static Peer login() throws Exception {
            // The device id carries System.nanoTime(), so no two logins send the same device id.
            String req = "{\"method\":\"IMUser.guestLogin\",\"deviceid\":\"imclient-" + System.nanoTime() + "\",\"param\":{}}";
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/api/flashapi.php").openConnection();
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                // The body is win_param= followed by the URL-encoded JSON request; writing a body
                // makes HttpURLConnection send it as a POST.
                os.write(("win_param=" + URLEncoder.encode(req, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // Only the reply's "user" object is kept: its uid and fastkey are used for the socket
            // login below.
            JsonObject u = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("user");
            Peer p = new Peer();
            p.uid = u.get("uid").getAsInt();
            // The peer is its own listener, so everything the socket decodes lands in its queue;
            // the fastkey goes in as the LoginReq password.
            assertTrue(p.net.connect("127.0.0.1", 8082, p));
            p.net.sendCommand(ClientMsgId.C2S_MSG_LOGIN, MsgProto.LoginReq.newBuilder().setUid(p.uid)
                    .setPassword(u.get("fastkey").getAsString()).setDeviceToken("peer").build().toByteArray());
            // The login counts only if the LoginRep result is 0.
            assertEquals(0, p.next(MsgProto.LoginRep.class).getResult());
            return p;
        }
    }

    @Test
    public void privateMessageAndReplyReachTheLocalDatabase() throws Exception {
        StandIns.start();
        // A one-element array lets the anonymous callback store the outcome, because Java lambdas
        // and inner classes can capture only effectively final locals.
        Object[] outcome = new Object[1];
        AppContext.fastLogin(new LoginCallback() {
            public void onError(String action, int code, String message) { outcome[0] = action + " " + code + " " + message; }
            public void onSuccess(Object result) { outcome[0] = Boolean.TRUE; }
        });
        // At most 100 rounds of 100 ms, about 10 seconds; the loop stops early once either
        // callback has set the outcome.
        for (int i = 0; i < 100 && outcome[0] == null; i++) StandIns.idle(100);
        // On failure onError leaves a string with the action, the code and the message, so the
        // assertion shows why the login failed.
        assertEquals(Boolean.TRUE, outcome[0]);
        long me = UserData.INSTANCE.getUid();

        Peer peer = Peer.login();
        // packIds combines both uids into one chat key; the peer's notification and the local
        // database are both checked against this key.
        long chatKey = AppContext.packIds(me, peer.uid);
        ImApi.getInstance().deleteMessage(MessageFactory.createMessage(1, "hello peer", chatKey)); // ImApi's send
        // next skips anything that arrives before the notification, such as replies to other
        // requests.
        MsgProto.RedNty got = peer.next(MsgProto.RedNty.class);
        assertEquals(chatKey, got.getChatKey());
        // The text comes as bytes in the message's name2 field and is decoded as UTF-8.
        assertEquals("hello peer", got.getMsg().getName2().toStringUtf8());

        // The peer addresses the app's uid as the chat id; the cast to int keeps the value only
        // while the uid fits in 32 bits.
        peer.net.sendCommand(ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG, MsgProto.SendPrivateMsgReq.newBuilder().setChatId((int) me)
                .setMsgType(1).setClientKey("peer-1").setContent("hello back").build().toByteArray());
        // This is the server's reply to the peer's send, which the peer reads before the test
        // starts polling the app's database.
        assertEquals(0, peer.next(MsgProto.SendPrivateMsgRep.class).getResult());
        Message reply = null;
        // The database is scanned again after each 100 ms idle, up to 50 times, for about 5
        // seconds in all.
        for (int i = 0; i < 50 && reply == null; i++) {
            StandIns.idle(100);
            for (Message m : MessageManager.getInstance().queryMessage(chatKey)) if ("hello back".equals(m.getContent())) reply = m;
        }
        assertNotNull("reply not stored", reply);
        assertEquals(peer.uid, reply.getUid());
        Message mine = null;
        // The last own message in query order is kept.
        for (Message m : MessageManager.getInstance().queryMessage(chatKey)) if (m.getIsSelf()) mine = m;
        assertEquals("hello peer", mine.getContent());
        assertEquals(2, mine.getStatus()); // sent, confirmed by the server
        // The count must be 1: the peer's reply counts as unread and the app's own message does
        // not.
        assertEquals(1, ConversationManager.getInstance().getConversation(chatKey).getUnreadCount());
        peer.net.disconnect();
    }
}
