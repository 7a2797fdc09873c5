package com.solrenor.lib.ui.action;

import android.view.View;

/** Receives a long click on a sender's head image. */
public interface UserLongClickListener {
    /**
     * uid identifies the sender whose head image was long-pressed.
     */
    void onClickUser(View view, int uid);
}
