package com.velvera.live.room;

import com.velvera.base.net.RequestListener;

/**
 * Entering a room is only reported; neither the answer nor a failure changes the screen.
 */
public final class RoomViewModel$enterRoom$1 extends RequestListener<Object> {
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFail(Throwable e) {
    }
}
