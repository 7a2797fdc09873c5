package com.velvera.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.R;
import com.velvera.base.util.FunctionKt;

import f.c_2;
import f.d_2;
import f.p.u;
import f.t.d.j_2;
import f.t.d.m_2;
import f.t.d.s;
import f.w.g_2;

import java.util.ArrayList;

/**
 * Lists the search types other than the current one. Tapping a row reports the chosen type through
 * the listener.
 */
public final class SearchTypeAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public interface Listener {
        void searchTypeChanged(Context context, String str);
    }

    public static final g_2[] $$delegatedProperties;
    public final String current;
    public final Listener listener;
    public final c_2 data$delegate;

    public final ArrayList<String> getData() {
        c_2 lazy = this.data$delegate;
        g_2 property = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    public int getItemCount() {
        return getData().size();
    }

    public void onBindViewHolder(BaseViewHolder holder, int i) {
        j_2.b(holder, "holder");
        Object o = getData().get(i);
        j_2.a(o, "data[position]");
        String str = (String) o;
        holder.setOnClickListener();
        TextView textView = holder.getTextView(R.id.tvName);
        textView.setText(str);
        // The color condition compares each row with current, but the constructor has already
        // taken current out of the list.
        textView.setTextColor(FunctionKt.getColor(j_2.a((Object) str, (Object) this.current) ? R.color.colorPrimary : R.color._333333));
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        j_2.b(viewGroup, "parent");
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_search_type, this);
    }

    static {
        // Metadata for the lazy data property, which getData looks up.
        m_2 dataProperty = new m_2(s.a(SearchTypeAdapter.class), "data", "getData()Ljava/util/ArrayList;");
        s.a(dataProperty);
        $$delegatedProperties = new g_2[]{dataProperty};
    }

    public SearchTypeAdapter(String current, Listener listener) {
        j_2.b(current, "current");
        j_2.b(listener, "listener");
        this.current = current;
        this.listener = listener;
        this.data$delegate = d_2.a(SearchTypeAdapter$data$2.INSTANCE);
        // The list is created lazily, the first time it is read here, and it is a new list for
        // each adapter, so removing current affects only this instance.
        getData().remove(this.current);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int i) {
                SearchTypeAdapter.this.listener.searchTypeChanged(view.getContext(), u.a(SearchTypeAdapter.this.getData(), i));
            }
        });
    }
}
