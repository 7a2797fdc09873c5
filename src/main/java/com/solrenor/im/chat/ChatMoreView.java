/*
 * Compound view that inflates the chat_more layout into itself and forwards anchor state, one or
 * several icon URLs, and click handling to the UserIconView inside it.
 */
package com.solrenor.im.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.ui.gatherimage.UserIconView;

import java.util.List;

public class ChatMoreView extends LinearLayout {

    public UserIconView userIconView;

    public ChatMoreView(Context context) {
        super(context);
        init();
    }

    public ChatMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public ChatMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so userIconView is set before any setter runs; inflating with
     * this as root attaches the layout, and the lookup runs on that root.
     */
    private void init() {
        userIconView =
            (UserIconView) LinearLayout.inflate(getContext(), R.layout.chat_more, this)
                .findViewById(ResourceIds.btnMore);
    }

    public void setAnchor(boolean anchor) {
        userIconView.showAnchor(anchor);
    }

    public void setHeadUrl(String headUrl) {
        userIconView.setIconUrl(headUrl);
    }

    public void setHeadUrls(List<?> headUrls) {
        userIconView.setIconUrls(headUrls);
    }

    /**
     * Overridden so clicks are handled by the inner icon rather than by the LinearLayout itself.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        userIconView.setOnClickListener(l);
    }
}
