package com.velvera.live.room;

import com.velvera.base.net.RequestListener;

/**
 * Watch reports ("in"/"out") are sent and forgotten.
 */
public final class RoomViewModel$watchLive$1 extends RequestListener<Boolean> {
    @Override
    public void onSuccess(Boolean data) {
    }

    @Override
    public void onFail(Throwable e) {
    }
}
