package com.solrenor.im;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.conversion.MessageFragment;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.ui.ChatLayout;
import com.solrenor.lib.ui.InputLayout;
import com.velvera.live.main.CustomTabFragment;
import com.velvera.live.main.HomeActivity;
import app.res.R;
import com.solrenor.lib.event.IMLoginEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.live.StandIns;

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
import proto.MsgProto;

/** Test helpers for the messenger screens: the app's own login, a second raw client (a peer), finding and tapping views. */
public final class ImKit {
    private ImKit() {
    }

    public static class LoginWait {
        volatile IMLoginEvent event;

        @Subscribe
        public void onLogin(IMLoginEvent e) {
            event = e;
        }
    }

    /**
     * StandIns.home(), after clearing what an earlier test in the same sandbox left behind: the
     * home screen's singleton login observer, bound to that screen's lifecycle in the shared
     * LiveData.
     */
    public static HomeActivity home() throws Exception {
        // Without this, the observer stays bound to an earlier test's home screen in the shared
        // LiveData.
        com.velvera.live.api.GlobalViewModel.INSTANCE.getLoginSuccess().removeObserver(com.velvera.live.main.HomeActivityOnCreateClosure5.INSTANCE);
        return StandIns.home();
    }

    /** Logs the app in to the messenger stand-in as the splash does (IMApp.init: stored account, else guest). */
    public static UserInfo loginApp() throws Exception {
        StandIns.start();
        LoginWait wait = new LoginWait();
        EventBus.getDefault().register(wait);
        try {
            // Waits up to 300 × 100 ms = 30 s for the login event.
            IMApp.INSTANCE.init(AppContext.getDeviceToken());
            for (int i = 0; i < 300 && wait.event == null; i++) StandIns.idle(100);
        } finally {
            // Unregisters even when init throws, so no stale subscriber catches a later event.
            EventBus.getDefault().unregister(wait);
        }
        // Only result 1 counts as logged in, and a missing event fails the same way.
        if (wait.event == null || wait.event.result != 1) throw new AssertionError("app did not log in");
        StandIns.idle(500);
        return UserData.INSTANCE.getUser();
    }

    public static MessageFragment messages(HomeActivity home) {
        // Tag "tab3" is the fragment of tab 3, the tab that openChat selects.
        CustomTabFragment tab = (CustomTabFragment) home.getSupportFragmentManager().findFragmentByTag("tab3");
        return (MessageFragment) tab.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The chat list's row whose title is the given name, or null. */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvTitle);
            // contentEquals compares the text as shown, spans included, against a plain string.
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    public static void click(View row) throws InterruptedException {
        row.performClick();
        StandIns.idle(500);
    }

    /** Clicks the n-th item of the row's swipe menu (0 pin, 1 mute, 2 delete). */
    public static void swipeMenu(View row, int n) throws InterruptedException {
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(n).performClick();
        StandIns.idle(1500);
    }

    /** Finds the view of the given type whose text is the given text, under root. */
    public static <T extends TextView> T text(View root, Class<T> type, String text) {
        // Depth first: root first, then children in order, and the first match wins; visibility is
        // not checked.
        if (type.isInstance(root) && text.contentEquals(((TextView) root).getText())) return type.cast(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T t = text(((ViewGroup) root).getChildAt(i), type, text);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits (up to five seconds) for a text view with this text under root. */
    public static TextView await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            TextView t = text(root, TextView.class, text);
            if (t != null) return t;
            StandIns.idle(100);
        }
        StringBuilder shown = new StringBuilder();
        texts(root, shown);
        throw new AssertionError("no \"" + text + "\" shown; shown: " + shown);
    }

    static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Scrolls the chat's message list to the message with this text and returns its text view. */
    public static TextView message(RecyclerView list, String words) throws InterruptedException {
        // Goes from the last item back, scrolling each into place so its row is bound before it is
        // searched.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            StandIns.idle(100);
            TextView t = text(list, TextView.class, words);
            if (t != null) return t;
        }
        return null;
    }

    /** Long-presses a message; frames come every millisecond so its action popup is laid out before it re-shows itself. */
    public static void longPress(View message) throws InterruptedException {
        // The frame delay is static in Robolectric's Choreographer shadow, so it holds for
        // everything after this call.
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(1));
        message.performLongClick();
        StandIns.idle(300);
    }

    /** Types into the chat's input and taps send. */
    public static void send(ChatActivity chat, String words) throws InterruptedException {
        InputLayout input = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getInputLayout();
        input.getInputText().setText(words);
        // The send button is found by its label, so it follows the string resource.
        text(input, TextView.class, chat.getString(R.string.send)).performClick();
        StandIns.idle(1000);
    }

    /** Opens the chat's "more" panel and taps its item with this title. */
    public static void moreAction(ChatActivity chat, int title) throws InterruptedException {
        View screen = chat.getWindow().getDecorView();
        // The "more" button is told apart by the drawable resource it was created from.
        tap(find(screen, android.widget.ImageView.class, i -> i.getDrawable() != null
                && org.robolectric.Shadows.shadowOf(i.getDrawable()).getCreatedFromResId() == R.drawable.ic_input_more_normal));
        tap(text(screen, chat.getString(title)));
    }

    /** Opens the chat of the conversation row with this title from the messenger tab. */
    public static ChatActivity openChat(HomeActivity home, String title) throws Exception {
        home.select(3, 0);
        StandIns.idle(1500);
        click(row(messages(home).getView().findViewById(R.id.recycler_view), title));
        return StandIns.next(home, ChatActivity.class);
    }

    /** A second messenger user on its own socket. */
    public static class Peer extends LinkedBlockingQueue<Object> implements ConnectionListener {
        public final NetManager net = new NetManager();
        public int uid;
        public int fid;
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

        /** The next received message of this type that matches. */
        public <T> T next(Class<T> type, java.util.function.Predicate<T> match) throws InterruptedException {
            // Received items that do not match are taken off the queue and lost.
            for (Object o; (o = poll(10, TimeUnit.SECONDS)) != null; ) if (type.isInstance(o) && match.test(type.cast(o))) return type.cast(o);
            throw new AssertionError("peer got no matching " + type.getSimpleName());
        }

        public void send(ClientMsgId cmd, MessageLite body) {
            net.sendCommand(cmd, body.toByteArray());
        }

        public MsgProto.SendPrivateMsgRep sendText(long toUid, String text) throws InterruptedException {
            // nanoTime keeps each client key distinct.
            send(ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG, MsgProto.SendPrivateMsgReq.newBuilder().setChatId((int) toUid)
                    .setMsgType(1).setClientKey("peer-" + System.nanoTime()).setContent(text).build());
            return next(MsgProto.SendPrivateMsgRep.class);
        }

        /** Creates a group with these members; returns its id. */
        public int createGroup(String name, int... members) throws InterruptedException {
            // The initial count is one more than the members listed.
            MsgProto.CreateGroupChatReq.Builder b = MsgProto.CreateGroupChatReq.newBuilder().setGroupName(name).setInitUserNum(members.length + 1);
            for (int m : members) b.addUins(m);
            send(ClientMsgId.C2S_MSG_CREATE_GROUP_CHAT, b.build());
            return next(MsgProto.CreateGroupChatRep.class).getGroup().getCount();
        }

        public MsgProto.SendGroupMsgRep sendGroupText(int groupId, String text) throws InterruptedException {
            return sendGroup(groupId, 1, text);
        }

        public MsgProto.SendGroupMsgRep sendGroup(int groupId, int type, String content) throws InterruptedException {
            send(ClientMsgId.C2S_MSG_SEND_GROUP_MSG, MsgProto.SendGroupMsgReq.newBuilder().setChatId(groupId)
                    .setMsgType(type).setClientKey("peer-" + System.nanoTime()).setContent(content).build());
            return next(MsgProto.SendGroupMsgRep.class);
        }

        public void close() {
            net.disconnect();
        }
    }

    /** POST /api/flashapi.php as a client would; uid 0 sends no caller. */
    public static JsonObject http(String method, int uid, String param) throws Exception {
        // With uid 0 the request carries no uid field at all.
        String req = "{\"method\":\"" + method + "\",\"deviceid\":\"kit-" + System.nanoTime() + "\""
                + (uid == 0 ? "" : ",\"uid\":" + uid) + ",\"param\":" + param + "}";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/api/flashapi.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("win_param=" + URLEncoder.encode(req, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A new guest, logged in on its own socket. */
    public static Peer peer() throws Exception {
        return peer(null);
    }

    /** A new user (registered with this phone, or a guest when phone is null), logged in on its own socket. */
    public static Peer peer(String phone) throws Exception {
        // Registered users all get the password "pw".
        JsonObject u = (phone == null ? http("IMUser.guestLogin", 0, "{}")
                : http("IMUser.registerUser", 0, "{\"uno\":\"" + phone + "\",\"loginpasswd\":\"pw\"}")).getAsJsonObject("user");
        Peer p = new Peer();
        p.uid = u.get("uid").getAsInt();
        p.fid = u.get("fid").getAsInt();
        p.nick = u.get("nickname").getAsString();
        p.phone = phone;
        if (!p.net.connect("127.0.0.1", 8082, p)) throw new AssertionError("peer could not connect");
        p.send(ClientMsgId.C2S_MSG_LOGIN, MsgProto.LoginReq.newBuilder().setUid(p.uid)
                .setPassword(u.get("fastkey").getAsString()).setDeviceToken("peer").build());
        if (p.next(MsgProto.LoginRep.class).getResult() != 0) throw new AssertionError("peer login refused");
        return p;
    }

    /** The first view of this type under root (depth first) that the test accepts, or an AssertionError. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        T found = findOrNull(root, type, test);
        if (found == null) {
            StringBuilder seen = new StringBuilder();
            // The predicate never returns true, so the walk visits every shown text view and only
            // collects their texts for the error.
            findOrNull(root, TextView.class, t -> seen.append(t.getText()).append(" | ") == null);
            throw new AssertionError("no such " + type.getSimpleName() + " among texts: " + seen);
        }
        return found;
    }

    public static <T extends View> T findOrNull(View root, Class<T> type, Predicate<T> test) {
        // Only shown views can match, so views in hidden subtrees are passed over.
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
        // Waits up to 5 s, and the dialog counts only once its view exists.
        for (int i = 0; i < 50; i++) {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return f.getView();
            }
            StandIns.idle(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
