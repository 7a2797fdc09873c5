package com.solrenor.im.groupdetail;

import static com.solrenor.im.ImKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrenor.im.chat.CreateGroupChatActivity;
import com.solrenor.im.chat.CreateGroupChatConfirmActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import app.message.MessageUtils;
import app.im.ImApi;
import com.solrenor.lib.ui.list.ListItem;

import com.solrenor.im.ImKit;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;

/** Messenger jobs G45-G47: managing and creating groups, chat-room moderation. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    @Test
    public void hostRenamesTheGroup() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        int group = peer.createGroup("Old name", me.getUid().intValue());
        peer.send(ClientMsgId.C2S_MSG_SET_GROUPHOST, MsgProto.SetGroupHostReq.newBuilder().setChatId(group).setMUin(me.getUid().intValue()).build());
        peer.sendGroupText(group, "the group is yours now");
        ChatActivity chat = openChat(home, "Old name");
        chat.findViewById(R.id.btnMore).performClick();
        ChatGroupDetailActivity detail = StandIns.next(chat, ChatGroupDetailActivity.class);
        StandIns.idle(1000);
        detail.findViewById(R.id.groupName).performClick();
        GGroupMdyNameActivity rename = StandIns.next(detail, GGroupMdyNameActivity.class);
        ((EditText) rename.findViewById(R.id.etSign)).setText("Derby night");
        rename.findViewById(R.id.btnSubmit).performClick();
        StandIns.idle(1000);
        MsgProto.GroupOperNty nty = peer.next(MsgProto.GroupOperNty.class, n -> n.getOperType() == 3);
        assertEquals("Derby night", nty.getGroup().getKey());
        peer.close();
    }

    @Test
    public void createGroupFromThePlusMenu() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        peer.send(ClientMsgId.C2S_MSG_ADD_FRIEND, MsgProto.AddFriendReq.newBuilder().setUinList("" + me.getUid()).setMsg("hi").build());
        StandIns.idle(500);
        MessageUtils.requestHandleFriendApply(peer.uid, 1); // the app's user accepts (job G48)
        peer.next(MsgProto.HandleFriendNty.class);
        StandIns.idle(1000);

        home.select(3, 0);
        StandIns.idle(500);
        messages(home).getView().findViewById(R.id.buttonAdd).performClick();
        StandIns.idle(300);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // "Create group chat"
        CreateGroupChatActivity pick = StandIns.next(home, CreateGroupChatActivity.class);
        View friend = text(pick.findViewById(R.id.recyclerView), TextView.class, peer.nick);
        while (!friend.hasOnClickListeners()) friend = (View) friend.getParent();
        friend.performClick();
        pick.getTitleBar().menuLayout.getChildAt(0).performClick();
        CreateGroupChatConfirmActivity confirm = StandIns.next(pick, CreateGroupChatConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.editGroup)).setText("Five-a-side");
        confirm.getTitleBar().menuLayout.getChildAt(0).performClick();
        StandIns.idle(1000);
        MsgProto.GroupBaseNty created = peer.next(MsgProto.GroupBaseNty.class);
        assertEquals("Five-a-side", created.getGroup().getKey());
        assertEquals(me.getUid().intValue(), created.getGroup().getPriority()); // the app's user is the host
        peer.close();
    }

    @Test
    public void chatRoomHostForbidsAndKicksMember() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        int room = 70000 + (int) (System.nanoTime() % 10000);
        ImApi.getInstance().clearType(room); // the app joins a live room's chat room first: its host
        StandIns.idle(1000);
        ImKit.Peer peer = ImKit.peer();
        peer.send(ClientMsgId.C2S_MSG_JOIN_CHATROOM, MsgProto.JoinChatroomReq.newBuilder().setChatroomId(room).build());
        assertEquals(0, peer.next(MsgProto.JoinChatroomRep.class).getResult());

        ChatActivity chat = openChat(home, "room" + room);
        chat.findViewById(R.id.btnMore).performClick();
        ChatRoomDetailActivity detail = StandIns.next(chat, ChatRoomDetailActivity.class);
        StandIns.idle(1000);
        detail.findViewById(R.id.tvMoreGroup).performClick();
        ChatRoomMembersActivity members = StandIns.next(detail, ChatRoomMembersActivity.class);
        StandIns.idle(1000);
        View member = await(members.findViewById(R.id.recyclerView), peer.nick);
        while (!member.hasOnClickListeners()) member = (View) member.getParent();
        member.performClick();
        ChatMemberDetailActivity moderation = StandIns.next(members, ChatMemberDetailActivity.class);
        ((ListItem) moderation.findViewById(R.id.forBidItem)).getSwitchView().performClick();
        assertTrue(peer.next(MsgProto.ChatroomForbidRep.class).getForbidTime() > 0);
        ((ListItem) moderation.findViewById(R.id.kickRoom)).getSwitchView().performClick();
        assertEquals(peer.uid, peer.next(MsgProto.ChatroomKickoutRep.class).getUid());
        peer.send(ClientMsgId.C2S_MSG_JOIN_CHATROOM, MsgProto.JoinChatroomReq.newBuilder().setChatroomId(room).build());
        assertEquals(3, peer.next(MsgProto.JoinChatroomRep.class).getResult()); // kicked out: may not come back
        peer.close();
    }
}
