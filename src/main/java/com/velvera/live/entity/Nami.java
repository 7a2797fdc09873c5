/*
 * Holds a live stream's state filled by Gson: push_status and live_url map by key, and groupId by
 * its own field name.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Nami {
    @SerializedName("push_status")
    public int pushStatus;
    public String groupId;
    @SerializedName("live_url")
    public String liveUrl;

    public String getGroupId() {
        return groupId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    /**
     * True only when pushStatus is 1; the default 0 and any other value count as false.
     */
    public boolean living() {
        return pushStatus == 1;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }
}
