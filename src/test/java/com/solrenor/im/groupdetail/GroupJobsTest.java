package com.solrenor.im.groupdetail;

import static com.solrenor.im.ImKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrenor.im.chat.CreateGroupChatActivity;
import com.solrenor.im.chat.CreateGroupChatConfirmActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import app.message.MessageUtils;
import app.im.ImApi;
import com.solrenor.lib.ui.list.ListItem;

import com.solrenor.im.ImKit;
import com.solrenor.im.common.NAskDialog;
import com.solrenor.lib.ui.ChatLayout;
import com.solrenor.lib.ui.action.ActionDropDown;
import androidx.fragment.app.Fragment;
import java.util.List;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;

/** Messenger: managing and creating groups, chat-room moderation. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * The peer creates the group with the app's user as a member, sets its notice, hands the host
     * role to the app's user and then posts a text. Only after all of that does the app open the
     * chat, so the detail screen sees the user as host.
     */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void hostRenamesTheGroup() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        int group = peer.createGroup("Old name", me.getUid().intValue());
        peer.send(ClientMsgId.C2S_MSG_MODIFY_GROUPNOTIFY, MsgProto.ModifyGroupNotifyReq.newBuilder().setChatId(group).setGroupNotify("Bring scarves").build());
        peer.send(ClientMsgId.C2S_MSG_SET_GROUPHOST, MsgProto.SetGroupHostReq.newBuilder().setChatId(group).setMUin(me.getUid().intValue()).build());
        // The group text gives the chat some content; the chat is then opened by the group's name.
        peer.sendGroupText(group, "the group is yours now");
        ChatActivity chat = openChat(home, "Old name");
        chat.findViewById(R.id.btnMore).performClick();
        ChatGroupDetailActivity detail = StandIns.next(chat, ChatGroupDetailActivity.class);
        StandIns.idle(1000);
        // The notice set by the peer before the chat opened must show on the detail screen.
        assertEquals("Bring scarves", ((TextView) detail.findViewById(R.id.tvSubNotice)).getText().toString()); // the group's notice
        tap(text(detail.getWindow().getDecorView(), detail.getString(R.string.row_group_name)));
        GGroupMdyNameActivity rename = StandIns.next(detail, GGroupMdyNameActivity.class);
        ((EditText) rename.findViewById(R.id.etSign)).setText("Derby night");
        rename.findViewById(R.id.btnSubmit).performClick();
        StandIns.idle(1000);
        // The rename reaches the peer as a group notification with operation type 3, which carries
        // the new name as the group's key.
        MsgProto.GroupOperNty nty = peer.next(MsgProto.GroupOperNty.class, n -> n.getOperType() == 3);
        assertEquals("Derby night", nty.getGroup().getKey());

        // the host makes the other member an admin, with the rights the screen presets less one
        detail.findViewById(R.id.groupManager).performClick();
        GroupMgrActivity manage = StandIns.next(detail, GroupMgrActivity.class);
        manage.findViewById(R.id.groupManagers).performClick();
        GroupAdminMgrActivity admins = StandIns.next(manage, GroupAdminMgrActivity.class);
        tap(text(admins.getWindow().getDecorView(), admins.getString(R.string.add)));
        GroupAdminAddDelActivity pick = StandIns.next(admins, GroupAdminAddDelActivity.class);
        tap(await(pick.findViewById(R.id.recyclerView), peer.nick));
        GroupAdminDetailActivity rights = StandIns.next(pick, GroupAdminDetailActivity.class);
        StandIns.screenshot(rights, "group-admin-rights");
        // Turning off the notice-editing switch changes the preset rights before they are
        // submitted.
        StandIns.tapOnScreen(((ListItem) rights.findViewById(R.id.mdyGz)).getSwitchView()); // no notice editing
        StandIns.tapOnScreen(rights.findViewById(R.id.submitButton));
        // Granting admin rights reaches the peer as operation type 6. The first position names the
        // peer and holds permission 3, which is the value left after the switch was turned off.
        MsgProto.GroupOperNty admin = peer.next(MsgProto.GroupOperNty.class, n -> n.getOperType() == 6);
        assertEquals(peer.uid, admin.getGroup().getPositions(0).getUserId());
        assertEquals(3, admin.getGroup().getPositions(0).getPermission());
        StandIns.idle(1000);
        // The success toast is read after the idle wait, since it shows only once the reply has
        // been handled.
        assertEquals(pick.getString(R.string.addAdminSuccess), ShadowToast.getTextOfLatestToast());
        peer.close();
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void memberSeesEveryMemberSetsMyNameTwiceAndMutesAndPinsTheGroup() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer host = ImKit.peer(), second = ImKit.peer(), third = ImKit.peer();
        // The host peer creates the group with the app's user and two more peers, so the detail
        // list should show four members.
        int group = host.createGroup("Four of us", me.getUid().intValue(), second.uid, third.uid);
        host.sendGroupText(group, "all here");
        ChatActivity chat = openChat(home, "Four of us");
        chat.findViewById(R.id.btnMore).performClick();
        ChatGroupDetailActivity detail = StandIns.next(chat, ChatGroupDetailActivity.class);
        StandIns.idle(1000);
        // The app's own nickname is awaited too, so the user counts among the members listed.
        for (String nick : new String[]{host.nick, second.nick, third.nick, me.getNickname()}) await(detail.findViewById(R.id.rvAdded), nick);
        // The my-name screen is opened twice with different names. Each round checks that the
        // screen is open before submit and finishing after it, so a second visit must work as well
        // as the first.
        for (String name : new String[]{"Keeper", "Striker"}) {
            detail.findViewById(R.id.groupMyNick).performClick();
            GGroupMyNameActivity mine = StandIns.next(detail, GGroupMyNameActivity.class);
            assertFalse(mine.isFinishing());
            ((EditText) mine.findViewById(R.id.etSign)).setText(name);
            mine.findViewById(R.id.btnSubmit).performClick();
            StandIns.idle(1000);
            assertTrue(mine.isFinishing());
        }
        // "do not disturb" mutes the group without pinning it; "put on top" pins it
        StandIns.tapOnScreen(((ListItem) detail.findViewById(R.id.switchMessage)).getSwitchView());
        // Mute and pin state are read from the ImApi singleton rather than from the switches, so
        // the check covers what was stored.
        assertTrue(ImApi.getInstance().isMuted(group));
        assertFalse(ImApi.getInstance().isChatTop(group));
        StandIns.tapOnScreen(((ListItem) detail.findViewById(R.id.chatTop)).getSwitchView());
        assertTrue(ImApi.getInstance().isChatTop(group));
        host.close();
        second.close();
        third.close();
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void adminMayClearAndThenQuitsTheGroup() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer host = ImKit.peer();
        int group = host.createGroup("Away end", me.getUid().intValue());
        // The host makes the app's user an admin with flag 3 before anything else happens. The
        // user is therefore an admin but not the host when the chat opens.
        host.send(ClientMsgId.C2S_MSG_SET_GROUPADMIN_NEW, MsgProto.SetGroupAdminNewReq.newBuilder().setChatId(group).setMUin(me.getUid().intValue()).setFlag(3).build());
        host.sendGroupText(group, "you run the chat now");
        ChatActivity chat = openChat(home, "Away end");
        // an admin who is not the host is offered the clear action
        longPress(message(((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList(), "you run the chat now"));
        // The long-press menu is reached through the static ActionDropDown.popView; its clear
        // entry must be visible.
        assertEquals(View.VISIBLE, ActionDropDown.popView.findViewById(R.id.tvClear).getVisibility());

        // "delete and quit" takes the app's user out of the group and closes the screen
        chat.findViewById(R.id.btnMore).performClick();
        ChatGroupDetailActivity detail = StandIns.next(chat, ChatGroupDetailActivity.class);
        StandIns.idle(1000);
        tap(detail.findViewById(R.id.delQuit));
        // The confirm dialog is found among the detail screen's fragments, and its positive button
        // accepts the quit.
        for (Fragment f : detail.getSupportFragmentManager().getFragments())
            if (f instanceof NAskDialog) f.getView().findViewById(R.id.tvPositive).performClick();
        // Leaving reaches the host as operation type 2, and its user list holds only the app's
        // user.
        MsgProto.GroupOperNty left = host.next(MsgProto.GroupOperNty.class, n -> n.getOperType() == 2);
        assertEquals(List.of(me.getUid().intValue()), left.getUinsList());
        StandIns.idle(1000);
        assertTrue(detail.isFinishing());
        host.close();
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void createGroupFromThePlusMenu() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        // The peer sends a friend request that the app's user accepts. The test waits for the
        // peer's HandleFriendNty so the peer is a friend before the group picker lists friends.
        peer.send(ClientMsgId.C2S_MSG_ADD_FRIEND, MsgProto.AddFriendReq.newBuilder().setUinList("" + me.getUid()).setMsg("hi").build());
        StandIns.idle(500);
        MessageUtils.requestHandleFriendApply(peer.uid, 1); // the app's user accepts
        peer.next(MsgProto.HandleFriendNty.class);
        StandIns.idle(1000);

        home.select(3, 0);
        StandIns.idle(500);
        messages(home).getView().findViewById(R.id.buttonAdd).performClick();
        StandIns.idle(300);
        // The first item of the plus menu's dialog is the create-group entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // "Create group chat"
        CreateGroupChatActivity pick = StandIns.next(home, CreateGroupChatActivity.class);
        View friend = text(pick.findViewById(R.id.recyclerView), TextView.class, peer.nick);
        while (!friend.hasOnClickListeners()) friend = (View) friend.getParent();
        friend.performClick();
        // The first child of the title bar's menu is the action that moves on, here to the confirm
        // screen.
        pick.getTitleBar().menuLayout.getChildAt(0).performClick();
        CreateGroupChatConfirmActivity confirm = StandIns.next(pick, CreateGroupChatConfirmActivity.class);
        await(confirm.findViewById(R.id.recyclerView), peer.nick); // the members to be
        ((EditText) confirm.findViewById(R.id.editGroup)).setText("Five-a-side");
        confirm.getTitleBar().menuLayout.getChildAt(0).performClick();
        StandIns.idle(1000);
        // Creating the group reaches the invited peer as a GroupBaseNty with the chosen name as
        // its key.
        MsgProto.GroupBaseNty created = peer.next(MsgProto.GroupBaseNty.class);
        assertEquals("Five-a-side", created.getGroup().getKey());
        assertEquals(me.getUid().intValue(), created.getGroup().getPriority()); // the app's user is the host
        peer.close();
    }

    @Test
    public void chatRoomHostForbidsAndKicksMember() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        // The room id differs between runs, taken from the clock. For example, a nanoTime ending
        // in 4321 gives room 74321.
        int room = 70000 + (int) (System.nanoTime() % 10000);
        ImApi.getInstance().clearType(room); // the app joins a live room's chat room first: its host
        StandIns.idle(1000);
        ImKit.Peer peer = ImKit.peer();
        peer.send(ClientMsgId.C2S_MSG_JOIN_CHATROOM, MsgProto.JoinChatroomReq.newBuilder().setChatroomId(room).build());
        // The peer's join must report result 0 before the room's screens are checked.
        assertEquals(0, peer.next(MsgProto.JoinChatroomRep.class).getResult());
        // A second peer joins and quits at once, so the member count checks that a departed member
        // is not counted.
        ImKit.Peer passing = ImKit.peer(); // another joins and leaves
        passing.send(ClientMsgId.C2S_MSG_JOIN_CHATROOM, MsgProto.JoinChatroomReq.newBuilder().setChatroomId(room).build());
        passing.next(MsgProto.JoinChatroomRep.class);
        passing.send(ClientMsgId.C2S_MSG_QUIT_CHATROOM, MsgProto.QuitChatroomReq.newBuilder().setChatroomId(room).build());
        passing.next(MsgProto.QuitChatroomRep.class);
        passing.close();

        ChatActivity chat = openChat(home, "room" + room);
        chat.findViewById(R.id.btnMore).performClick();
        ChatRoomDetailActivity detail = StandIns.next(chat, ChatRoomDetailActivity.class);
        StandIns.idle(1000);
        // The count shows two, the app's user as host plus the peer who stayed.
        await(detail.getWindow().getDecorView(), detail.getString(R.string.chat_group_members) + "(2)"); // the host and the member
        detail.findViewById(R.id.tvMoreGroup).performClick();
        ChatRoomMembersActivity members = StandIns.next(detail, ChatRoomMembersActivity.class);
        StandIns.idle(1000);
        // As in the friend picker, the search climbs from the member's name to the first clickable
        // ancestor.
        View member = await(members.findViewById(R.id.recyclerView), peer.nick);
        while (!member.hasOnClickListeners()) member = (View) member.getParent();
        member.performClick();
        ChatMemberDetailActivity moderation = StandIns.next(members, ChatMemberDetailActivity.class);
        // Tapping the first check box under the forbid row mutes the peer, and the peer's forbid
        // reply must carry a positive forbid time.
        tap(find(moderation.findViewById(R.id.forBidItem), android.widget.CheckBox.class, c -> true));
        assertTrue(peer.next(MsgProto.ChatroomForbidRep.class).getForbidTime() > 0);
        // The kick row must still be on screen after the forbid action, or the next tap would miss
        // it.
        assertTrue(moderation.findViewById(R.id.kickRoom).getGlobalVisibleRect(new android.graphics.Rect()));
        tap(find(moderation.findViewById(R.id.kickRoom), android.widget.CheckBox.class, c -> true));
        // The kick reply names the peer that was removed.
        assertEquals(peer.uid, peer.next(MsgProto.ChatroomKickoutRep.class).getUid());
        peer.send(ClientMsgId.C2S_MSG_JOIN_CHATROOM, MsgProto.JoinChatroomReq.newBuilder().setChatroomId(room).build());
        assertEquals(3, peer.next(MsgProto.JoinChatroomRep.class).getResult()); // kicked out: may not come back
        peer.close();
    }
}
