/*
 * Reports an IM login state change with the UserInfo involved, an int result code and a flag that
 * tells a logged-in user from a user switch; getInstance forwards all three.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.http.api.been.UserInfo;

/**
 * IM 登录状态回调
 */
public class IMLoginEvent {
    public UserInfo user;
    public int result;


    /**
     * true 登录用户， false 切换用户
     */
    public boolean isLoginUser;

    public IMLoginEvent(UserInfo user, int result, boolean isLoginUser) {
        this.user = user;
        this.result = result;
        this.isLoginUser = isLoginUser;
    }

    public static IMLoginEvent getInstance(UserInfo user, int result, boolean isLoginUser) {
        return new IMLoginEvent(user, result, isLoginUser);
    }

}
