/*
 * Wraps a User whose information is being announced, passed to the constructor.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.entity.User;

/**
 * 通知用户信息
 */
public class UserInfoEvent {
    public User user;

    public UserInfoEvent(User user) {
        this.user = user;
    }

    public static UserInfoEvent getInstance(User user) {
        return new UserInfoEvent(user);
    }

}
