/*
 * Shows a fixed legend of football event icons and their names, one row per entry, all using the
 * layout item_match_race_icon. Both lists are built lazily on first use and cached for the
 * adapter. The row count comes from the label list, and the icon at the same index is taken
 * alongside, so both lists must have the same length.
 */
package com.velvera.live.match.realtime.football;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;

public final class IconAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public final Lazy icons$delegate = LazyKt.lazy(IconAdapter$icons$2.INSTANCE);

    private final ArrayList<Integer> getIcons() {
        Lazy lazy = this.icons$delegate;
        return (ArrayList) lazy.getValue();
    }

    public final Lazy data$delegate = LazyKt.lazy(IconAdapter$data$2.INSTANCE);

    private final ArrayList<String> getData() {
        Lazy lazy = this.data$delegate;
        return (ArrayList) lazy.getValue();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvName = holder.getTextView(R.id.tvName);
        tvName.setText(getData().get(position));

        // The Integer from the list is unboxed to the int resource id that setImageResource takes.
        holder.getImageView(R.id.ivIcon).setImageResource(getIcons().get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one kind of row, so viewType is ignored.
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_race_icon, this);
    }
}
