/*
 * Pairs an identifier with a userSig string exactly as deserialized. @Keep preserves the field
 * names under shrinking, so reflective JSON mapping still matches them.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

@Keep
public final class GuestInfo {

    public String identifier;

    public String userSig;

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getUserSig() {
        return this.userSig;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
