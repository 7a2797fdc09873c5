/*
 * Converts between app actions and the binary chat protocol. parseMessage turns an incoming
 * message id and its payload into the matching protobuf object. Each request or send method fills
 * one protobuf builder, serializes it, and passes the bytes with a client message id to either
 * SockManager or RequestSender. String fields go through AppContext.setChannel first, and its
 * return value is what goes on the wire. The first-time group and private send methods also write
 * the outgoing Message into MessageManager before sending, while the resend variants only send the
 * fields already stored on the Message.
 */
package app.message;

import android.util.Log;

import app.im.core.AppConfig;
import app.chat.facade.ChatUtils;
import app.im.core.chat.FriendListManager;
import app.chat.facade.SockManager;
import app.proto.MsgDefine;
import proto.MsgProto;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UserInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/**
 * 处理消息工具类
 */

public class MessageUtils {

    /**
     * Log tag used by every Log.i call in this class.
     */
    private static final String TAG = "MessageUtils";

    /**
     * Picks a protobuf parser by msg_id and parses the whole of buf with it. The caller gets a
     * plain Object and must cast it to the type chosen here; for example, S2C_MSG_LOGIN_REP yields
     * a MsgProto.LoginRep. Ids without a case, such as the outgoing request ids used by the
     * methods below, return null rather than throwing, so callers must check for null. A malformed
     * payload makes parseFrom throw InvalidProtocolBufferException, which is passed up unchanged.
     * msglen is only written to the log and does not limit the parse, so buf must hold exactly one
     * message.
     */
    public static Object parseMessage(MsgDefine.ClientMsgId msg_id, byte[] buf, int msglen) throws InvalidProtocolBufferException {
        // Heartbeats are left out of the log so they do not flood it. Every other id, including
        // ids that end in the null default, is logged together with msglen.
        if (msg_id != MsgDefine.ClientMsgId.C2S_MSG_HEART) {
            Log.i(TAG, "cmd = " + msg_id + " uin = " + msglen);
        }
        // A null msg_id passes the check above and is logged, then makes this switch throw
        // NullPointerException, as any Java switch on a null enum does.
        switch (msg_id) {
            // The heartbeat id is decoded as HeartBeat, the same message type sendHeartbeat
            // builds. A reply on this id therefore has the outgoing heartbeat's layout.
            case C2S_MSG_HEART:
                return MsgProto.HeartBeat.parseFrom(buf);
            case S2C_MSG_LOGIN_REP:
                return MsgProto.LoginRep.parseFrom(buf);
            case S2C_MSG_USER_INFO:
                //用户信息订阅
                return MsgProto.UserInfoNty.parseFrom(buf);
            case S2C_MSG_GET_USER_INFO_REP:
                return MsgProto.GetUserInfoRep.parseFrom(buf);
            case S2C_MSG_ADD_FRIEND_REP:
                return MsgProto.AddFriendRep.parseFrom(buf);
            case S2C_MSG_FRIEND_APPLY_LIST_REP:
                return MsgProto.FriendApplyListRep.parseFrom(buf);
            case S2C_MSG_HANDLE_FRIEND_APPLY_REP:
                return MsgProto.HandleFriendApplyRep.parseFrom(buf);
            case S2C_MSG_FRIEND_LIST_REP:
                return MsgProto.FriendListRep.parseFrom(buf);
            case S2C_MSG_SEND_GROUP_MSG_REP:
                return MsgProto.SendGroupMsgRep.parseFrom(buf);
            case S2C_MSG_SEND_PRIVATE_MSG_REP:
                return MsgProto.SendPrivateMsgRep.parseFrom(buf);
            case S2C_MSG_GET_MSG_LIST_REP:
                return MsgProto.GetMsgListRep.parseFrom(buf);
            case S2C_MSG_RED_NTY:
                return MsgProto.RedNty.parseFrom(buf);
            case S2C_MSG_CREATE_GROUP_CHAT_REP:
                return MsgProto.CreateGroupChatRep.parseFrom(buf);
            case S2C_MSG_LOGIN_OTHER_NTY:
                return MsgProto.LoginOtherNty.parseFrom(buf);
            case S2C_MSG_GROUP_BASE_NTY: //群基本信息
                return MsgProto.GroupBaseNty.parseFrom(buf);
            case S2C_MSG_GET_GROUP_INFO_REP:
                return MsgProto.GetGroupInfoRep.parseFrom(buf);
            case S2C_MSG_ADD_GROUP_MEMBER_REP:
                return MsgProto.AddGroupMemberRep.parseFrom(buf);
            case S2C_MSG_DEL_GROUP_MEMBER_REP:
                return MsgProto.DelGroupMemberRep.parseFrom(buf);
            case S2C_MSG_MODIFY_GROUPNAME_REP:
                return MsgProto.ModifyGroupNameRep.parseFrom(buf);
            case S2C_MSG_MODIFY_GROUPNOTIFY_REP:
                return MsgProto.ModifyGroupNotifyRep.parseFrom(buf);
            case S2C_MSG_SET_GROUPADMIN_REP:
                return MsgProto.SetGroupAdminRep.parseFrom(buf);
            case S2C_MSG_SET_GROUPADMIN_NEW_REP:
                return MsgProto.SetGroupAdminNewRep.parseFrom(buf);
            case S2C_MSG_SET_GROUPINFO_LIMITS_REP:
                return MsgProto.SetGroupInfoLimitsRep.parseFrom(buf);
            case S2C_MSG_SET_GROUPADD_LIMITS_REP:
                return MsgProto.SetGroupAddLimitsRep.parseFrom(buf);
            case S2C_MSG_DEL_GROUPADMIN_REP:
                return MsgProto.DelGroupAdminRep.parseFrom(buf);
            case S2C_MSG_SET_GROUPLOOK_LIMITS_REP:
                return MsgProto.SetGroupLookLimitsRep.parseFrom(buf);
            case S2C_MSG_SET_GROUPHOST_REP:
                return MsgProto.SetGroupHostRep.parseFrom(buf);
            case S2C_MSG_GROUP_OPER_NTY:
                return MsgProto.GroupOperNty.parseFrom(buf);
            case S2C_MSG_GET_REDBAG_REP:
                return MsgProto.GetRedbagRep.parseFrom(buf);
            case S2C_MSG_GET_REDBAG_INFO_REP:
                return MsgProto.GetRedbagInfoRep.parseFrom(buf);
            case S2C_MSG_INPUT_SYNC_REP:
                return MsgProto.InputSyncRep.parseFrom(buf);
            case S2C_MSG_GET_ONLINE_STATE_REP:
                return MsgProto.GetOnlineStateRep.parseFrom(buf);
            case S2C_MSG_GET_GROUP_ONLINE_REP:
                return MsgProto.GetGroupOnlineRep.parseFrom(buf);
            case S2C_MSG_SET_MUTE_NOTIFICATIONS_REP:
                return MsgProto.SetMuteNotificationsRep.parseFrom(buf);
            case S2C_MSG_SET_CHAT_ON_TOP_REP:
                return MsgProto.SetChatOnTopRep.parseFrom(buf);
            case S2C_MSG_GET_MUTE_NOTIFY_LIST_REP:
                return MsgProto.GetMuteNotifyListRep.parseFrom(buf);
            case S2C_MSG_GET_CHAT_ON_TOP_LIST_REP:
                return MsgProto.GetChatOnTopListRep.parseFrom(buf);
            case S2C_MSG_DEL_CHAT_MSG_REP:
                return MsgProto.DelChatMsgRep.parseFrom(buf);
            case S2C_MSG_DELETE_FRIEND_REP:
                return MsgProto.DeleteFriendRep.parseFrom(buf);
            case S2C_MSG_SET_SIGN_REP:
                return MsgProto.SetSignRep.parseFrom(buf);
            case S2C_MSG_SET_REGION_REP:
                return MsgProto.SetRegionRep.parseFrom(buf);
            case S2C_MSG_SET_HEADURL_REP:
                return MsgProto.SetHeadUrlRep.parseFrom(buf);
            case S2C_MSG_SET_NAME_REP:
                return MsgProto.SetNameRep.parseFrom(buf);
            case S2C_MSG_SET_ALIAS_REP:
                return MsgProto.SetAliasRep.parseFrom(buf);
            case S2C_MSG_GET_ALIAS_LIST_REP:
                return MsgProto.GetAliasListRep.parseFrom(buf);
            case S2C_MSG_TOTAL_REDBAG_RECORD_RESP:
                return MsgProto.TotalRedbagRecordResp.parseFrom(buf);
            case S2C_MSG_UPLOAD_ADDRESSBOOK_REP:
                return MsgProto.UploadAddressBookRep.parseFrom(buf);
            case S2C_MSG_GET_ADDRESSBOOK_REP:
                return MsgProto.GetAddressBookRep.parseFrom(buf);
            case S2C_MSG_HANDLE_FRIEND_NTY:
                return MsgProto.HandleFriendNty.parseFrom(buf);
            case S2C_MSG_GET_ONLINE_LIST_REP:
                return MsgProto.GetOnlineListRep.parseFrom(buf);
            case S2C_MSG_TRANSFER_ACCOUNT_REP:
                return MsgProto.TransferAccountRep.parseFrom(buf);
            case S2C_MSG_GET_PAY_AUTH_CODE_REP:
                return MsgProto.GetPayAuthCodeRep.parseFrom(buf);
            case S2C_MSG_GET_MONEY_CHANGE_LIST_REP:
                return MsgProto.GetMoneyChangeListRep.parseFrom(buf);
            case S2C_MSG_GET_MY_GOODS_REP:
                return MsgProto.GetMyGoodsRep.parseFrom(buf);
            case S2C_MSG_CREATE_GOODS_REP:
                return MsgProto.CreateGoodsRep.parseFrom(buf);
            case S2C_MSG_GET_GOODS_REP:
                return MsgProto.GetGoodsRep.parseFrom(buf);
            case S2C_MSG_CREATE_ORDER_REP:
                return MsgProto.CreateOrderRep.parseFrom(buf);
            case S2C_MSG_CONFIRM_ORDER_REP:
                return MsgProto.ConfirmOrderRep.parseFrom(buf);
            case S2C_MSG_GET_MY_ORDERS_REP:
                return MsgProto.GetMyOrdersRep.parseFrom(buf);
            case S2C_MSG_GET_ORDER_INFO_REP:
                return MsgProto.GetOrderInfoRep.parseFrom(buf);
            case S2C_MSG_JOINGROUP_BYQRCODE_REP:
                return MsgProto.JoinGroupByQrcodeRep.parseFrom(buf);
            case S2C_MSG_GET_GOODS_BYID_REP:
                return MsgProto.GetGoodsByIdRep.parseFrom(buf);
            case S2C_MSG_WITHDRAW_CHATMSG_REP:
                return MsgProto.WithdrawChatMsgRep.parseFrom(buf);
            case S2C_MSG_CONFIRM_HASREAD_MSG_REP:
                return MsgProto.ConfirmHasreadMsgRep.parseFrom(buf);
            case S2C_MSG_GET_HASREAD_LIST_REP:
                return MsgProto.GetHasreadListRep.parseFrom(buf);
            case S2C_MSG_GET_GROUP_NICKNAME_LIST_REP:
                return MsgProto.GetGroupNicknameListRep.parseFrom(buf);
            case S2C_MSG_SET_GROUP_NICKNAME_REP:
                return MsgProto.SetGroupNicknameRep.parseFrom(buf);
            case S2C_MSG_NEW_ORDER_NTY:
                return MsgProto.NewOrderNty.parseFrom(buf);
            case S2C_MSG_CANCEL_ORDER_REP:
                return MsgProto.CancelOrderRep.parseFrom(buf);
            case S2C_MSG_SET_ORDER_PAYTYPEID_REP:
                return MsgProto.SetOrderPayTypeIdRep.parseFrom(buf);
            case S2C_MSG_GET_GOODS_DATA_REP:
                return MsgProto.GetGoodsDataRep.parseFrom(buf);
            case S2C_MSG_GET_GOODS_DETAIL_DATA_REP:
                return MsgProto.GetGoodsDetailDataRep.parseFrom(buf);
            case S2C_MSG_OPER_SHOPCOIN_REP:
                return MsgProto.OperShopCoinRep.parseFrom(buf);
            case S2C_MSG_SET_SNAPCHAT_REP:
                return MsgProto.SetSnapchatRep.parseFrom(buf);
            case S2C_MSG_GET_SNAPCHAT_LIST_REP:
                return MsgProto.GetSnapchatListRep.parseFrom(buf);
            case S2C_MSG_GET_GROUP_MEMBER_LIST_REP:
                return MsgProto.GetGroupMemberListRep.parseFrom(buf);
            case S2C_MSG_GET_SCREENSHOT_REP:
                return MsgProto.GetScreenshotRep.parseFrom(buf);
            case S2C_MSG_SET_SCREENSHOT_REP:
                return MsgProto.SetScreenshotRep.parseFrom(buf);
            case S2C_MSG_SET_GROUPSENDMSG_LIMIT_REP:
                return MsgProto.SetGroupSendMsgLimitRep.parseFrom(buf);
            case S2C_MSG_GET_ORDER_INFO_BYID_REP:
                return MsgProto.GetOrderInfoByIdRep.parseFrom(buf);
            case S2C_MSG_RATE_NTY:
                return MsgProto.RateNty.parseFrom(buf);
            // Ids spelled with the SC2_ prefix are handled like the S2C_ ones. The case labels
            // must match the constant names in MsgDefine.ClientMsgId exactly, including this
            // spelling.
            case SC2_MSG_SET_BLACK_LIST_REP:
                return MsgProto.SetBlackListRep.parseFrom(buf);
            case SC2_MSG_GET_BLACK_LIST_REP:
                return MsgProto.GetBlackListRep.parseFrom(buf);
            case S2C_MSG_THIRD_PAY_REP:
                return MsgProto.ThirdPayRep.parseFrom(buf);
            case S2C_MSG_PCAUTH_REP:
                return MsgProto.PcAuthRep.parseFrom(buf);
            case S2C_MSG_VOICE_CALL_REP:
                return MsgProto.VoiceCallRep.parseFrom(buf);
            case S2C_MSG_OPER_VOICE_CALL_REP:
                return MsgProto.OperVoiceCallRep.parseFrom(buf);
            case S2C_MSG_VOICE_CALL_NTY:
                return MsgProto.VoiceCallNty.parseFrom(buf);
            case S2C_MSG_VOICE_DATA_NTY:
                return MsgProto.VoiceDataNty.parseFrom(buf);
            case S2C_MSG_SET_FORBID_TM_REP:
                return MsgProto.SetForbidTmRep.parseFrom(buf);
            case S2C_MSG_NEED_READ_GROUP_NOTIFY_REP:
                return MsgProto.NeedReadGroupNotifyRep.parseFrom(buf);
            case S2C_MSG_READ_GROUP_NOTIFY_REP:
                return MsgProto.ReadGroupNotifyRep.parseFrom(buf);
            case S2C_MSG_GET_FRIEND_INCR_LIST_REP:
                return MsgProto.GetFriendIncrListRep.parseFrom(buf);
            case S2C_MSG_FRIEND_STATE_NTY:
                return MsgProto.FriendStateNty.parseFrom(buf);
            case S2C_MSG_CONFIRM_READ_MSG_REP:
                return MsgProto.ConfirmReadMsgRep.parseFrom(buf);
            case S2C_MSG_JOIN_CHATROOM_REP:
                return MsgProto.JoinChatroomRep.parseFrom(buf);
            case S2C_MSG_QUIT_CHATROOM_REP:
                return MsgProto.QuitChatroomRep.parseFrom(buf);
            case S2C_MSG_SEND_CHATROOM_MSG_REP:
                return MsgProto.SendChatroomMsgRep.parseFrom(buf);
            case S2C_MSG_CHATROOM_KICKOUT_REP:
                return MsgProto.ChatroomKickoutRep.parseFrom(buf);
            case S2C_MSG_CHATROOM_FORBID_REP:
                return MsgProto.ChatroomForbidRep.parseFrom(buf);
            case S2C_MSG_DEL_CHATROOM_MSG_REP:
                return MsgProto.DelChatroomMsgRep.parseFrom(buf);
            case S2C_MSG_CHATROOM_SET_ADMIN_REP:
                return MsgProto.ChatroomSetAdminRep.parseFrom(buf);
            case S2C_MSG_GET_CHATROOM_MEMBERS_REP:
                return MsgProto.GetChatroomMembersRep.parseFrom(buf);
            case S2C_MSG_GET_CHATROOM_LIST_REP:
                return MsgProto.GetChatroomListRep.parseFrom(buf);
            case S2C_MSG_JOIN_CHATROOM_NTY:
                return MsgProto.JoinChatroomNty.parseFrom(buf);
            case S2C_MSG_GET_CHATROOM_HISTORY_MSG_REP:
                return MsgProto.GetChatroomHistoryMsgRep.parseFrom(buf);
            case S2C_MSG_SEND_CHATROOM_AD_REP:
                return MsgProto.SendChatroomAdRep.parseFrom(buf);
            // The add-by-fid reply is parsed with AddFriendByFid, the same type
            // requestAddFriendByFid sends, not a separate Rep type. The next case pairs the same
            // way with requestSetGroupHeadUrl, whose reply is parsed as SetGroupHeadUrl.
            case S2C_MSG_ADD_FRIEND_BYFID_REP:
                return MsgProto.AddFriendByFid.parseFrom(buf);
            case S2C_MSG_SET_GROUP_HEADURL_REP:
                return MsgProto.SetGroupHeadUrl.parseFrom(buf);
            case S2C_MSG_SET_PHONENUM_REP:
                return MsgProto.SetPhoneNumRep.parseFrom(buf);
            case S2C_MSG_SET_PRIVACY_REP:
                return MsgProto.SetPrivacyRep.parseFrom(buf);
            case S2C_MSG_SET_COMPLETE_NAME_REP:
                return MsgProto.SetCompleteNameRep.parseFrom(buf);
            case S2C_MSG_PHP_MSGBOX_NTY:
                return MsgProto.PhpMsgboxNty.parseFrom(buf);
            // These two C2S_ ids are also decoded here. The first becomes GetOfflineDataRep, the
            // answer to requestGetOfflineData. The second becomes NeedReadGroupNotifyReq, the same
            // type requestNeedReadGroupNotify sends.
            case C2S_MSG_GET_OFFLINE_DATA_REP:
                return MsgProto.GetOfflineDataRep.parseFrom(buf);
            case C2S_MSG_NEED_READ_GROUP_NOTIFY:
                return MsgProto.NeedReadGroupNotifyReq.parseFrom(buf);
            // Any id not listed returns null. A new server message type therefore needs its own
            // case here, or every payload with that id arrives at the caller as null.
            default:
                return null;
        }

    }

    /**
     * Sends an empty request for the friend application list. The reply arrives under
     * S2C_MSG_FRIEND_APPLY_LIST_REP and is parsed above as FriendApplyListRep.
     */
    public static void requestFriendApplyList() {
        MsgProto.FriendApplyListReq.Builder builder = MsgProto.FriendApplyListReq.newBuilder();
        MsgProto.FriendApplyListReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_FRIEND_APPLY_LIST, reg.toByteArray());
    }

    /**
     * Asks the server to delete friend uid. This method changes no local friend state; only the
     * DeleteFriendRep reply, parsed above, reports the result.
     */
    public static void requestDeleteFriend(int uid) {
        MsgProto.DeleteFriendReq.Builder builder = MsgProto.DeleteFriendReq.newBuilder();
        builder.setUid(uid);
        MsgProto.DeleteFriendReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_DELETE_FRIEND, reg.toByteArray());
    }

    //请求踢人
    public static void requestKickOutChatroom(int chatroomId, int uid) {
        // The kick request carries only the chatroom id and the target uid. Its result comes back
        // as ChatroomKickoutRep.
        MsgProto.ChatroomKickoutReq.Builder builder = MsgProto.ChatroomKickoutReq.newBuilder();
        builder.setChatroomId(chatroomId);
        builder.setUid(uid);
        MsgProto.ChatroomKickoutReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_CHATROOM_KICKOUT, reg.toByteArray());
    }

    //请求禁言
    public static void requestChatroomForbid(int chatroomId, int uid, int forbidTime) {
        // forbidTime is set exactly as passed, with no range check or unit conversion in this
        // method. The server's answer is parsed as ChatroomForbidRep.
        MsgProto.ChatroomForbidReq.Builder builder = MsgProto.ChatroomForbidReq.newBuilder();
        builder.setChatroomId(chatroomId);
        builder.setForbidTime(forbidTime);
        builder.setUid(uid);
        MsgProto.ChatroomForbidReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_CHATROOM_FORBID, reg.toByteArray());
    }

    //扫二维码加群
    public static void requestJoinGroupByQrcode(int fid, int uid, String qrcode) {
        // fid and uid are set unchanged. Only qrcode is replaced by AppContext.setChannel's return
        // before it reaches the builder. The reply is parsed as JoinGroupByQrcodeRep.
        MsgProto.JoinGroupByQrcodeReq.Builder builder = MsgProto.JoinGroupByQrcodeReq.newBuilder();
        builder.setFid(fid);
        builder.setUid(uid);
        //二维码
        qrcode = AppContext.setChannel(qrcode);
        builder.setQrcode(qrcode);
        MsgProto.JoinGroupByQrcodeReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_JOINGROUP_BYQRCODE, reg.toByteArray());
    }

    public static void requestAddFriendByFid(int fid, String ps) {
        // Uses AddFriendByFid both as the request here and as the reply type in parseMessage. Only
        // the postscript passes through setChannel; fid is a plain int.
        MsgProto.AddFriendByFid.Builder builder = MsgProto.AddFriendByFid.newBuilder();
        //附言
        ps = AppContext.setChannel(ps);
        builder.setPostscript(ps);
        //好友id
        builder.setFid(fid);
        MsgProto.AddFriendByFid reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_ADD_FRIEND_BYFID, reg.toByteArray());
    }

    /**
     * user_id is a long here, unlike the int uid parameters of most methods in this class, and it
     * is set without narrowing.
     */
    public static void requestGetScreenshot(long user_id) {
        MsgProto.GetScreenshotReq.Builder builder = MsgProto.GetScreenshotReq.newBuilder();
        builder.setUserId(user_id);
        MsgProto.GetScreenshotReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_SCREENSHOT, reg.toByteArray());
    }

    /**
     * msgid is sent as a full long and user_id as an int. Neither is checked here, and no local
     * message is removed by this method.
     */
    public static void requestConfirmDelMsg(long msgid, int user_id) {
        MsgProto.ConfirmDelMsgReq.Builder builder = MsgProto.ConfirmDelMsgReq.newBuilder();
        builder.setMsgId(msgid);
        builder.setUserId(user_id);
        MsgProto.ConfirmDelMsgReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_CONFIRM_DEL_MSG, reg.toByteArray());
    }


    /**
     * Goes through RequestSender instead of SockManager, like the friend-list, message-list and
     * other fetch requests in this class. chat_id is narrowed to int, which keeps only its low 32
     * bits, so long chat ids must fit in an int: 4294967297 would be sent as 1. last_nty_no and
     * flag are passed through unchanged.
     */
    public static void requestGetGroupInfo(long chat_id, int last_nty_no, int flag) {
        MsgProto.GetGroupInfoReq.Builder builder = MsgProto.GetGroupInfoReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setLastNtyNo(last_nty_no);
        builder.setFlag(flag);
        MsgProto.GetGroupInfoReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_GROUP_INFO, reg.toByteArray());
    }


    /**
     * The boolean status is encoded as 1 for true and 0 for false. chat_id is narrowed to int,
     * while chat_user_id and forbid_tm are set as given. The reply is parsed as SetForbidTmRep.
     */
    public static void requestSetForbidTm(long chat_id, int chat_user_id, int forbid_tm, boolean status) {
        MsgProto.SetForbidTmReq.Builder builder = MsgProto.SetForbidTmReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setChatUserId(chat_user_id);
        builder.setForbidTm(forbid_tm);
        builder.setStatus(status ? 1 : 0);
        MsgProto.SetForbidTmReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_FORBID_TM, reg.toByteArray());
    }


    /**
     * The requested name is written into GroupMananger before the request is even built, so the
     * local store holds the new name whether or not the server accepts it. The stored value is the
     * raw argument, not the string returned by setChannel, which is what the server receives.
     */
    public static void requestModifyGroupName(long chat_id, String group_name) {
        GroupMananger.getInstance().setChangeGroupName(group_name);
        MsgProto.ModifyGroupNameReq.Builder builder = MsgProto.ModifyGroupNameReq.newBuilder();
        builder.setChatId((int) chat_id);
        group_name = AppContext.setChannel(group_name);
        builder.setGroupName(group_name);
        MsgProto.ModifyGroupNameReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_MODIFY_GROUPNAME, reg.toByteArray());
    }


    /**
     * uid is narrowed to int. Each of the four strings is replaced by setChannel's return before
     * it is set. Generated protobuf string setters throw NullPointerException on null, so every
     * returned value must be non-null or the login is never sent. The reply is parsed as LoginRep.
     */
    public static void requestLogin(long uid, String name, String passward, String deviceToken, String oldPwd) {
        MsgProto.LoginReq.Builder builder = MsgProto.LoginReq.newBuilder();
        builder.setUid((int) uid);
        name = AppContext.setChannel(name);
        builder.setName(name);
        passward = AppContext.setChannel(passward);
        builder.setPassword(passward);
        deviceToken = AppContext.setChannel(deviceToken);
        builder.setDeviceToken(deviceToken);
        oldPwd = AppContext.setChannel(oldPwd);
        builder.setOldPwd(oldPwd);
        MsgProto.LoginReq loginReq = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_LOGIN, loginReq.toByteArray());
    }

    /**
     * addAllUins appends the list to the repeated uins field. An empty list sends a request with
     * no members, and a null element makes addAllUins throw NullPointerException before anything
     * is sent.
     */
    public static void requestAddGroupMember(long chat_id, List<Integer> list) {
        MsgProto.AddGroupMemberReq.Builder builder = MsgProto.AddGroupMemberReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.addAllUins(list);
        MsgProto.AddGroupMemberReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_ADD_GROUP_MEMBER, reg.toByteArray());
    }

    /**
     * 发送群聊天消息
     *
     * @param m
     */
    public static void sendChatroomMessage(Message m) {
        // Delegates to sendChatroomMsg, narrowing the long chat key to int. Unlike
        // sendGroupMessage, no client key is set and nothing is written to MessageManager.
        sendChatroomMsg((int) m.getChatkey(), m.getMsgtype(), m.getContent());

    }


    /**
     * Sends only the msg string after setChannel. The reply is parsed as GetPayAuthCodeRep.
     */
    public static void requestGetPayAuthCode(String msg) {
        MsgProto.GetPayAuthCodeReq.Builder builder = MsgProto.GetPayAuthCodeReq.newBuilder();
        msg = AppContext.setChannel(msg);
        builder.setMsg(msg);
        MsgProto.GetPayAuthCodeReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_PAY_AUTH_CODE, reg.toByteArray());
    }


    /**
     * uptype is set as given. pushId is replaced by setChannel's return first, and the upload goes
     * through SockManager.
     */
    public static void requestUploadPushId(String pushId, int uptype) {
        MsgProto.UploadPushIdReq.Builder builder = MsgProto.UploadPushIdReq.newBuilder();
        builder.setUpType(uptype);
        pushId = AppContext.setChannel(pushId);
        builder.setPushId(pushId);
        MsgProto.UploadPushIdReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_UPLOAD_PUSHID, reg.toByteArray());
    }

    /**
     * AppConfig.getDeviceToken must return a decimal integer string, because Integer.parseInt
     * throws NumberFormatException for null or non-numeric text, and then nothing is sent. For
     * example, "12345" is sent as the int 12345. Only key passes through setChannel; key_type,
     * cli_ver and user_ph are set as given.
     */
    public static void requestGetUserInfo(String key, int key_type, int cli_ver, int user_ph) {
        MsgProto.GetUserInfoReq.Builder builder = MsgProto.GetUserInfoReq.newBuilder();
        builder.setKey(AppContext.setChannel(key));
        builder.setKeyType(key_type);
        builder.setCliVer(cli_ver);
        String token = AppConfig.getDeviceToken();
        builder.setToken(Integer.parseInt(token));
        builder.setUserPh(user_ph);
        MsgProto.GetUserInfoReq reg = builder.build();
        // Like the other fetch requests, this is handed to RequestSender rather than SockManager.
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_USER_INFO, reg.toByteArray());
    }


    /**
     * uinList is a single string field, not a repeated list, so its format is left to the caller.
     * Both strings pass through setChannel before being set.
     */
    public static void requestAddFriend(String uinList, String msg) {
        MsgProto.AddFriendReq.Builder builder = MsgProto.AddFriendReq.newBuilder();
        builder.setMsg(AppContext.setChannel(msg));
        builder.setUinList(AppContext.setChannel(uinList));
        MsgProto.AddFriendReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_ADD_FRIEND, reg.toByteArray());
    }

    /**
     * isRegister is encoded as 1 or 0, and uinList goes through setChannel. The reply is parsed as
     * UploadAddressBookRep.
     */
    public static void requestUploadAddressBook(String uinList, boolean isRegister) {
        MsgProto.UploadAddressBookReq.Builder builder = MsgProto.UploadAddressBookReq.newBuilder();
        builder.setUinList(AppContext.setChannel(uinList));
        builder.setIsRegister(isRegister ? 1 : 0);
        MsgProto.UploadAddressBookReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_UPLOAD_ADDRESSBOOK, reg.toByteArray());
    }

    /**
     * init_user_num is set separately from m_uins, and this method does not compare it with the
     * list size. The member list is appended with addAllUins, so a null element throws
     * NullPointerException there.
     */
    public static void requestCreateGroupChat(List<Integer> m_uins, int init_user_num, String group_name, String group_notify) {
        MsgProto.CreateGroupChatReq.Builder builder = MsgProto.CreateGroupChatReq.newBuilder();
        builder.setInitUserNum(init_user_num);
        builder.addAllUins(m_uins);
        //群名称
        group_name = AppContext.setChannel(group_name);
        builder.setGroupName(group_name);
        //群公告
        group_notify = AppContext.setChannel(group_notify);
        builder.setGroupNotify(group_notify);
        MsgProto.CreateGroupChatReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_CREATE_GROUP_CHAT, reg.toByteArray());
    }

    /**
     * 请求好友列表
     */
    public static void requestFriendList() {
        // Sends an empty request through RequestSender. In contrast, requestGetFriendIncrList
        // sends the stored list version.
        MsgProto.FriendListReq.Builder builder = MsgProto.FriendListReq.newBuilder();
        MsgProto.FriendListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_FRIEND_LIST, reg.toByteArray());
    }

    //请求聊天室历史消息
    public static void requestGetChatroomHistoryMsg(int chatroomId) {
        // Only the chatroom id is sent. The history comes back as GetChatroomHistoryMsgRep.
        MsgProto.GetChatroomHistoryMsgReq.Builder builder = MsgProto.GetChatroomHistoryMsgReq.newBuilder();
        builder.setChatroomId(chatroomId);
        MsgProto.GetChatroomHistoryMsgReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_CHATROOM_HISTORY_MSG, reg.toByteArray());
    }

    //请求删除聊天室消息
    public static void requestDelChatroomMsg(int chatroomId, int clientid) {
        // clientid identifies the message within the chatroom. Both values are set as given.
        MsgProto.DelChatroomMsgReq.Builder builder = MsgProto.DelChatroomMsgReq.newBuilder();
        builder.setChatroomId(chatroomId);
        builder.setClientId(clientid);
        MsgProto.DelChatroomMsgReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_DEL_CHATROOM_MSG, reg.toByteArray());
    }

    //获取聊天室成员
    public static void requestGetChatroomMembers(int chaturoom_id, int last_nty_no, int flag) {
        // chaturoom_id, last_nty_no and flag map straight onto fields, matching
        // requestGetGroupInfo's shape. This request, however, goes through SockManager and keeps
        // the id as an int.
        MsgProto.GetChatroomMembersReq.Builder builder = MsgProto.GetChatroomMembersReq.newBuilder();
        builder.setChatroomId(chaturoom_id);
        builder.setLastNtyNo(last_nty_no);
        builder.setFlag(flag);
        MsgProto.GetChatroomMembersReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_CHATROOM_MEMBERS, reg.toByteArray());
    }

    /**
     * @param chaturoomId
     * @param msgType
     * @param msg
     *            发送聊天室群消息
     */

    public static void sendChatroomMsg(int chaturoomId, int msgType, String msg) {
        // Builds the chatroom send request from its three arguments, replacing only msg with
        // setChannel's return. This is the path sendChatroomMessage ends in, and neither method
        // stores a local copy.
        MsgProto.SendChatroomMsgReq.Builder builder = MsgProto.SendChatroomMsgReq.newBuilder();
        builder.setChatroomId(chaturoomId);
        builder.setMsgType(msgType);
        msg = AppContext.setChannel(msg);
        builder.setMsg(msg);
        MsgProto.SendChatroomMsgReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SEND_CHATROOM_MSG, reg.toByteArray());
    }


    /**
     * uid is set directly and qrcode via setChannel. The answer is parsed as PcAuthRep.
     */
    public static void requestPcAuth(int uid, String qrcode) {
        MsgProto.PcAuthReq.Builder builder = MsgProto.PcAuthReq.newBuilder();
        builder.setUid(uid);
        qrcode = AppContext.setChannel(qrcode);
        builder.setQrcode(qrcode);
        MsgProto.PcAuthReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_PCAUTH, reg.toByteArray());
    }


    /**
     * chatkey stays a long here, unlike the group methods that narrow it. The request goes through
     * RequestSender.
     */
    public static void requestConfirmReadMsg(long chatkey, int clientkey) {
        MsgProto.ConfirmReadMsgReq.Builder builder = MsgProto.ConfirmReadMsgReq.newBuilder();
        builder.setChatKey(chatkey);
        builder.setClientKey(clientkey);
        MsgProto.ConfirmReadMsgReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_CONFIRM_READ_MSG, reg.toByteArray());
    }


    /**
     * chat_id is narrowed to int, while m_uin and flag are set unchanged. The reply is parsed as
     * SetGroupAdminNewRep.
     */
    public static void requestSetGroupAdminNew(long chat_id, int m_uin, int flag) {
        MsgProto.SetGroupAdminNewReq.Builder builder = MsgProto.SetGroupAdminNewReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setMUin(m_uin);
        builder.setFlag(flag);
        MsgProto.SetGroupAdminNewReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_GROUPADMIN_NEW, reg.toByteArray());
    }


    /**
     * Like requestModifyGroupName, this writes the raw notice text into GroupMananger before
     * building the request. The server receives setChannel's return instead.
     */
    public static void requestModifyxGroupNotify(long chat_id, String group_notify) {

        GroupMananger.getInstance().setGroupNotice(group_notify);
        MsgProto.ModifyGroupNotifyReq.Builder builder = MsgProto.ModifyGroupNotifyReq.newBuilder();
        builder.setChatId((int) chat_id);
        group_notify = AppContext.setChannel(group_notify);
        builder.setGroupNotify(group_notify);
        MsgProto.ModifyGroupNotifyReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_MODIFY_GROUPNOTIFY, reg.toByteArray());
    }


    /**
     * chat_id stays a long, and list becomes the repeated ids field. An empty list sends a request
     * with no ids.
     */
    public static void requestConfirmHasreadMsg(long chat_id, List<Integer> list) {
        MsgProto.ConfirmHasreadMsgReq.Builder builder = MsgProto.ConfirmHasreadMsgReq.newBuilder();
        builder.setChatId(chat_id);
        builder.addAllIds(list);
        MsgProto.ConfirmHasreadMsgReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_CONFIRM_HASREAD_MSG, reg.toByteArray());
    }


    /**
     * 功能：发送群聊消息
     */

    public static void sendGroupMessage(Message mo) {
        // The current user is read first because its uid and head url are copied onto the outgoing
        // message below.
        UserInfo user = UserData.INSTANCE.getUser();
        int uid = user.getUid().intValue();
        // The client key is built from the highest stored message number for this chat plus one:
        // with a stored maximum of 41, the key is built from 42. It is set on mo before the
        // builder reads mo.getClientkey() a few lines down, so these steps must stay in this
        // order.
        String clientKey = ChatUtils.buildClientKey(MessageManager.getInstance().getMaxMessageNo(mo.getChatkey()) + 1);
        mo.setClientkey(clientKey);
        Log.i(TAG, "msg_send_group_msg===>" + mo.getContent());
        MsgProto.SendGroupMsgReq.Builder builder = MsgProto.SendGroupMsgReq.newBuilder();
        // Each string field of mo passes through setChannel. The builder receives the returned
        // values, while mo keeps the originals that go into the local store.
        String msg2 = AppContext.setChannel(mo.getClientkey());
        builder.setClientKey(msg2);
        builder.setMsgType(mo.getMsgtype());
        String msg = AppContext.setChannel(mo.getAuthcode());
        builder.setAuthCode(msg);
        String buid = AppContext.setChannel(mo.getContent());
        builder.setContent(buid);
        // extFlag is 0 on this path, and the other three send methods set it the same way.
        builder.setExtFlag(0);
        //群ID
        builder.setChatId((int) mo.getChatkey());
        // Only messages whose type is below 10000 and is not 5 or 12 are stored and announced
        // locally. For example, type 3 appears at once, while types 5, 12 and 10001 are sent
        // without a local copy.
        if (mo.getMsgtype() < 10000 && mo.getMsgtype() != 5 && mo.getMsgtype() != 12) {
            mo.setUid(uid);//获取用户id
            // 初始化下头像，userid，接受者状态
            mo.setHeadurl(user.getHeadurl());
            mo.setIsSelf(true);//发送
            // Message time is stored in whole seconds, with integer division dropping the
            // milliseconds: 12345678 ms becomes 12345.
            mo.setMsgtime(System.currentTimeMillis() / 1000);
            // addMsg runs before notifyMessageChanged so that anything reacting to the change
            // finds the message already stored.
            MessageManager.getInstance().addMsg(mo);
            MessageManager.getInstance().notifyMessageChanged(mo);
        }
        // The send comes after the local write, so a stored message shows up locally even if
        // sending fails.
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SEND_GROUP_MSG, builder.build().toByteArray());
    }

    //设置头像
    public static void requestSetHeadUrl(String headUrl) {
        // The head url is replaced by setChannel's return before being set. The reply is parsed as
        // SetHeadUrlRep.
        MsgProto.SetHeadUrlReq.Builder builder = MsgProto.SetHeadUrlReq.newBuilder();
        String msgContent = AppContext.setChannel(headUrl);
        builder.setHeadUrl(msgContent);
        MsgProto.SetHeadUrlReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_HEADURL, reg.toByteArray());
    }


    /**
     * Sends an empty address-book request through SockManager. The reply is parsed as
     * GetAddressBookRep.
     */
    public static void requestGetAddressBook() {
        MsgProto.GetAddressBookReq.Builder builder = MsgProto.GetAddressBookReq.newBuilder();
        MsgProto.GetAddressBookReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_ADDRESSBOOK, reg.toByteArray());
    }

    /**
     * chat_id is already an int here, so no narrowing happens.
     */
    public static void requestGetGroupMemberList(int chat_id) {
        MsgProto.GetGroupMemberListReq.Builder builder = MsgProto.GetGroupMemberListReq.newBuilder();
        builder.setChatId(chat_id);
        MsgProto.GetGroupMemberListReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_GROUP_MEMBER_LIST, reg.toByteArray());
    }


    /**
     * Sends the same id and message type as requestReadGroupNotify. The two differ only in whether
     * the chat id arrives as an int or as a long that gets narrowed.
     */
    public static void requestReadxGroupNotify(int chat_id, int notify_no) {
        MsgProto.ReadGroupNotifyReq.Builder builder = MsgProto.ReadGroupNotifyReq.newBuilder();
        builder.setChatId(chat_id);
        builder.setNotifyNo(notify_no);
        MsgProto.ReadGroupNotifyReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_READ_GROUP_NOTIFY, reg.toByteArray());
    }

    /**
     * uid is set as given and alias via setChannel. The reply is parsed as SetAliasRep.
     */
    public static void requestSetAlias(int uid, String alias) {
        MsgProto.SetAliasReq.Builder builder = MsgProto.SetAliasReq.newBuilder();
        builder.setUid(uid);
        alias = AppContext.setChannel(alias);
        builder.setAlias(alias);
        MsgProto.SetAliasReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_ALIAS, reg.toByteArray());
    }


    /**
     * chat_id stays a long, and send_from is passed through. The request goes via RequestSender,
     * and the reply is parsed as GetMsgListRep.
     */
    public static void requestGetMsgList(long chat_id, int send_from) {
        MsgProto.GetMsgListReq.Builder builder = MsgProto.GetMsgListReq.newBuilder();
        builder.setChatId(chat_id);
        builder.setSendFrom(send_from);
        MsgProto.GetMsgListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_MSG_LIST, reg.toByteArray());
    }


    /**
     * Builds a SetGroupHeadUrl with the narrowed chat id and the url after setChannel.
     */
    public static void requestSetGroupHeadUrl(long chat_id, String headurl) {
        MsgProto.SetGroupHeadUrl.Builder builder = MsgProto.SetGroupHeadUrl.newBuilder();
        builder.setChatId((int) chat_id);
        headurl = AppContext.setChannel(headurl);
        builder.setHeadUrl(headurl);
        MsgProto.SetGroupHeadUrl reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_GROUP_HEADURL, reg.toByteArray());
    }


    /**
     * Same shape as requestAddGroupMember, sent under the delete-member id. The uins list is
     * appended whole.
     */
    public static void requestDelGroupMember(long chat_id, List<Integer> list) {
        MsgProto.DelGroupMemberReq.Builder builder = MsgProto.DelGroupMemberReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.addAllUins(list);
        MsgProto.DelGroupMemberReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_DEL_GROUP_MEMBER, reg.toByteArray());
    }


    /**
     * 功能：发送群聊消息，用于重发
     */

    public static void sendGroupMessageRaw(Message mo) {
        // Resend path: builds the same SendGroupMsgReq as sendGroupMessage from mo's stored
        // fields. It computes no new client key and does not touch MessageManager, so the key
        // already on mo is sent again and no duplicate local entry is created.
        MsgProto.SendGroupMsgReq.Builder builder = MsgProto.SendGroupMsgReq.newBuilder();
        //clientkey
        String msg2 = AppContext.setChannel(mo.getClientkey());
        builder.setClientKey(msg2);
        builder.setMsgType(mo.getMsgtype());
        String msg = AppContext.setChannel(mo.getAuthcode());
        builder.setAuthCode(msg);
        String buid = AppContext.setChannel(mo.getContent());
        builder.setContent(buid);
        builder.setExtFlag(0);
        //群ID
        builder.setChatId((int) mo.getChatkey());
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SEND_GROUP_MSG, builder.build().toByteArray());
    }

    /**
     * The display name goes through setChannel before being set. The reply is parsed as
     * SetNameRep.
     */
    public static void requestSetName(String name) {
        MsgProto.SetNameReq.Builder builder = MsgProto.SetNameReq.newBuilder();
        name = AppContext.setChannel(name);
        builder.setName(name);
        MsgProto.SetNameReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_NAME, reg.toByteArray());
    }


    /**
     * Sends an empty blacklist fetch through RequestSender.
     */
    public static void requestGetBlackList() {
        MsgProto.GetBlackListReq.Builder builder = MsgProto.GetBlackListReq.newBuilder();
        MsgProto.GetBlackListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_BLACK_LIST, reg.toByteArray());
    }


    /**
     * chat_id is an int and is sent unchanged.
     */
    public static void requestGetGroupNicknameList(int chat_id) {
        MsgProto.GetGroupNicknameListReq.Builder builder = MsgProto.GetGroupNicknameListReq.newBuilder();
        builder.setChatId(chat_id);
        MsgProto.GetGroupNicknameListReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_GROUP_NICKNAME_LIST, reg.toByteArray());
    }


    /**
     * uid and op_type are set as given. This method does not restrict op_type to particular
     * values.
     */
    public static void requestSetBlackList(int uid, int op_type) {
        MsgProto.SetBlackListReq.Builder builder = MsgProto.SetBlackListReq.newBuilder();
        builder.setUid(uid);
        builder.setOpType(op_type);
        MsgProto.SetBlackListReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_BLACK_LIST, reg.toByteArray());
    }


    /**
     * chat_id is narrowed to int, and op_type is passed through. The reply is parsed as
     * HandleFriendApplyRep.
     */
    public static void requestHandleFriendApply(long chat_id, int op_type) {
        MsgProto.HandleFriendApplyReq.Builder builder = MsgProto.HandleFriendApplyReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setOpType(op_type);
        MsgProto.HandleFriendApplyReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_HANDLE_FRIEND_APPLY, reg.toByteArray());
    }


    /**
     * chat_id is narrowed to int, and the nickname goes through setChannel.
     */
    public static void requestSetGroupNickname(long chat_id, String nickname) {
        MsgProto.SetGroupNicknameReq.Builder builder = MsgProto.SetGroupNicknameReq.newBuilder();
        builder.setChatId((int) chat_id);
        nickname = AppContext.setChannel(nickname);
        builder.setNickname(nickname);
        MsgProto.SetGroupNicknameReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_GROUP_NICKNAME, reg.toByteArray());
    }


    /**
     * Sends the narrowed chat id and the uins list, which is appended whole.
     */
    public static void requestDelGroupAdmin(long chat_id, List<Integer> list) {
        MsgProto.DelGroupAdminReq.Builder builder = MsgProto.DelGroupAdminReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.addAllUins(list);
        MsgProto.DelGroupAdminReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_DEL_GROUPADMIN, reg.toByteArray());
    }

    /*私聊发送信息*/
    public static void sendPrivateMessage(Message mo) {
        // With no current user, the method returns before anything is stored or sent.
        UserInfo user = UserData.INSTANCE.getUser();
        if (user == null) return;
        // The private chat id is computed by ChatUtils.toIntFromLongs from mo's chat key and the
        // current user's uid. That result, not mo.getChatkey(), is what goes on the wire.
        int chatid = ChatUtils.toIntFromLongs(mo.getChatkey(), user.getUid().longValue());
        // Private messages are stored locally for every type below 10000 except 5. Type 12, which
        // the group path skips, is stored here.
        if (mo.getMsgtype() < 10000 && mo.getMsgtype() != 5) {
            // Unlike sendGroupMessage, the key is built from the current highest message number
            // without adding one: a stored maximum of 41 gives a key built from 41.
            String clientKey = ChatUtils.buildClientKey(MessageManager.getInstance().getMaxMessageNo(mo.getChatkey()));
            mo.setUid(user.getUid().intValue());//获取用户id
            // 初始化下头像，userid，接受者状态
            mo.setIsSelf(true);//发送
            mo.setHeadurl(user.getHeadurl());
            // The client key is only set for types that are stored. Other types are sent with
            // whatever key mo already holds.
            mo.setClientkey(clientKey);
            mo.setMsgtime(System.currentTimeMillis() / 1000);
            // Status 1 is set only on this private path; the group path leaves status as it was.
            mo.setStatus(1);
            MessageManager.getInstance().addMsg(mo);
            MessageManager.getInstance().notifyMessageChanged(mo);
        }
        Log.i(TAG, "msg_send_private_msg" + chatid);
        MsgProto.SendPrivateMsgReq.Builder builder = MsgProto.SendPrivateMsgReq.newBuilder();
        // The builder reads mo after the local write, so stored types send the freshly built
        // client key.
        String clientKey = AppContext.setChannel(mo.getClientkey());
        builder.setClientKey(clientKey);
        builder.setMsgType(mo.getMsgtype());
        String msg = AppContext.setChannel(mo.getAuthcode());
        builder.setAuthCode(msg);
        String buid = AppContext.setChannel(mo.getContent());
        builder.setContent(buid);
        builder.setExtFlag(0);
        builder.setChatId(chatid);
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG, builder.build().toByteArray());
    }

    /**
     * The region string goes through setChannel. The reply is parsed as SetRegionRep.
     */
    public static void requestSetRegion(String region) {
        MsgProto.SetRegionReq.Builder builder = MsgProto.SetRegionReq.newBuilder();
        region = AppContext.setChannel(region);
        builder.setRegion(region);
        MsgProto.SetRegionReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_REGION, reg.toByteArray());
    }

    /**
     * Sends an empty request through RequestSender. The reply is parsed as GetChatOnTopListRep.
     */
    public static void requestGetChatOnTopList() {
        MsgProto.GetChatOnTopListReq.Builder builder = MsgProto.GetChatOnTopListReq.newBuilder();
        MsgProto.GetChatOnTopListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_CHAT_ON_TOP_LIST, reg.toByteArray());
    }


    /**
     * pay_pwd is an int and is sent as given.
     */
    public static void requestGetRedbag(int pay_pwd) {
        MsgProto.GetRedbagReq.Builder builder = MsgProto.GetRedbagReq.newBuilder();
        builder.setPayPwd(pay_pwd);
        MsgProto.GetRedbagReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_REDBAG, reg.toByteArray());
    }


    /**
     * chat_id and m_uin are both ints and are set unchanged. The reply is parsed as
     * SetGroupHostRep.
     */
    public static void requestSetGroupHost(int chat_id, int m_uin) {
        MsgProto.SetGroupHostReq.Builder builder = MsgProto.SetGroupHostReq.newBuilder();
        builder.setChatId(chat_id);
        builder.setMUin(m_uin);
        MsgProto.SetGroupHostReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_GROUPHOST, reg.toByteArray());
    }


    /**
     * The voice chat id stays a long, and oper_type is passed through. The reply is parsed as
     * OperVoiceCallRep.
     */
    public static void requestOperVoiceCall(long voicechat_id, int oper_type) {
        MsgProto.OperVoiceCallReq.Builder builder = MsgProto.OperVoiceCallReq.newBuilder();
        builder.setVoiceChatId(voicechat_id);
        builder.setOperType(oper_type);
        MsgProto.OperVoiceCallReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_OPER_VOICE_CALL, reg.toByteArray());
    }


    /**
     * chat_id stays a long. chat_users is one string, passed through setChannel.
     */
    public static void requestVoiceCall(long chat_id, String chat_users) {
        MsgProto.VoiceCallReq.Builder builder = MsgProto.VoiceCallReq.newBuilder();
        builder.setChatId(chat_id);
        chat_users = AppContext.setChannel(chat_users);
        builder.setChatUsers(chat_users);
        MsgProto.VoiceCallReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_VOICE_CALL, reg.toByteArray());
    }


    /**
     * Same fields as requestConfirmHasreadMsg, a long chat id and a repeated ids list, but sent
     * under the has-read-list id.
     */
    public static void requestGetHasreadList(long chat_id, List<Integer> list) {
        MsgProto.GetHasreadListReq.Builder builder = MsgProto.GetHasreadListReq.newBuilder();
        builder.setChatId(chat_id);
        builder.addAllIds(list);
        MsgProto.GetHasreadListReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_HASREAD_LIST, reg.toByteArray());
    }

    //重新发送私聊信息
    public static void resendPrivateMessage(Message mo) {
        // Rebuilds the private chat id from the current user's uid, just as sendPrivateMessage
        // does. It then reuses mo's existing client key and stores nothing locally.
        UserInfo user = UserData.INSTANCE.getUser();
        int chatid = ChatUtils.toIntFromLongs(mo.getChatkey(), user.getUid().longValue());

        MsgProto.SendPrivateMsgReq.Builder builder = MsgProto.SendPrivateMsgReq.newBuilder();
        String clientKey = AppContext.setChannel(mo.getClientkey());
        builder.setClientKey(clientKey);
        builder.setMsgType(mo.getMsgtype());
        String msg = AppContext.setChannel(mo.getAuthcode());
        builder.setAuthCode(msg);
        String buid = AppContext.setChannel(mo.getContent());
        builder.setContent(buid);
        builder.setExtFlag(0);
        builder.setChatId(chatid);
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SEND_PRIVATE_MSG, builder.build().toByteArray());
    }

    /**
     * The signature goes through setChannel. The reply is parsed as SetSignRep.
     */
    public static void requestSetSign(String sign) {
        MsgProto.SetSignReq.Builder builder = MsgProto.SetSignReq.newBuilder();
        String content = AppContext.setChannel(sign);
        builder.setSign(content);
        MsgProto.SetSignReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_SIGN, reg.toByteArray());
    }


    /**
     * Sends an empty chatroom-list request through SockManager. The reply is parsed as
     * GetChatroomListRep.
     */
    public static void requestGetChatroomList() {
        MsgProto.GetChatroomListReq.Builder builder = MsgProto.GetChatroomListReq.newBuilder();
        MsgProto.GetChatroomListReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_CHATROOM_LIST, reg.toByteArray());
    }


    /**
     * Only the redbag id is sent. The details come back as GetRedbagInfoRep.
     */
    public static void requestGetRedbagInfo(int redbag_id) {
        MsgProto.GetRedbagInfoReq.Builder builder = MsgProto.GetRedbagInfoReq.newBuilder();
        builder.setRedbagId(redbag_id);
        MsgProto.GetRedbagInfoReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_GET_REDBAG_INFO, reg.toByteArray());
    }


    /**
     * The long chat id is narrowed to int, and last_nty_no fills the notifyNo field.
     */
    public static void requestReadGroupNotify(long chat_id, int last_nty_no) {
        MsgProto.ReadGroupNotifyReq.Builder builder = MsgProto.ReadGroupNotifyReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setNotifyNo(last_nty_no);
        MsgProto.ReadGroupNotifyReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_READ_GROUP_NOTIFY, reg.toByteArray());
    }


    /**
     * Fills listVer from FriendListManager's stored version and sends the request via
     * RequestSender. The reply is parsed as GetFriendIncrListRep.
     */
    public static void requestGetFriendIncrList() {
        MsgProto.GetFriendIncrListReq.Builder builder = MsgProto.GetFriendIncrListReq.newBuilder();
        String list_ver = FriendListManager.getInstance().getListVersion();
        builder.setListVer(list_ver);
        MsgProto.GetFriendIncrListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_FRIEND_INCR_LIST, reg.toByteArray());
    }


    //进入聊天室
    public static void requestJoinChatroom(int chatroom_id) {
        // Only the chatroom id is sent. The answer is parsed as JoinChatroomRep.
        MsgProto.JoinChatroomReq.Builder builder = MsgProto.JoinChatroomReq.newBuilder();
        builder.setChatroomId(chatroom_id);
        MsgProto.JoinChatroomReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_JOIN_CHATROOM, reg.toByteArray());
    }


    /**
     * chat_id stays a long, and on_top is an int sent as given.
     */
    public static void requestSetChatOnTop(long chat_id, int on_top) {
        MsgProto.SetChatOnTopReq.Builder builder = MsgProto.SetChatOnTopReq.newBuilder();
        builder.setChatId(chat_id);
        builder.setOnTop(on_top);
        MsgProto.SetChatOnTopReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_CHAT_ON_TOP, reg.toByteArray());
    }


    /**
     * Sends an empty request through RequestSender. The reply is parsed as GetMuteNotifyListRep.
     */
    public static void requestGetMuteNotifyList() {
        MsgProto.GetMuteNotifyListReq.Builder builder = MsgProto.GetMuteNotifyListReq.newBuilder();
        MsgProto.GetMuteNotifyListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_MUTE_NOTIFY_LIST, reg.toByteArray());
    }


    /**
     * Only friend_uin is set. parseMessage decodes the NeedReadGroupNotifyRep reply and also the
     * same request type under C2S_MSG_NEED_READ_GROUP_NOTIFY.
     */
    public static void requestNeedReadGroupNotify(int friend_uin) {
        MsgProto.NeedReadGroupNotifyReq.Builder builder = MsgProto.NeedReadGroupNotifyReq.newBuilder();
        builder.setFriendUin(friend_uin);
        MsgProto.NeedReadGroupNotifyReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_NEED_READ_GROUP_NOTIFY, reg.toByteArray());
    }


    /**
     * chat_id is narrowed to int, and option is passed through unchanged.
     */
    public static void requestSetGroupAddLimits(long chat_id, int option) {
        MsgProto.SetGroupAddLimitsReq.Builder builder = MsgProto.SetGroupAddLimitsReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setOption(option);
        MsgProto.SetGroupAddLimitsReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_GROUPADD_LIMITS, reg.toByteArray());
    }


    //获取离线消息
    public static void requestGetOfflineData() {
        // Sends an empty request through RequestSender. Its reply is decoded in parseMessage under
        // C2S_MSG_GET_OFFLINE_DATA_REP.
        MsgProto.GetOfflineDataReq.Builder builder = MsgProto.GetOfflineDataReq.newBuilder();
        MsgProto.GetOfflineDataReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_OFFLINE_DATA, reg.toByteArray());
    }


    /**
     * Only the chatroom id is sent. The reply is parsed as QuitChatroomRep.
     */
    public static void requestQuitChatroom(int chatroom_id) {
        MsgProto.QuitChatroomReq.Builder builder = MsgProto.QuitChatroomReq.newBuilder();
        builder.setChatroomId(chatroom_id);
        MsgProto.QuitChatroomReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_QUIT_CHATROOM, reg.toByteArray());
    }


    /**
     * Same shape as requestSetGroupAddLimits, with a narrowed chat id and a raw option, sent under
     * the info-limits id.
     */
    public static void requestSetGroupInfoLimits(long chat_id, int option) {
        MsgProto.SetGroupInfoLimitsReq.Builder builder = MsgProto.SetGroupInfoLimitsReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setOption(option);
        MsgProto.SetGroupInfoLimitsReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_GROUPINFO_LIMITS, reg.toByteArray());
    }

    /**
     * Sends an empty request through RequestSender. The reply is parsed as GetSnapchatListRep.
     */
    public static void requestGetSnapchatList() {
        MsgProto.GetSnapchatListReq.Builder builder = MsgProto.GetSnapchatListReq.newBuilder();
        MsgProto.GetSnapchatListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_SNAPCHAT_LIST, reg.toByteArray());
    }

    /**
     * Of the methods in this class, only this one checks the connection itself. If NetManager
     * reports a connection, the bytes are sent at once; otherwise they go to
     * SockManager.cacheMessage under the same id.
     */
    public static void requestSetBackground(int background) {

        MsgProto.SetBackgroundReq.Builder builder = MsgProto.SetBackgroundReq.newBuilder();
        builder.setBackground(background);
        MsgProto.SetBackgroundReq reg = builder.build();
        // 判断网络状态，是否需要缓存数据
        byte[] data = reg.toByteArray();
        if (NetManager.getInstance().isConnected()) {
            SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_BACKGROUND, data);
        } else {
            SockManager.getInstance().cacheMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_BACKGROUND, data);
        }
    }


    /**
     * chat_id is narrowed to int, and option is passed through. The reply is parsed as
     * SetGroupLookLimitsRep.
     */
    public static void requestSetGroupLookLimits(long chat_id, int option) {
        MsgProto.SetGroupLookLimitsReq.Builder builder = MsgProto.SetGroupLookLimitsReq.newBuilder();
        builder.setChatId((int) chat_id);
        builder.setOption(option);
        MsgProto.SetGroupLookLimitsReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_GROUPLOOK_LIMITS, reg.toByteArray());
    }


    /**
     * Sends an empty request through RequestSender. The reply is parsed as GetAliasListRep.
     */
    public static void requestGetAliasList() {
        MsgProto.GetAliasListReq.Builder builder = MsgProto.GetAliasListReq.newBuilder();
        MsgProto.GetAliasListReq reg = builder.build();
        RequestSender.getInstance().send(MsgDefine.ClientMsgId.C2S_MSG_GET_ALIAS_LIST, reg.toByteArray());
    }


    /**
     * chat_id stays a long, and action is an int set as given. The reply is parsed as
     * SetMuteNotificationsRep.
     */
    public static void requestSetMuteNotifications(long chat_id, int action) {
        MsgProto.SetMuteNotificationsReq.Builder builder = MsgProto.SetMuteNotificationsReq.newBuilder();
        builder.setChatId(chat_id);
        builder.setAction(action);
        MsgProto.SetMuteNotificationsReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_MUTE_NOTIFICATIONS, reg.toByteArray());
    }


    /**
     * The heartbeat carries flag 1. parseMessage decodes the same HeartBeat type and leaves it out
     * of the log.
     */
    public static void sendHeartbeat() {
        MsgProto.HeartBeat.Builder builder = MsgProto.HeartBeat.newBuilder();

        builder.setHeartFlag(1L);

        MsgProto.HeartBeat heartBeat = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_HEART, heartBeat.toByteArray());
    }


    /**
     * 阅后即焚状态设置
     */
    public static void requestSetSnapchat(long chat_id, int type) {
        // chat_id stays a long, and type is sent as given. The reply is parsed as SetSnapchatRep.
        MsgProto.SetSnapchatReq.Builder builder = MsgProto.SetSnapchatReq.newBuilder();
        builder.setChatId(chat_id);
        builder.setType(type);
        MsgProto.SetSnapchatReq reg = builder.build();
        SockManager.getInstance().sendMessage(MsgDefine.ClientMsgId.C2S_MSG_SET_SNAPCHAT, reg.toByteArray());
    }
}
