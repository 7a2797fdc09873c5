/*
 * Shows the user's added channels and the remaining channels in two lists, and lets the user move
 * leagues between them. On create it binds two lazily built adapters, observes the view model's
 * channel LiveData to fill both lists, and then asks the view model to load. Taps on the more list
 * call add, which also switches on edit mode. In edit mode, taps on the added list call remove.
 * The finish button leaves edit mode and passes the added list to the view model to be saved.
 */
package com.velvera.live.main.home.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.widget.RoundRectLayout;
import com.velvera.live.R;
import com.velvera.live.entity.Channel;
import com.velvera.live.entity.League;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

/**
 * @Desc 频道界面
 */
public final class ChannelActivity extends BaseStatefulActivity<ChannelViewModel> {

    /**
     * Each adapter is built once, on first access, by its provider, which also attaches the click
     * listener that calls back into add or remove.
     */
    public final Lazy addedAdapter$delegate = LazyKt.lazy(new AddedAdapterProvider(this));
    public final Lazy moreAdapter$delegate = LazyKt.lazy(new MoreAdapterProvider(this));
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelActivity.class), "addedAdapter", "getAddedAdapter()Lcom/velvera/live/main/home/channel/AddedChannelAdapter;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelActivity.class), "moreAdapter", "getMoreAdapter()Lcom/velvera/live/main/home/channel/ChannelAdapter;"))
    };
    /**
     * start opens this screen from a given context.
     */
    public static final Companion Companion;


    private final AddedChannelAdapter getAddedAdapter() {
        Lazy lazy = addedAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (AddedChannelAdapter) lazy.getValue();
    }

    private final ChannelAdapter getMoreAdapter() {
        Lazy lazy = moreAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ChannelAdapter) lazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, ChannelActivity.class));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ((RoundRectLayout) findViewById(R.id.editButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Entering edit mode swaps the edit button for the finish button; only in this
                // mode do taps on the added list remove items.
                getAddedAdapter().setEdit(true);
                FunctionKt.gone((RoundRectLayout) findViewById(R.id.editButton));
                FunctionKt.visible((RoundRectLayout) findViewById(R.id.finishButton));
            }
        });
        ((RoundRectLayout) findViewById(R.id.finishButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getAddedAdapter().setEdit(false);
                ChannelViewModel viewModel = ChannelActivity.this.viewModel;
                // Saving happens only here, when finish is pressed: the whole current added list,
                // including every move made since editing began, is handed to the view model.
                viewModel.setChannel(getAddedAdapter().getData());
                FunctionKt.visible((RoundRectLayout) findViewById(R.id.editButton));
                FunctionKt.gone((RoundRectLayout) findViewById(R.id.finishButton));
            }
        });
        ((RecyclerView) findViewById(R.id.rvAdded)).setAdapter(this.getAddedAdapter());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvMore);
        recyclerView.setAdapter(this.getMoreAdapter());
        final class LiveData1 implements Observer<Channel> {
            @Override
            public final void onChanged(Channel it) {
                // A null Channel, as posted after a failed request, passes null to both adapters.
                ChannelActivity.this.getAddedAdapter().setNewInstance(it != null ? it.getFocus() : null);
                ChannelActivity.this.getMoreAdapter().setData(it != null ? it.getOther() : null);
            }
        }

        // Observation is tied to this activity's lifecycle, so updates reach the lists only while
        // it is active.
        this.viewModel.getChannel().observe(this, new LiveData1());
        this.viewModel.requestChannel();
    }

    public final void add(int position) {
        // position indexes the more list's backing data; removing an item shifts later items down,
        // so the whole list is refreshed.
        ArrayList<League> data = getMoreAdapter().getData();
        if (data != null) {
            League item = data.remove(position);
            if (item != null) {
                // Adding a channel forces edit mode by clicking the edit button, so the finish
                // button appears and the change can be saved.
                if (!getAddedAdapter().getEdit()) {
                    ((RoundRectLayout) findViewById(R.id.editButton)).performClick();
                }

                getAddedAdapter().addData(item);
                getMoreAdapter().notifyDataSetChanged();
            }
        }
    }

    public final void remove(int position) {
        // List.remove throws for a position outside the list; the removed league is appended to
        // the end of the more list.
        League item = (League) getAddedAdapter().getData().remove(position);
        if (item != null) {
            ArrayList<League> data = getMoreAdapter().getData();
            // When the more list has no data, the removed league is kept in neither list.
            if (data != null) {
                data.add(item);
            }

            getAddedAdapter().notifyDataSetChanged();
            getMoreAdapter().notifyDataSetChanged();
        }
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

}
