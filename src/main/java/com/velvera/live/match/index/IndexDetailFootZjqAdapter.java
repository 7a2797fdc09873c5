/*
 * Binds each zjq table row into the item_match_index_football_tab_c_zjq layout, filling five
 * TextViews from fixed positions of the row list.
 */
package com.velvera.live.match.index;

import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IndexDetailFootZjqAdapter extends IndexDetailAdapter {
    @Override
    public int getItemViewType(int i) {
        // One view type for all rows, the layout id, which IndexDetailAdapter passes on when it
        // creates the holder.
        return R.layout.item_match_index_football_tab_c_zjq;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        List data = getData();
        if (data != null) {
            // getOrNull makes an index past the end of the data, or a null row, a no-op instead of
            // a crash.
            List list = (List) CollectionsKt.getOrNull(data, i);
            if (list != null) {
                // Mapping by element index: 2 goes to tvAway, 3 to tvZs, 4 to tvWinLose, 1 to
                // tvTime and 7 to tvScore. Any row with fewer than eight elements makes get throw
                // here.
                TextView textView = baseViewHolder.getTextView(R.id.tvAway);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "getTextView(R.id.tvAway)");
                textView.setText(String.valueOf(list.get(2)));
                TextView textView2 = baseViewHolder.getTextView(R.id.tvZs);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "getTextView(R.id.tvZs)");
                textView2.setText(String.valueOf(list.get(3)));
                TextView textView3 = baseViewHolder.getTextView(R.id.tvWinLose);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "getTextView(R.id.tvWinLose)");
                textView3.setText(String.valueOf(list.get(4)));
                TextView textView4 = baseViewHolder.getTextView(R.id.tvTime);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "getTextView(R.id.tvTime)");
                // Adds a minute mark to the value, so 12 shows "12'"; a null element shows
                // "null'".
                textView4.setText(list.get(1) + "'");
                TextView textView5 = baseViewHolder.getTextView(R.id.tvScore);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView5, "getTextView(R.id.tvScore)");
                // String.valueOf renders a null element as "null" rather than failing.
                textView5.setText(String.valueOf(list.get(7)));
            }
        }
    }
}
