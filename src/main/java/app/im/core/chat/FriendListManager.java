package app.im.core.chat;

import com.solrenor.lib.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend list of the logged-in user and the server's version of it, used to ask only for
 * changes (GetFriendIncrList).
 */
public class FriendListManager {
    public static final FriendListManager instance = new FriendListManager();
    public final List<User> friends = new ArrayList<>();
    public String listVersion = "";

    public static FriendListManager getInstance() {
        return instance;
    }

    public synchronized String getListVersion() {
        return listVersion;
    }

    public synchronized void setFriends(List<User> users, String version) {
        friends.clear();
        friends.addAll(users);
        listVersion = version == null ? "" : version;
    }

    public synchronized void addFriend(User user) {
        removeFriend(user.getId());
        friends.add(user);
    }

    public synchronized void removeFriend(long uid) {
        for (int i = friends.size() - 1; i >= 0; i--) {
            if (friends.get(i).getId() == uid) friends.remove(i);
        }
    }

    public synchronized boolean isFriend(long uid) {
        for (User u : friends) {
            if (u.getId() == uid) return true;
        }
        return false;
    }

    public synchronized List<User> getFriends() {
        return new ArrayList<>(friends);
    }

    /** Forgets the list at logout, so the next login fetches it whole. */
    public synchronized void clear() {
        friends.clear();
        listVersion = "";
    }
}
