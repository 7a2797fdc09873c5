/*
 * Compound list row that inflates the listitem layout into itself, reads its look from XML
 * attributes, and exposes the child views through getters and setters. Every constructor runs init
 * once, which reads the attributes into the public fields, looks up the children and then sets
 * each child's visibility and content from those fields. Nothing rereads the fields afterwards, so
 * changing them later has no effect. Later changes go through the setters, which update the views
 * directly.
 */
package com.solrenor.lib.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;
import app.res.ResourceIds;
import app.media.ImageLoader;

public class ListItem extends ConstraintLayout {

    public EditText mEndEditView;
    public TextView mTextView;
    public TextView mSubtitleView;
    public ImageView mIconView;
    public ImageView mEndView;
    public TextView mEndTitleView;
    public CheckBox mSwitchView;
    public ImageView mArrowView;
    public View mLineView;
    public View mBadgeUnRead;
    /**
     * 0 means no icon; init hides the icon when this is not positive, even if showIcon is true.
     */
    public int mIconId;
    public int mEndIconId;
    public int iconSize = R.dimen.dp36;
    public boolean showIcon;
    public boolean showSwitch;
    public boolean showArrow;
    public boolean showLine;
    public boolean showEdit;
    public String title = "";
    public String subTitle = "";
    public String endTitle = "";
    public String endHint = "";
    public TextView mUnreadCount;

    public ListItem(Context context) {
        super(context);
        init(null);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.listitem, this);
        // Without attributes every show flag stays false and every text stays empty, so icon,
        // switch, arrow, line, edit field, titles and end image all end up hidden.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListItem);
            if (a != null) {
                // Each read falls back to the field's current value when the attribute is absent.
                mIconId = a.getResourceId(R.styleable.ListItem_image_icon, mIconId);
                mEndIconId = a.getResourceId(R.styleable.ListItem_image_end, mEndIconId);
                showIcon = a.getBoolean(R.styleable.ListItem_show_icon, showIcon);
                showSwitch = a.getBoolean(R.styleable.ListItem_show_switch, showSwitch);
                showArrow = a.getBoolean(R.styleable.ListItem_show_arrow, showArrow);
                showLine = a.getBoolean(R.styleable.ListItem_show_line, showLine);
                // Read as a dimension resource id, not pixels; it is resolved at 469. Defaults to
                // R.dimen.dp36.
                iconSize = a.getResourceId(R.styleable.ListItem_icon_size, iconSize);
                showEdit = a.getBoolean(R.styleable.ListItem_show_edit, showEdit);
                // TypedArray.getString returns null for an absent attribute, replacing the ""
                // defaults; the null checks further down allow for that.
                title = a.getString(R.styleable.ListItem_title);
                subTitle = a.getString(R.styleable.ListItem_sub_title);
                endTitle = a.getString(R.styleable.ListItem_end_title);
                endHint = a.getString(R.styleable.ListItem_end_hint);
                // The TypedArray must be recycled, and only after every attribute has been read
                // from it.
                a.recycle();
            }
        }
        mIconView = (ImageView) findViewById(ResourceIds.icon);
        mTextView = (TextView) findViewById(ResourceIds.titleView);
        mSubtitleView = (TextView) findViewById(ResourceIds.subtitleView);
        mEndTitleView = (TextView) findViewById(ResourceIds.endTitleView);
        mSwitchView = (CheckBox) findViewById(ResourceIds.switchView);
        mArrowView = (ImageView) findViewById(ResourceIds.arrowView);
        mEndView = (ImageView) findViewById(ResourceIds.endImageView);
        mLineView = findViewById(ResourceIds.line);
        mEndEditView = (EditText) findViewById(ResourceIds.endEdit);
        mBadgeUnRead = findViewById(ResourceIds.badgeUnRead);
        mUnreadCount = (TextView) findViewById(ResourceIds.tvUnreadCount);
        // Visibility from the flags is applied first; the checks that follow can still hide a view
        // whose content is missing.
        mIconView.setVisibility(showIcon ? View.VISIBLE : GONE);
        mSwitchView.setVisibility(showSwitch ? VISIBLE : GONE);
        mArrowView.setVisibility(showArrow ? VISIBLE : GONE);
        mLineView.setVisibility(showLine ? VISIBLE : GONE);
        mEndEditView.setVisibility(showEdit ? VISIBLE : GONE);
        if (mIconId > 0) {
            mIconView.setImageResource(mIconId);
            ViewGroup.LayoutParams lp = mIconView.getLayoutParams();
            // getDimension converts the dimension resource to pixels for the current display, and
            // the cast truncates any fraction; width and height are set equal.
            lp.width = (int) getResources().getDimension(iconSize);
            lp.height = (int) getResources().getDimension(iconSize);
            mIconView.setLayoutParams(lp);
        } else {
            mIconView.setVisibility(GONE);
        }
        // The end image is shown only when an end icon id was given or a setter later makes it
        // visible.
        if (mEndIconId > 0) {
            mEndView.setImageResource(mEndIconId);
        } else {
            mEndView.setVisibility(GONE);
        }
        // Empty or absent titles hide their views instead of leaving blank space.
        if (title != null && title.length() > 0) {
            mTextView.setText(title);
        } else {
            mTextView.setVisibility(GONE);
        }
        if (subTitle != null && subTitle.length() > 0) {
            mSubtitleView.setText(subTitle);
        } else {
            mSubtitleView.setVisibility(GONE);
        }
        if (endTitle != null && endTitle.length() > 0) {
            mEndTitleView.setText(endTitle);
        } else {
            mEndTitleView.setVisibility(GONE);
        }
        // Only the hint is set; the edit field's visibility depends solely on showEdit.
        if (endHint != null && endHint.length() > 0) {
            mEndEditView.setHint(endHint);
        }
    }

    public EditText getEndEditView() {
        return mEndEditView;
    }

    public TextView getEndTitleView() {
        return mEndTitleView;
    }

    public ImageView getEndView() {
        return mEndView;
    }

    public ImageView getIconView() {
        return mIconView;
    }

    public TextView getSubTextView() {
        return mSubtitleView;
    }

    public CheckBox getSwitchView() {
        return mSwitchView;
    }

    public TextView getTitleView() {
        return mTextView;
    }

    public void setEndImage(String url) {
        mEndView.setVisibility(VISIBLE);
        // Uses a radius argument of 4 and the default_head drawable as placeholder; the overloads
        // below let the caller choose these.
        ImageLoader.load(mEndView, url, 4, R.drawable.default_head);
    }

    public void setEndImage(String url, int radius) {
        mEndView.setVisibility(VISIBLE);
        ImageLoader.load(mEndView, url, radius, R.drawable.default_head);
    }

    public void setEndImage(String url, int radius, int placehold) {
        mEndView.setVisibility(VISIBLE);
        ImageLoader.load(mEndView, url, radius, placehold);
    }

    public void setEndTitle(CharSequence text) {
        // Only an empty, non-null text is skipped, leaving the view's text and visibility as they
        // were; any other text, null included, makes the view visible.
        if (text != null && text.length() == 0) {
            return;
        }
        mEndTitleView.setVisibility(VISIBLE);
        mEndTitleView.setText(text);
    }

    /**
     * Targets the end image, not the start icon; setStartImageResource is the one for the icon.
     */
    public void setImageResource(int resId) {
        mEndView.setVisibility(View.VISIBLE);
        mEndView.setImageResource(resId);
    }

    public void setStartImageResource(int resId) {
        mIconView.setVisibility(View.VISIBLE);
        mIconView.setImageResource(resId);
    }

    /**
     * Makes the subtitle visible even when the text is empty.
     */
    public void setSubTitle(String text) {
        mSubtitleView.setText(text);
        mSubtitleView.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence text) {
        // Visibility is not changed, so a title view hidden at inflation because its title was
        // empty stays hidden.
        mTextView.setText(text);
    }

    public void setUnReadCount(int unReadCount) {
        // 0 uses INVISIBLE, keeping the badge's space in the layout; 5 shows "5" and 120 shows
        // "99+".
        if (unReadCount == 0) {
            mBadgeUnRead.setVisibility(INVISIBLE);
        } else {
            mBadgeUnRead.setVisibility(VISIBLE);
            if (unReadCount > 99) {
                mUnreadCount.setText("99+");
            } else{
                mUnreadCount.setText("" + unReadCount);
            }
        }
    }

    public void showLine(boolean showLine) {
        mLineView.setVisibility(showLine ? VISIBLE : GONE);
    }
}
