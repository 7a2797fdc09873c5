/*
 * Stores and queries chat messages through the greenDAO message DAO and reports changed messages
 * to one listener. A message is identified either by its row id or by the pair of chat key and
 * per-chat message number. addMessage uses that pair to choose between update and insert, and the
 * read-status and removal methods look it up too. Each list query that sorts descending reverses
 * its result, so callers get oldest first. notifyMessageChanged hands lists to the listener
 * through MessageResult, whose setter rewrites the content of some messages in place before
 * delivery.
 */
package com.solrenor.lib.db;

import android.text.TextUtils;

import app.im.AppLogger;
import app.chat.facade.SuccessCallback;
import app.chat.facade.ChatUtils;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class MessageManager {

    /**
     * Only one listener is held: addListener replaces any earlier one, and notifyMessageChanged
     * does nothing while it is null.
     */
    public SuccessCallback<MessageResult> messageResultFIMValueCallback;
    public static MessageManager messageManager = new MessageManager();

    public static MessageManager getInstance() {
        return messageManager;
    }

    public void addListener(SuccessCallback<MessageResult> messageResultFIMValueCallback) {
        this.messageResultFIMValueCallback = messageResultFIMValueCallback;
    }

    /**
     * Upsert keyed by chat key and message number: when a row with that pair exists, the message
     * takes over its row id and replaces that row; otherwise it is inserted under a new row id.
     * Either way the caller's object ends up carrying the stored id.
     */
    public void addMessage(Message message) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();

        Message tmp = queryMessage(message.getChatkey(), message.getChatmsgno() + 0);
        if (tmp != null) {
            message.setId(tmp.getId());
            messageDao.updateInTx(message);
        } else {
            long id = messageDao.insertOrReplace(message);
            message.setId(id);
        }
    }

    /**
     * Inserts without looking up the message number, so two messages with the same pair become two
     * rows unless their ids match; the row id is both set on the message and returned.
     */
    public long addMsg(Message message) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        long id = messageDao.insertOrReplace(message);
        message.setId(id);
        return id;
    }

    public void clearAllMessage() {
        DaoManager.getInstance().getMessageDao().deleteAll();
    }

    /**
     * Collects the ids of every message in the chat and deletes them all in one transaction.
     */
    public void clearChatMessage(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        List<Long> ids = new ArrayList<>();
        List<Message> messages = queryMessage(chatKey);
        for (int i = 0; i < messages.size(); i++) {
            ids.add(messages.get(i).getId());
        }
        messageDao.deleteByKeyInTx(ids);
    }

    /**
     * Filters on IsSelf rather than on uid, as getMyUnReadMessages and getUnReadMessages do.
     */
    public List<Message> getAtMessageList(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Chatkey);
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0),
                MessageDao.Properties.Msgtype.eq(16), MessageDao.Properties.IsSelf.eq(0));
        List<Message> messages = qb.build().list();
        return messages;
    }

    /**
     * 加载文件消息
     */
    public List<Message> getFileMessageList() {
        // Spans all chats, lowest row id first.
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Id);
        qb.where(MessageDao.Properties.Msgtype.eq(15));
        List<Message> messages = qb.build().list();
        return messages;
    }

    /**
     * Lowest row id among unread rows with IsSelf false, or null when there is none; limit 1 keeps
     * unique() from seeing more than one row.
     */
    public Message getFirstUnReadMessage(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Id);
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0),
                MessageDao.Properties.IsSelf.eq(false));
        qb.limit(1);
        return qb.build().unique();
    }

    /**
     * 获取未处理的群邀请,返回下标大于 seed 取模结果的第一条
     *
     * @param seed 用于选择起始位置的种子
     */
    public Message getInviteMessage(long chatKey, int seed) {
        // Loads every type 10001 message of the chat and chooses in memory. With five messages and
        // seed 7, 7 % 5 = 2, so only indexes 3 and 4 are candidates; the first whose join-group
        // content is not handled is returned, and null if both are handled. A negative seed keeps
        // its sign under %, so seed -1 makes index 0 eligible as well.
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Id);
        qb.where(MessageDao.Properties.Msgtype.eq(10001), MessageDao.Properties.Chatkey.eq(chatKey));
        List<Message> messages = qb.build().list();
        if (messages.size() == 0) {
            return null;
        }
        seed = seed % messages.size();
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (!EntityUtil.getMessageJoinGroup(message.getContent()).isHanded() && i > seed) {
                return message;
            }
        }
        return null;
    }

    /**
     * Highest row id in the chat, or null for an empty chat.
     */
    public Message getLastMessage(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderDesc(MessageDao.Properties.Id);
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey));
        qb.limit(1);
        return qb.build().unique();
    }

    /**
     * 加载包含链接的消息
     */
    public List<Message> getLinkMessageList() {
        // Loads all rows of type 6 or 1 across every chat, then keeps in memory only those whose
        // non-empty content gives at least one link from ChatUtils.extractLinks.
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Id);
        qb.whereOr(MessageDao.Properties.Msgtype.eq(6), MessageDao.Properties.Msgtype.eq(1));
        List<Message> messages = qb.build().list();
        List<Message> tmp = new ArrayList<>();
        for (Message message : messages) {
            //判断文本消息是否包含链接
            if (!TextUtils.isEmpty(message.getContent())) {
                List<?> linkSpecs = ChatUtils.extractLinks(message.getContent());
                if (linkSpecs.size() > 0) {
                    tmp.add(message);
                }
            }
        }
        return tmp;
    }

    /**
     * Takes the message number of the row with the highest id, which is the newest stored row
     * rather than a maximum over message numbers; an empty chat gives 0.
     */
    public int getMaxMessageNo(long chatKey) {
        Message message = getLastMessage(chatKey);
        if (message != null) {
            return message.getChatmsgno();
        }
        return 0;
    }

    /**
     * 加载媒体消息
     */
    public List<Message> getMediaMessageList() {
        // Spans all chats, lowest row id first.
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Id);
        qb.whereOr(MessageDao.Properties.Msgtype.eq(4), MessageDao.Properties.Msgtype.eq(3));
        List<Message> messages = qb.build().list();
        return messages;
    }

    /**
     * Unread rows whose Uid equals the signed-in uid from UserData; getUnReadMessages selects the
     * complement, Uid not equal.
     */
    public List<Message> getMyUnReadMessages(long chatKey) {
        long uid = UserData.INSTANCE.getUid();
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.Uid.eq(uid));
        List<Message> messages = qb.build().list();
        return messages;
    }

    /**
     * Searches type 1 rows across all chats; the keyword goes into the LIKE pattern as is, so a %
     * or _ in it acts as a wildcard.
     */
    public List<Message> getSearchChatLog(String keyword) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Id);
        qb.where(MessageDao.Properties.Msgtype.eq(1), MessageDao.Properties.Content.like("%" + keyword + "%"));
        return qb.build().list();
    }

    /**
     * 查询未读信息总数
     */
    public long getUnReadMessageCount(long chatKey) {
        // Same filter as getUnReadMessageList, run as a SQL count so that no rows are loaded.
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Chatkey);
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0),
                MessageDao.Properties.IsSelf.eq(false));
        return qb.buildCount().count();
    }

    public List<Message> getUnReadMessageList(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.orderAsc(MessageDao.Properties.Chatkey);
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0),
                MessageDao.Properties.IsSelf.eq(false));
        return qb.build().list();
    }

    public List<Message> getUnReadMessages(long chatKey) {
        long uid = UserData.INSTANCE.getUid();
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> qb = messageDao.queryBuilder();
        qb.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.IsRead.eq(0), MessageDao.Properties.Uid.notEq(uid));
        List<Message> messages = qb.build().list();
        return messages;
    }

    /**
     * Pages backwards from startId: it takes up to limit rows with smaller ids, newest first, then
     * reverses them. With ids 1 to 100, startId 51 and limit 20, the query returns 50 down to 31
     * and the caller gets 31 to 50. startId itself is excluded, so the first page needs a value
     * above the newest id.
     */
    public List<Message> loadMessageList(long chatKey, long startId, int limit) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> query = messageDao.queryBuilder();
        query.orderDesc(MessageDao.Properties.Id);
        query.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Id.lt(startId));
        query.limit(limit);
        List<Message> messages = query.build().list();
        Collections.reverse(messages);
        AppLogger.logError("TAG", "loadMessageList size=" + messages.size());
        return messages;
    }

    /**
     * 通知消息变更
     */
    public void notifyMessageChanged(Message message) {
        // Wraps the message in a one-element list so the listener sees the same shape as for a
        // batch.
        List<Message> messages = new ArrayList<>();
        messages.add(message);
        notifyMessageChanged(messages);
    }

    /**
     * 通知消息变更
     */
    public void notifyMessageChanged(List<Message> messages) {
        if (messageResultFIMValueCallback != null) {
            // Building the result runs MessageResult.parse on each message, which can overwrite
            // the content of the caller's objects before the listener sees them.
            MessageResult messageResult = new MessageResult();
            messageResult.setMessageList(messages);
            messageResultFIMValueCallback.onSuccess(messageResult);
        }
    }

    public Message queryMessage(long chatKey, int chatMsgNo) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> query = messageDao.queryBuilder();
        // With limit 1, unique() sees at most one row even if the pair is stored twice.
        query.limit(1);
        query.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Chatmsgno.eq(chatMsgNo));
        return query.build().unique();
    }

    public List<Message> queryMessage(long chatKey) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> query = messageDao.queryBuilder();
        // Sorted by message number descending, then reversed, so the caller gets ascending message
        // numbers.
        query.orderDesc(MessageDao.Properties.Chatmsgno);
        query.where(MessageDao.Properties.Chatkey.eq(chatKey));
        List<Message> messages = query.build().list();
        Collections.reverse(messages);
        return messages;
    }

    public Message queryMessageByClientKey(long chatKey, String clientKey) {
        // Null or empty keys return null without a query.
        if (TextUtils.isEmpty(clientKey)) {
            return null;
        }
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> query = messageDao.queryBuilder();
        query.limit(1);
        query.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Clientkey.eq(clientKey));
        return query.build().unique();
    }

    public List<Message> queryMessageByKeyword(long chatKey, String keyword) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> query = messageDao.queryBuilder();
        query.orderDesc(MessageDao.Properties.Chatmsgno);
        query.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Content.like("%" + keyword + "%"));
        List<Message> messages = query.build().list();
        Collections.reverse(messages);
        return messages;
    }

    public List<Message> queryMessageByMsgType(long chatkey, int msgType) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder query = messageDao.queryBuilder();
        query.orderDesc(MessageDao.Properties.Chatmsgno);
        query.where(MessageDao.Properties.Chatkey.eq(chatkey), MessageDao.Properties.Msgtype.eq(msgType));
        List<Message> messages = query.build().list();
        Collections.reverse(messages);
        return messages;
    }

    public void removeMessage(long chatKey, int chatMsgNo) {
        // The row id is found through the chat key and message number pair; nothing happens when
        // no row matches.
        Message message = queryMessage(chatKey, chatMsgNo);
        if (message != null)
            DaoManager.getInstance().getMessageDao().deleteByKeyInTx(new Long[]{message.getId()});
    }

    public void removeMessageById(long Id) {
        DaoManager.getInstance().getMessageDao().deleteByKeyInTx(new Long[]{Id});
    }

    public void updateMessage(Message message) {
        // The update matches the row by the message's id, which must be set.
        DaoManager.getInstance().getMessageDao().updateInTx(message);
    }

    public List<Message> updateMessageAllRead(long chatKey) {
        // Marks the signed-in user's unread rows one transaction per message through
        // updateMessageReadStatus. It also sets IsRead on the returned objects, because those were
        // loaded before the writes.
        List<Message> messages = getMyUnReadMessages(chatKey);
        for (Message message : messages) {
            updateMessageReadStatus(chatKey, message.getChatmsgno(), 1);
            message.setIsRead(1);
        }
        return messages;
    }

    public void updateMessageByClientKey(Message message) {
        // Same write as updateMessage: the row is matched by its id, not by client key.
        DaoManager.getInstance().getMessageDao().updateInTx(message);
    }

    /**
     * Synchronized on the shared instance together with the other single-message overload. Returns
     * the updated message only when the row exists and its state actually changes, and null
     * otherwise, so callers can skip notifying on null.
     */
    public synchronized Message updateMessageReadStatus(long chatKey, int chatMsgno, int isRead) {
        Message message = queryMessage(chatKey, chatMsgno);
        if (message != null && message.getIsRead() != isRead) {
            message.setIsRead(isRead);
            DaoManager.getInstance().getMessageDao().updateInTx(message);
            return message;
        } else {
            return null;
        }
    }

    /**
     * Writes unconditionally, unlike the overload above, and returns the same object.
     */
    public synchronized Message updateMessageReadStatus(Message message, int isRead) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        message.setIsRead(isRead);
        messageDao.updateInTx(message);
        return message;
    }

    /**
     * Marks every listed message number of the chat as read in one batch update and returns the
     * loaded rows; numbers with no row are absent from the result.
     */
    public List<Message> updateMessageReadStatus(long chatKey, List<Integer> chatMsgNos) {
        AbstractDao messageDao = DaoManager.getInstance().getMessageDao();
        QueryBuilder<Message> query = messageDao.queryBuilder();
        query.where(MessageDao.Properties.Chatkey.eq(chatKey), MessageDao.Properties.Chatmsgno.in(chatMsgNos));
        List<Message> messages = query.build().list();
        for (Message message : messages) {
            message.setIsRead(1);
        }
        messageDao.updateInTx(messages);
        return messages;
    }

}
