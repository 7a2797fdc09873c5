package app.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unsent input text per chat id, kept in memory for the session.
 */
public class DraftStore {
    /**
     * A concurrent map, so reads and clears from different threads need no extra locking.
     */
    private static final Map<Long, String> drafts = new ConcurrentHashMap<>();

    public static void init() {
        drafts.clear();
    }

    public static String getDraft(long chatId) {
        return drafts.get(chatId);
    }

    public static void clear() {
        drafts.clear();
    }
}
