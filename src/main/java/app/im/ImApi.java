package app.im;

import android.net.Uri;

import app.chat.facade.ChatFacade;

import com.solrenor.lib.contact.Contact;
import com.solrenor.lib.data.GroupQRCode;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.http.api.been.UpLoadBean;

import java.util.List;

import rx.Observable;

/**
 * Abstract facade over chat, contacts, groups and messages; getInstance always returns the
 * ChatFacade implementation.
 */
public abstract class ImApi {

    public static ImApi getInstance() {
        return ChatFacade.getInstance();
    }

    public abstract String getNameOf(int type, long id);

    /**
     * Pages members of a group using offset and limit.
     */
    public abstract List<User> getGroupMembers(long groupId, int offset, int limit);

    /**
     * Returns up to limit messages for the given id and key.
     */
    public abstract List<Message> getMessageList(long id, String key, int limit);

    /**
     * Asynchronous upload; the result arrives through the returned Observable.
     */
    public abstract Observable<UpLoadBean> uploadFile(Uri uri);

    public abstract Observable<HttpData<Integer>> requestByValues(String key, int first, int second);

    public abstract Observable<HttpData<Integer>> requestData(String method, String key, int value);

    public abstract Observable<HttpData<Integer>> updateGroup(String first, String second, String third);

    public abstract void clearAll();

    public abstract void clearTemplate(int id);

    public abstract void setInt(int id, int value);

    public abstract void updateFlags(int id, int first, int second);

    public abstract void updateField(int id, int field, String value);

    public abstract void setFlag(int id, int flag, boolean enabled);

    public abstract void setString(int id, String value);

    public abstract void setBoolean(int id, boolean value);

    public abstract void blockUser(long id);

    public abstract void stopOf(long id, int value);

    public abstract void updateConversationFields(long id, int first, int second, boolean state);

    public abstract void updateMessagePair(long first, long second);

    public abstract void setInitialString(long id, String value);

    public abstract void setRemarkFields(long id, String first, String second);

    public abstract void setMembers(long id, List<Integer> members);

    public abstract void setMuted(long id, boolean muted);

    /**
     * Completion is reported through the callback, not a return value.
     */
    public abstract void receiveAll(ResultCallback resultCallback);

    public abstract void saveMessage(Message message);

    public abstract void blockKey(String key);

    public abstract void updateMediaRecords(String key, int first, int second, int third);

    public abstract void saveStrings(String first, String second);

    public abstract void receiveWithCallback(String first, String second, ResultCallback resultCallback);

    public abstract void submitWithCallback(String first, String second, String third, int type, ResultCallback resultCallback);

    /**
     * Stores the given contact list in one call.
     */
    public abstract void saveContacts(List<Contact> contacts);

    public abstract void sendBatch(List<Integer> ids, String first, String second);

    /**
     * Applies one muted state to every id in the list.
     */
    public abstract void muteAll(List<Long> ids, boolean muted);

    public abstract ChatRoom getChatRoom(int id);

    public abstract List<Message> getMessagesByKey(String key);

    public abstract Observable<HttpData<Integer>> interceptMethod(String method, String value);

    public abstract Observable<HttpData<Integer>> spyMethod(String first, String second, String third);

    public abstract void reset();

    public abstract void updateStatus(int id, int status);

    public abstract void setTemplateString(int id, String value);

    public abstract void addFriend(long id);

    public abstract void setInitialFlag(long id, int value);

    public abstract void setConversationFlags(long id, int first, int second);

    public abstract void setNickname(long id, String nickname);

    public abstract void setGroupMemberFlags(long id, List<Integer> members);

    public abstract void setSessionBoolean(long id, boolean value);

    public abstract void deleteMediaFile(Message message);

    public abstract Observable<HttpData<Integer>> checkStatusByKey(String key);

    public abstract Observable<HttpData<Integer>> getInterceptData(String value, String key);

    public abstract void refresh();

    public abstract void removeConversation(int id);

    public abstract void setTemplateInt(int id, int value);

    public abstract void setDraft(int id, String draft);

    public abstract void clearRemark(long id);

    public abstract void setStopFlag(long id, int value);

    public abstract void updateRemark(long id, String remark);

    public abstract void setMemberValues(long id, List<Integer> values);

    /**
     * Lookup by long id; may return null when nothing matches.
     */
    public abstract Conversation getConversation2(long id);

    public abstract Observable<HttpData<String>> getValue(int key);

    public abstract void sync();

    public abstract void setCount(long id, int count);

    public abstract void setGroupInfo(long id, String info);

    public abstract void unblockKey(String key);

    public abstract String getTemplateString(int id);

    public abstract String getRemark(long id);

    public abstract Observable<HttpData<Integer>> requestByKey(String key);

    public abstract void release();

    public abstract void clearStopFlag(long id, int value);

    public abstract Message getMessage(long id);

    /**
     * Emits the group QR code asynchronously.
     */
    public abstract Observable<GroupQRCode> getGroupQrCode(int groupId);

    public abstract void reload();

    public abstract void setConfirmToTime(long id, int time);

    public abstract void removeByKey(String key);

    public abstract List<Message> getMessages(long id);

    public abstract void start();

    public abstract void setDraftText(int id);

    public abstract void setTimestamp(long id, int time);

    public abstract void removeMessagesByKey(String key);

    public abstract List<User> getUsersOf(long id);

    public abstract Observable<HttpData<Integer>> submitByKey(String key);

    public abstract void stop();

    public abstract void removeTemplate(int id);

    public abstract String getTemplateName(int id);

    public abstract Observable<HttpData<Integer>> getFriendApplications();

    public abstract void clearConversation(long id);

    public abstract void clearByKey(String key);

    public abstract void removeConversation2(long id);

    public abstract void deleteByKey(String key);

    public abstract boolean hasTemplate(int id);

    public abstract Group getGroup2(long id);

    public abstract void clearTemplateData(int id);

    public abstract int getCountOf(long id);

    public abstract void resetTemplate(int id);

    /**
     * Lookup by uid; callers should expect null for unknown users.
     */
    public abstract User getUser(long id);

    public abstract void deleteTemplate(int id);

    /**
     * The following predicates query per-id state for a user or conversation.
     */
    public abstract boolean isDeleted(long id);

    public abstract boolean isFriend(long id);

    public abstract boolean isPinned(long id);

    public abstract boolean isMuted(long id);

    public abstract boolean isBlocked(long id);

    /**
     * Read and unread markers change only the state for the given id.
     */
    public abstract void markRead(long id);

    public abstract void markDone(long id);

    public abstract void markUnread(long id);

}
