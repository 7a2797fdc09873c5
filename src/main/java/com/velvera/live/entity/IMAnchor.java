/*
 * Describes one anchor (ids, nickname, portrait, heat, push status and follow value) and gives a
 * static helper that restyles a subscribe button. The outer static isFocus only forwards to the
 * single Companion instance, so both entry points run the same code. The helper changes only a
 * TextView; any other View, or null, passes through unchanged.
 */
package com.velvera.live.entity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

/**
 * 主播信息
 */
@Keep
public final class IMAnchor {
    public static final Companion Companion = new Companion();

    /**
     * Static bridge so Java callers can write IMAnchor.isFocus(view, flag) without going through
     * Companion.
     */
    public static void isFocus(View view, boolean flag) {
        Companion.isFocus(view, flag);
    }

    public int free_id;
    public String nickname;
    public String portrait;
    public String id;
    public int heat;
    /**
     * push_status is the only long field; the other numeric fields are int.
     */
    public long push_status;
    public int free_fid;
    public int is_follow;

    public final int getFree_fid() {
        return free_fid;
    }

    public final int getFree_id() {
        return free_id;
    }

    public final int getHeat() {
        return heat;
    }

    public final String getId() {
        return id;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getPortrait() {
        return portrait;
    }

    public final long getPush_status() {
        return push_status;
    }

    /**
     * Returns the raw int behind is_follow. isFocus takes a boolean, so callers convert this value
     * themselves.
     */
    public final int is_follow() {
        return is_follow;
    }

    public final void setFree_fid(int freeFid) {
        this.free_fid = freeFid;
    }

    public final void setFree_id(int freeId) {
        this.free_id = freeId;
    }

    public final void setHeat(int heat) {
        this.heat = heat;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setPush_status(long pushStatus) {
        this.push_status = pushStatus;
    }

    public final void set_follow(int isFollow) {
        this.is_follow = isFollow;
    }

    public final static class Companion {

        /**
         * flag true gives the unsubscribe text, the 878787 text colour and the stroked e2e2e2
         * outline. flag false gives the subscribe text, the anchor_star colour and the
         * shape_anchor_star background.
         */
        public final void isFocus(View view, boolean flag) {
            int backgroundRes = 0;
            // The conditional cast yields null instead of throwing ClassCastException. Every call
            // below re-checks that null, so a non-TextView view is left untouched.
            TextView textView = (TextView) (view instanceof TextView ? view : null);
            if (flag) {
                if (textView != null) {
                    textView.setText(R.string.unsubscribe);
                }

                if (textView != null) {
                    textView.setTextColor(FunctionKt.getColor(R.color._878787));
                }

                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.shape_rect_stroke_e2e2e2_2px_radius_10dp);
                }
            } else {
                if (textView != null) {
                    textView.setText(R.string.subscribe);
                }

                if (textView != null) {
                    textView.setTextColor(FunctionKt.getColor(R.color.anchor_star));
                }

                // Only this branch stores the drawable in backgroundRes; the true branch passes
                // its drawable id directly.
                backgroundRes = R.drawable.shape_anchor_star;
                if (textView != null) {
                    textView.setBackgroundResource(backgroundRes);
                }
            }

        }
    }
}
