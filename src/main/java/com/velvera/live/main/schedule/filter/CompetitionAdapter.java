/*
 * Lists the competitions of one filter page as rows that can be switched on and off, and keeps
 * each row's checked flag on the Competition object itself. A row click, select-all or reverse
 * updates those flags and rebinds the rows, and getResult then collects the ids of the checked
 * entries. Each row shows the competition's short name and its match count, taken from the shared
 * FilterRequest.
 */
package com.velvera.live.main.schedule.filter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Competition;
import com.velvera.live.event.FilterRequest;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CompetitionAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * This is the shared request, and its per-competition match counts feed each row's count
     * label.
     */
    public final FilterRequest request;
    public List<Competition> data;

    public CompetitionAdapter(FilterRequest request, List<Competition> data) {
        super();
        this.request = request;
        this.data = data;
        // A row click flips the checked flag of the competition at that position and rebinds only
        // that row; getOrNull makes out-of-range positions and null entries a no-op.
        setOnItemClickListener((view, position) -> {
            List<Competition> list = getData();
            if (list == null) return;
            Competition competition = CollectionsKt.getOrNull(list, position);
            if (competition == null) return;
            competition.setChecked(!competition.getChecked());
            notifyItemChanged(position);
        });
    }

    public List<Competition> getData() {
        return data;
    }

    public FilterRequest getRequest() {
        return request;
    }

    /**
     * Flips every non-null entry, so checked rows become unchecked and unchecked rows become
     * checked, then rebinds all rows; with null data it only notifies.
     */
    public void selectReverse() {
        if (data != null) {
            for (Competition competition : data) {
                if (competition != null)
                    competition.setChecked(!competition.getChecked());
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        if (data != null) {
            for (Competition competition : data) {
                if (competition != null) competition.setChecked(true);
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<Competition> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Nullable
    public HashSet<String> getResult() {
        // Null data yields null rather than an empty set, while a list with nothing checked yields
        // an empty set; repeated ids collapse into one entry.
        if (data == null) return null;
        List<String> ids = new ArrayList<>();
        for (Competition competition : data) {
            if (competition != null && competition.getChecked()) {
                ids.add(competition.getId());
            }
        }
        return CollectionsKt.toHashSet(ids);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_filter_match, this);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (data == null) return;
        Competition competition = CollectionsKt.getOrNull(data, position);
        if (competition == null) return;
        holder.setOnClickListener();
        TextView textName = holder.getTextView(R.id.tvName);
        textName.setText(competition.getShortNameZh());
        TextView textCount = holder.getTextView(R.id.tvCount);
        // A competition missing from the count map shows 0, so an id with no entry renders as 0
        // followed by the unit character.
        Integer count = request.getCompetitionMatchCount().get(competition.getId());
        if (count == null) count = 0;
        textCount.setText(new StringBuilder().append(count).append('场').toString());
        // Both branches set the text colours and the background, so a reused holder never keeps
        // the previous row's look: checked rows get white text on a gradient, and unchecked rows
        // get dark text on a plain shape.
        if (competition.getChecked()) {
            holder.getTextView(R.id.tvName).setTextColor(Color.WHITE);
            holder.getTextView(R.id.tvCount).setTextColor(Color.WHITE);
            holder.itemView.setBackgroundResource(R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp);
        } else {
            holder.getTextView(R.id.tvName).setTextColor(FunctionKt.getColor(R.color._0D0D0D));
            holder.getTextView(R.id.tvCount).setTextColor(FunctionKt.getColor(R.color._878787));
            holder.itemView.setBackgroundResource(R.drawable.shape_efeff4);
        }
    }
}
