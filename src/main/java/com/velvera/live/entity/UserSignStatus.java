/*
 * Holds a single int status read from JSON, which is 0 when the key is absent.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class UserSignStatus {
    public int status;

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
