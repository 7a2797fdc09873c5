package com.solrenor.lib.ui;

import android.view.View;

/** One tile of the "more" panel: an icon, a name and what a tap does. */
public class ChatMoreAction {

    private final int resId;
    private final String name;
    private final View.OnClickListener listener;

    /**
     * Nothing here checks for null; resId is a drawable shown as the tile's icon and the listener
     * runs on a tap.
     */
    public ChatMoreAction(int resId, String name, View.OnClickListener listener) {
        this.resId = resId;
        this.name = name;
        this.listener = listener;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
