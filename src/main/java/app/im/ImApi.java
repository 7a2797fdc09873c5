/*
 * Defines, as one abstract type, the chat operations the app calls on users, groups,
 * conversations, messages, drafts, uploads and account commands. getInstance hands back the object
 * from ChatFacade.getInstance, so callers reach the implementation through this type. Results come
 * back in three ways: direct return values, ResultCallback calls, or rx Observables that deliver
 * an HttpData or upload result to a subscriber. Ids appear both as int and long across methods, so
 * each signature sets the width a caller must pass.
 */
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

public abstract class ImApi {

    /**
     * No instance is created here; the returned object is whatever ChatFacade.getInstance
     * supplies.
     */
    public static ImApi getInstance() {
        return ChatFacade.getInstance();
    }

    /**
     * The name is chosen by an int type together with a long id and returned directly.
     */
    public abstract String getNameOf(int type, long id);

    public abstract List<User> getGroupMembers(long groupId, int offset, int limit);

    public abstract List<Message> getMessagesFrom(long id, String key, int limit);

    /**
     * The upload result is not returned directly but emitted to whoever subscribes to the
     * Observable.
     */
    public abstract Observable<UpLoadBean> uploadFile(Uri uri);

    /**
     * Like the other HttpData<Integer> methods, the outcome is wrapped in HttpData and delivered
     * through the Observable.
     */
    public abstract Observable<HttpData<Integer>> sendCommand(String key, int first, int second);

    public abstract Observable<HttpData<Integer>> sendCommandWithText(String method, String key, int value);

    public abstract Observable<HttpData<Integer>> resetPayPassword(String first, String second, String third);

    public abstract void clearAll();

    public abstract void clearType(int id);

    public abstract void clearTypeRange(int id, int value);

    public abstract void updateFlags(int id, int first, int second);

    public abstract void updateField(int id, int field, String value);

    public abstract void setFlag(int id, int flag, boolean enabled);

    public abstract void setString(int id, String value);

    public abstract void setBlack(int id, boolean value);

    public abstract void blockUser(long id);

    public abstract void stopOf(long id, int value);

    public abstract void setConversationState(long id, int first, int second, boolean state);

    public abstract void deleteMessageById(long first, long second);

    public abstract void setTextValue(long id, String value);

    public abstract void submitComplaint(long id, String first, String second);

    public abstract void setMembers(long id, List<Integer> members);

    public abstract void setMuted(long id, boolean muted);

    /**
     * Completion is signalled through ResultCallback's onSuccess or onError with a code and
     * message, not through a return value.
     */
    public abstract void receiveAll(ResultCallback resultCallback);

    /**
     * Takes the whole Message entity, while deleteMessageById takes two long ids.
     */
    public abstract void deleteMessage(Message message);

    public abstract void blockKey(String key);

    public abstract void updateMediaRecord(String key, int first, int second, int third);

    public abstract void saveTextPair(String first, String second);

    public abstract void receiveWithCallback(String first, String second, ResultCallback resultCallback);

    public abstract void submitWithCallback(String first, String second, String third, int type, ResultCallback resultCallback);

    public abstract void saveContacts(List<Contact> contacts);

    /**
     * Takes Integer ids, whereas setBatchFlag takes Long ids.
     */
    public abstract void sendBatch(List<Integer> ids, String first, String second);

    public abstract void setBatchFlag(List<Long> ids, boolean muted);

    /**
     * Returns the room directly from an int id, unlike the long ids used for groups and
     * conversations.
     */
    public abstract ChatRoom getChatRoom(int id);

    public abstract List<Message> getMessagesByKey(String key);

    public abstract Observable<HttpData<Integer>> checkRemotePair(String method, String value);

    public abstract Observable<HttpData<Integer>> sendCommandWithTexts(String first, String second, String third);

    public abstract void clearCache();

    public abstract void updateStatus(int id, int status);

    public abstract void setTemplateString(int id, String value);

    public abstract void deleteMessages(long id);

    public abstract void setDraftType(long id, int value);

    public abstract void setConversationTimes(long id, int first, int second);

    public abstract void setNickname(long id, String nickname);

    public abstract void clearMembers(long id, List<Integer> members);

    public abstract void setChatTop(long id, boolean value);

    public abstract void deleteMediaFile(Message message);

    public abstract Observable<HttpData<Integer>> setPayPassword(String key);

    public abstract Observable<HttpData<Integer>> queryRemoteKey(String value, String key);

    public abstract void flushPending();

    public abstract void removeConversation(int id);

    public abstract void deleteChatRoomMessage(int id, int value);

    public abstract void setDraft(long id, String draft);

    public abstract void clearRemark(long id, String value);

    public abstract void clearConversationType(long id, int value);

    public abstract void updateRemark(long id, String remark);

    public abstract void removeGroupAdmins(long id, List<Integer> values);

    /**
     * Returns the Conversation entity synchronously to the caller.
     */
    public abstract Conversation getConversation2(long id);

    public abstract Observable<HttpData<String>> fetchText(int key);

    public abstract void syncAll();

    public abstract void setSyncFlag(long id, int count);

    public abstract void setStringFor(long id, String info);

    public abstract void unblockKey(String key);

    public abstract String getNameByType(int id);

    public abstract String getRemark(long id);

    public abstract Observable<HttpData<Integer>> checkRemote(String key);

    public abstract void reloadAll();

    public abstract void clearStopFlag(long id, int value);

    public abstract Message getMessage(long id);

    /**
     * Emits a GroupQRCode for an int group id, while getGroupInfo and getGroup2 take a long id.
     */
    public abstract Observable<GroupQRCode> getGroupQrCode(int groupId);

    public abstract void reload();

    public abstract void setSnapTime(long id, int time);

    public abstract void removeDraft(String key);

    public abstract List<Message> getAllImgMessage(long id);

    public abstract void resumeAll();

    public abstract void setDraftText(int id);

    public abstract void setExpireType(long id, int time);

    public abstract void removeMessagesByKey(String key);

    /**
     * Returns the users as a plain list, without paging arguments, unlike getGroupMembers.
     */
    public abstract List<User> getUsersOf(long id);

    public abstract Observable<HttpData<Integer>> fetchRemoteStatus(String key);

    public abstract void stopAll();

    public abstract void removeByType(int id);

    public abstract String getTextByType(int id);

    public abstract Observable<HttpData<Integer>> fetchAccountInfo();

    public abstract void clearConversation(long id);

    public abstract void removeTemp(String key);

    public abstract void removeConversation2(long id);

    public abstract void stopByKey(String key);

    public abstract boolean isBlack(int id);

    public abstract Group getGroup2(long id);

    public abstract void resumeType(int id);

    public abstract int getCountOf(long id);

    public abstract void resetTemplate(int id);

    /**
     * Returns the User entity directly for a long id.
     */
    public abstract User getUser(long id);

    public abstract void stopType(int id);

    public abstract boolean isDeleted(long id);

    public abstract boolean isFriend(long id);

    public abstract boolean isPinned(long id);

    public abstract boolean isMuted(long id);

    public abstract boolean isChatTop(long id);

    public abstract void markRead(long id);

    public abstract void markDone(long id);

    public abstract void markUnread(long id);

    public abstract void requestUserInfo(String key, int id, int first, int second);

    public abstract void initUserRelation(String key, int id, int first, int second);

    public abstract void sendCommandWithParams(String key, int id, int first, int second);

    public abstract void setStringByType(int id, String value);

    public abstract void setBoolValue(int id, boolean value);

    public abstract void setMessageSwitch(long id, boolean value);

    public abstract void setPinned(long id, boolean pinned);

    public abstract boolean isTypeEnabled(int id);

    public abstract boolean isMessageSwitchOn(long id);

    public abstract void requestRoomMembers(int id, int offset, int limit);

    public abstract Group getGroupInfo(long id);

    public abstract void unblockUser(long id);

    public abstract void requestGroupMembers(long id);

    public abstract String setPairValue(int uid, long id);

}
