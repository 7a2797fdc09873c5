/*
 * Renders one row per basketball player in a statistics table, filling a fixed set of text columns
 * from each BasketballPlayer and shading alternate rows. Callers pass the list in through setData,
 * which replaces the reference and redraws the table. getItemCount and onBindViewHolder both read
 * that same field, and a null list shows no rows.
 */
package com.velvera.live.match.team.basketball;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.BasketballPlayer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MemberAdapter extends BaseAdapter<BaseViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder; null means no rows. Because the field is public,
     * assigning it directly skips the redraw that setData triggers.
     */
    public List<BasketballPlayer> data;

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        List<BasketballPlayer> data = this.data;
        if (data == null) return;
        // getOrNull returns null for a position past the end, so a stale position leaves the row
        // unbound instead of throwing.
        BasketballPlayer bean = CollectionsKt.getOrNull(data, position);
        if (bean == null) return;
        // Even positions stay transparent and odd ones get the light color; for example, position
        // 3 gives 3 % 2 = 1, so that row is shaded.
        holder.itemView.setBackgroundColor(position % 2 == 0 ? Color.TRANSPARENT : FunctionKt.getColor(R.color._F9F9F9));
        holder.getTextView(R.id.tvNumber).setText(bean.getNumber());
        holder.getTextView(R.id.tvName).setText(bean.getName());
        // Only the exact string "0" shows "是"; any other value, including null, shows "否".
        holder.getTextView(R.id.tvStart).setText(Intrinsics.areEqual(bean.getStart(), "0") ? "是" : "否");
        holder.getTextView(R.id.tvDuration).setText(bean.getDuration());
        holder.getTextView(R.id.tvGoal).setText(bean.getGoal());
        holder.getTextView(R.id.tvBackboard).setText(bean.getBackboard());
        holder.getTextView(R.id.tvAssist).setText(bean.getAssist());
        holder.getTextView(R.id.tvShot).setText(bean.getShot());
        holder.getTextView(R.id.tvThreePointer).setText(bean.getThreePointer());
        holder.getTextView(R.id.tvFreeShot).setText(bean.getFreeShot());
        holder.getTextView(R.id.tvSnatch).setText(bean.getSnatch());
        holder.getTextView(R.id.tvFrontPlate).setText(bean.getFrontPlate());
        holder.getTextView(R.id.tvBackPlate).setText(bean.getBackPlate());
        holder.getTextView(R.id.tvBlockShots).setText(bean.getBlockShots());
        holder.getTextView(R.id.tvMiss).setText(bean.getMiss());
        holder.getTextView(R.id.tvFoul).setText(bean.getFoul());
        holder.getTextView(R.id.tvJiajian).setText(bean.getJiajian());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_detail_basketball_team, this);
    }

    public final void setData(List<BasketballPlayer> data) {
        this.data = data;
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public final List<BasketballPlayer> getData() {
        return data;
    }

}
