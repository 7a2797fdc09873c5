/*
 * Wraps the UserInfo sent when the user module updates its information, stored by reference as
 * given.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.http.api.been.UserInfo;

/**
 * 用户模块更新信息
 */
public class UserChangeEvent {
    public UserInfo userInfo;

    public UserChangeEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static UserChangeEvent getInstance(UserInfo userInfo) {
        return new UserChangeEvent(userInfo);
    }
}
