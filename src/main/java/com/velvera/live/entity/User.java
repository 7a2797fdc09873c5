/*
 * Keeps the session in static fields behind a singleton. loginInfo decides whether the user counts
 * as logged in, userInfo holds the profile and guestId the visitor id, and the phone number is
 * mirrored into Config.
 */
package com.velvera.live.entity;

import com.solrenor.im.IMApp;
import com.velvera.base.util.Config;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public final class User {

    public static final User INSTANCE = new User();

    public static LoginInfo loginInfo;

    public static UserInfo userInfo;
    public static Long guestId;

    public final void clear() {
        loginInfo = null;
    }

    /**
     * Order matters here: the IM session is logged out first, then state is cleared. Because
     * setUserInfo(null) writes nothing, the stored phone is reset explicitly at the end. clear(),
     * by contrast, only drops loginInfo.
     */
    public final void exit() {
        IMApp.INSTANCE.logout();
        loginInfo = null;
        INSTANCE.setUserInfo(null);
        GlobalViewModel.INSTANCE.exit();
        Config.putString("phone", "");
    }

    public final int getCheckType() {
        return isLogin() ? 2 : 1;
    }

    public final Long getGuestId() {
        return guestId;
    }

    public final Long getId() {
        LoginInfo info = loginInfo;
        return info != null ? Long.valueOf(info.getId()) : null;
    }

    public final String getIdentifier() {
        LoginInfo info = loginInfo;
        return info != null ? info.getIdentifier() : null;
    }

    public final LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public final String getToken() {
        LoginInfo info = loginInfo;
        return info != null ? info.getToken() : null;
    }

    /**
     * When logged in, returns the id as text. Otherwise it returns the identifier of a loginInfo
     * that has no token, or null when loginInfo itself is null.
     */
    public final String getUid() {
        String str;
        if (isLogin()) {
            str = String.valueOf(getId());
        } else {
            LoginInfo info = loginInfo;
            str = info != null ? info.getIdentifier() : null;
        }
        return str;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Only the token's presence counts: an empty but non-null token still reads as logged in.
     */
    public final boolean isLogin() {
        LoginInfo info = loginInfo;
        return (info != null ? info.getToken() : null) != null;
    }

    public final void login() {
        EventBus.getDefault().post(LoginEvent.INSTANCE);
    }

    public final void setGuestId(Long guestId) {
        User.guestId = guestId;
        // String concatenation turns a null guestId into the text "null" rather than posting null.
        GlobalViewModel.INSTANCE.getGuestId().postValue(guestId + "");
    }

    public final void setLoginInfo(LoginInfo loginInfo) {
        User.loginInfo = loginInfo;
    }

    public final void setUserInfo(UserInfo userInfo) {
        User.userInfo = userInfo;
        if (userInfo != null) {
            String phone = userInfo.getPhone();
            if (phone == null) {
                return;
            }
            Config.putString("phone", phone);
        }
    }
}
