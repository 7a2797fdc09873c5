/*
 * Keeps conversation records and per-chat flags, backed by the greenDAO session in DaoManager.
 * Conversations pass through a 100-entry LRU cache in front of the Conversation table: writes
 * update both, and reads try the cache first and fill it on a database hit. Conversation-user
 * links are inserted only when no row with the same pair exists. Chat-top, mute, screenshot and
 * snap-chat entries live only in in-memory maps keyed by chat key, and group avatars go to a
 * private SharedPreferences file. DaoManager.init must have run before the database methods here.
 */
package com.solrenor.lib.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.collection.LruCache;

import app.im.AppContext;

import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.ConversationDao;
import com.solrenor.lib.entity.ConversationUser;
import com.solrenor.lib.entity.ConversationUserDao;
import com.solrenor.lib.entity.IMChatTop;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ConversationManager {
    public static final String SP_NAME = "_top_conversion_list";
    public static final String SP_IMAGE = "_conversation_group_face";
    public static final String TAG = ConversationManager.class.getSimpleName();
    public static ConversationManager conversationManager = new ConversationManager();
    /**
     * Holds at most 100 conversations by entry count, evicting the least recently used; keys are
     * conversation ids.
     */
    public LruCache<Long, Conversation> conversationCache = new LruCache<>(100);
    /**
     * Each of the four flag maps keeps one IMChatTop per chat key; adding for a key already
     * present replaces the old entry.
     */
    public HashMap<Long, IMChatTop> chatTopList = new HashMap<>();
    public HashMap<Long, IMChatTop> muteList = new HashMap<>();
    public HashMap<Long, IMChatTop> screenShotList = new HashMap<>();
    public HashMap<Long, IMChatTop> snapChatList = new HashMap<>();

    public static ConversationManager getInstance() {
        return conversationManager;
    }

    public void addConversationUser(ConversationUser conversationDetail) {
        // A zero id is only logged; the duplicate check and the insert below still run with it.
        if (conversationDetail.getConversationId() == 0) {
            android.util.Log.i(TAG, "ConversationId is null");
        }

        QueryBuilder<ConversationUser> qb = DaoManager.getInstance().getConversationUserDao().queryBuilder();
        WhereCondition conversationId = ConversationUserDao.Properties.ConversationId.eq(conversationDetail.getConversationId());
        WhereCondition uid = ConversationUserDao.Properties.UserId.eq(conversationDetail.getUserId());
        qb.where(conversationId, uid);
        // build the query and fetch its results
        List<ConversationUser> conversations = qb.build().list();

        // Insert only when no row matches both ids, so calling this twice with the same pair
        // leaves one row.
        if (conversations.size() == 0) {
            DaoManager.getInstance().getConversationUserDao().insertOrReplaceInTx(conversationDetail);
        }
    }

    public void addChatTopConversation(IMChatTop imChatTop) {
        chatTopList.put(imChatTop.getChatKey(), imChatTop);
    }

    public IMChatTop getChatTopConversation(long chatKey) {
        return chatTopList.get(chatKey);
    }

    public void removeChatTopConversation(long chatKey) {
        chatTopList.remove(chatKey);
    }

    public void addMuteConversation(IMChatTop mute) {
        muteList.put(mute.getChatKey(), mute);
    }

    public IMChatTop getMuteConversation(long chatKey) {
        return muteList.get(chatKey);
    }

    public void removeMuteConversation(long chatKey) {
        muteList.remove(chatKey);
    }

    public void addScreenShotConversation(IMChatTop screenShot) {
        screenShotList.put(screenShot.getChatKey(), screenShot);
    }

    public IMChatTop getScreenShotConversation(long chatKey) {
        return screenShotList.get(chatKey);
    }

    public void removeScreenShotConversation(long chatKey) {
        screenShotList.remove(chatKey);
    }

    public void addSnapChatConversation(IMChatTop snapChat) {
        snapChatList.put(snapChat.getChatKey(), snapChat);
    }

    public IMChatTop getSnapChatConversation(long chatKey) {
        return snapChatList.get(chatKey);
    }

    public void updateSnapChatConversation(long chatKey, int operTime) {
        // Does nothing for an unknown key; otherwise it changes the stored IMChatTop in place, so
        // anyone holding that object sees the new time.
        if (snapChatList.get(chatKey) != null) {
            snapChatList.get(chatKey).setOperTime(operTime);
        }
    }

    public void addOrUpdateConversation(Conversation conversations) {
        if (null != conversations) {
            conversationCache.put(conversations.getId(), conversations);
            DaoManager.getInstance().getConversationDao().insertOrReplaceInTx(conversations);
        }
    }

    public List<Conversation> getConversations() {
        // Reads the table directly, not the cache, and returns all rows with the largest Opertime
        // first.
        QueryBuilder<Conversation> qb = DaoManager.getInstance().getConversationDao().queryBuilder();
        // sorted by operation time
        qb.orderDesc(ConversationDao.Properties.Opertime);
        return qb.build().list();
    }

    public Conversation getConversation(long uid) {
        Conversation conversation = conversationCache.get(uid);
        if (conversation != null)
            return conversation;

        // On a cache miss, load by primary key; a null result is not cached, so later lookups for
        // that id query again.
        conversation = DaoManager.getInstance().getConversationDao().load(uid);
        if (conversation != null)
            conversationCache.put(uid, conversation);
        return conversation;
    }

    public void removeConversation(long uid) {
        conversationCache.remove(uid);

        // This lookup misses the just-cleared cache and reloads the row, putting it back in the
        // cache, which is why the entry is removed again after the delete.
        Conversation conversation = getConversation(uid);
        if (conversation == null)
            return;

        DaoManager.getInstance().getConversationDao().deleteInTx(conversation);
        conversationCache.remove(uid);
    }

    public void setGroupConversationAvatar(String groupApi, String face) {
        // Each group key maps to one face string in this private preferences file; apply writes to
        // disk asynchronously, and a later call with the same key overwrites it.
        SharedPreferences mPreferences = AppContext.getContext().getSharedPreferences(SP_IMAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(groupApi, face);
        editor.apply();
    }
}
