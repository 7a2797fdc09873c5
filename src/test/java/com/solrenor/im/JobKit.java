package com.solrenor.im;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.solrenor.im.conversion.MessageFragment;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.IMLoginEvent;
import com.velvera.live.StandIns;
import com.velvera.live.main.CustomTabFragment;
import com.velvera.live.main.HomeActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.im.AppContext;
import app.message.ConnectionListener;
import app.message.NetManager;
import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;

/** Helpers for the messenger job tests (G49, G52-G55): the app's login, a second user, finding and tapping views. */
public final class JobKit {
    private JobKit() {
    }

    public static class LoginWait {
        volatile IMLoginEvent event;

        @Subscribe
        public void onLogin(IMLoginEvent e) {
            event = e;
        }
    }

    /** Logs the app in to the messenger stand-in as the splash does (IMApp.init: stored account, else guest). */
    public static long loginApp() throws Exception {
        StandIns.start();
        LoginWait wait = new LoginWait();
        EventBus.getDefault().register(wait);
        try {
            IMApp.INSTANCE.init(AppContext.getDeviceToken());
            for (int i = 0; i < 100 && wait.event == null; i++) StandIns.idle(100);
        } finally {
            EventBus.getDefault().unregister(wait);
        }
        if (wait.event == null || wait.event.result != 1) throw new AssertionError("app did not log in");
        StandIns.idle(500);
        return UserData.INSTANCE.getUid();
    }

    /** POST /api/flashapi.php as a client would; uid 0 sends no caller. */
    public static JsonObject http(String method, int uid, String param) throws Exception {
        String req = "{\"method\":\"" + method + "\",\"deviceid\":\"jobkit-" + System.nanoTime() + "\""
                + (uid == 0 ? "" : ",\"uid\":" + uid) + ",\"param\":" + param + "}";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/api/flashapi.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("win_param=" + URLEncoder.encode(req, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A second messenger user on its own socket; keeps what it receives. */
    public static class Peer extends LinkedBlockingQueue<Object> implements ConnectionListener {
        public final NetManager net = new NetManager();
        public int uid;
        public String nick, phone;

        public void onData(ClientMsgId cmd, Object data) {
            if (cmd != ClientMsgId.C2S_MSG_HEART) add(data);
        }

        public void onClose() {
        }

        public void onConnected() {
        }

        public <T> T next(Class<T> type) throws InterruptedException {
            for (Object o; (o = poll(10, TimeUnit.SECONDS)) != null; ) if (type.isInstance(o)) return type.cast(o);
            throw new AssertionError("peer got no " + type.getSimpleName());
        }

        public void send(ClientMsgId cmd, MessageLite body) {
            net.sendCommand(cmd, body.toByteArray());
        }

        public void sendText(long toUid, String text) throws InterruptedException {
            send(ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG, MsgProto.SendPrivateMsgReq.newBuilder().setChatId((int) toUid)
                    .setMsgType(1).setClientKey("peer-" + System.nanoTime()).setContent(text).build());
            next(MsgProto.SendPrivateMsgRep.class);
        }
    }

    /** A new user (registered with this phone, or a guest when phone is null), logged in on its own socket. */
    public static Peer peer(String phone) throws Exception {
        JsonObject u = (phone == null ? http("IMUser.guestLogin", 0, "{}")
                : http("IMUser.registerUser", 0, "{\"uno\":\"" + phone + "\",\"loginpasswd\":\"pw\"}")).getAsJsonObject("user");
        Peer p = new Peer();
        p.uid = u.get("uid").getAsInt();
        p.nick = u.get("nickname").getAsString();
        p.phone = phone;
        if (!p.net.connect("127.0.0.1", 8082, p)) throw new AssertionError("peer could not connect");
        p.send(ClientMsgId.C2S_MSG_LOGIN, MsgProto.LoginReq.newBuilder().setUid(p.uid)
                .setPassword(u.get("fastkey").getAsString()).setDeviceToken("peer").build());
        if (p.next(MsgProto.LoginRep.class).getResult() != 0) throw new AssertionError("peer login refused");
        return p;
    }

    /** The messenger tab's chat list (tab 3). */
    public static MessageFragment messages(HomeActivity home) throws InterruptedException {
        home.select(3, 0);
        StandIns.idle(1000);
        CustomTabFragment tab = (CustomTabFragment) home.getSupportFragmentManager().findFragmentByTag("tab3");
        MessageFragment list = (MessageFragment) tab.getChildFragmentManager().findFragmentById(R.id.container);
        return list;
    }

    /** Opens the chat with this peer from the chat list, as the user taps its row. */
    public static ChatActivity openChat(HomeActivity home, Peer peer) throws Exception {
        MessageFragment list = messages(home);
        tap(find(list.getView(), TextView.class, t -> t.getText().toString().contains(peer.nick)));
        return StandIns.next(home, ChatActivity.class);
    }

    /** The first view of this type under root (depth first) that the test accepts, or an AssertionError. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        T found = findOrNull(root, type, test);
        if (found == null) {
            StringBuilder seen = new StringBuilder();
            findOrNull(root, TextView.class, t -> seen.append(t.getText()).append(" | ") == null);
            throw new AssertionError("no such " + type.getSimpleName() + " among texts: " + seen);
        }
        return found;
    }

    public static <T extends View> T findOrNull(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && root.isShown() && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = findOrNull(g.getChildAt(i), type, test);
                if (f != null) return f;
            }
        }
        return null;
    }

    public static TextView text(View root, String text) {
        return find(root, TextView.class, t -> t.getText().toString().equals(text));
    }

    /** Taps the view, or the nearest parent that listens for taps (a list row). */
    public static void tap(View v) throws InterruptedException {
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        StandIns.idle(300);
    }

    /** The root view of a dialog fragment of this type that the activity shows. */
    public static View dialog(Activity activity, Class<? extends Fragment> type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return f.getView();
            }
            StandIns.idle(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
