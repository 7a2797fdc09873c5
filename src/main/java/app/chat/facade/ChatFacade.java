/*
 * Connects the screens to the messaging server: connect opens the socket in the background and
 * holds the login callback until the login reply, which then sends the initial sync requests whose
 * answers return through onData and handle. Replies that change data are written to the managers
 * or caches before the matching event is posted. Received and sent messages both end in
 * updateConversation and saveConversation, which keep each chat's row, unread count and preview.
 * Whether a chat is open in ChatManagerKit decides if a new message counts as read. Most ImApi
 * methods only send a request and leave the change to the server's reply.
 */
package app.chat.facade;

import android.net.Uri;
import android.text.TextUtils;

import app.im.ImApi;
import app.im.LoginCallback;
import app.im.ResultCallback;
import app.im.core.chat.FriendListManager;
import app.message.ConnectionListener;
import app.message.MessageUtils;
import app.proto.MsgDefine;
import proto.BaseProto;
import proto.MsgProto;

import com.solrenor.im.IMApp;
import com.solrenor.lib.contact.Contact;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.HttpEntity;
import com.solrenor.lib.data.NickInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.ConversationManager;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.db.MessageResult;
import com.solrenor.lib.db.UserManager;
import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.FriendApply;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;
import com.solrenor.lib.entity.GroupUser;
import com.solrenor.lib.entity.IMChatTop;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.*;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.solrenor.lib.http.api.been.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * The ImApi implementation: local state comes from the DAO managers, changes go to the server as
 * socket requests (MessageUtils) or HTTP calls (HttpEntity/Model), and the socket's replies are
 * stored here and announced as EventBus events.
 */
public class ChatFacade extends ImApi implements ConnectionListener {
    /**
     * The one shared instance that getInstance hands out; the constructor registers a
     * MessageManager listener, so every further ChatFacade built adds another listener that
     * forwards the same changes to the open chat again.
     */
    public static final ChatFacade instance = new ChatFacade();
    /** Socket login waiting for its LoginRep. */
    public LoginCallback loginCallback;
    /** Head picture for the group being created, set once CreateGroupChatRep names the group. */
    public String pendingGroupHead;
    /** The phone book's name of each uploaded number (digits only, as the server compares them). */
    final java.util.Map<String, String> phoneNames = new java.util.HashMap<>();

    /**
     * Typed as ImApi, so callers of this method reach only the interface methods; the
     * socket-facing methods stay reachable through the instance field.
     */
    public static ImApi getInstance() {
        return instance;
    }

    public ChatFacade() {
        // Stored or changed messages reach the open chat screen.
        MessageManager.getInstance().addListener(result -> {
            ChatManagerKit kit = ChatManagerKit.getInstance();
            // Without an open chat there is no screen to update, so the batch is dropped here; the
            // messages themselves remain stored.
            if (!kit.isReady()) return;
            List<Message> mine = new ArrayList<>();
            for (Message m : result.getChatMessageList()) {
                // Messages of other chats in the same batch are skipped, e.g. a batch from chats 5
                // and 9 while chat 9 is open passes on only chat 9's messages.
                if (m.getChatkey() == kit.getChatInfo().getChatId()) mine.add(m);
            }
            if (mine.isEmpty()) return;
            // Known messages are updated in place, new ones appended.
            app.im.TaskRunner.getInstance().runOnMainThread(() -> kit.appendMessages(mine));
        });
    }

    /**
     * Every event of this class goes to the default EventBus, so any subscriber registered there
     * receives it.
     */
    static EventBus bus() {
        return EventBus.getDefault();
    }

    /**
     * The logged-in uid narrowed to int, the type of the member, caller and group-operation uids
     * it is compared with in this class.
     */
    static int myUid() {
        return (int) UserData.INSTANCE.getUid();
    }

    /**
     * A chat key that does not fit in an int is a private chat whose key is built from two uids
     * (packUid, toIntFromLongs); group and room ids fit in an int. For example key 1001 counts as
     * a group or room, any key above 2147483647 as private.
     */
    static boolean isPrivate(long chatKey) {
        return !ChatUtils.fitsInInt(chatKey);
    }

    // ---- connection -------------------------------------------------------------------------

    /** Opens the socket to the server the HTTP login named and sends the socket login. */
    public void connect(final LoginCallback callback) {
        // SockManager.connect reports success by its return value, so the whole attempt runs on a
        // background thread, and the error callbacks are called on that thread.
        app.im.TaskRunner.getInstance().runInBackground(() -> {
            com.solrenor.lib.http.api.been.ServerBeen server = UserData.INSTANCE.getDefaultServer();
            UserInfo user = UserData.INSTANCE.getUser();
            // Both are needed, the server for the address and the user for the login request; if
            // either is missing the attempt ends with code 10001 before any socket is touched.
            if (server == null || user == null) {
                callback.onError("socket", 10001, "no server");
                return;
            }
            // NetEvent 4 is posted before the attempt; the failure paths below and in handle post
            // NetEvent 7 instead.
            bus().post(NetEvent.getInstance(4));
            // Any earlier connection is closed first, so replies from only one socket reach this
            // listener.
            SockManager.getInstance().disconnect();
            // Stored before connecting, because onConnected sends the login as soon as the socket
            // is up and the LoginRep answering it must find the callback.
            loginCallback = callback;
            if (!SockManager.getInstance().connect(server.getSvrip(), server.getWebsvrport(), this)) {
                // Cleared on failure so a late LoginRep cannot call the failed attempt's callback
                // a second time.
                loginCallback = null;
                bus().post(NetEvent.getInstance(7));
                callback.onError("socket", 10002, "connect failed");
            }
        });
    }

    /**
     * Runs once the socket is up and sends the socket login with the user's uid, nickname, fast
     * key and device token; with no user stored nothing is sent and loginCallback stays waiting.
     */
    @Override
    public void onConnected() {
        UserInfo user = UserData.INSTANCE.getUser();
        if (user != null) {
            MessageUtils.requestLogin(user.getUid(), user.getNickname(), UserData.INSTANCE.getFastKey(),
                    app.im.AppContext.getDeviceToken(), "");
        }
    }

    @Override
    public void onClose() {
        // Only announces the loss; loginCallback is left as it is, so a login still waiting gets
        // no answer from here.
        bus().post(NetEvent.getInstance(7));
    }

    @Override
    public void onData(MsgDefine.ClientMsgId cmd, Object data) {
        // Replies without a payload are dropped before dispatch.
        if (data == null) return;
        // Any exception from a handler, including a cast to the wrong reply type, is printed and
        // stops here, so it never reaches the socket code that called onData.
        try {
            handle(cmd, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches one server reply by its command id; each case casts data to the reply type of
     * that command and then updates stores, sends follow-up requests or posts events. Commands
     * without a case fall through to default and are ignored.
     */
    void handle(MsgDefine.ClientMsgId cmd, Object data) {
        switch (cmd) {
            case S2C_MSG_LOGIN_REP: {
                MsgProto.LoginRep rep = (MsgProto.LoginRep) data;
                // The waiting callback is taken and cleared before anything else, so each socket
                // login is answered at most once, whatever the result.
                LoginCallback cb = loginCallback;
                loginCallback = null;
                // A non-zero result refuses the login: the server's result becomes the error code
                // handed to the callback.
                if (rep.getResult() != 0) {
                    bus().post(NetEvent.getInstance(7));
                    if (cb != null) cb.onError("socket", rep.getResult(), "login refused");
                    return;
                }
                // The user record the reply carries is stored before NetEvent 5 is posted, so
                // screens reacting to that event can read it.
                if (rep.hasUser()) UserManager.getInstance().addOrUpdateUser(EntityUtil.loadFromBaseInfo(rep.getUser()));
                bus().post(NetEvent.getInstance(5));
                // After a successful login the client asks for what it may have missed: offline
                // messages, friend changes, applies, mute and pin lists, aliases, black list and
                // chat rooms; each answer arrives later as its own reply in handle.
                MessageUtils.requestGetOfflineData();
                MessageUtils.requestGetFriendIncrList();
                MessageUtils.requestFriendApplyList();
                MessageUtils.requestGetMuteNotifyList();
                MessageUtils.requestGetChatOnTopList();
                MessageUtils.requestGetAliasList();
                MessageUtils.requestGetBlackList();
                MessageUtils.requestGetChatroomList();
                // Every locally stored group is refreshed with its members; the third argument 1
                // asks for them, as setBatchFlag shows.
                for (Group g : GroupMananger.getInstance().getGroups()) {
                    MessageUtils.requestGetGroupInfo(g.getId(), 0, 1);
                }
                // Success is reported once the sync requests are sent, not after their replies
                // have arrived.
                if (cb != null) cb.onSuccess(UserData.INSTANCE.getUser());
                return;
            }
            case S2C_MSG_LOGIN_OTHER_NTY:
                // A login elsewhere closes this socket, posts NetEvent 7 and logs the app out.
                SockManager.getInstance().disconnect();
                bus().post(NetEvent.getInstance(7));
                IMApp.INSTANCE.logout();
                return;
            case S2C_MSG_USER_INFO:
                onUser(((MsgProto.UserInfoNty) data).getUser());
                return;
            case S2C_MSG_GET_USER_INFO_REP:
                for (BaseProto.UserBaseInfo u : ((MsgProto.GetUserInfoRep) data).getUsersList()) onUser(u);
                return;
            case S2C_MSG_ADD_FRIEND_REP:
                // Result 0 posts 1, any other result posts 3.
                bus().post(AddFriendEvent.getInstance(((MsgProto.AddFriendRep) data).getResult() == 0 ? 1 : 3));
                return;
            case S2C_MSG_ADD_FRIEND_BYFID_REP:
                // Success is judged by a non-zero fid in the reply: 1 if so, else 3.
                bus().post(AddFriendEvent.getInstance(((MsgProto.AddFriendByFid) data).getFid() != 0 ? 1 : 3));
                return;
            case S2C_MSG_FRIEND_APPLY_LIST_REP: {
                // The stored apply list is replaced, not merged: cleared first and rebuilt from
                // the reply, after which the unread badge is recounted.
                UserManager.getInstance().clearApplyFriends();
                for (MsgProto.FriendApplyInfo a : ((MsgProto.FriendApplyListRep) data).getAppliesList()) {
                    FriendApply f = new FriendApply();
                    User u = EntityUtil.loadFromBaseInfo(a.getUser());
                    f.setUid(u.getId());
                    f.setNickName(u.getNickName());
                    f.setHeadUrl(u.getHeadUrl());
                    f.setHellMsg(a.getMsg());
                    f.setApplyState(a.getState());
                    f.setApplyTime(a.getApplyTime());
                    UserManager.getInstance().addApplyFriend(f);
                }
                IMApp.INSTANCE.refreshUnread();
                return;
            }
            case S2C_MSG_HANDLE_FRIEND_APPLY_REP: {
                MsgProto.HandleFriendApplyRep rep = (MsgProto.HandleFriendApplyRep) data;
                // Only a successful accept (opType 1) that carries the new friend adds them to the
                // user store and the friend list; the apply list is refetched in every case so its
                // states follow the server.
                if (rep.getResult() == 0 && rep.getOpType() == 1 && rep.hasUser()) {
                    User u = EntityUtil.loadFromBaseInfo(rep.getUser());
                    UserManager.getInstance().addOrUpdateUser(u);
                    FriendListManager.getInstance().addFriend(u);
                    postFriends();
                }
                MessageUtils.requestFriendApplyList();
                return;
            }
            case S2C_MSG_HANDLE_FRIEND_NTY: {
                MsgProto.HandleFriendNty nty = (MsgProto.HandleFriendNty) data;
                if (nty.getOpType() == 1) MessageUtils.requestGetFriendIncrList();
                else MessageUtils.requestFriendApplyList();
                return;
            }
            case S2C_MSG_FRIEND_LIST_REP: {
                MsgProto.FriendListRep rep = (MsgProto.FriendListRep) data;
                // A full list replaces the stored friends together with its version, which the
                // incremental reply is compared against.
                FriendListManager.getInstance().setFriends(users(rep.getFriendsList()), rep.getListVer());
                postFriends();
                return;
            }
            case S2C_MSG_GET_FRIEND_INCR_LIST_REP: {
                MsgProto.GetFriendIncrListRep rep = (MsgProto.GetFriendIncrListRep) data;
                FriendListManager m = FriendListManager.getInstance();
                // The stored list is replaced only when the server's version string differs; with
                // the same version the stored friends stay, e.g. stored "v3" and reply "v3" keep
                // the list. The list is posted either way.
                if (!rep.getListVer().equals(m.getListVersion())) {
                    m.setFriends(users(rep.getFriendsList()), rep.getListVer());
                }
                postFriends();
                return;
            }
            case S2C_MSG_DELETE_FRIEND_REP: {
                MsgProto.DeleteFriendRep rep = (MsgProto.DeleteFriendRep) data;
                // On success the friend is removed, the friend list reposted, and the private chat
                // with that uid deleted, its key packed from the uid.
                if (rep.getResult() == 0) {
                    FriendListManager.getInstance().removeFriend(rep.getUid());
                    postFriends();
                    deleteMessages(app.im.AppContext.packUid(rep.getUid()));
                }
                return;
            }
            case S2C_MSG_SEND_PRIVATE_MSG_REP: {
                MsgProto.SendPrivateMsgRep rep = (MsgProto.SendPrivateMsgRep) data;
                // Private and group send replies share onSent, which finds the local copy by
                // client key.
                onSent(rep.getResult(), rep.getClientKey(), rep.getMsg());
                return;
            }
            case S2C_MSG_SEND_GROUP_MSG_REP: {
                MsgProto.SendGroupMsgRep rep = (MsgProto.SendGroupMsgRep) data;
                onSent(rep.getResult(), rep.getClientKey(), rep.getMsg());
                return;
            }
            case S2C_MSG_GET_MSG_LIST_REP:
                // History and offline messages go through the ordinary store path (chat type 0),
                // never the chat-room path.
                for (BaseProto.ChatMessage m : ((MsgProto.GetMsgListRep) data).getMsgsList()) onMessage(m, 0);
                return;
            case C2S_MSG_GET_OFFLINE_DATA_REP:
                for (BaseProto.ChatMessage m : ((MsgProto.GetOfflineDataRep) data).getMsgsList()) onMessage(m, 0);
                return;
            case S2C_MSG_RED_NTY: {
                MsgProto.RedNty nty = (MsgProto.RedNty) data;
                // Pushed messages carry their chat type; type 2 sends the message down the
                // chat-room path instead of the store.
                onMessage(nty.getMsg(), nty.getChatType());
                return;
            }
            // The read confirmation needs no local change: readAll and onMessage mark the messages
            // read before sending it.
            case S2C_MSG_CONFIRM_HASREAD_MSG_REP:
                return;
            case S2C_MSG_GET_HASREAD_LIST_REP: {
                MsgProto.GetHasreadListRep rep = (MsgProto.GetHasreadListRep) data;
                // The listed ids are marked read in that chat and the changed messages announced;
                // an empty list changes nothing.
                if (rep.getIdsCount() > 0) {
                    MessageManager.getInstance().notifyMessageChanged(
                            MessageManager.getInstance().updateMessageReadStatus(rep.getChatId(), rep.getIdsList()));
                }
                return;
            }
            case S2C_MSG_CREATE_GROUP_CHAT_REP: {
                MsgProto.CreateGroupChatRep rep = (MsgProto.CreateGroupChatRep) data;
                // A failed create, or one without a group, returns before pendingGroupHead is
                // cleared, so the head stays until the next create sets it again.
                if (rep.getResult() != 0 || !rep.hasGroup()) return;
                Group g = onGroup(rep.getGroup());
                // The head picture can only be set once the server has given the group an id; it
                // is cleared right after so a later group does not reuse it.
                if (!TextUtils.isEmpty(pendingGroupHead)) MessageUtils.requestSetGroupHeadUrl(g.getId(), pendingGroupHead);
                pendingGroupHead = null;
                // The full info request with members follows, and its reply fills the member rows.
                MessageUtils.requestGetGroupInfo(g.getId(), 0, 1);
                bus().post(CreateGroupEvent.getInstance(g));
                return;
            }
            case S2C_MSG_GROUP_BASE_NTY:
                // A base notice stores the changed group and fetches its full info with members.
                MessageUtils.requestGetGroupInfo(onGroup(((MsgProto.GroupBaseNty) data).getGroup()).getId(), 0, 1);
                return;
            case S2C_MSG_GET_GROUP_INFO_REP: {
                MsgProto.GetGroupInfoRep rep = (MsgProto.GetGroupInfoRep) data;
                if (rep.getResult() == 0 && rep.hasGroup()) {
                    // The group counts as the user's own when it is already stored, looked up by
                    // the group info's count value as onMembers below uses too, or when the member
                    // list contains the user's uid.
                    boolean mine = GroupMananger.getInstance().getGroup(rep.getGroup().getCount()) != null;
                    for (BaseProto.UserBaseInfo u : rep.getMembersList()) mine |= u.getUid() == myUid();
                    if (!mine) {
                        // A group the user is not in (e.g. before joining it) is shown, not stored; its members are, for the join screen.
                        Group other = EntityUtil.loadFromGroup(rep.getGroup());
                        other.groupAdmins = new ArrayList<>();
                        other.groupUsers = onMembers(other.getId(), rep.getMembersList());
                        GroupMananger.getInstance().postGroup(other);
                        return;
                    }
                    // the member rows are written before onGroup announces the group: its screens read them then
                    if (rep.getMembersCount() > 0) onMembers(rep.getGroup().getCount(), rep.getMembersList());
                    Group g = onGroup(rep.getGroup());
                    // Group nicknames are fetched after each refresh of a group the user belongs
                    // to.
                    MessageUtils.requestGetGroupNicknameList((int) g.getId());
                    bus().post(GroupNotice.getInstance(g));
                }
                return;
            }
            case S2C_MSG_GET_GROUP_MEMBER_LIST_REP: {
                MsgProto.GetGroupMemberListRep rep = (MsgProto.GetGroupMemberListRep) data;
                if (rep.getResult() == 0) {
                    // The received members replace the stored ones, and the list goes out together
                    // with its chat id.
                    bus().post(MemberListEvent.getInstance(onMembers(rep.getChatId(), rep.getMembersList()), rep.getChatId()));
                }
                return;
            }
            case S2C_MSG_JOINGROUP_BYQRCODE_REP: {
                MsgProto.JoinGroupByQrcodeRep rep = (MsgProto.JoinGroupByQrcodeRep) data;
                if (rep.getResult() == 0 && rep.hasGroup()) {
                    // A successful join stores the group and fetches its full info; the event
                    // carries 1 for success and the server's result unchanged otherwise, e.g.
                    // result 0 posts 1 and result 3 posts 3.
                    MessageUtils.requestGetGroupInfo(onGroup(rep.getGroup()).getId(), 0, 1);
                }
                bus().post(GroupJoinConfirmEvent.getInstance(rep.getResult() == 0 ? 1 : rep.getResult()));
                return;
            }
            case S2C_MSG_GROUP_OPER_NTY: {
                MsgProto.GroupOperNty nty = (MsgProto.GroupOperNty) data;
                // An operType 2 notice that lists the user's own uid removes the group locally:
                // the row, its cache entry, its member rows, and its messages and conversation
                // through deleteMessages; the group list is then reposted.
                if (nty.getOperType() == 2 && nty.getUinsList().contains(myUid())) {
                    GroupMananger.getInstance().deleteGroup(nty.getChatId());
                    GroupMananger.getInstance().groupCache.remove((long) nty.getChatId());
                    GroupMananger.getInstance().clearGroupUser(nty.getChatId());
                    deleteMessages(nty.getChatId());
                    postGroups();
                } else if (nty.hasGroup()) {
                    onGroup(nty.getGroup());
                    MessageUtils.requestGetGroupMemberList(nty.getChatId());
                }
                return;
            }
            case S2C_MSG_ADD_GROUP_MEMBER_REP:
                // result() turns the server code into the value the screens test; see its note
                // below.
                bus().post(GroupAddMemberEvent.getInstance(result(((MsgProto.AddGroupMemberRep) data).getResult())));
                return;
            case S2C_MSG_DEL_GROUP_MEMBER_REP:
                bus().post(GroupDelMemberEvent.getInstance(result(((MsgProto.DelGroupMemberRep) data).getResult())));
                return;
            case S2C_MSG_MODIFY_GROUPNAME_REP: {
                MsgProto.ModifyGroupNameRep rep = (MsgProto.ModifyGroupNameRep) data;
                Group g = GroupMananger.getInstance().getGroup(rep.getChatId());
                // The new name is stored only when the change succeeded and the group is known
                // locally; the event is posted in every case, carrying the translated result.
                if (rep.getResult() == 0 && g != null) {
                    g.setGroupname(rep.getGroupName());
                    GroupMananger.getInstance().addOrUpdateGroup(g);
                    postGroups();
                }
                bus().post(GroupChangeInfoEvent.getInstance(result(rep.getResult()), rep.getGroupName(), rep.getChatId()));
                return;
            }
            case S2C_MSG_MODIFY_GROUPNOTIFY_REP: {
                MsgProto.ModifyGroupNotifyRep rep = (MsgProto.ModifyGroupNotifyRep) data;
                Group g = GroupMananger.getInstance().getGroup(rep.getChatId());
                if (rep.getResult() == 0 && g != null) {
                    g.setGroupnotify(rep.getGroupNotify());
                    GroupMananger.getInstance().addOrUpdateGroup(g);
                }
                // This event carries only success or failure, not the server code.
                bus().post(GroupNoticeModifyEvent.getInstance(rep.getResult() == 0));
                return;
            }
            case S2C_MSG_SET_GROUPADMIN_REP:
            case S2C_MSG_SET_GROUPADMIN_NEW_REP: {
                // Both admin reply kinds end in the same event; only the reply type read differs.
                int r = cmd == MsgDefine.ClientMsgId.S2C_MSG_SET_GROUPADMIN_REP
                        ? ((MsgProto.SetGroupAdminRep) data).getResult() : ((MsgProto.SetGroupAdminNewRep) data).getResult();
                bus().post(GroupAdminAddEvent.getInstance(result(r)));
                return;
            }
            case S2C_MSG_DEL_GROUPADMIN_REP:
                bus().post(GroupAdminDelEvent.getInstance(result(((MsgProto.DelGroupAdminRep) data).getResult())));
                return;
            case S2C_MSG_SET_GROUPHOST_REP:
                bus().post(GroupHostEvent.getInstance(result(((MsgProto.SetGroupHostRep) data).getResult())));
                return;
            case S2C_MSG_SET_GROUPINFO_LIMITS_REP:
                // The second argument tells the screen which limit was set: 1 for the info limit,
                // 2 for the look limit, 3 for the add limit.
                bus().post(LimitsGroupEvent.getInstance(result(((MsgProto.SetGroupInfoLimitsRep) data).getResult()), 1));
                return;
            case S2C_MSG_SET_GROUPLOOK_LIMITS_REP:
                bus().post(LimitsGroupEvent.getInstance(result(((MsgProto.SetGroupLookLimitsRep) data).getResult()), 2));
                return;
            case S2C_MSG_SET_GROUPADD_LIMITS_REP:
                bus().post(LimitsGroupEvent.getInstance(result(((MsgProto.SetGroupAddLimitsRep) data).getResult()), 3));
                return;
            case S2C_MSG_SET_FORBID_TM_REP:
                bus().post(ForBidSetEvent.getInstance(result(((MsgProto.SetForbidTmRep) data).getResult())));
                return;
            case S2C_MSG_GET_REDBAG_REP: {
                MsgProto.GetRedbagRep rep = (MsgProto.GetRedbagRep) data;
                // The packet's look in the chat (MessageRedBag status): taken by me, or none left.
                int status = rep.getResult() == 0 || rep.getResult() == 5 ? com.solrenor.lib.entity.MessageRedBag.STATUS_GET
                        : rep.getResult() == 4 ? com.solrenor.lib.entity.MessageRedBag.STATUS_EMPTY : -1;
                // Other results give -1 and leave the stored status untouched; for example result
                // 5 marks the packet taken, result 4 empty, result 2 nothing. The event is posted
                // in every case.
                if (status >= 0) com.solrenor.lib.entity.MessageRedBag.setRedBagStatus(rep.getRedbag().getRedbagId(), status);
                bus().post(RedBagGetEvent.getInstance(result(rep.getResult()), rep.getRedbag().getRedbagId()));
                return;
            }
            case S2C_MSG_GET_REDBAG_INFO_REP: {
                MsgProto.GetRedbagInfoRep rep = (MsgProto.GetRedbagInfoRep) data;
                // Failures post nothing, so a screen waiting for the info gets no answer on error.
                if (rep.getResult() == 0) bus().post(RedBagInfoEvent.getInstance(EntityUtil.loadRedBagInfo(rep.getRedbag())));
                return;
            }
            case S2C_MSG_GET_PAY_AUTH_CODE_REP: {
                MsgProto.GetPayAuthCodeRep rep = (MsgProto.GetPayAuthCodeRep) data;
                bus().post(PayAuthEvent.getInstance(result(rep.getResult()), rep.getAuthCode()));
                return;
            }
            case S2C_MSG_SET_MUTE_NOTIFICATIONS_REP: {
                MsgProto.SetMuteNotificationsRep rep = (MsgProto.SetMuteNotificationsRep) data;
                // The local mute list follows only a successful change; action 1 mutes, any other
                // value unmutes.
                if (rep.getResult() == 0) setMuteLocal(rep.getChatId(), rep.getAction() == 1);
                return;
            }
            case S2C_MSG_SET_CHAT_ON_TOP_REP: {
                MsgProto.SetChatOnTopRep rep = (MsgProto.SetChatOnTopRep) data;
                // onTop 1 pins, any other value unpins, only on success; setPinned has already
                // applied the change locally before sending the request.
                if (rep.getResult() == 0) setTopLocal(rep.getChatId(), rep.getOnTop() == 1);
                return;
            }
            case S2C_MSG_GET_MUTE_NOTIFY_LIST_REP:
                // The list only adds: chats muted locally but missing from it stay muted.
                for (long id : ((MsgProto.GetMuteNotifyListRep) data).getChatIdsList()) setMuteLocal(id, true);
                return;
            case S2C_MSG_GET_CHAT_ON_TOP_LIST_REP:
                for (long id : ((MsgProto.GetChatOnTopListRep) data).getChatIdsList()) setTopLocal(id, true);
                return;
            case S2C_MSG_SET_SIGN_REP:
                // These four replies write the new value into the logged-in user without checking
                // a result, then post UserChangeEvent through changeMe.
                changeMe(u -> u.sign = ((MsgProto.SetSignRep) data).getSign());
                return;
            case S2C_MSG_SET_REGION_REP:
                changeMe(u -> u.region = ((MsgProto.SetRegionRep) data).getRegion());
                return;
            case S2C_MSG_SET_HEADURL_REP:
                changeMe(u -> u.headurl = ((MsgProto.SetHeadUrlRep) data).getHeadUrl());
                return;
            case S2C_MSG_SET_NAME_REP:
                changeMe(u -> u.nickname = ((MsgProto.SetNameRep) data).getName());
                return;
            case S2C_MSG_SET_ALIAS_REP: {
                MsgProto.SetAliasRep rep = (MsgProto.SetAliasRep) data;
                // The alias is stored even for a uid with no cached user; the event then carries
                // null.
                UserManager.getInstance().addAlias(rep.getUid(), rep.getAlias());
                User u = getUser(rep.getUid());
                if (u != null) u.setAlias(rep.getAlias());
                bus().post(AliasChangeEvent.getInstance(u));
                postFriends();
                return;
            }
            case S2C_MSG_GET_ALIAS_LIST_REP:
                for (MsgProto.AliasInfo a : ((MsgProto.GetAliasListRep) data).getAliasesList()) {
                    UserManager.getInstance().addAlias(a.getUid(), a.getAlias());
                }
                postFriends();
                return;
            case SC2_MSG_SET_BLACK_LIST_REP: {
                MsgProto.SetBlackListRep rep = (MsgProto.SetBlackListRep) data;
                if (rep.getResult() == 0) {
                    // opType 1 adds the user to the black list only when the user is stored
                    // locally; any other opType removes. The event reports the state after this
                    // step, so a failed request reports the unchanged state.
                    if (rep.getOpType() == 1) {
                        User u = getUser(rep.getUid());
                        if (u != null) UserManager.getInstance().addBlackUser(u);
                    } else {
                        UserManager.getInstance().removeBlackUser(rep.getUid());
                    }
                }
                bus().post(JoinBlackListEvent.getInstance(UserManager.getInstance().isBlackUser(rep.getUid())));
                return;
            }
            case SC2_MSG_GET_BLACK_LIST_REP: {
                List<User> list = users(((MsgProto.GetBlackListRep) data).getUsersList());
                // The black list is replaced with the reply's users and posted sticky, so a screen
                // subscribing later still receives the last list.
                UserManager.getInstance().blackUserList.clear();
                UserManager.getInstance().addBlackUser(list);
                bus().postSticky(BlackListEvent.getInstance(list));
                return;
            }
            case S2C_MSG_VOICE_CALL_REP: {
                MsgProto.VoiceCallRep rep = (MsgProto.VoiceCallRep) data;
                // The call reply only reaches the call screen; nothing is stored.
                if (rep.hasCall()) bus().post(VoiceEvent.getInstance(EntityUtil.loadVoiceCall(rep.getCall())));
                return;
            }
            case S2C_MSG_OPER_VOICE_CALL_REP: {
                MsgProto.OperVoiceCallRep rep = (MsgProto.OperVoiceCallRep) data;
                if (rep.hasCall()) onVoiceCall(EntityUtil.loadVoiceCall(rep.getCall()));
                return;
            }
            case S2C_MSG_VOICE_CALL_NTY:
                onVoiceCall(EntityUtil.loadVoiceCall(((MsgProto.VoiceCallNty) data).getCall()));
                return;
            case S2C_MSG_GET_CHATROOM_LIST_REP:
                for (BaseProto.ChatRoomInfo r : ((MsgProto.GetChatroomListRep) data).getRoomsList()) {
                    // Each room in the reply is put into the cache; rooms cached earlier but
                    // missing from the reply are not removed here.
                    ChatRoomCache.putRoom(EntityUtil.loadChatRoom(r));
                }
                IMApp.INSTANCE.onChatRoomEvent(ChatRoomCache.getAllRooms());
                return;
            case S2C_MSG_JOIN_CHATROOM_REP: {
                MsgProto.JoinChatroomRep rep = (MsgProto.JoinChatroomRep) data;
                // A refused join posts the server's code unchanged, not translated by result().
                if (rep.getResult() != 0) {
                    bus().post(ChatRoomMessageEventError.getInstance(rep.getResult()));
                    return;
                }
                ChatRoom room = EntityUtil.loadChatRoom(rep.getRoom());
                ChatRoomCache.putRoom(room);
                IMApp.INSTANCE.onChatRoomEvent(ChatRoomCache.getAllRooms());
                // The join event goes out before the room's history is requested; the history
                // arrives as its own reply.
                bus().post(ChatRoomJoinEvent.getInstance(room.getRoomKey()));
                MessageUtils.requestGetChatroomHistoryMsg(room.getRoomKey());
                return;
            }
            case S2C_MSG_JOIN_CHATROOM_NTY: {
                MsgProto.JoinChatroomNty nty = (MsgProto.JoinChatroomNty) data;
                User u = EntityUtil.loadFromBaseInfo(nty.getUser());
                // the room's member count (the detail screen's title) follows the joins and leaves
                ChatRoom joined = ChatRoomCache.getRoom(nty.getChatroomId());
                if (joined != null) joined.setUsercnt(joined.getUsercnt() + (nty.getJoin() == 1 ? 1 : -1));
                // Only joins are cached and announced; a leave removes the user from the member
                // cache by id.
                if (nty.getJoin() == 1) {
                    ChatRoomCache.putUser(u);
                    bus().post(RoomJoinNtyEvent.getInstance(nty.getChatroomId(), u));
                    IMApp.INSTANCE.getMemberIn().postValue(new kotlin.Pair<>(u.getNickName(), "" + nty.getChatroomId()));
                } else {
                    ChatRoomCache.removeUser((int) u.getId());
                }
                return;
            }
            case S2C_MSG_GET_CHATROOM_MEMBERS_REP: {
                List<User> list = users(((MsgProto.GetChatroomMembersRep) data).getMembersList());
                // The member cache holds one reply's list at a time: it is cleared and refilled
                // from each reply.
                ChatRoomCache.clearUserList();
                for (User u : list) ChatRoomCache.putUser(u);
                bus().post(RoomMembersEvent.getInstance(list));
                return;
            }
            case S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP: {
                List<Message> list = new ArrayList<>();
                for (BaseProto.ChatMessage m : ((MsgProto.GetChatroomHistoryMsgRep) data).getMsgsList()) {
                    // History messages are converted for the room screen, not stored; each also
                    // refreshes the room's last-message fields.
                    list.add(roomMessage(m));
                }
                bus().post(ChatRoomHistoryMsgEvent.getInstance(list));
                return;
            }
            case S2C_MSG_SEND_CHATROOM_MSG_REP: {
                MsgProto.SendChatroomMsgRep rep = (MsgProto.SendChatroomMsgRep) data;
                // A failure posts the server code; a success posts the server's copy of the sent
                // message, if the reply has one.
                if (rep.getResult() != 0) {
                    bus().post(ChatRoomMessageEventError.getInstance(rep.getResult()));
                } else if (rep.hasMsg()) {
                    bus().post(ChatRoomMessageEvent.getInstance(roomMessage(rep.getMsg())));
                }
                return;
            }
            case S2C_MSG_CHATROOM_KICKOUT_REP:
                bus().post(ChatRoomKickOutEvent.getInstance(result(((MsgProto.ChatroomKickoutRep) data).getResult())));
                return;
            case S2C_MSG_CHATROOM_FORBID_REP:
                bus().post(ChatRoomForbidEvent.getInstance(result(((MsgProto.ChatroomForbidRep) data).getResult())));
                return;
            case S2C_MSG_GET_GROUP_NICKNAME_LIST_REP: {
                MsgProto.GetGroupNicknameListRep rep = (MsgProto.GetGroupNicknameListRep) data;
                ArrayList<NickInfo> list = new ArrayList<>();
                for (MsgProto.AliasInfo a : rep.getNicknamesList()) list.add(new NickInfo(a.getUid(), a.getAlias()));
                // The list is built always but stored only on success, replacing the group's
                // nicknames.
                if (rep.getResult() == 0) GroupMananger.getInstance().setGroupNickNames(rep.getChatId(), list);
                return;
            }
            case S2C_MSG_SET_GROUP_NICKNAME_REP: {
                MsgProto.SetGroupNicknameRep rep = (MsgProto.SetGroupNicknameRep) data;
                // On success the whole nickname list is refetched rather than patched; the event
                // carries the requested nickname even on failure.
                if (rep.getResult() == 0) MessageUtils.requestGetGroupNicknameList(rep.getChatId());
                bus().post(GroupNickNameEvent.getInstance(rep.getNickname()));
                return;
            }
            case S2C_MSG_UPLOAD_ADDRESSBOOK_REP: {
                List<Contact> contacts = new ArrayList<>();
                // Each matched user becomes a Contact; k is the phone-book name saveContacts kept
                // under the same digits, or null when no uploaded number had those digits.
                for (User u : users(((MsgProto.UploadAddressBookRep) data).getUsersList())) {
                    Contact c = new Contact();
                    c.p = u.getPhone();
                    c.n = u.getNickName();
                    c.u = u.getId();
                    c.h = u.getHeadUrl();
                    c.k = phoneNames.get(digits(u.getPhone()));
                    contacts.add(c);
                }
                // Posted sticky, so the contact screen receives it even if it subscribes after the
                // reply.
                bus().postSticky(ContactListEvent.getInstance(contacts));
                return;
            }
            case S2C_MSG_PCAUTH_REP:
                bus().post(PCAuthEvent.getInstance(result(((MsgProto.PcAuthRep) data).getResult())));
                return;
            case S2C_MSG_DEL_CHATROOM_MSG_REP: {
                MsgProto.DelChatroomMsgRep rep = (MsgProto.DelChatroomMsgRep) data;
                // Only a successful delete is announced, with the client id of the removed
                // message.
                if (rep.getResult() == 0) bus().post(ChatRoomDelMsgEvent.getInstance(rep.getClientId()));
                return;
            }
            default:
        }
    }

    /** Server results are 0 for success; the screens test for 1, so a server failure 1 becomes 0. */
    static int result(int serverResult) {
        // For example 0 becomes 1, 1 becomes 0, and 6 stays 6.
        return serverResult == 0 ? 1 : serverResult == 1 ? 0 : serverResult;
    }

    /**
     * Keeps only the digits so numbers written differently match: "+12 (34) 5" and "12345" both
     * give "12345"; null gives "".
     */
    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /**
     * A change to the logged-in user's UserInfo, applied by changeMe.
     */
    interface UserChange {
        void apply(UserInfo u);
    }

    /**
     * Applies the change in memory and posts UserChangeEvent with the same object; when no user is
     * logged in nothing happens.
     */
    void changeMe(UserChange change) {
        UserInfo me = UserData.INSTANCE.getUser();
        if (me == null) return;
        change.apply(me);
        bus().post(UserChangeEvent.getInstance(me));
    }

    /**
     * Stores a user from the server, mirrors profile fields into UserData when it is the logged-in
     * user, and then posts UserInfoEvent.
     */
    void onUser(BaseProto.UserBaseInfo info) {
        User u = EntityUtil.loadFromBaseInfo(info);
        // The locally stored alias is applied before storing, so the stored user keeps it.
        u.setAlias(UserManager.getInstance().getAlias((int) u.getId()));
        UserManager.getInstance().addOrUpdateUser(u);
        // For the user's own info the logged-in UserInfo takes the new nickname, head, sign and
        // region, so UserChangeEvent goes out before UserInfoEvent.
        if (UserData.INSTANCE.isMe(u.getId())) {
            changeMe(me -> {
                me.nickname = u.getNickName();
                me.headurl = u.getHeadUrl();
                me.sign = u.getSign();
                me.region = u.getRegion();
            });
        }
        bus().post(UserInfoEvent.getInstance(u));
    }

    /**
     * Converts, applies each stored alias, stores all in one call and returns the same objects; an
     * empty input gives an empty list.
     */
    static List<User> users(List<BaseProto.UserBaseInfo> infos) {
        List<User> list = new ArrayList<>();
        for (BaseProto.UserBaseInfo i : infos) {
            User u = EntityUtil.loadFromBaseInfo(i);
            u.setAlias(UserManager.getInstance().getAlias((int) u.getId()));
            list.add(u);
        }
        UserManager.getInstance().addOrUpdateUser(list);
        return list;
    }

    /** A call accepted (1) or ended (2) reaches the call screen; a new call to this user opens it ringing. */
    void onVoiceCall(com.solrenor.lib.data.VoiceCall call) {
        bus().post(VoiceEvent.getInstance(call));
        // A non-zero state goes to VoiceCallEvent with the call's chat key; state 0 opens the call
        // screen only when the user is the callee, passing the caller's uid, token and chat key.
        if (call.getState() != 0) {
            bus().post(VoiceCallEvent.getInstance(call.getState(), call.getChatKey()));
        } else if (call.getDestUid() == myUid()) {
            com.solrenor.im.chat.VoiceChatActivity.Companion.start(app.im.AppContext.getContext(), call.getSrcUid(), 1, call.getToken(), call.getChatKey());
        }
    }

    /**
     * Aliases are applied to the friend objects before posting, so a changed alias shows without
     * reloading the list; sticky, so later subscribers get the last list.
     */
    void postFriends() {
        List<User> friends = FriendListManager.getInstance().getFriends();
        for (User u : friends) u.setAlias(UserManager.getInstance().getAlias((int) u.getId()));
        bus().postSticky(FriendListEvent.getInstance(friends));
    }

    void postGroups() {
        bus().post(GroupEvent.getInstance(GroupMananger.getInstance().getGroups()));
    }

    /**
     * Stores a group from the server: the group row, then its admin rows, then its stored members
     * attached, and finally the group and the group list announced.
     */
    Group onGroup(BaseProto.GroupInfo info) {
        Group g = EntityUtil.loadFromGroup(info);
        GroupMananger.getInstance().addOrUpdateGroup(g);
        // The group's stored admin rows are deleted and rebuilt from the reply's positions, so
        // admins the server no longer lists disappear; resetGroupAdmins then makes the entity read
        // the new rows.
        com.solrenor.lib.db.DaoManager.getInstance().getGroupAdminDao().deleteInTx(GroupMananger.getInstance().getGroupAdmins(g.getId()));
        for (BaseProto.GroupAdminInfo a : info.getPositionsList()) {
            GroupMananger.getInstance().addGroupAdmin(new GroupAdmin(null, g.getId(), a.getUserId(), a.getPermission()));
        }
        g.resetGroupAdmins();
        // Attaches the member rows already stored; this method never writes members itself.
        withMembers(g);
        GroupMananger.getInstance().postGroup(g);
        postGroups();
        return g;
    }

    /**
     * Replaces a group's stored member rows with the given users and returns them; an empty list
     * leaves the group with no stored members.
     */
    List<User> onMembers(long groupId, List<BaseProto.UserBaseInfo> infos) {
        List<User> list = users(infos);
        GroupMananger.getInstance().clearGroupUser(groupId);
        for (User u : list) GroupMananger.getInstance().addGroupUser(new GroupUser(null, groupId, u.getId()));
        return list;
    }

    void onSent(int result, String clientKey, BaseProto.ChatMessage sent) {
        ChatManagerKit kit = ChatManagerKit.getInstance();
        // A refused message comes back without a copy, so it is looked up in the open chat.
        long chatKey = sent.getTimestamp() != 0 ? sent.getTimestamp() : kit.isReady() ? kit.getChatInfo().getChatId() : 0;
        // The local copy is found by client key within that chat; with chat key 0 (a refusal while
        // no chat is open) nothing is looked up.
        Message local = chatKey != 0 ? MessageManager.getInstance().queryMessageByClientKey(chatKey, clientKey) : null;
        if (local == null) {
            // a message the screen sent without storing it first (a red packet) is stored from the server's copy
            if (result == 0 && sent.getTimestamp() != 0) onMessage(sent, 0);
            return;
        }
        if (result == 0) {
            // On success the local copy takes the server's sequence number (from sequence) and
            // time (from level), status 2 as received messages get, and read state 0: an own
            // message stays unread until the other side reads it.
            local.setChatmsgno(sent.getSequence());
            local.setMsgtime(sent.getLevel());
            local.setStatus(2);
            local.setIsRead(0);
        } else {
            // Any non-zero result marks the local copy with status 3 and leaves the conversation
            // row alone.
            local.setStatus(3);
        }
        MessageManager.getInstance().updateMessage(local);
        MessageManager.getInstance().notifyMessageChanged(local);
        if (result == 0) updateConversation(local, false);
    }

    /**
     * Converts a chat-room message for display without storing it; the room in the cache, if
     * known, takes it as its last message. The chat key is narrowed to int for the cache lookup.
     */
    Message roomMessage(BaseProto.ChatMessage m) {
        Message message = EntityUtil.loadFromMessage(m);
        message.setIsSelf(UserData.INSTANCE.isMe(message.getUid()));
        message.setStatus(2);
        ChatRoom room = ChatRoomCache.getRoom((int) message.getChatkey());
        if (room != null) {
            room.setLastMsgContent(message.getContent());
            room.setLastMsgName(message.getNickname());
            room.setOpertime(message.getMsgtime());
        }
        return message;
    }

    /** A received message: chat-room messages (type 2) go to the room screen as ChatRoomMessageEvent, others are stored. */
    void onMessage(BaseProto.ChatMessage m, int chatType) {
        if (chatType == 2) {
            bus().post(ChatRoomMessageEvent.getInstance(roomMessage(m)));
            IMApp.INSTANCE.onChatRoomEvent(ChatRoomCache.getAllRooms());
            return;
        }
        Message message = EntityUtil.loadFromMessage(m);
        boolean self = UserData.INSTANCE.isMe(message.getUid());
        message.setIsSelf(self);
        message.setStatus(2);
        if (self) {
            // One's own message may already be stored from sending; taking that row's id ties the
            // server copy to that row when it is stored.
            Message local = MessageManager.getInstance().queryMessageByClientKey(message.getChatkey(), message.getClientkey());
            if (local != null) message.setId(local.getId());
        }
        ChatManagerKit kit = ChatManagerKit.getInstance();
        boolean open = kit.isReady() && kit.getChatInfo().getChatId() == message.getChatkey();
        // A message counts as read when it is the user's own or its chat is open; another user's
        // message in a closed chat stays unread and adds one to the row's count.
        message.setIsRead(self || open ? 1 : 0);
        MessageManager.getInstance().addMessage(message);
        MessageResult.parse(message);
        MessageManager.getInstance().notifyMessageChanged(message);
        // In the open chat the server is told at once that the message was read.
        if (open && !self) {
            MessageUtils.requestConfirmHasreadMsg(message.getChatkey(), Collections.singletonList(message.getChatmsgno()));
        }
        updateConversation(message, !self && !open);
        // Only others' messages raise MessageEvent; one's own echoes do not.
        if (!self) bus().post(MessageEvent.getInstance(message));
    }

    /** Keeps the conversation row of the message's chat up to date and announces it. */
    void updateConversation(Message message, boolean unread) {
        long key = message.getChatkey();
        Conversation c = ConversationManager.getInstance().getConversation(key);
        // A chat without a row gets a new one whose group flag follows the key range and whose pin
        // and mute states come from the stored lists.
        if (c == null) {
            c = new Conversation();
            c.setId(key);
            c.setIsGroup(!isPrivate(key));
            c.setIsChatTop(isChatTop(key));
            c.setIsMute(isMuted(key));
        }
        // Only a message at least as new as the row's last one replaces the preview, so an older
        // message stored later keeps the current preview. For example last 40 and message 38:
        // preview unchanged, while the unread count may still rise.
        if (message.getChatmsgno() >= c.getLastMsgNo()) {
            c.setChatmsgno(message.getChatmsgno());
            c.setLastMsgNo(message.getChatmsgno());
            c.setLastTime(message.getMsgtime());
            c.setOpertime(message.getMsgtime());
            c.setMessageUserName(message.getNickname());
            c.setExtData(preview(message));
        }
        // Chats for which UnreadManager has unread counting disabled never gain unread.
        if (unread && !common.im.lib.UnreadManager.getInstance().isDisabled(key)) c.setUnreadCount(c.getUnreadCount() + 1);
        // Group and room chats take their title from getRemark; a private chat takes the remark or
        // nickname of the other user.
        String name = getRemark(key);
        // A stranger's chat (no stored user yet) is named after the sender; one's own message keeps the
        // row's name, or takes the open chat's title.
        if (TextUtils.isEmpty(name) && !c.getIsGroup()) {
            ChatManagerKit kit = ChatManagerKit.getInstance();
            name = !message.getIsSelf() ? message.getNickname() : !TextUtils.isEmpty(c.getConversationName()) ? c.getConversationName()
                    : kit.isReady() && kit.getChatInfo().getChatId() == key ? kit.getChatInfo().getChatName() : "";
        }
        c.setConversationName(name);
        // Group rows also keep the stored group's name; an unknown group leaves the earlier name.
        if (c.getIsGroup()) {
            Group g = GroupMananger.getInstance().getGroup(key);
            if (g != null) c.setGroupName(g.getGroupname());
        }
        saveConversation(c);
    }

    /** What the chat list shows of a message: the words of a text, a label for other kinds, the recall and join tips. */
    static String preview(Message m) {
        switch (m.getMsgtype()) {
            case 2:
                return app.im.AppContext.getString2(app.res.R.string.chat_voice);
            case 3:
                return app.im.AppContext.getString2(app.res.R.string.chat_video);
            case 4:
                return app.im.AppContext.getString2(app.res.R.string.chat_photo);
            case 5:
            case 8:
                return app.im.AppContext.getString2(app.res.R.string.chat_red_packet);
            case 7:
                return app.im.AppContext.getString2(app.res.R.string.contact_card);
            case 13:
                return app.im.AppContext.getString2(app.res.R.string.chat_notice);
            case 15:
                return app.im.AppContext.getString2(app.res.R.string.chat_file);
            case 10004:
                return tip(m, app.res.R.string.youJoinGroupByQr, app.res.R.string.joinedGroupByQr);
            case 10011:
                return tip(m, app.res.R.string.youJoinGroupByLink, app.res.R.string.joinedGroupByLink);
            case 12:
                return tip(m, app.res.R.string.youRecallOneMessage, app.res.R.string.recallOneMessage);
            case 16: {
                com.solrenor.lib.entity.MessageAT at = EntityUtil.getATMessage(m);
                // A mention message previews its parsed content, or the raw content when none is
                // parsed.
                return at == null ? m.getContent() : at.getContent();
            }
            case 21: {
                com.solrenor.lib.data.MessageReply reply = EntityUtil.getMessageReply(m.getContent());
                // A reply message likewise previews its parsed content, or the raw content when
                // parsing gives nothing.
                return reply == null ? m.getContent() : reply.getContent();
            }
            default:
                // the other notices (group invitations and their answers, screenshot notices) carry JSON
                return m.getMsgtype() >= 10000 ? app.im.AppContext.getString2(app.res.R.string.chat_notice) : m.getContent();
        }
    }

    /** A tip about what a sender did: "You ..." for one's own message, else the sender's name before the words. */
    private static String tip(Message m, int self, int other) {
        // The other-sender form joins nickname and text with no separator, e.g. nickname "Ann"
        // gives "Ann" followed by the string.
        return m.getIsSelf() ? app.im.AppContext.getString2(self) : m.getNickname() + app.im.AppContext.getString2(other);
    }

    /**
     * Every conversation change goes through these three steps: stored, announced by
     * ConversionChangeEvent, and queued on ConversationQueue.
     */
    void saveConversation(Conversation c) {
        ConversationManager.getInstance().addOrUpdateConversation(c);
        bus().post(ConversionChangeEvent.getInstance(c));
        ConversationQueue.getInstance().enqueue(Collections.singletonList(c));
    }

    /**
     * The mute entry, stamped with the current time in seconds, is kept even for chats with no row
     * yet; updateConversation reads it when the row is created.
     */
    void setMuteLocal(long id, boolean mute) {
        if (mute) ConversationManager.getInstance().addMuteConversation(new IMChatTop(id, (int) (System.currentTimeMillis() / 1000)));
        else ConversationManager.getInstance().removeMuteConversation(id);
        Conversation c = ConversationManager.getInstance().getConversation(id);
        if (c != null) {
            c.setIsMute(mute);
            saveConversation(c);
        }
    }

    /**
     * Like setMuteLocal; the row's topSortTime is in milliseconds while the IMChatTop stamp is in
     * seconds, and unpinning sets it to 0.
     */
    void setTopLocal(long id, boolean top) {
        if (top) ConversationManager.getInstance().addChatTopConversation(new IMChatTop(id, (int) (System.currentTimeMillis() / 1000)));
        else ConversationManager.getInstance().removeChatTopConversation(id);
        Conversation c = ConversationManager.getInstance().getConversation(id);
        if (c != null) {
            c.setIsChatTop(top);
            c.setTopSortTime(top ? System.currentTimeMillis() : 0);
            saveConversation(c);
        }
    }

    /** Marks a chat read locally and tells the server. */
    void readAll(long id) {
        // The others' unread messages (getUnReadMessages); updateMessageAllRead takes one's own, which
        // stay unread until the other side has read them (ChatManagerKit asks for those).
        List<Integer> nos = new ArrayList<>();
        // Messages without a positive sequence number are left out of both the local update and
        // the confirmation.
        for (Message m : MessageManager.getInstance().getUnReadMessages(id)) if (m.getChatmsgno() > 0) nos.add(m.getChatmsgno());
        if (!nos.isEmpty()) {
            MessageManager.getInstance().updateMessageReadStatus(id, nos);
            MessageUtils.requestConfirmHasreadMsg(id, nos);
        }
        Conversation c = ConversationManager.getInstance().getConversation(id);
        // The row is saved only when it had unread messages, so reading an already read chat posts
        // no event.
        if (c != null && c.getUnreadCount() != 0) {
            c.setUnreadCount(0);
            saveConversation(c);
        }
    }

    /**
     * Falls back to the numeric id as text when no key is given, e.g. ("", 42) gives "42".
     */
    static String key(String key, int id) {
        return TextUtils.isEmpty(key) ? String.valueOf(id) : key;
    }

    // ---- ImApi ------------------------------------------------------------------------------

    @Override
    public String getNameOf(int uid, long groupId) {
        return GroupMananger.getInstance().getGroupShowName(groupId, uid);
    }

    @Override
    public List<User> getGroupMembers(long groupId, int offset, int limit) {
        return GroupMananger.getInstance().getGroupUser(groupId, offset, limit);
    }

    @Override
    public List<Message> getMessagesFrom(long id, String key, int type) {
        // type 1 is photos and videos (message types 4 and 3), 2 is files (type 15); 0 searches the texts
        // (type 1) as the user reads them, not the stored content of photos, packets or notices.
        if (type == 1 || type == 2) {
            List<Message> list = new ArrayList<>(MessageManager.getInstance().queryMessageByMsgType(id, type == 1 ? 4 : 15));
            if (type == 1) list.addAll(MessageManager.getInstance().queryMessageByMsgType(id, 3));
            // The merged photo and video results are put back in sequence-number order.
            list.sort((a, b) -> Integer.compare(a.getChatmsgno(), b.getChatmsgno()));
            return list;
        }
        // Without a keyword the type itself is the stored message type to list.
        if (TextUtils.isEmpty(key)) return MessageManager.getInstance().queryMessageByMsgType(id, type);
        List<Message> found = new ArrayList<>(MessageManager.getInstance().queryMessageByKeyword(id, key));
        // Keyword hits are kept only for text messages (type 1).
        found.removeIf(m -> m.getMsgtype() != 1);
        return found;
    }

    @Override
    public Observable<UpLoadBean> uploadFile(Uri uri) {
        return HttpEntity.INSTANCE.uploadFile(uri);
    }

    @Override
    public Observable<HttpData<Integer>> sendCommand(String content, int recvUid, int sendUid) {
        return HttpEntity.INSTANCE.sendChatMsg(content, recvUid, sendUid);
    }

    @Override
    public Observable<HttpData<Integer>> sendCommandWithText(String zone, String phone, int type) {
        return HttpEntity.INSTANCE.getValidCode(zone, phone, type);
    }

    @Override
    public Observable<HttpData<Integer>> resetPayPassword(String password, String phone, String verifyCode) {
        return HttpEntity.INSTANCE.forgetPayPassWD(password, phone, verifyCode);
    }

    @Override
    public void clearAll() {
        // Removes every stored message and the open chat's list; conversation rows stay, only
        // their unread counts drop to 0.
        MessageManager.getInstance().clearAllMessage();
        ChatManagerKit.getInstance().clearMessages();
        for (Conversation c : ConversationManager.getInstance().getConversations()) {
            c.setUnreadCount(0);
            saveConversation(c);
        }
    }

    @Override
    public void clearType(int roomId) {
        MessageUtils.requestJoinChatroom(roomId);
    }

    @Override
    public void clearTypeRange(int groupId, int uid) {
        MessageUtils.requestSetGroupHost(groupId, uid);
    }

    @Override
    public void updateFlags(int roomId, int offset, int limit) {
        MessageUtils.requestGetChatroomMembers(roomId, offset, limit);
    }

    @Override
    public void updateField(int groupId, int uid, String qrcode) {
        MessageUtils.requestJoinGroupByQrcode(groupId, uid, qrcode);
    }

    @Override
    public void setFlag(int roomId, int uid, boolean forbid) {
        // Forbidding sends 24 * 3600 = 86400, lifting sends 0.
        MessageUtils.requestChatroomForbid(roomId, uid, forbid ? 24 * 3600 : 0);
    }

    @Override
    public void setString(int uid, String alias) {
        MessageUtils.requestSetAlias(uid, alias);
    }

    @Override
    public void setBlack(int uid, boolean black) {
        // 1 adds and 0 removes, matching the opType the black-list reply handler reads.
        MessageUtils.requestSetBlackList(uid, black ? 1 : 0);
    }

    @Override
    public void blockUser(long groupId) {
        // Third argument 0: group info without members.
        MessageUtils.requestGetGroupInfo(groupId, 0, 0);
    }

    @Override
    public void stopOf(long chatId, int uid) {
        MessageUtils.requestKickOutChatroom((int) chatId, uid);
    }

    @Override
    public void setConversationState(long groupId, int start, int end, boolean status) {
        MessageUtils.requestSetForbidTm(groupId, start, end, status);
    }

    @Override
    public void deleteMessageById(long chatKey, long id) {
        // The id is tried as a local row id first; if no row exists or it belongs to another chat,
        // it is taken as a sequence number within chatKey.
        Message m = getMessage(id);
        if (m == null || m.getChatkey() != chatKey) {
            m = MessageManager.getInstance().queryMessage(chatKey, (int) id);
        }
        if (m == null) return;
        MessageManager.getInstance().removeMessageById(m.getId());
        // The open chat drops it by the same row id.
        ChatManagerKit.getInstance().deleteMessageById(chatKey, m.getId());
    }

    @Override
    public void setTextValue(long fid, String postscript) {
        MessageUtils.requestAddFriendByFid((int) fid, postscript);
    }

    @Override
    public void submitComplaint(long uid, String title, String content) {
        HttpEntity.INSTANCE.complaint(uid, content, title);
    }

    @Override
    public void setMembers(long groupId, List<Integer> members) {
        MessageUtils.requestDelGroupMember(groupId, members);
    }

    @Override
    public void setMuted(long id, boolean muted) {
        setMuteLocal(id, muted);
        MessageUtils.requestSetMuteNotifications(id, muted ? 1 : 0);
    }

    @Override
    public void receiveAll(ResultCallback resultCallback) {
        UserData.INSTANCE.guestLogin(resultCallback);
    }

    /** Sends a message into its chat: private for a packed key, a known chat room that is no group of ours, else group. */
    @Override
    public void deleteMessage(Message message) {
        long key = message.getChatkey();
        if (isPrivate(key)) {
            MessageUtils.sendPrivateMessage(message);
        } else if (GroupMananger.getInstance().getGroup(key) == null && ChatRoomCache.getRoom((int) key) != null) {
            MessageUtils.sendChatroomMessage(message);
        } else {
            MessageUtils.sendGroupMessage(message);
        }
        // Only a message already stored (with a row id) updates the conversation now; others show
        // up when the server's reply stores them.
        if (message.getId() != null) updateConversation(message, false);
    }

    @Override
    public void blockKey(String region) {
        MessageUtils.requestSetRegion(region);
    }

    @Override
    public void updateMediaRecord(String key, int id, int first, int second) {
        MessageUtils.requestGetUserInfo(key(key, id), first, 0, second);
    }

    @Override
    public void saveTextPair(String phone, String postscript) {
        MessageUtils.requestAddFriend(phone, postscript);
    }

    @Override
    public void receiveWithCallback(String phone, String fastKey, ResultCallback resultCallback) {
        UserData.INSTANCE.fastLogin(phone, fastKey, resultCallback);
    }

    @Override
    public void submitWithCallback(String zone, String phone, String code, int type, ResultCallback resultCallback) {
        UserData.INSTANCE.login(zone, phone, code, type, resultCallback);
    }

    @Override
    public void saveContacts(List<Contact> contacts) {
        // Empty numbers are skipped; the rest are sent comma-separated as written, while names are
        // kept under their digits. E.g. "12 3" and "45" send "12 3,45" and keep keys "123" and
        // "45".
        StringBuilder phones = new StringBuilder();
        for (Contact c : contacts) {
            if (TextUtils.isEmpty(c.p)) continue;
            phoneNames.put(digits(c.p), c.n);
            if (phones.length() > 0) phones.append(',');
            phones.append(c.p);
        }
        MessageUtils.requestUploadAddressBook(phones.toString(), false);
    }

    @Override
    public void sendBatch(List<Integer> ids, String headUrl, String name) {
        // The member count sent includes the creator: three ids send 4; null ids send an empty
        // list and a count of 1.
        List<Integer> uins = ids == null ? new ArrayList<>() : ids;
        // Set before the request so the create reply can read it; a second create before that
        // reply overwrites it.
        pendingGroupHead = headUrl;
        MessageUtils.requestCreateGroupChat(uins, uins.size() + 1, name, "");
    }

    @Override
    public void setBatchFlag(List<Long> ids, boolean withMembers) {
        // One info request per id; withMembers decides the third argument.
        for (Long id : ids) MessageUtils.requestGetGroupInfo(id, 0, withMembers ? 1 : 0);
    }

    @Override
    public ChatRoom getChatRoom(int id) {
        return ChatRoomCache.getRoom(id);
    }

    @Override
    public List<Message> getMessagesByKey(String key) {
        return MessageManager.getInstance().getSearchChatLog(key);
    }

    @Override
    public Observable<HttpData<Integer>> checkRemotePair(String oldPwd, String newPwd) {
        return HttpEntity.INSTANCE.modifyPayPassWD(oldPwd, newPwd);
    }

    @Override
    public Observable<HttpData<Integer>> sendCommandWithTexts(String password, String phone, String verifyCode) {
        return HttpEntity.INSTANCE.forgetLoginPassWD(password, phone, verifyCode);
    }

    @Override
    public void clearCache() {
        // Only the in-memory caches are emptied; the database rows stay.
        UserManager.getInstance().userCache.evictAll();
        ConversationManager.getInstance().conversationCache.evictAll();
        GroupMananger.getInstance().groupCache.evictAll();
    }

    @Override
    public void updateStatus(int roomId, int uid) {
        MessageUtils.requestKickOutChatroom(roomId, uid);
    }

    @Override
    public void setTemplateString(int groupId, String nickname) {
        MessageUtils.requestSetGroupNickname(groupId, nickname);
    }

    @Override
    public void deleteMessages(long id) {
        // Removes the chat's messages and its row, announces the removal, and drops the chat from
        // the shared ConversationEvent list while holding that list's lock.
        MessageManager.getInstance().clearChatMessage(id);
        ConversationManager.getInstance().removeConversation(id);
        bus().post(ConversationRemoveEvent.getInstance(id));
        synchronized (ConversationEvent.conversations) {
            ConversationEvent.conversations.removeIf(c -> c.getId() == id);
        }
        bus().post(ConversationEvent.getInstance(ConversationEvent.getConversationInfo(new ArrayList<>())));
    }

    @Override
    public void setDraftType(long groupId, int option) {
        MessageUtils.requestSetGroupInfoLimits(groupId, option);
    }

    @Override
    public void setConversationTimes(long groupId, int uid, int permission) {
        MessageUtils.requestSetGroupAdminNew(groupId, uid, permission);
    }

    @Override
    public void setNickname(long groupId, String notice) {
        // The notice is stored locally before the server answers; the reply only updates the group
        // row on success.
        GroupMananger.getInstance().setGroupNotice(notice);
        MessageUtils.requestModifyxGroupNotify(groupId, notice);
    }

    @Override
    public void clearMembers(long groupId, List<Integer> members) {
        MessageUtils.requestAddGroupMember(groupId, members);
    }

    @Override
    public void setChatTop(long id, boolean top) {
        setPinned(id, top);
    }

    @Override
    public void deleteMediaFile(Message message) {
        // The row is removed only when the message was stored; the open chat drops it by sequence
        // number either way.
        if (message.getId() != null) MessageManager.getInstance().removeMessageById(message.getId());
        ChatManagerKit.getInstance().deleteMessage(message.getChatkey(), message.getChatmsgno());
    }

    @Override
    public Observable<HttpData<Integer>> setPayPassword(String password) {
        return HttpEntity.INSTANCE.setPayPassWD(password);
    }

    @Override
    public Observable<HttpData<Integer>> queryRemoteKey(String newPwd, String oldPwd) {
        return HttpEntity.INSTANCE.modifyLoginPassWD(newPwd, oldPwd);
    }

    /** Publishes the stored conversations and chat rooms to the screens. */
    @Override
    public void flushPending() {
        // Nothing is stored before the messenger login opens the user's database (as IMApp.refresh).
        if (!com.solrenor.lib.db.DaoManager.getInstance().isOpen()) return;
        // All stored conversations are queued together, then the cached rooms are handed to IMApp.
        ConversationQueue.getInstance().enqueue(ConversationManager.getInstance().getConversations());
        IMApp.INSTANCE.onChatRoomEvent(ChatRoomCache.getAllRooms());
    }

    @Override
    public void removeConversation(int roomId) {
        MessageUtils.requestQuitChatroom(roomId);
    }

    @Override
    public void deleteChatRoomMessage(int roomId, int msgNo) {
        MessageUtils.requestDelChatroomMsg(roomId, msgNo);
    }

    @Override
    public void setDraft(long groupId, String headUrl) {
        MessageUtils.requestSetGroupHeadUrl(groupId, headUrl);
    }

    @Override
    public void clearRemark(long groupId, String name) {
        MessageUtils.requestSetGroupNickname(groupId, name);
    }

    @Override
    public void clearConversationType(long groupId, int notifyNo) {
        MessageUtils.requestReadGroupNotify(groupId, notifyNo);
    }

    @Override
    public void updateRemark(long uid, String alias) {
        MessageUtils.requestSetAlias((int) uid, alias);
    }

    @Override
    public void removeGroupAdmins(long groupId, List<Integer> uids) {
        MessageUtils.requestDelGroupAdmin(groupId, uids);
    }

    @Override
    public Conversation getConversation2(long id) {
        return ConversationManager.getInstance().getConversation(id);
    }

    @Override
    public Observable<HttpData<String>> fetchText(int groupId) {
        return HttpEntity.INSTANCE.getGroupCodeByGroupKey(groupId);
    }

    @Override
    public void syncAll() {
        MessageUtils.requestGetFriendIncrList();
    }

    @Override
    public void setSyncFlag(long groupId, int option) {
        MessageUtils.requestSetGroupLookLimits(groupId, option);
    }

    @Override
    public void setStringFor(long groupId, String name) {
        MessageUtils.requestModifyGroupName(groupId, name);
    }

    @Override
    public void unblockKey(String sign) {
        MessageUtils.requestSetSign(sign);
    }

    /** The remark a user gave this uid, or "" when none. */
    @Override
    public String getNameByType(int uid) {
        String alias = UserManager.getInstance().getAlias(uid);
        return alias == null ? "" : alias;
    }

    /** The title of a chat: group name, else the remark or nickname of the other user. */
    @Override
    public String getRemark(long chatKey) {
        if (!isPrivate(chatKey)) {
            Group g = GroupMananger.getInstance().getGroup(chatKey);
            ChatRoom room = g == null ? ChatRoomCache.getRoom((int) chatKey) : null;
            // A group name wins, then a cached room's name; otherwise "".
            return g != null ? g.getGroupname() : room != null ? room.getRoomname() : "";
        }
        // The other user's uid is derived from the chat key and the user's own uid.
        int other = ChatUtils.toIntFromLongs(chatKey, UserData.INSTANCE.getUid());
        String alias = getNameByType(other);
        if (!alias.isEmpty()) return alias;
        User u = getUser(other);
        // Never null: an unknown user or one without a nickname gives "".
        return u == null || u.getNickName() == null ? "" : u.getNickName();
    }

    @Override
    public Observable<HttpData<Integer>> checkRemote(String fname) {
        return HttpEntity.INSTANCE.setFName(fname);
    }

    @Override
    public void reloadAll() {
        MessageUtils.requestGetBlackList();
    }

    @Override
    public void clearStopFlag(long groupId, int uid) {
        List<Integer> one = new ArrayList<>();
        one.add(uid);
        MessageUtils.requestDelGroupAdmin(groupId, one);
    }

    @Override
    public Message getMessage(long id) {
        // Loads by primary key; greenDAO's load returns null when no row has that id.
        return (Message) com.solrenor.lib.db.DaoManager.getInstance().getMessageDao().load(id);
    }

    @Override
    public Observable<GroupQRCode> getGroupQrCode(int groupId) {
        return HttpEntity.INSTANCE.getGroupQRCode(groupId);
    }

    /** Reloads conversations from the database and asks the server for what came in offline. */
    @Override
    public void reload() {
        flushPending();
        MessageUtils.requestGetOfflineData();
    }

    @Override
    public void setSnapTime(long chatId, int time) {
        // Creates the burn time entry for the chat or changes the existing entry's time, then
        // sends the setting to the server.
        IMChatTop snap = ConversationManager.getInstance().getSnapChatConversation(chatId);
        if (snap == null) ConversationManager.getInstance().addSnapChatConversation(new IMChatTop(chatId, time));
        else snap.setOperTime(time);
        MessageUtils.requestSetSnapchat(chatId, time);
        // The chat list marks chats with burn-after-reading on (Conversation.isSnap).
        Conversation c = ConversationManager.getInstance().getConversation(chatId);
        if (c != null) {
            c.setIsSnap(time != 0);
            saveConversation(c);
        }
        bus().post(SnapChatChangeEvent.getInstance(time));
    }

    @Override
    public void removeDraft(String headUrl) {
        MessageUtils.requestSetHeadUrl(headUrl);
    }

    @Override
    public List<Message> getAllImgMessage(long chatKey) {
        return MessageManager.getInstance().queryMessageByMsgType(chatKey, 4);
    }

    @Override
    public void resumeAll() {
        HttpEntity.INSTANCE.getInviteData();
    }

    @Override
    public void setDraftText(int groupId) {
        MessageUtils.requestGetGroupMemberList(groupId);
    }

    @Override
    public void setExpireType(long groupId, int option) {
        MessageUtils.requestSetGroupAddLimits(groupId, option);
    }

    @Override
    public void removeMessagesByKey(String key) {
        // Every message matching the search key is removed by row id.
        for (Message m : MessageManager.getInstance().getSearchChatLog(key)) {
            MessageManager.getInstance().removeMessageById(m.getId());
        }
    }

    @Override
    public List<User> getUsersOf(long groupId) {
        return GroupMananger.getInstance().getGroupUser(groupId);
    }

    @Override
    public Observable<HttpData<Integer>> fetchRemoteStatus(String password) {
        return HttpEntity.INSTANCE.setLoginPassWD(password);
    }

    @Override
    public void stopAll() {
        // Posts the stored groups at once, then refreshes each without members.
        postGroups();
        for (Group g : GroupMananger.getInstance().getGroups()) MessageUtils.requestGetGroupInfo(g.getId(), 0, 0);
    }

    @Override
    public void removeByType(int uid) {
        MessageUtils.requestDeleteFriend(uid);
    }

    /** The last text message of a group, or "". */
    @Override
    public String getTextByType(int groupId) {
        Message last = MessageManager.getInstance().getLastMessage(groupId);
        // Empty when the group has no stored message or its last one is not text.
        return last == null || last.getMsgtype() != 1 ? "" : last.getContent();
    }

    @Override
    public Observable<HttpData<Integer>> fetchAccountInfo() {
        return HttpEntity.INSTANCE.getLoginPasswdState();
    }

    /** Dissolves a group: removes every member, the host last. */
    @Override
    public void clearConversation(long groupId) {
        List<Integer> uids = new ArrayList<>();
        // Members other than the user come first and the user's own uid last, e.g. stored A, me, B
        // send [A, B, me]; with no stored members only the own uid is sent.
        for (User u : getUsersOf(groupId)) if (!UserData.INSTANCE.isMe(u.getId())) uids.add((int) u.getId());
        uids.add(myUid());
        MessageUtils.requestDelGroupMember(groupId, uids);
    }

    @Override
    public void removeTemp(String nickname) {
        MessageUtils.requestSetName(nickname);
    }

    /** Clears the messages of a chat, keeping its conversation row. */
    @Override
    public void removeConversation2(long id) {
        MessageManager.getInstance().clearChatMessage(id);
        // The open chat's list is cleared as well, and the row's unread count reset.
        ChatManagerKit.getInstance().clearMessages();
        Conversation c = ConversationManager.getInstance().getConversation(id);
        if (c != null) {
            c.setUnreadCount(0);
            saveConversation(c);
        }
    }

    @Override
    public void stopByKey(String authMessage) {
        MessageUtils.requestGetPayAuthCode(authMessage);
    }

    @Override
    public boolean isBlack(int uid) {
        return UserManager.getInstance().isBlackUser(uid);
    }

    @Override
    public Group getGroup2(long id) {
        return withMembers(GroupMananger.getInstance().getGroup(id));
    }

    /** A group with its stored members in groupUsers (the join screen tells a member from a stranger by them). */
    static Group withMembers(Group g) {
        // Null passes through, so callers get null for an unknown group.
        if (g != null) g.groupUsers = GroupMananger.getInstance().getGroupUser(g.getId());
        return g;
    }

    @Override
    public void resumeType(int redBagId) {
        MessageUtils.requestGetRedbagInfo(redBagId);
    }

    @Override
    public int getCountOf(long chatId) {
        IMChatTop snap = ConversationManager.getInstance().getSnapChatConversation(chatId);
        // 0 when no burn time is stored for the chat.
        return snap == null ? 0 : snap.getOperTime();
    }

    @Override
    public void resetTemplate(int groupId) {
        MessageUtils.requestGetGroupNicknameList(groupId);
    }

    @Override
    public User getUser(long id) {
        return UserManager.getInstance().getChatUser(id);
    }

    @Override
    public void stopType(int redBagId) {
        MessageUtils.requestGetRedbag(redBagId);
    }

    /** Whether the screenshot notice is on for this chat. */
    @Override
    public boolean isDeleted(long chatId) {
        return ConversationManager.getInstance().getScreenShotConversation(chatId) != null;
    }

    @Override
    public boolean isFriend(long id) {
        return isChatTop(id);
    }

    @Override
    public boolean isPinned(long uid) {
        return FriendListManager.getInstance().isFriend(uid);
    }

    @Override
    public boolean isMuted(long id) {
        return ConversationManager.getInstance().getMuteConversation(id) != null;
    }

    @Override
    public boolean isChatTop(long id) {
        return ConversationManager.getInstance().getChatTopConversation(id) != null;
    }

    @Override
    public void markRead(long id) {
        readAll(id);
    }

    @Override
    public void markDone(long id) {
        // Same as markRead, followed by an unread badge recount.
        readAll(id);
        IMApp.INSTANCE.refreshUnread();
    }

    @Override
    public void markUnread(long id) {
        // Same steps as markDone.
        readAll(id);
        IMApp.INSTANCE.refreshUnread();
    }

    @Override
    public void requestUserInfo(String key, int id, int first, int second) {
        MessageUtils.requestGetUserInfo(key(key, id), first, 0, second);
    }

    @Override
    public void initUserRelation(String phone, int uid, int fid, int second) {
        // The uid wins, then the fid, then the phone through key(): uid 0 and fid 7 give "7"; all
        // zero with an empty phone gives "0".
        MessageUtils.requestGetUserInfo(uid != 0 ? String.valueOf(uid) : fid != 0 ? String.valueOf(fid) : key(phone, uid), 0, 0, second);
    }

    @Override
    public void sendCommandWithParams(String key, int id, int first, int second) {
        MessageUtils.requestGetUserInfo(key(key, id), first, 0, second);
    }

    @Override
    public void setStringByType(int pcflow, String pckey) {
        MessageUtils.requestPcAuth(pcflow, pckey);
    }

    @Override
    public void setBoolValue(int uid, boolean black) {
        setBlack(uid, black);
    }

    @Override
    public void setMessageSwitch(long id, boolean mute) {
        setMuted(id, mute);
    }

    @Override
    public void setPinned(long id, boolean pinned) {
        // Applied locally before the request, so the screen changes at once; a successful reply
        // applies it again.
        setTopLocal(id, pinned);
        MessageUtils.requestSetChatOnTop(id, pinned ? 1 : 0);
    }

    @Override
    public boolean isTypeEnabled(int uid) {
        return isBlack(uid);
    }

    @Override
    public boolean isMessageSwitchOn(long id) {
        return isMuted(id);
    }

    @Override
    public void requestRoomMembers(int roomId, int offset, int limit) {
        MessageUtils.requestGetChatroomMembers(roomId, offset, limit);
    }

    @Override
    public Group getGroupInfo(long id) {
        return withMembers(GroupMananger.getInstance().getGroup(id));
    }

    @Override
    public void unblockUser(long groupId) {
        MessageUtils.requestGetGroupMemberList((int) groupId);
    }

    @Override
    public void requestGroupMembers(long groupId) {
        MessageUtils.requestGetGroupMemberList((int) groupId);
    }

    /**
     * The name shown for a sender in a chat: remark, else group nickname, else nickname; a stranger in a
     * 1:1 chat (no stored user) goes by the chat's title. Never null.
     */
    @Override
    public String setPairValue(int uid, long chatKey) {
        String alias = getNameByType(uid);
        if (!alias.isEmpty()) return alias;
        String groupNick = isPrivate(chatKey) ? null : GroupMananger.getInstance().getGroupShowName(chatKey, uid);
        if (!TextUtils.isEmpty(groupNick)) return groupNick;
        User u = getUser(uid);
        if (u != null && !TextUtils.isEmpty(u.getNickName())) return u.getNickName();
        // The chat-title fallback applies only to private chats and never to the user's own uid,
        // which gets "" there.
        Conversation c = isPrivate(chatKey) && uid != myUid() ? ConversationManager.getInstance().getConversation(chatKey) : null;
        return c == null || c.getConversationName() == null ? "" : c.getConversationName();
    }
}
