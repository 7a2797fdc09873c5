/*
 * Holds one anchor's profile and live state, with snake_case keys bound to fields through
 * @SerializedName. A helper renders a subscribe or unsubscribe TextView from the global star list.
 * The static isAnchorStar forwards to the Companion instance, so both entry points behave the
 * same. getRoomId and living derive their results from the raw fields instead of returning them as
 * stored.
 */
package com.velvera.live.entity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;

import java.util.Objects;

@Keep
public final class Anchor {
    public static final Companion Companion = new Companion();

    /**
     * Static entry point that delegates to Companion, so callers need no Anchor instance.
     */
    public static void isAnchorStar(View view, String anchorId) {
        Companion.isAnchorStar(view, anchorId);
    }

    public long heat;
    @SerializedName("live_status")
    public int liveStatus;
    /**
     * nickName and nickname are separate fields filled from differently cased keys. Gson matches
     * names exactly, so only the one present in the payload is set and the other stays null.
     */
    public String nickName;
    public String nickname;
    public String portrait;
    @SerializedName("push_status")
    public int pushStatus;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("user_id")
    public String userId;

    public static final class Companion {
        public Companion() {
        }

        public final void isAnchorStar(View view, String anchorId) {
            // Any view that is not a TextView, null included, is ignored and left unchanged.
            TextView textView = view instanceof TextView ? (TextView) view : null;
            if (textView != null) {
                int background;
                // Star status is read from GlobalViewModel at call time. The view reflects the
                // star list only as of this call and must be rendered again after the list
                // changes.
                if (GlobalViewModel.INSTANCE.isStar(anchorId)) {
                    textView.setText(R.string.unsubscribe);
                    textView.setTextColor(FunctionKt.getColor(R.color._878787));
                    background = R.drawable.shape_rect_stroke_e2e2e2_2px_radius_10dp;
                } else {
                    textView.setText(R.string.subscribe);
                    textView.setTextColor(FunctionKt.getColor(R.color.anchor_star));
                    background = R.drawable.shape_anchor_star;
                }
                // Text, colour and background are all set on both paths, so a reused view never
                // keeps the other state's style.
                textView.setBackgroundResource(background);
            }
        }
    }

    public final long getHeat() {
        return this.heat;
    }

    public final int getLiveStatus() {
        return this.liveStatus;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final int getPushStatus() {
        return this.pushStatus;
    }

    public final String getRoomId() {
        // A room id of "0" counts as no room and comes back as null. Objects.equals also lets a
        // null roomId return null without throwing.
        return Objects.equals(this.roomId, "0") ? null : this.roomId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean living() {
        // Both statuses must equal 1. For example, live_status 1 with push_status 0 returns false.
        return this.liveStatus == 1 && this.pushStatus == 1;
    }

    public final void setHeat(long heat) {
        this.heat = heat;
    }

    public final void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
