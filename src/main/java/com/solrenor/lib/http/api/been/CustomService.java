/*
 * Holds two public int fields, customType and uid, with plain getters and setters; both start at
 * zero until set.
 */
package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

@Keep
public final class CustomService {
    public int customType;
    public int uid;
    public final int getCustomType() {
        return customType;
    }

    public final int getUid() {
        return uid;
    }

    public final void setCustomType(int customType) {
        this.customType = customType;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }
}
