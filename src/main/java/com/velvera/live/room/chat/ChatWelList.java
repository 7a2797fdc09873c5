/*
 * A LinearLayout that inflates a layout holding a RecyclerView and binds it to a lazily created
 * ChatAdAdapter; callers pass a list of RoomAdText to the adapter through setData. Both
 * constructors run the same init, so the adapter is attached whether the view is built in code or
 * from XML.
 */
package com.velvera.live.room.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.entity.RoomAdText;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class ChatWelList extends LinearLayout {

    public static final KProperty[] $$delegatedProperties;

    static {
        // Holds one reflective property reference per lazily delegated property; getAdapter reads
        // slot 0, the adapter property.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatWelList.class), "adapter",
                "getAdapter()Lcom/velvera/live/room/chat/ChatAdAdapter;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    /**
     * The adapter is built on the first getAdapter call and the same instance is returned
     * afterwards, so init and setData work on one adapter.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(() -> new ChatAdAdapter());
    public RecyclerView recyclerView;

    public ChatWelList(Context context) {
        super(context);
        init(null);
    }

    public ChatWelList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet set) {
        // inflate attaches the layout to this view and returns this view, so findViewById searches
        // the inflated children; a null result skips attaching the adapter.
        recyclerView = inflate(getContext(), R.layout.layout_recycler_view, this).findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setAdapter(getAdapter());
        }
    }

    public final ChatAdAdapter getAdapter() {
        Lazy lazy = adapter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ChatAdAdapter) lazy.getValue();
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setData(List<RoomAdText> data) {
        getAdapter().setData(data);
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
