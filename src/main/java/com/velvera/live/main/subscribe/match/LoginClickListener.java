/*
 * Shared stateless click listener that starts the user login flow through the User singleton
 * whenever its view is tapped.
 */
package com.velvera.live.main.subscribe.match;

import android.view.View;

import com.velvera.live.entity.User;

public final class LoginClickListener implements View.OnClickListener {
    public static final LoginClickListener INSTANCE = new LoginClickListener();

    @Override
    public final void onClick(View view) {
        User.INSTANCE.login();
    }
}
