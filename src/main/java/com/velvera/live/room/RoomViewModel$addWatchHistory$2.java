package com.velvera.live.room;

import rx.Observer;

/**
 * The watch history is written in the background; its result is not needed.
 */
public final class RoomViewModel$addWatchHistory$2 implements Observer<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
