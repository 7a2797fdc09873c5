/*
 * Exercises red packets in a one-to-one chat, with coins credited to accounts through an HTTP
 * route outside the app. The sending test goes through amount checks, first-time pay PIN setup and
 * the pay dialog. It then checks the packet the peer receives, claims it as the peer, and checks
 * the app's balance and chat-list preview. The opening test has the peer set a PIN, get an auth
 * code and send a packet, which the app then opens through the dialog and the detail screen.
 */
package com.solrenor.im.hongbao;

import static com.solrenor.im.ImKit.dialog;
import static com.solrenor.im.ImKit.find;
import static com.solrenor.im.ImKit.tap;
import static com.solrenor.im.ImKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrenor.im.ImKit;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.common.PayDialog;
import com.solrenor.im.mine.PaySetPasswordActivity;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.media.MessageFactory;
import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;

/** Messenger: sending a red packet in a chat and opening one, from the chat list of the messenger tab. */
@RunWith(RobolectricTestRunner.class)
public class HongBaoJobsTest {

    /** Coins given to an account from outside the app (the stand-in's test-only route). */
    static void coins(long uid, int add) throws Exception {
        // Opening and closing the stream is enough to send the request, and the idle lets the new
        // balance reach the app.
        new URL("http://127.0.0.1:8081/coin?uid=" + uid + "&add=" + add).openStream().close();
        StandIns.idle(500);
    }

    @Test
    public void sendRedPacketInChat() throws Exception {
        HomeActivity home = StandIns.home();
        long me = ImKit.loginApp().getUid();
        // Starting at 100 coins, the form shows 100 now and 80 after the 20-coin packet.
        coins(me, 100);
        ImKit.Peer peer = ImKit.peer();
        peer.sendText(me, "hi");
        ChatActivity chat = ImKit.openChat(home, peer.nick);
        ImKit.moreAction(chat, R.string.redpacketss);
        HongBaoActivity send = StandIns.next(chat, HongBaoActivity.class);
        assertEquals(send.getString(R.string.lastMoney, "100"), ((TextView) send.findViewById(R.id.redPacketMine)).getText().toString());
        // the amount field takes a decimal point, but packets are whole coins: a fraction is refused with a message
        ((ListItem) send.findViewById(R.id.redPacketNum)).getEndEditView().setText("2.5");
        tap(send.findViewById(R.id.tvSendRed));
        // 2.5 is not a whole number of coins, so sending is refused with the moneyIsZero toast.
        assertEquals(send.getString(R.string.moneyIsZero), ShadowToast.getTextOfLatestToast());
        ((ListItem) send.findViewById(R.id.redPacketNum)).getEndEditView().setText("20");
        tap(send.findViewById(R.id.tvSendRed));
        // no pay PIN yet: the app offers its PIN screen, where the PIN is typed twice
        tap(dialog(send, NAskDialog.class).findViewById(R.id.tvPositive));
        PaySetPasswordActivity pin = StandIns.next(send, PaySetPasswordActivity.class);
        // The twelve taps enter 246810 twice on digit keys found by their text, and the same six
        // digits pay later.
        for (char d : "246810246810".toCharArray()) tap(text(pin.findViewById(R.id.gridInputNum), "" + d));
        StandIns.idle(1000);
        assertTrue(pin.isFinishing());
        // With a PIN set, tapping send again opens PayDialog, where the PIN is typed.
        tap(send.findViewById(R.id.tvSendRed));
        View pay = dialog(send, PayDialog.class);
        for (char d : "246810".toCharArray()) tap(text(pay, "" + d));
        StandIns.idle(1000);
        // A successful payment closes the form.
        assertTrue(send.isFinishing());

        MsgProto.RedNty got = peer.next(MsgProto.RedNty.class);
        // The packet arrives with flags 5, and its name2 bytes hold JSON with redbagvalue and
        // redbag_id.
        assertEquals(5, got.getMsg().getFlags());
        JsonObject bag = JsonParser.parseString(got.getMsg().getName2().toStringUtf8()).getAsJsonObject();
        assertEquals(20, bag.get("redbagvalue").getAsInt());
        // The peer claims the packet by its redbag_id, and it must get result 0 and the whole 20
        // coins.
        peer.send(ClientMsgId.C2S_MSG_GET_REDBAG, MsgProto.GetRedbagReq.newBuilder().setPayPwd(bag.get("redbag_id").getAsInt()).build());
        MsgProto.GetRedbagRep opened = peer.next(MsgProto.GetRedbagRep.class);
        assertEquals(0, opened.getResult());
        assertEquals(20, opened.getValue());
        // the sender's chat shows its own packet, and the form the balance left
        find(chat.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tvBackground);
        tap(text(chat.getWindow().getDecorView(), chat.getString(R.string.redpacketss))); // the "more" panel is still open
        HongBaoActivity again = StandIns.next(chat, HongBaoActivity.class);
        // The reopened form shows 80, which is 100 minus the 20 sent.
        assertEquals(send.getString(R.string.lastMoney, "80"), ((TextView) again.findViewById(R.id.redPacketMine)).getText().toString());
        // the chat list keeps the row's title, the other user, and previews the packet with a label
        home.select(3, 0);
        StandIns.idle(1500);
        View row = ImKit.row(ImKit.messages(home).getView().findViewById(R.id.recycler_view), peer.nick);
        // The row's preview is the chat_red_packet label rather than the packet's JSON.
        assertEquals(home.getString(R.string.chat_red_packet), ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        peer.net.disconnect();
    }

    /**
     * A fixed screen size and native graphics give the dialog a known layout for the screenshot
     * and the tap by screen position.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void openRedPacketInChat() throws Exception {
        HomeActivity home = StandIns.home();
        long me = ImKit.loginApp().getUid();
        ImKit.Peer peer = ImKit.peer();
        coins(peer.uid, 30);
        // The peer's PIN 222222 is set over HTTP, and the same PIN then obtains the auth code that
        // the packet message must carry.
        ImKit.http("IMTools.setPayPassWD", peer.uid, "{\"paypasswd\":\"222222\"}");
        peer.send(ClientMsgId.C2S_MSG_GET_PAY_AUTH_CODE, MsgProto.GetPayAuthCodeReq.newBuilder().setMsg("{\"paypwd\":\"222222\"}").build());
        String auth = peer.next(MsgProto.GetPayAuthCodeRep.class).getAuthCode();
        // The packet goes out as a private message of type 5 to the app user's uid cast to int,
        // with content built by MessageFactory.
        peer.send(ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG, MsgProto.SendPrivateMsgReq.newBuilder().setChatId((int) me).setMsgType(5)
                .setClientKey("rb-1").setAuthCode(auth).setContent(MessageFactory.buildRedPacketContent(2, 30, 1, "for you", 0)).build());
        // A result of 0 means the server accepted the packet.
        assertEquals(0, peer.next(MsgProto.SendPrivateMsgRep.class).getResult());

        ChatActivity chat = ImKit.openChat(home, peer.nick);
        // Tapping the packet bubble opens HongBaoDialog.
        tap(find(chat.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tvBackground));
        View open = dialog(chat, HongBaoDialog.class);
        StandIns.screenshot(open.getRootView(), "red-packet-open");
        StandIns.tapOnScreen(open.findViewById(R.id.imgOpen));
        HongBaoDetailActivity detail = StandIns.next(chat, HongBaoDetailActivity.class);
        // The test waits until tvMoney shows 30, the whole packet, since the amount arrives after
        // the screen opens.
        ImKit.await(detail.findViewById(R.id.tvMoney), "30");
        // The header must name the peer as the sender.
        assertEquals(detail.getString(R.string.userSendPacket, peer.nick), ((TextView) detail.findViewById(R.id.tvNickName)).getText().toString());
        peer.net.disconnect();
    }
}
