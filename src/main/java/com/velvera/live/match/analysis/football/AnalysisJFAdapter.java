/*
 * Binds a list of JFRankData rows into a RecyclerView using the
 * item_match_football_analysis_latest_jf layout. setData swaps in the list and then calls the base
 * adapter's onDataChanged. getItemCount reports the list size. onBindViewHolder fills each row's
 * name, played count, won/drawn/lost, goals/against, pts and position, then stripes the
 * background.
 */
package com.velvera.live.match.analysis.football;

import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.JFRankData;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AnalysisJFAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Replaced as a whole by setData and may be null; the count and bind methods both treat null
     * as empty.
     */
    public List<JFRankData> data;

    public final List<JFRankData> getData() {
        return this.data;
    }

    @Override // com.velvera.base.adapter.BaseAdapter
    public int getItemCount() {
        // Returning 0 for a null list lets the RecyclerView show nothing until setData supplies
        // rows.
        List<JFRankData> list = this.data;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
        List<JFRankData> list = this.data;
        if (list == null) {
            return;
        }
        // getOrNull returns null for a position past the end, so such a row is left unbound
        // instead of throwing.
        JFRankData jFRankData = (JFRankData) CollectionsKt.getOrNull(list, position);
        if (jFRankData != null) {
            TextView textView = baseViewHolder.getTextView(R.id.tvHomeName);
            textView.setText(String.valueOf(jFRankData.getName()));
            TextView textView2 = baseViewHolder.getTextView(R.id.tvScore);
            // tvScore shows the played count; the pts value goes to tvJfScore below.
            textView2.setText(String.valueOf(jFRankData.getPlayed()));
            TextView textView3 = baseViewHolder.getTextView(R.id.tvWinLose);
            // The three counts are joined with slashes, so won 5, drawn 2 and lost 1 read 5/2/1.
            textView3.setText(jFRankData.getWon() + "/" + jFRankData.getDrawn() + "/" + jFRankData.getLost());
            TextView textView4 = baseViewHolder.getTextView(R.id.tvGoal);
            // Goals scored and goals against are joined the same way, so 12 and 7 read 12/7.
            textView4.setText(jFRankData.getGoals() + "/" + jFRankData.getAgainst());
            TextView textView5 = baseViewHolder.getTextView(R.id.tvJfScore);
            textView5.setText(String.valueOf(jFRankData.getPts()));
            TextView textView6 = baseViewHolder.getTextView(R.id.tvJfRank);
            textView6.setText(String.valueOf(jFRankData.getPosition()));
            // Stripes rows by index: even positions get white and odd positions get _F9FAFC.
            baseViewHolder.getView(R.id.container).setBackgroundColor(ColorUtils.getColor(position % 2 == 0 ? R.color.white : R.color._F9FAFC));
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return FunctionKt.newBaseViewHolder(viewGroup, (int) R.layout.item_match_football_analysis_latest_jf, this);
    }

    public final void setData(List<JFRankData> list) {
        // The field is assigned before onDataChanged runs, so the base adapter sees the new list
        // when it reacts.
        this.data = list;
        onDataChanged();
    }
}
