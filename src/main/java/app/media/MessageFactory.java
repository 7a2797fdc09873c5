/*
 * Builds chat Message objects and the JSON strings that some of them carry as content. The create
 * methods set msgtype and content, and only createMessage also sets the chat key. The build
 * methods return Gson JsonObject text with fixed key names in insertion order, for recall, red
 * packet, friend card and screenshot notices. The shorter methods further down only forward to
 * these builders under other names, so changing a builder changes every alias.
 */
package app.media;

import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.upload.GsonProvider;

public class MessageFactory {
    public static Message createMessage(int msgType, String content, long chatKey) {
        Message message = new Message();
        message.setMsgtype(msgType);
        message.setContent(content);
        message.setChatkey(chatKey);
        return message;
    }

    /**
     * Sets type 1 and leaves the chat key at the Message default for the caller to fill in.
     */
    public static Message createTextMessage(String content) {
        Message message = new Message();
        message.setContent(content);
        message.setMsgtype(1);
        return message;
    }

    /**
     * Wraps the reply text and the quoted message in a MessageReply, serializes it with the shared
     * Gson from GsonProvider and sends it as type 21. The quoted message is embedded whole, so all
     * its serialized fields travel with the reply.
     */
    public static Message createReplyMessage(String content, Message message) {
        MessageReply messageReply = new MessageReply();
        messageReply.setContent(content);
        messageReply.setMessage(message);
        Message replyMessage = new Message();
        replyMessage.setContent(GsonProvider.getGson().toJson(messageReply));
        replyMessage.setMsgtype(21);
        return replyMessage;
    }

    /**
     * Puts the text, the atAll flag and the mentioned ids into one JSON object sent as type 16.
     * For example, users 7 and 9 with atAll 0 give {"content":"hi","atAll":0,"uids":[7,9]}. Ids
     * are cast to int, so one above 2147483647 loses its high bits, and an empty list gives
     * "uids":[].
     */
    public static Message createAtMessage(String content, ArrayList<User> users, int atAll) {
        JsonArray jsonArray = new JsonArray();
        for (int index = 0; index < users.size(); index++) {
            jsonArray.add(Integer.valueOf((int) users.get(index).getId()));
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("atAll", Integer.valueOf(atAll));
        jsonObject.add("uids", jsonArray);
        Message message = new Message();
        message.setContent(jsonObject.toString());
        message.setMsgtype(16);
        return message;
    }

    /**
     * For example, (1, 42) gives {"isRecallOther":1,"chatmsgno":42}.
     */
    public static String buildRecallContent(int isRecallOther, int chatMsgNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isRecallOther", Integer.valueOf(isRecallOther));
        jsonObject.addProperty("chatmsgno", Integer.valueOf(chatMsgNo));
        return jsonObject.toString();
    }

    public static String buildRedPacketContent(int redBagType, int redBagValue, int redBagNum, String redBagName, int coinType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("redbagtype", Integer.valueOf(redBagType));
        jsonObject.addProperty("redbagvalue", Integer.valueOf(redBagValue));
        jsonObject.addProperty("redbagnum", Integer.valueOf(redBagNum));
        jsonObject.addProperty("redbagname", redBagName);
        jsonObject.addProperty("cointype", Integer.valueOf(coinType));
        return jsonObject.toString();
    }

    /**
     * The uid stays a long, unlike the int fid; keys come out as fid, nickname, uid, headurl.
     */
    public static String buildFriendContent(int fid, long uid, String nickname, String headUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fid", Integer.valueOf(fid));
        jsonObject.addProperty("nickname", nickname);
        jsonObject.addProperty("uid", Long.valueOf(uid));
        jsonObject.addProperty("headurl", headUrl);
        return jsonObject.toString();
    }

    public static String buildScreenshotContent(long uid, int screenshot) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uid", Long.valueOf(uid));
        jsonObject.addProperty("screenshot", Integer.valueOf(screenshot));
        return jsonObject.toString();
    }

    public static Message create(int msgType, String content, long chatKey) {
        return createMessage(msgType, content, chatKey);
    }

    public static Message createNoticeMessage(int msgType, String content, long chatKey) {
        return createMessage(msgType, content, chatKey);
    }

    /**
     * A text message; callers set the type and chat key they need afterwards.
     */
    public static Message createFromString(String content) {
        return createTextMessage(content);
    }

    public static Message fromContent(String content) {
        return createTextMessage(content);
    }

    public static String createCardContent(int fid, long uid, String nickname, String headUrl) {
        return buildFriendContent(fid, uid, nickname, headUrl);
    }

    public static String createRecallContent(int isRecallOther, int chatMsgNo) {
        return buildRecallContent(isRecallOther, chatMsgNo);
    }

    public static String createRedPacket(int redBagType, int redBagValue, int redBagNum, String redBagName, int coinType) {
        return buildRedPacketContent(redBagType, redBagValue, redBagNum, redBagName, coinType);
    }

    public static String createUserMessage(long uid, int screenshot) {
        return buildScreenshotContent(uid, screenshot);
    }

    public static String createUserInfo(long uid, int screenshot) {
        return buildScreenshotContent(uid, screenshot);
    }
}
