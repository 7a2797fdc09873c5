/*
 * Keeps the state of the one chat that is currently open: its ChatInfo, a ChatProvider holding the
 * loaded messages, a user list and the paging flags. setChatInfo must run first, because every
 * message operation checks isReady and otherwise logs and returns without acting. loadMessages
 * pages backward through MessageManager's stored messages, marks incoming unread messages as read,
 * sends read-status requests through MessageUtils, and hands each page to the provider. release
 * drops the chat and provider, so the instance is unusable until setChatInfo is called again.
 */
package app.chat.facade;

import android.util.Log;

import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.db.MessageResult;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.ui.ChatProvider;
import com.solrenor.lib.ui.video.IUIKitCallBack;

import app.message.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前聊天的全局数据缓存
 */
public class ChatManagerKit {

    public static ChatManagerKit instance;
    public ChatInfo chatInfo;
    public ChatProvider provider;
    public ArrayList<User> users = new ArrayList();
    /**
     * Set false once a page comes back shorter than requested or the anchor id is 1 or below;
     * setChatInfo resets it to true.
     */
    public boolean hasMore;
    /**
     * Makes loadMessages return at once if a page is already being assembled.
     */
    public boolean loading;

    public static ChatManagerKit getInstance() {
        if (instance == null) {
            instance = new ChatManagerKit();
        }
        return instance;
    }

    public ChatManagerKit() {
        initialize();
    }

    public void initialize() {
    }

    public boolean isReady() {
        return provider != null && getChatInfo() != null;
    }

    public void clearMessages() {
        if (!isReady()) {
            Log.i("ChatManagerKit", "loadChatMessages not safetyCall");
            return;
        }
        provider.clear();
    }

    public void deleteMessage(long chatkey, int chatmsgno) {
        if (!isReady()) {
            Log.i("ChatManagerKit", "loadChatMessages not safetyCall");
            return;
        }
        // Deletes only when the key matches the open chat; events for other chats are ignored.
        if(chatkey != chatInfo.getChatId()){
            return;//非本会话的消息
        }
        provider.deleteMessageInfo(chatmsgno);
    }

    public void deleteMessageById(long chatkey, long id) {
        if (!isReady()) {
            Log.i("ChatManagerKit", "loadChatMessages not safetyCall");
            return;
        }
        if(chatkey != chatInfo.getChatId()){
            return;//非本会话的消息
        }
        provider.deleteMessageInfoById(id);
    }

    public void setChatInfo(ChatInfo v) {
        if (v == null) {
            return;
        }
        this.chatInfo = v;
        // A fresh provider per chat, so messages of the previous chat are not kept.
        this.provider = new ChatProvider();
        this.hasMore = true;
        this.loading = false;
    }

    public void loadMessages(final Message message, int count, final IUIKitCallBack callBack) {
        if (!isReady()) {
            Log.i("ChatManagerKit", "loadChatMessages not safetyCall");
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // With nothing older left, it adds a null entry to the provider and passes null, not the
        // provider, to the callback.
        if (!hasMore) {
            provider.addMessageInfo(null);
            callBack.onSuccess(null);
            loading = false;
            return;
        }
        long _chatkey, _id;
        // A null anchor means the first page: the provider is cleared and Long.MAX_VALUE makes the
        // query start from the newest message.
        if (message == null) {
            provider.clear();
            _chatkey = chatInfo.getChatId();
            _id = Long.MAX_VALUE;
        } else {
            _chatkey = message.getChatkey();
            _id = message.getId();
        }
        if (_id <= 1) {
            hasMore = false;
        }
        List<Message> dataSource = MessageManager.getInstance().loadMessageList(_chatkey, _id, count);
        // Example: count 20 and 12 rows returned, so hasMore becomes false and the next call takes
        // the early branch above.
        if (dataSource.size() < count) {
            hasMore = false;
        }
        List<Integer> readArr = new ArrayList<>();
        List<Integer> sendArr = new ArrayList<>();
        for (Message item : dataSource) {
            MessageResult.parse(item);
            // Unread messages from others are marked read locally, and their numbers are collected
            // to be confirmed.
            if (item.getIsRead() == 0 && item.getIsSelf() == false) {
                MessageManager.getInstance().updateMessageReadStatus(item, 1);
                readArr.add(item.getChatmsgno());
            }
            // The user's own unread messages that have a positive chatmsgno are collected to query
            // their read status.
            if (item.getIsRead() == 0 && item.getIsSelf() == true && item.getChatmsgno() > 0) {
                sendArr.add(item.getChatmsgno());
            }
        }
        if (sendArr.size() != 0) {
            MessageUtils.requestGetHasreadList(_chatkey, sendArr);
        }
        // Called even when readArr is empty, unlike the request above.
        MessageUtils.requestConfirmHasreadMsg(_chatkey, readArr);
        provider.addMessageList(dataSource, true);
        // Cleared before the callback, so the callback may request the next page.
        loading = false;
        callBack.onSuccess(provider);
    }

    public void addUser(User user){
        users.add(user);
    }

    public void initMessages(List<Message> dataSource){
        if (!isReady()){
            return;
        }
        // Seeds the provider only while it is empty; later lists are dropped here and go through
        // appendMessages instead.
        if (provider.getDataSource().isEmpty()){
            provider.addMessageInfoList(dataSource);
            return;
        }
    }

    public void clearUsers(){
        users.clear();
    }

    public boolean appendMessages(List<Message> dataSource) {
        if (!isReady()) {
            Log.i("ChatManagerKit", "loadChatMessages not safetyCall");
            return false;
        }
        // Returns the provider's result, or false when no chat is set.
        return provider.addMessageInfoList(dataSource);
    }

    public void release(){
        provider = null;
        chatInfo = null;
        clearUsers();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public ArrayList<User> getUsers() {
        return users;
    }
}
