/*
 * Reports the result of saving the channel list: on success it shows a toast and posts an
 * UpdateChannelEvent on the default EventBus; on error it shows a failure toast.
 */
package com.velvera.live.main.home.channel;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.live.R;
import com.velvera.live.event.UpdateChannelEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public final class SetChannelObserver implements Observer<Boolean> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort(R.string.change_fail);
    }

    @Override
    public void onNext(Boolean it) {
        // Each Boolean received counts as success, whatever its value.
        ToastUtils.showShort(R.string.change_sucess);
        EventBus.getDefault().post(UpdateChannelEvent.INSTANCE);
    }

}
