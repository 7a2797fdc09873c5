/*
 * Builds a friend list event by dropping each entry whose id matches the current user's uid from
 * UserData and sorting the rest by first letter with sortUsers, which MemberListEvent also uses.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 好友列表信息
 */
public class FriendListEvent {
    public List<User> friendList;

    public FriendListEvent(List<User> friendList) {
        List<User> sUsers = friendList;
        int uid = UserData.INSTANCE.getCustomUid();
        // The filtered users go into a new list, so the caller's list is left unchanged, and only
        // this copy is sorted.
        List<User> users = new ArrayList<>();
        // 排除当前用户自己
        for (int i = 0; i < sUsers.size(); i++) {
            if (sUsers.get(i).getId() != uid) {
                users.add(sUsers.get(i));
            }
        }

        this.friendList = sortUsers(users);
    }

    public static FriendListEvent getInstance(List<User> friendList) {
        return new FriendListEvent(friendList);
    }

    /**
     * Sorts the given list in place and returns that same list; Collections.sort is stable, so
     * users with equal letters keep their input order.
     */
    public static List<User> sortUsers(List<User> users) {

        Collections.sort(users, new Comparator<User>() {
            @Override
            public int compare(User lhs, User rhs) {

                // Null letters sort first and "#" sorts last, so the letters B, #, null, A come
                // out as null, A, B, #; two nulls compare equal through the identity check.
                if (lhs.getFirstLetter() == rhs.getFirstLetter()) {
                    return 0;
                } else if ("#".equals(rhs.getFirstLetter()) && "#".equals(lhs.getFirstLetter())) {
                    return 0;
                } else if ("#".equals(rhs.getFirstLetter()) && !"#".equals(lhs.getFirstLetter())) {
                    return -1;
                } else if (!"#".equals(rhs.getFirstLetter()) && "#".equals(lhs.getFirstLetter())) {
                    return 1;
                } else if (lhs.getFirstLetter() == null) {
                    return -1;
                } else if (rhs.getFirstLetter() == null) {
                    return 1;
                } else {
                    return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
                }
            }
        });
        return users;
    }
}
