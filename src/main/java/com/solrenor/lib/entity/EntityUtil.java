/*
 * Converts server data into the app's entity objects. One group of static methods parses JSON
 * message content with Gson into typed payloads. On a parse failure these return null rather than
 * throw. getMessageInfo also derives a local file path through getDataPath. The other group copies
 * BaseProto and ExtProto structures field by field into User, Group, Message, ChatRoom, red-bag
 * and voice-call objects, passing byte fields through BytesUtil.asString. Two converters also
 * write shared state: loadFromBaseInfo can replace the coin list of the user held by UserData, and
 * loadFromGroup registers each admin with GroupMananger.
 */
package com.solrenor.lib.entity;

import android.util.Log;

import app.im.AppLogger;
import app.chat.facade.ChatUtils;
import app.upload.GsonProvider;
import app.media.PathConfig;
import app.media.CacheKeyUtils;
import common.im.lib.codec.BytesUtil;

import com.solrenor.lib.data.MessageAd;
import com.solrenor.lib.data.MessageCard;
import com.solrenor.lib.data.MessageChannel;
import com.solrenor.lib.data.MessageCopy;
import com.solrenor.lib.data.MessageJoinGroupConfirm;
import com.solrenor.lib.data.MessagePayLog;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.data.MessageVoice;
import com.solrenor.lib.data.RedBagInfo;
import com.solrenor.lib.data.RedBagRecord;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.data.VoiceCall;
import com.solrenor.lib.db.GroupMananger;
import com.solrenor.lib.http.api.been.CoinInfo;
import com.google.gson.Gson;

import proto.BaseProto;
import proto.ExtProto;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EntityUtil {
    /**
     * Builds a fresh Gson per call, and any exception from parsing yields null. A null or empty
     * string also yields null, because Gson returns null for it without throwing, so callers
     * cannot tell empty input from bad input.
     */
    public static MessageAd getAdMessage(String content) {
        Gson gson = new Gson();
        MessageAd messageAd;
        try {
            messageAd = gson.fromJson(content, MessageAd.class);
        } catch (Exception e) {
            return null;
        }
        return messageAd;
    }

    public static MessageChannel getChannelMessage(String content) {
        Gson gson = new Gson();
        MessageChannel messageChannel;
        try {
            messageChannel = gson.fromJson(content, MessageChannel.class);
        } catch (Exception e) {
            return null;
        }
        return messageChannel;
    }

    public static MessageVoice getMessageVoice(String content) {
        Gson gson = new Gson();
        MessageVoice messageVoice;
        try {
            messageVoice = gson.fromJson(content, MessageVoice.class);
        } catch (Exception e) {
            return null;
        }
        return messageVoice;
    }

    public static MessageCard getMessageCard(String info) {
        Gson gson = new Gson();
        MessageCard messageCard;
        try {
            messageCard = gson.fromJson(info, MessageCard.class);
        } catch (Exception e) {
            return null;
        }
        return messageCard;
    }

    public static MessagePayLog getMessagePayLog(String info) {
        MessagePayLog messagePayLog;
        try {
            // Unlike its neighbours, this parser uses the shared Gson from GsonProvider, so
            // whatever configuration that instance carries applies here. Obtaining it sits inside
            // the try, so a failure there also returns null.
            Gson gson = GsonProvider.getGson();
            messagePayLog = gson.fromJson(info, MessagePayLog.class);
        } catch (Exception e) {
            return null;
        }
        return messagePayLog;
    }

    public static MessageReply getMessageReply(String info) {
        MessageReply messageReply;
        try {
            // Parses with the Gson held by MessageReply. On failure it prints the stack trace and
            // logs the raw text under the MessageReply tag before returning null.
            Gson gson = MessageReply.GSON;
            messageReply = gson.fromJson(info, MessageReply.class);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebug("MessageReply", info);
            return null;
        }
        return messageReply;
    }

    public static MessageScreenShot getMessageScreenShot(Message original) {
        Gson gson = new Gson();
        MessageScreenShot messageScreenShot;
        try {
            // The JSON is read from the message's content, and a null message throws inside the
            // try, so it also returns null.
            messageScreenShot = gson.fromJson(original.getContent(), MessageScreenShot.class);
        } catch (Exception e) {
            return null;
        }
        return messageScreenShot;
    }

    public static MessageAT getATMessage(Message original) {
        Gson gson = new Gson();
        MessageAT messageAT;
        try {
            messageAT = gson.fromJson(original.getContent(), MessageAT.class);
        } catch (Exception e) {
            // The unparsable content is logged at info level under the MessageAT tag before null
            // is returned.
            Log.i("MessageAT", original.getContent());
            return null;
        }

        return messageAT;
    }

    public static MessageCopy getCopyMessage(String content) {
        Gson gson = new Gson();
        MessageCopy messageCopy;

        try {
            messageCopy = gson.fromJson(content, MessageCopy.class);
        } catch (Exception e) {
            return null;
        }

        return messageCopy;
    }

    public static MessageTip getMessageTipInfo(Message original) {
        Gson gson = new Gson();
        MessageTip messageTip;

        try {
            messageTip = gson.fromJson(original.getContent(), MessageTip.class);
        } catch (Exception e) {
            Log.i("MessageTip", original.getContent());
            return null;
        }

        return messageTip;
    }

    public static MessageInfo getMessageInfo(Message original) {
        Gson gson = new Gson();
        MessageInfo messageInfo = null;
        try {
            // Exceptions here are caught but not mapped to an explicit null. If parsing fails or
            // yields null, messageInfo ends up null. If parsing succeeds but building the path
            // throws, for example on a null url in getDataPath, the parsed object comes back
            // without a data path.
            messageInfo = gson.fromJson(original.getContent(), MessageInfo.class);
            // storage directory depends on the message type
            String path = PathConfig.fileDir;
            // Types 2 and 3 map to mediaDir, type 4 maps to voiceDir, and 15 or any other type
            // keeps fileDir. For example, msgtype 4 with a url ending "/a.mp3" gives voiceDir +
            // hash + ".mp3".
            if (original.getMsgtype() == 15) {
                path = PathConfig.fileDir;
            } else if (original.getMsgtype() == 2) {
                path = PathConfig.mediaDir;
            } else if (original.getMsgtype() == 4) {
                path = PathConfig.voiceDir;
            } else if (original.getMsgtype() == 3) {
                path = PathConfig.mediaDir;
            }
            messageInfo.setDataPath(getDataPath(path, messageInfo.getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messageInfo;
    }

    public static MessageJoinGroup getMessageJoinGroup(String info) {
        Gson gson = new Gson();
        MessageJoinGroup messageJoinGroup;
        try {
            messageJoinGroup = gson.fromJson(info, MessageJoinGroup.class);
        } catch (Exception e) {
            return null;
        }
        return messageJoinGroup;
    }

    public static MessageJoinGroupConfirm getMessageJoinGroupCfm(String info) {
        Gson gson = new Gson();
        MessageJoinGroupConfirm messageJoinGroupConfrim;
        try {
            messageJoinGroupConfrim = gson.fromJson(info, MessageJoinGroupConfirm.class);
        } catch (Exception e) {
            return null;
        }
        return messageJoinGroupConfrim;
    }

    public static MessageTipsRedBag getMessageTipsRedBag(String info) {
        Gson gson = new Gson();
        MessageTipsRedBag messageTips;
        try {
            messageTips = gson.fromJson(info, MessageTipsRedBag.class);
        } catch (Exception e) {
            return null;
        }
        return messageTips;
    }

    public static MessageTipsReCall getMessageTipsReCall(String info) {
        Gson gson = new Gson();
        MessageTipsReCall messageTips;
        try {
            messageTips = gson.fromJson(info, MessageTipsReCall.class);
        } catch (Exception e) {
            return null;
        }
        return messageTips;
    }

    /**
     * Builds dir + hash(url) + "." + extension. If the last path segment has no dot, no extension
     * is added: ".../abc" gives just the hash. A null url throws NullPointerException.
     */
    public static String getDataPath(String type, String url) {
        int dot = url.lastIndexOf(".");
        // Everything after the last dot is kept verbatim, so "a.jpg?x=1" yields the suffix
        // ".jpg?x=1".
        String suffix = dot > url.lastIndexOf("/") ? "." + url.substring(dot + 1) : "";
        String filename = CacheKeyUtils.hash(url);
        filename = filename + suffix;
        // type is prepended with no separator, so the directory passed in must already end with
        // one.
        return type + filename;
    }

    /**
     * Each call builds a new User, with byte-string fields passed through BytesUtil.asString and
     * numeric fields copied directly.
     */
    public static User loadFromBaseInfo(BaseProto.UserBaseInfo baseInfo) {
        User user = new User();
        user.setHeadUrl(BytesUtil.asString(baseInfo.getHeadUrl()));
        user.setNickName(BytesUtil.asString(baseInfo.getNickName()));
        user.setId(new Long(baseInfo.getUid()));
        user.setFid(baseInfo.getFid());
        user.setPhone(BytesUtil.asString(baseInfo.getPhone()));
        user.setLastlogouttime(baseInfo.getLastLogoutTime());
        user.setSign(BytesUtil.asString(baseInfo.getSign()));
        user.setRegion(BytesUtil.asString(baseInfo.getRegion()));
        user.setVipLevel(baseInfo.getVipLevel());
        user.setUserType(baseInfo.getUserType());
        user.setQrcode(BytesUtil.asString(baseInfo.getQrcode()));
        user.setPrivacy(baseInfo.getPrivacy());

        user.setFirstName(BytesUtil.asString(baseInfo.getFirstName()));
        user.setLastName(BytesUtil.asString(baseInfo.getLastName()));

        // Pinyin and first letter are filled only for a non-empty nickname, and only its first
        // character is converted; otherwise both stay unset.
        if (user.getNickName() != null && user.getNickName().length() > 0) {
            String py = ChatUtils.toPinyin(user.getNickName().substring(0, 1));
            user.setPinyin(py);
            // An empty pinyin result still stores "" as the pinyin but leaves the first letter
            // unset.
            if (py.length() > 0) {
                String firstLetter = py.substring(0, 1);
                // Only an ASCII letter qualifies: a pinyin starting with "z" gives "Z", and one
                // starting with a digit or symbol gives "#".
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(firstLetter);
                if (matcher.matches()) {
                    firstLetter = firstLetter.toUpperCase();
                } else {
                    firstLetter = "#";
                }
                user.setFirstLetter(firstLetter);
            }

        }

        // Coins are synced only when all three hold: the decoded user's id equals the uid in
        // UserData, UserData holds a User, and the proto carries at least one coin entry. An empty
        // coin list therefore leaves the stored coins untouched rather than clearing them.
        if (user.getId() == UserData.INSTANCE.getUid() && UserData.INSTANCE.getUser() != null && baseInfo.getCoinCount() > 0) {

            // Clearing first makes repeated loads replace the list rather than append to it, and
            // entries are then added in proto order.
            UserData.INSTANCE.getUser().clearCoinInfo();
            for (int i = 0; i < baseInfo.getCoinCount(); i++) {
                CoinInfo coinInfo = new CoinInfo();

                coinInfo.setCoin(baseInfo.getCoinInfo(i).getCoin());
                coinInfo.setCointype(baseInfo.getCoinInfo(i).getCoinType());
                coinInfo.setFreezecoin(baseInfo.getCoinInfo(i).getFreezeCoin());
                coinInfo.setShopcoin(baseInfo.getCoinInfo(i).getShopCoin());
                coinInfo.setShopfreezecoin(baseInfo.getCoinInfo(i).getShopFreezeCoin());

                UserData.INSTANCE.getUser().addCoinInfo(coinInfo);
            }

        }

        return user;
    }


    /**
     * Proto accessors are mapped onto group setters exactly as written. Every scalar field that
     * the no-arg Group constructor defaults is overwritten here.
     */
    public static Group loadFromGroup(BaseProto.GroupInfo info) {
        Group group = new Group();
        group.setId(new Long(info.getCount()));
        group.setChatmsgno(info.getWidth());
        group.setAttrversion(info.getHeight());
        group.setGrouphost(info.getPriority());

        group.setGroupname(BytesUtil.asString(info.getKeyBytes()));
        group.setGroupnotify(BytesUtil.asString(info.getValueBytes()));
        group.setInfo_limits(info.getAge());
        group.setAdd_limits(info.getScaleY());
        group.setLook_limits(info.getLimit());
        group.setSend_msg_limits(info.getFlags());
        group.setNotifyversion(info.getBucketSize());
        group.setForbidbegintm(info.getStrokeWidth());
        group.setForbidendtm(info.getOpacity());
        group.setIsforbid(info.getTtl());
        group.setMemberCnt(info.getOffset());
        group.setGroupheadurl(BytesUtil.asString(info.getPayload()));
        group.setOnlineCnt(info.getVersion());

        // Admins come from positions when any are present, each with its own permission. Otherwise
        // each dashPattern value is taken as a user id with permission 0. The list is set even
        // when empty, which keeps Group.getGroupAdmins from querying the database.
        List<GroupAdmin> admins = new ArrayList<>();
        if (info.getPositionsCount() > 0) {
            for (int i = 0; i < info.getPositionsCount(); i++) {
                GroupAdmin admin = new GroupAdmin();
                // group.getId() is read inside the loop, so the id has to be set above before the
                // admins are built.
                admin.setGroupId(group.getId());
                admin.setUserId(info.getPositions(i).getUserId());
                admin.setPermission(info.getPositions(i).getPermission());
                admins.add(admin);
                // Each admin is also registered with GroupMananger during conversion, so this
                // method has an effect beyond the group it returns.
                GroupMananger.getInstance().addGroupAdmin(admin);
            }
        } else {
            for (int i = 0; i < info.getDashPatternCount(); i++) {
                GroupAdmin admin = new GroupAdmin();
                admin.setGroupId(group.getId());
                admin.setUserId(info.getDashPattern(i));
                admin.setPermission(0);
                admins.add(admin);
                GroupMananger.getInstance().addGroupAdmin(admin);
            }

        }

        group.setGroupAdmins(admins);

        return group;
    }

    /**
     * Pure mapping with no shared state: byte fields become strings and the rest are copied as
     * numbers.
     */
    public static Message loadFromMessage(BaseProto.ChatMessage history) {
        Message message = new Message();
        message.setChatkey(history.getTimestamp());
        message.setChatmsgno(history.getSequence());
        message.setClientkey(BytesUtil.asString(history.getTag()));
        message.setContent(BytesUtil.asString(history.getName2()));
        message.setHeadurl(BytesUtil.asString(history.getLabel()));


        message.setMsgtime(history.getLevel());
        message.setSnaptime(history.getCount());
        message.setMsgtype(history.getFlags());
        message.setUid(history.getPriority());
        message.setNickname(BytesUtil.asString(history.getComment()));
        message.setVipLevel(history.getOffset());
        message.setIsAdmin(history.getSize());

        return message;
    }

    /**
     * Copies six room fields, with the picture and the name passed through BytesUtil.asString.
     */
    public static ChatRoom loadChatRoom(BaseProto.ChatRoomInfo info) {
        ChatRoom chatRoom = new ChatRoom();
        chatRoom.setCreatetm(info.getLength());
        chatRoom.setPic(BytesUtil.asString(info.getData()));
        chatRoom.setRoomhost(info.getOffset());
        chatRoom.setRoomKey(info.getCount());
        chatRoom.setUsercnt(info.getMode());
        chatRoom.setRoomname(BytesUtil.asString(info.getLabel()));

        return chatRoom;
    }

    public static RedBagInfo loadRedBagInfo(ExtProto.RedBagDetail packet) {
        RedBagInfo redBagInfo = new RedBagInfo();


        redBagInfo.setChatkey(redBagInfo.getChatkey());
        redBagInfo.setChatmsgno(packet.getChatmsgno());
        redBagInfo.setCointype(packet.getCointype());
        redBagInfo.setHeadurl(BytesUtil.asString(packet.getHeadurl()));
        redBagInfo.setLeftnum(packet.getLeftnum());
        redBagInfo.setNickname(BytesUtil.asString(packet.getNickname()));
        redBagInfo.setRedbag_id(packet.getRedbagId());
        redBagInfo.setUid(packet.getUid());
        redBagInfo.setRedbagtype(packet.getRedbagtype());
        redBagInfo.setRedbagvalue(packet.getRedbagvalue());
        redBagInfo.setRedbagnum(packet.getRedbagnum());
        redBagInfo.setRedbagtime(packet.getRedbagtime());

        // Records are converted one by one through loadRedBagRecord in proto order. With no
        // records, the info gets an empty, non-null list.
        List<RedBagRecord> records = new ArrayList<>();

        for (int i = 0; i < packet.getRecordsCount(); i++) {
            RedBagRecord record = loadRedBagRecord(packet.getRecords(i));
            records.add(record);
        }

        redBagInfo.setRecords(records);

        return redBagInfo;
    }

    public static RedBagRecord loadRedBagRecord(BaseProto.RedBagRecordInfo info) {
        RedBagRecord record = new RedBagRecord();

        record.setGettime(info.getLength());
        record.setGetvalue(info.getOffset());
        record.setHeadurl(BytesUtil.asString(info.getLabel()));
        record.setUid(info.getCode());
        record.setNickname(BytesUtil.asString(info.getPayload()));


        return record;
    }

    /**
     * Copies the chat key, both user ids and the state, and passes the token through
     * BytesUtil.asString.
     */
    public static VoiceCall loadVoiceCall(ExtProto.VoiceCallInfo info){
        VoiceCall voiceCall = new VoiceCall();

        voiceCall.setChatKey(info.getChatKey());

        voiceCall.setDestUid(info.getDestUid());
        voiceCall.setSrcUid(info.getSrcUid());
        voiceCall.setState(info.getState());
        voiceCall.setToken(BytesUtil.asString(info.getToken()));

        return voiceCall;
    }

}
