/*
 * Process-wide static cache of chat rooms keyed by room key, plus a user list that keeps at most
 * one entry per user id when filled through putUser. All members are static and unsynchronized.
 */
package app.chat.facade;

import com.solrenor.lib.entity.ChatRoom;
import com.solrenor.lib.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChatRoomCache {
    public static HashMap<Integer, ChatRoom> roomMap;
    public static List<User> userList;

    static {
        roomMap = new HashMap<>();
        userList = new LinkedList<>();
    }

    public static ChatRoom getRoom(int key) {
        return roomMap.get(key);
    }

    public static void clearRooms() {
        roomMap.clear();
    }

    public static void putRoom(ChatRoom room) {
        // A room with the same key replaces the earlier one.
        roomMap.put(room.getRoomKey(), room);
    }

    public static void putUser(User user) {
        // Every entry with a matching id is overwritten; the user is appended only when none
        // matched.
        boolean find = false;
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getId() == user.getId()) {
                userList.set(i, user);
                find = true;
            }
        }
        if (find == false) {
            userList.add(user);
        }
    }

    public static void clearUserList() {
        userList.clear();
    }

    public static void removeUser(int userId) {
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getId() == userId) {
                userList.remove(i);
            }
        }
    }

    public static List<ChatRoom> getAllRooms() {
        // Returns a new list, so changes to it do not touch the map; the order follows HashMap
        // iteration.
        List<ChatRoom> list = new ArrayList<>();
        for (Integer key : roomMap.keySet()) {
            list.add(roomMap.get(key));
        }
        return list;
    }

    public static List<User> getUserList() {
        // Returns the live list, not a copy.
        return userList;
    }
}
