package app.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrenor.im.ImKit;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat.facade.SockManager;
import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;
import stub.im.ImServer;
import stub.im.ImState;

/** Two clients log in to the messenger stand-in and one sends the other a private message, and the messenger tab before any login. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.message") // a sandbox of its own: the test takes over the app's SockManager
public class PrivateMessageTest {

    /** Collects what a client receives (decoded by the app's MessageUtils) so the test can wait on it. */
    static class Inbox extends LinkedBlockingQueue<Object> implements ConnectionListener {
        /**
         * Heartbeats are left out of the queue; each other decoded message is kept for next.
         */
        public void onData(ClientMsgId cmd, Object data) { if (cmd != ClientMsgId.C2S_MSG_HEART) add(data); }
        public void onClose() { }
        public void onConnected() { }

        <T> T next(Class<T> type) throws InterruptedException {
            // Messages of other types are discarded on the way; a 10-second poll that returns
            // nothing ends the wait with an AssertionError.
            for (Object o; (o = poll(10, TimeUnit.SECONDS)) != null; ) if (type.isInstance(o)) return type.cast(o);
            throw new AssertionError("no " + type.getSimpleName());
        }
    }

    /** Guest login over HTTP (flashapi.php); returns the "user" object with uid and fastkey. */
    static JsonObject guestLogin(ImServer im, String device) throws Exception {
        // The caller's device string goes into the request, so different devices log in as
        // different guests.
        String req = "{\"method\":\"IMUser.guestLogin\",\"deviceid\":\"" + device + "\",\"param\":{}}";
        // The address comes from the running ImServer rather than a fixed port.
        HttpURLConnection c = (HttpURLConnection) new URL(im.baseUrl() + "/api/flashapi.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("win_param=" + URLEncoder.encode(req, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Only the reply's "user" object is returned; the test reads uid and fastkey from it.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("user");
    }

    @Test
    public void privateMessageReachesTheOtherClient() throws Exception {
        ImServer im = ImServer.start(0, 0);
        JsonObject a = guestLogin(im, "device-a"), b = guestLogin(im, "device-b");
        int uidA = a.get("uid").getAsInt(), uidB = b.get("uid").getAsInt();

        Inbox inA = new Inbox(), inB = new Inbox();
        NetManager netB = new NetManager(); // client B: a second NetManager; client A: the app's SockManager
        // Both clients connect to the same wsPort; A's inbox is the listener the app's SockManager
        // reports to.
        assertEquals(true, SockManager.getInstance().connect("127.0.0.1", im.wsPort(), inA));
        assertEquals(true, netB.connect("127.0.0.1", im.wsPort(), inB));
        // A logs in through the app's own request code, with its fastkey as the password, while B
        // builds the LoginReq by hand.
        MessageUtils.requestLogin(uidA, "", a.get("fastkey").getAsString(), "device-a", "");
        netB.sendCommand(ClientMsgId.C2S_MSG_LOGIN, MsgProto.LoginReq.newBuilder().setUid(uidB)
                .setPassword(b.get("fastkey").getAsString()).setDeviceToken("device-b").build().toByteArray());
        // Both logins must succeed with result 0 before anything is sent.
        assertEquals(0, inA.next(MsgProto.LoginRep.class).getResult());
        assertEquals(0, inB.next(MsgProto.LoginRep.class).getResult());

        // The app's current user is set to A's uid before the send.
        UserInfo me = new UserInfo();
        me.setUid((long) uidA);
        UserData.INSTANCE.setUser(me);
        Message mo = new Message();
        // The chat key is the pair of uids packed by ImState, the same value B's notification must
        // carry.
        mo.setChatkey(ImState.packIds(uidA, uidB));
        mo.setMsgtype(1);
        mo.setClientkey("key-1");
        mo.setContent("hello from A");
        MessageUtils.resendPrivateMessage(mo);

        // A's reply and B's notification land in separate queues, so the two checks do not depend
        // on which one arrives first.
        assertEquals(0, inA.next(MsgProto.SendPrivateMsgRep.class).getResult());
        MsgProto.RedNty got = inB.next(MsgProto.RedNty.class);
        assertEquals(ImState.packIds(uidA, uidB), got.getChatKey());
        // The sender's uid travels in the message's priority field.
        assertEquals(uidA, got.getMsg().getPriority());
        assertEquals("hello from A", got.getMsg().getName2().toStringUtf8());
        // Both sockets are closed and the server is stopped at the end of the run.
        SockManager.getInstance().disconnect();
        netB.disconnect();
        im.stop();
    }

    /** The home screen's messenger tab before the messenger login has opened the user's database (no login in this sandbox). */
    @Test
    public void messengerTabBeforeLogin() throws Exception {
        StandIns.start();
        // A copy-on-write list, because the handler can be called from any thread that throws.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The earlier default handler is kept and restored in the finally block, so the recording
        // handler does not outlive this test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // From here on, every uncaught exception on a thread without a handler of its own is
        // recorded instead of reaching the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            HomeActivity home = StandIns.home();
            home.select(3, 0);
            // 1.5 seconds of idling lets the tab's fragment build its views and run its loading.
            StandIns.idle(1500);
            // With no messenger login, the user's database must still be closed after the tab has
            // loaded.
            assertEquals(false, DaoManager.getInstance().isOpen());
            assertEquals(View.VISIBLE, ImKit.messages(home).getView().findViewById(R.id.recycler_view).getVisibility());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Checked after the handler is restored; comparing the list's text with "[]" prints every
        // recorded throwable when the check fails.
        assertEquals("[]", crashes.toString());
    }
}
