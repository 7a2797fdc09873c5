/*
 * Shows the user's groups in one list backed by a lazily created GroupAdapter. onCreate sets the
 * content view, binds the list to the adapter and registers two IMApp LiveData observers. Group
 * changes replace the inner adapter's data, while conversation changes only make the adapter
 * refresh its current rows. ImApi.stopAll is called at the end of onCreate, after both observers
 * are registered. Companion.start opens the screen from any non-null context.
 */
package com.solrenor.im.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.im.IMApp;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.Group;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class GroupActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * Property references for recyclerView at index 0 and adapter at index 1, matching the slots
     * the getters read.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final GroupActivity.Companion Companion = new GroupActivity.Companion(null);
    public final Lazy adapter$delegate;
    public final Lazy recyclerView$delegate;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupActivity.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(property);
        properties[0] = property;
        property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/friends/GroupAdapter;");
        Reflection.property1(property);
        properties[1] = property;
        $$delegatedProperties = properties;
    }

    private final GroupAdapter getAdapter() {
        Lazy delegate = this.adapter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (GroupAdapter) delegate.getValue();
    }

    /**
     * The lazy stores whatever findViewById returns on its first call, null included, so the first
     * call must follow setContentView. An earlier call would keep a null view for the life of the
     * activity.
     */
    private final RecyclerView getRecyclerView() {
        Lazy delegate = this.recyclerView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RecyclerView) delegate.getValue();
    }

    public GroupActivity() {
        super();
        final Function0 recyclerViewProvider = new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) GroupActivity.this.findViewById(ResourceIds.recycler_view);
            }
        };
        this.recyclerView$delegate = LazyKt.lazy(recyclerViewProvider);
        this.adapter$delegate = LazyKt.lazy(GroupAdapterProvider.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_group_chat);
        // First getRecyclerView call, placed after setContentView so the lazy lookup finds
        // recycler_view.
        RecyclerView recyclerView = this.getRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.getAdapter());
        IMApp.INSTANCE.getConversation().observe(this, new Observer<List<? extends Conversation>>() {
            @Override
            public final void onChanged(List<? extends Conversation> it) {
                // The conversation list itself is ignored; each change only makes the adapter
                // rebind the rows it already holds.
                GroupActivity.this.getAdapter().onDataChanged();
            }
        });
        // Each groups emission goes straight to the inner adapter held by GroupAdapter and
        // replaces its data.
        IMApp.INSTANCE.getGroups().observe(this, new Observer<List<? extends Group>>() {
            @Override
            public final void onChanged(List<? extends Group> data) {
                ((GroupAdapter.Adapter) GroupActivity.this.getAdapter().getAdapter()).setData(data);
            }
        });
        // Runs on every onCreate, including a recreation after a configuration change, not only on
        // the first launch.
        ImApi.getInstance().stopAll();
    }

    public static final class Companion {
        public static void start(Context context) {
            // A null context makes start do nothing, so callers with an optional context can call
            // it directly.
            if (context != null) {
                context.startActivity(new Intent(context, GroupActivity.class));
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
