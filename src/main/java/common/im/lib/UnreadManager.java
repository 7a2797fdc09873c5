package common.im.lib;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Chat rooms whose messages are not counted as unread, e.g. the room of an open live screen.
 */
public class UnreadManager {
    private static final UnreadManager INSTANCE = new UnreadManager();
    /**
     * The set is synchronized so rooms can be disabled and enabled from different threads. Adding
     * a room twice or removing an absent one has no effect.
     */
    private final Set<Integer> disabled = Collections.synchronizedSet(new HashSet<>());

    public static UnreadManager getInstance() {
        return INSTANCE;
    }

    public void disableType(int chatId) {
        disabled.add(chatId);
    }

    public void enableType(int chatId) {
        disabled.remove(chatId);
    }

    /**
     * The long id is narrowed to int, so only its low 32 bits are compared with the stored ids.
     */
    public boolean isDisabled(long chatId) {
        return disabled.contains((int) chatId);
    }
}
