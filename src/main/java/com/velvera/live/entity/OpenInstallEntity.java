package com.velvera.live.entity;

import androidx.annotation.Keep;

/**
 * The install parameters that OpenInstall hands over; subChannel names the promotion channel.
 */
@Keep
public final class OpenInstallEntity {
    /**
     * Stays null when the install parameters carry no subChannel, so callers must handle null.
     */
    public String subChannel;

    public final String getSubChannel() {
        return this.subChannel;
    }
}
