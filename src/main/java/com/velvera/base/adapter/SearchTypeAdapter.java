/*
 * Lists search types other than the current one as clickable rows, and a click reports the chosen
 * label and the row's context to the Listener. The label list is built lazily on the first getData
 * call. The constructor makes that call at once to remove current, so every later read returns the
 * same trimmed list.
 */
package com.velvera.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.R;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

public final class SearchTypeAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public interface Listener {
        void searchTypeChanged(Context context, String str);
    }

    /**
     * Holds the reference for the lazily built data property; getData reads it, but the returned
     * list comes only from the lazy value.
     */
    public static final KProperty[] $$delegatedProperties;
    public final String current;
    public final Listener listener;
    public final Lazy data$delegate;

    public final ArrayList<String> getData() {
        Lazy lazy = this.data$delegate;
        KProperty property = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    public int getItemCount() {
        return getData().size();
    }

    /**
     * Registers the row root for clicks on every bind, so the item listener set in the constructor
     * receives them.
     */
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Object o = getData().get(i);
        Intrinsics.checkExpressionValueIsNotNull(o, "data[position]");
        String str = (String) o;
        holder.setOnClickListener();
        TextView textView = holder.getTextView(R.id.tvName);
        textView.setText(str);
        textView.setTextColor(FunctionKt.getColor(Intrinsics.areEqual((Object) str, (Object) this.current) ? R.color.colorPrimary : R.color._333333));
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_search_type, this);
    }

    static {
        PropertyReference1Impl dataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchTypeAdapter.class), "data", "getData()Ljava/util/ArrayList;");
        Reflection.property1(dataProperty);
        $$delegatedProperties = new KProperty[]{dataProperty};
    }

    public SearchTypeAdapter(String current, Listener listener) {
        Intrinsics.checkParameterIsNotNull(current, "current");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.current = current;
        this.listener = listener;
        this.data$delegate = LazyKt.lazy(SearchTypeAdapter$data$2.INSTANCE);
        // remove(Object) drops the first equal label. If current matches none, all three rows
        // stay; a current equal to one label leaves two.
        getData().remove(this.current);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int i) {
                // getOrNull returns null for an index outside the list instead of throwing, so the
                // listener may receive a null label.
                SearchTypeAdapter.this.listener.searchTypeChanged(view.getContext(), CollectionsKt.getOrNull(SearchTypeAdapter.this.getData(), i));
            }
        });
    }
}
