package com.solrenor.lib.event;

import com.solrenor.lib.entity.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation updates (posted sticky); the static list accumulates every conversation seen since
 * the last logout, a newer copy replacing the older one of the same id.
 */
public class ConversationEvent {
    /**
     * Every access holds this list's own lock.
     */
    public static final List<Conversation> conversations = new ArrayList<>();
    public List<Conversation> conversationList;

    public static ConversationEvent getInstance(List<Conversation> conversationList) {
        ConversationEvent e = new ConversationEvent();
        e.conversationList = conversationList;
        return e;
    }

    /**
     * Merges the batch into the accumulated list and returns a copy of the whole list.
     */
    public static List<Conversation> getConversationInfo(List<Conversation> batch) {
        synchronized (conversations) {
            for (Conversation c : batch) {
                // Walking backwards keeps removals from skipping entries; all entries with that id
                // go.
                for (int i = conversations.size() - 1; i >= 0; i--) {
                    if (conversations.get(i).getId() == c.getId()) {
                        conversations.remove(i);
                    }
                }
                // The newest copy always ends up last: [A1, B1] merged with [A2] gives [B1, A2].
                conversations.add(c);
            }
            // A copy, so callers iterate it without holding the lock.
            return new ArrayList<>(conversations);
        }
    }

    public static void clearConversation() {
        synchronized (conversations) {
            conversations.clear();
        }
    }
}
