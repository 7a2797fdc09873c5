/*
 * Carries share settings that Gson parses from the keys download_url, share_icon, share_text,
 * share_title and wallet_status, exposed both as public fields and through final accessors.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ShareConfig {
    /**
     * None of these fields has an initializer, so each String is null and walletStatus is 0 when
     * its key is absent. Callers must check for null before using the Strings.
     */
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("share_icon")
    public String shareIcon;
    @SerializedName("share_text")
    public String shareText;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("wallet_status")
    public int walletStatus;

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getShareIcon() {
        return this.shareIcon;
    }

    public final String getShareText() {
        return this.shareText;
    }

    public final String getShareTitle() {
        return this.shareTitle;
    }

    public final int getWalletStatus() {
        return this.walletStatus;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public final void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public final void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public final void setWalletStatus(int walletStatus) {
        this.walletStatus = walletStatus;
    }
}
