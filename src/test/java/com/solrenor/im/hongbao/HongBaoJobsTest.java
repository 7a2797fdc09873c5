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
import com.solrenor.im.common.PayDialog;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.im.ImApi;
import app.media.MessageFactory;
import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;

/** Messenger jobs G52 (send a red packet in a chat) and G53 (open one), from the chat list of the messenger tab. */
@RunWith(RobolectricTestRunner.class)
public class HongBaoJobsTest {

    @Test
    public void sendRedPacketInChat() throws Exception {
        HomeActivity home = StandIns.home();
        ImKit.loginApp();
        ImApi.getInstance().setPayPassword("111111").subscribe(r -> { }); // as PaySetPasswordActivity does
        StandIns.idle(1000);
        long me = ImKit.loginApp().getUid(); // the login reply now says a pay password is set
        ImKit.Peer peer = ImKit.peer();
        peer.sendText(me, "hi");
        ChatActivity chat = ImKit.openChat(home, peer.nick);
        ImKit.moreAction(chat, R.string.redpacketss);
        HongBaoActivity send = StandIns.next(chat, HongBaoActivity.class);
        ((ListItem) send.findViewById(R.id.redPacketNum)).getEndEditView().setText("20");
        send.findViewById(R.id.tvSendRed).performClick();
        View pay = dialog(send, PayDialog.class);
        for (int i = 0; i < 6; i++) tap(text(pay, "1"));
        StandIns.idle(1000);
        assertTrue(send.isFinishing());

        MsgProto.RedNty got = peer.next(MsgProto.RedNty.class);
        assertEquals(5, got.getMsg().getFlags());
        JsonObject bag = JsonParser.parseString(got.getMsg().getName2().toStringUtf8()).getAsJsonObject();
        assertEquals(20, bag.get("redbagvalue").getAsInt());
        peer.send(ClientMsgId.C2S_MSG_GET_REDBAG, MsgProto.GetRedbagReq.newBuilder().setPayPwd(bag.get("redbag_id").getAsInt()).build());
        MsgProto.GetRedbagRep opened = peer.next(MsgProto.GetRedbagRep.class);
        assertEquals(0, opened.getResult());
        assertEquals(20, opened.getValue());
        peer.net.disconnect();
    }

    @Test
    public void openRedPacketInChat() throws Exception {
        HomeActivity home = StandIns.home();
        long me = ImKit.loginApp().getUid();
        ImKit.Peer peer = ImKit.peer();
        ImKit.http("IMTools.setPayPassWD", peer.uid, "{\"paypasswd\":\"222222\"}");
        peer.send(ClientMsgId.C2S_MSG_GET_PAY_AUTH_CODE, MsgProto.GetPayAuthCodeReq.newBuilder().setMsg("{\"paypwd\":\"222222\"}").build());
        String auth = peer.next(MsgProto.GetPayAuthCodeRep.class).getAuthCode();
        peer.send(ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG, MsgProto.SendPrivateMsgReq.newBuilder().setChatId((int) me).setMsgType(5)
                .setClientKey("rb-1").setAuthCode(auth).setContent(MessageFactory.buildRedPacketContent(2, 30, 1, "for you", 0)).build());
        assertEquals(0, peer.next(MsgProto.SendPrivateMsgRep.class).getResult());

        ChatActivity chat = ImKit.openChat(home, peer.nick);
        tap(find(chat.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tvBackground));
        View open = dialog(chat, HongBaoDialog.class);
        tap(open.findViewById(R.id.imgOpen));
        HongBaoDetailActivity detail = StandIns.next(chat, HongBaoDetailActivity.class);
        StandIns.idle(500);
        assertEquals("30", ((TextView) detail.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals(detail.getString(R.string.userSendPacket, peer.nick), ((TextView) detail.findViewById(R.id.tvNickName)).getText().toString());
        peer.net.disconnect();
    }
}
