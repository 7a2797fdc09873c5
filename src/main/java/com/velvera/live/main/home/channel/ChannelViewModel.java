/*
 * Holds the channel data for the channel screen: it loads all channels from the Model into a
 * lazily created LiveData and saves the user's chosen leagues back. requestChannel posts the
 * loaded Channel on success and null on failure. setChannel runs the local save through
 * FunctionKt.rx and reports the outcome through SetChannelObserver.
 */
package com.velvera.live.main.home.channel;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Channel;
import com.velvera.live.entity.League;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * @Desc 频道vm
 */
public final class ChannelViewModel extends BaseViewModel<Model> {
    public final Lazy channel$delegate = LazyKt.lazy(ChannelLiveDataProvider.INSTANCE);
    public static final KProperty[] $$delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelViewModel.class), "channel", "getChannel()Landroidx/lifecycle/MutableLiveData;"))
    };

    @Override
    public Model createModel() {
        // Every view model of this type works with the same Model.INSTANCE.
        return Model.INSTANCE;
    }

    public final MutableLiveData<Channel> getChannel() {
        Lazy lazy = this.channel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final void requestChannel() {
        final class RequestListener1 extends RequestListener<Channel> {
            RequestListener1() {
                super(ChannelViewModel.this);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Posting null instead of keeping the old value makes the activity hand null to
                // both adapters.
                getChannel().setValue((Channel) null);
            }

            @Override
            public void onSuccess(Channel data) {
                getChannel().setValue(data);
            }
        }
        ((Model) this.model).getAllChannel().subscribe(new RequestListener1());
    }

    public final void setChannel(List<League> channels) {
        final class SetChannelAction extends Lambda implements Function1 {
            public final List channels;

            SetChannelAction(List channels) {
                super(1);
                this.channels = channels;
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((List) p1);
            }

            public final boolean invoke(List<League> it) {
                ((Model) model).setLocalChannel(channels);
                return true;
            }

        }

        FunctionKt.rx(channels, new SetChannelAction(channels), new SetChannelObserver());
    }

}
