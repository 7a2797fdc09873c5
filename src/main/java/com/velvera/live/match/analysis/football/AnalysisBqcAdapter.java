/*
 * Binds a list of AnalysisBqcData rows into a RecyclerView, one row per item, using the
 * item_match_football_analysis_qbc layout. setData swaps in the list and then calls the base
 * adapter's onDataChanged. getItemCount reports the list size. onBindViewHolder writes the seven
 * values of each row into their TextViews and stripes the row background.
 */
package com.velvera.live.match.analysis.football;

import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.AnalysisBqcData;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AnalysisBqcAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Replaced as a whole by setData and may be null; the count and bind methods both treat null
     * as an empty list.
     */
    public List<AnalysisBqcData> data;

    public final List<AnalysisBqcData> getData() {
        return this.data;
    }

    @Override // com.velvera.base.adapter.BaseAdapter
    public int getItemCount() {
        // Returning 0 for a null list lets the RecyclerView show nothing before setData is first
        // called.
        List<AnalysisBqcData> list = this.data;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
        List<AnalysisBqcData> list = this.data;
        if (list == null) {
            return;
        }
        // getOrNull returns null rather than throwing when position is past the end, so an
        // out-of-range position binds nothing.
        AnalysisBqcData analysisBqcData = (AnalysisBqcData) CollectionsKt.getOrNull(list, position);
        if (analysisBqcData != null) {
            TextView textView = baseViewHolder.getTextView(R.id.tvHome1);
            textView.setText(String.valueOf(analysisBqcData.getHome1()));
            TextView textView2 = baseViewHolder.getTextView(R.id.tvHome2);
            textView2.setText(String.valueOf(analysisBqcData.getHome2()));
            TextView textView3 = baseViewHolder.getTextView(R.id.tvHome3);
            textView3.setText(String.valueOf(analysisBqcData.getHome3()));
            TextView textView4 = baseViewHolder.getTextView(R.id.tvKey);
            textView4.setText(String.valueOf(analysisBqcData.getKey()));
            TextView textView5 = baseViewHolder.getTextView(R.id.tvAway1);
            textView5.setText(String.valueOf(analysisBqcData.getAway1()));
            TextView textView6 = baseViewHolder.getTextView(R.id.tvAway2);
            textView6.setText(String.valueOf(analysisBqcData.getAway2()));
            TextView textView7 = baseViewHolder.getTextView(R.id.tvAway3);
            textView7.setText(String.valueOf(analysisBqcData.getAway3()));
            // Stripes rows by index: positions 0, 2 and 4 get white, and 1, 3 and 5 get _F9FAFC.
            baseViewHolder.getView(R.id.container).setBackgroundColor(ColorUtils.getColor(position % 2 == 0 ? R.color.white : R.color._F9FAFC));
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return FunctionKt.newBaseViewHolder(viewGroup, (int) R.layout.item_match_football_analysis_qbc, this);
    }

    public final void setData(List<AnalysisBqcData> list) {
        // The field is assigned before onDataChanged runs, so the base adapter sees the new list
        // when it reacts.
        this.data = list;
        onDataChanged();
    }
}
