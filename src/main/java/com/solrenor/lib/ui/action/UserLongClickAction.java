/*
 * Singleton that passes a long click on a user view, with its messageFrom value, to one registered
 * listener, dropping the call while none is set.
 */
package com.solrenor.lib.ui.action;

import android.view.View;

public class UserLongClickAction {

    public static UserLongClickAction actionManager = new UserLongClickAction();

    public static UserLongClickAction getInstance() {
        return actionManager;
    }

    public UserLongClickListener userLongClickListener;

    public void onUserLongClick(final View view, int messageFrom) {
        if (userLongClickListener != null) {
            userLongClickListener.onClickUser(view, messageFrom);
        }
    }


    public void setUserLongClickListener(UserLongClickListener userLongClickListener) {
        this.userLongClickListener = userLongClickListener;
    }
}
