/*
 * Builds the long-press action menu for a chat message and carries out the chosen action.
 * initAction stores the host activity and registers handleMessageClick with ActionManager;
 * handleMessageClick picks the allowed actions from the message type, the sender, the age and the
 * chat kind, then opens ActionDropDown; the chosen label comes back through handleMsgAction.
 * Forwarding is split across two calls: handleMsgAction parks the message in tempMessage, and
 * handleActionActionResult later reads the chosen chat ids and clears it.
 */
package com.solrenor.im.chat.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.res.R;
import app.im.AppContext;
import app.im.ImApi;
import app.chat.facade.ChatManagerKit;
import app.chat.facade.ChatUtils;
import app.media.MessageFactory;
import app.media.ToastUtil;

import com.solrenor.im.detail.RecommCardActivity;
import com.solrenor.im.util.ClipboardUtil;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.action.ActionDropDown;
import com.solrenor.lib.ui.action.ActionListener;
import com.solrenor.lib.ui.action.ActionManager;
import com.solrenor.lib.ui.action.MessageClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActionUtil {

    /**
     * The labels are resolved once, when the class loads. handleMsgAction matches the returned
     * action with equals against these strings, so the dropdown must hand back one of them
     * unchanged.
     */
    public static final String ACTION_COPY = AppContext.getString2(R.string.copy);
    public static final String ACTION_ZF = AppContext.getString2(R.string.transmitTo);
    public static final String ACTION_DEL = AppContext.getString2(R.string.delete);
    public static final String ACTION_CLEAR = AppContext.getString2(R.string.clear);
    public static final String ACTION_RECALL = AppContext.getString2(R.string.recall);
    public static final String ACTION_REPLY = AppContext.getString2(R.string.quote);

    /**
     * Set only by the forward action and reset to null after a matching result, so at most one
     * forward is pending at a time.
     */
    public static Message tempMessage;
    /**
     * Set by initAction; the forward action launches its screen from this activity, so initAction
     * must run first.
     */
    public static Activity activity;
    public static final int requestCode = 999;

    // Sends the pending forwarded message to every chat picked in the forward screen.
    public static void handleActionActionResult(int requestCode, int memberResultCode, Intent data) {
        // Does nothing unless the request code is 999, a forward is pending and an Intent came
        // back; each "chatId" entry must be a decimal long string.
        if (requestCode == ActionUtil.requestCode && tempMessage != null && data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("chatId");
            for (String s : stringArrayListExtra) {
                long chatId = Long.parseLong(s);
                // Each target chat gets a fresh message built from the stored type and content,
                // with the target chat id.
                Message message = MessageFactory.createMessage(tempMessage.getMsgtype(), tempMessage.getContent(), chatId);
                ImApi.getInstance().deleteMessage(message);
            }
            tempMessage = null;
        }
    }

    public static void handleMessageClick(View view, Message item) {
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        boolean isCopy = item.getMsgtype() == 1 || item.getMsgtype() == 16 || item.getMsgtype() == 21 || item.getMsgtype() == 6;
        boolean canDelMessage = canDelMessage(item);
        boolean canWithdraw = canRecall(item);

        // Chat rooms always count as admin. In other chats the role is checked only when the chat
        // key fits in an int; otherwise no group lookup is made and isAdmin stays false.
        boolean isAdmin = false;
        if (!chatInfo.isChatRoom()) {
            if (!ChatUtils.fitsInInt(item.getChatkey())) {
                isAdmin = false;
            } else {
                Group group = ImApi.getInstance().getGroup2(item.getChatkey());
                if (UserData.INSTANCE.isHost(group) || UserData.INSTANCE.isAdmin(group)) {
                    isAdmin = true;
                }
            }
        } else {
            isAdmin = true;
        }

        // Types 100 and above cannot be forwarded, nor can the ten listed types; for example, type
        // 3 passes and type 12 does not.
        boolean canForward = item.getMsgtype() < 100
                && item.getMsgtype() != 17
                && item.getMsgtype() != 16
                && item.getMsgtype() != 14
                && item.getMsgtype() != 13
                && item.getMsgtype() != 12
                && item.getMsgtype() != 8
                && item.getMsgtype() != 5
                && item.getMsgtype() != 2
                && item.getMsgtype() != 10;

        List<String> actions = new ArrayList<>();
        if (isCopy) {
            actions.add(ACTION_COPY);
        }
        if (canForward) {
            actions.add(ACTION_ZF);
        }
        // For a chat key that does not fit in an int, Clear and Recall are never offered; only
        // Delete may be. Labels are added in a fixed order: copy, forward, delete, clear, recall,
        // reply.
        if (ChatUtils.fitsInInt(item.getChatkey())) {
            if (canDelMessage) {
                actions.add(ACTION_DEL);
            }
            if (isAdmin) {
                actions.add(ACTION_CLEAR);
            }
            if (canWithdraw) {
                actions.add(ACTION_RECALL);
            }
        } else {
            if (canDelMessage) {
                actions.add(ACTION_DEL);
            }
        }
        boolean canAnswer = item.getMsgtype() == 1 || item.getMsgtype() == 2 || item.getMsgtype() == 3 || item.getMsgtype() == 4 || item.getMsgtype() == 6 || item.getMsgtype() == 15 || item.getMsgtype() == 21 || item.getMsgtype() == 16;
        if (canAnswer) {
            actions.add(ACTION_REPLY);
        }
        ActionDropDown.showDropDown(view.getContext(), actions, item, chatInfo.getChatId(), view, new ActionListener() {
            @Override
            public void handleAction(String action, Message message, long chatId) {
                ActionUtil.handleMsgAction(action, message, chatId);
            }
        });
    }

    public static void handleMsgAction(String action, Message message, long chatId) {
        if (ACTION_COPY.equals(action)) {
            String content = "";
            // Copy yields text only for types 1, 6 and 21; for type 21 the quoted body is parsed
            // from the content. Any other type, or a reply that fails to parse, returns before the
            // clipboard or toast is touched.
            if (message.getMsgtype() == 1) {
                content = message.getContent();
            } else if (message.getMsgtype() == 21) {
                MessageReply messageReply = EntityUtil.getMessageReply(message.getContent());
                if (messageReply != null) {
                    content = messageReply.getContent();
                } else {
                    return;
                }
            } else if (message.getMsgtype() == 6) {
                content = message.getContent();
            } else {
                return;
            }
            ClipboardUtil.copyText(content);
            ToastUtil.show(R.string.copy_success);
        } else if (ACTION_DEL.equals(action)) {
            // A positive local id is used when present; otherwise the chat message number
            // identifies the message.
            if (message.getId() > 0) {
                ImApi.getInstance().deleteMessageById(chatId, message.getId());
            } else {
                ImApi.getInstance().deleteMessageById(chatId, message.getChatmsgno());
            }
        } else if (ACTION_CLEAR.equals(action)) {
            // In a chat room the message is removed by key and number. Elsewhere the passed
            // message itself is rewritten as type 12 with recall content built with flag 1, where
            // Recall below uses flag 0.
            if (ChatManagerKit.getInstance().getChatInfo().isChatRoom()) {
                ImApi.getInstance().deleteChatRoomMessage((int) message.getChatkey(), message.getChatmsgno());
            } else {
                message.setMsgtype(12);
                String content = MessageFactory.createRecallContent(1, message.getChatmsgno());
                message.setContent(content);
                ImApi.getInstance().deleteMessage(message);
            }
        } else if (ACTION_RECALL.equals(action)) {
            message.setMsgtype(12);
            String content = MessageFactory.createRecallContent(0, message.getChatmsgno());
            message.setContent(content);
            ImApi.getInstance().deleteMessage(message);
        } else if (ACTION_ZF.equals(action)) {
            // The message is kept in the static field so that handleActionActionResult can use it
            // once the picker returns.
            ActionUtil.tempMessage = message;
            RecommCardActivity.Companion.start(activity, tempMessage);
        } else if (ACTION_REPLY.equals(action)) {
            ActionManager.getInstance().onReplyClick(message);
        }
    }

    public static void initAction(Activity context) {
        ActionUtil.activity = context;
        ActionManager.getInstance().setMessageClickListener(new MessageClickListener() {
            @Override
            public void onClickMessage(View view, Message message) {
                ActionUtil.handleMessageClick(view, message);
            }
        });
    }

    /**
     * Returns true early for type 5, for types 100 and 102, and for any status of 3 or below.
     * Otherwise the message must be more than 120 server-time units old: with server time 1000 and
     * msgtime 850 the gap is 150, so it returns true.
     */
    public static boolean canDelMessage(final Message message) {
        if (message.getMsgtype() == 5) {
            return true;
        }
        if (message.getMsgtype() == 100 || message.getMsgtype() == 102) {
            return true;
        }
        if (message.getStatus() <= 3) {
            return true;
        }
        long currentTime = AppContext.getCacheConfig().getConfig().getServer_time();
        return currentTime - message.getMsgtime() > 120;
    }

    /**
     * Requires the current user's own message, status exactly 2 and an age below 12000 server-time
     * units; all three must hold.
     */
    public static boolean canRecall(final Message message) {
        return message.getUid() == UserData.INSTANCE.getUid()
                && message.getStatus() == 2
                && (AppContext.getCacheConfig().getConfig().getServer_time() - message.getMsgtime()) < 12000;
    }
}
