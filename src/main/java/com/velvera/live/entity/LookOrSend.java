/*
 * Gson-mapped holder for one int read from the JSON key status, 0 when never set.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

public final class LookOrSend {
    @SerializedName("status")
    public int status;

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
