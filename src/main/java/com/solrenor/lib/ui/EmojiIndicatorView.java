/*
 * Row of emoji-category tabs. init inflates one tab per title, tags each tab with its index and
 * highlights tab 0. A tab click moves the selected background onto the clicked tab and passes its
 * index to the registered OnTabClickListener. Selection is kept only as the backgrounds of the
 * views held in mViews.
 */
package com.solrenor.lib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res.R;
import app.res.ResourceIds;
import app.chat.facade.HtmlTextHelper;

import java.util.ArrayList;
import java.util.List;

public class EmojiIndicatorView extends LinearLayout {
    public List<View> mViews;
    public int mHeight = 32;
    public OnTabClickListener listener;
    public Context mContext;
    public Bitmap bmpNomal, bmpSelect;
    public int mMaxHeight;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Computed once here from mHeight through HtmlTextHelper.toPixels; changing mHeight later
        // leaves mMaxHeight unchanged.
        mMaxHeight = HtmlTextHelper.toPixels(mContext, mHeight);
    }

    /**
     * Selection is decided by view identity, so the clicked tab gets the selected background and
     * every other tab in mViews gets the normal one.
     */
    private void onTabClick(View view, int position) {
        for (View v : mViews) {

            RelativeLayout rl = v.findViewById(ResourceIds.tabBack);
            int resId = v == view ? R.drawable.corners_chat_emoji_selected : R.drawable.corners_chat_emoji_normal;
            rl.setBackgroundResource(resId);
        }
    }

    public void init(String[] titles) {
        // Clearing both the child views and mViews lets init run again with new titles; selection
        // then starts over at tab 0.
        removeAllViews();
        mViews = new ArrayList<>();
        int cnt = 0;
        for (String title : titles) {
            final View view = inflate(getContext(), R.layout.item_chat_emoji_tab_item, null);
            view.setTag(cnt);
            RelativeLayout rl = view.findViewById(ResourceIds.tabBack);
            int resId = cnt == 0 ? R.drawable.corners_chat_emoji_selected : R.drawable.corners_chat_emoji_normal;
            rl.setBackgroundResource(resId);
            TextView tabTextView = view.findViewById(ResourceIds.tabTextView);
            tabTextView.setText(title);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set at creation gives the position without searching mViews.
                    int pos = (Integer) v.getTag();
                    onTabClick(v, pos);
                    if (listener != null) {
                        listener.onClick(v, pos);
                    }
                }
            });
            this.addView(view);
            mViews.add(view);
            cnt++;
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onClick(View v, int position);
    }
}
