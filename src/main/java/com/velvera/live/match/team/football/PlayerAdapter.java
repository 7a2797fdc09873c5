/*
 * Binds a list of football players to rows of per-player match statistics, one player per row.
 * setData stores the list and asks for a full redraw, and getItemCount reports its size.
 * onBindViewHolder reads the player at each position and writes every figure as text into that
 * row's views. A null list shows no rows, and a position past the end leaves the row unbound.
 */
package com.velvera.live.match.team.football;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.FootballPlayer;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlayerAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Player list shared by getItemCount and onBindViewHolder; it may be null, which both treat as
     * empty. Assigning it directly skips the refresh that setData performs.
     */
    public List<FootballPlayer> data;

    public final List<FootballPlayer> getData() {
        return data;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_detail_football_team, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        // Copied to a local so the null check and the lookup below see the same list.
        List<FootballPlayer> data = this.data;
        if (data != null) {
            // getOrNull returns null for an index outside the list, so a stale position binds
            // nothing instead of throwing, and the holder keeps whatever it showed before.
            FootballPlayer player = CollectionsKt.getOrNull(data, position);
            if (player != null) {
                // even rows are shaded, odd rows stay transparent
                holder.itemView.setBackgroundColor(position % 2 == 1 ? 0 : FunctionKt.getColor(R.color._F9F9F9));
                String name = player.getName();
                holder.getTextView(R.id.qy).setText(name == null ? player.getPlayerId() : name);
                // Only a value of exactly 1 shows the yes string; 0, 2 or any other value shows
                // no.
                holder.getTextView(R.id.sf).setText(FunctionKt.getString(player.getFirst() == 1 ? R.string.yes : R.string.no));
                // Counts go through String.valueOf, so a zero shows as 0 rather than a blank cell.
                holder.getTextView(R.id.jq).setText(String.valueOf(player.getGoals()));
                holder.getTextView(R.id.dq).setText(String.valueOf(player.getPenalty()));
                holder.getTextView(R.id.zg).setText(String.valueOf(player.getAssists()));
                holder.getTextView(R.id.sj).setText(String.valueOf(player.getMinutesPlayed()));
                holder.getTextView(R.id.hongpai).setText(String.valueOf(player.getRedCards()));
                holder.getTextView(R.id.huangpai).setText(String.valueOf(player.getYellowCards()));
                holder.getTextView(R.id.sm).setText(String.valueOf(player.getShots()));
                holder.getTextView(R.id.sz).setText(String.valueOf(player.getShotsOnTarget()));
                holder.getTextView(R.id.gr).setText(String.valueOf(player.getDribble()));
                holder.getTextView(R.id.grcg).setText(String.valueOf(player.getDribbleSucc()));
                holder.getTextView(R.id.jw).setText(String.valueOf(player.getClearances()));
                holder.getTextView(R.id.yxzd).setText(String.valueOf(player.getBlockedShots()));
                holder.getTextView(R.id.lj).setText(String.valueOf(player.getInterceptions()));
                holder.getTextView(R.id.qd).setText(String.valueOf(player.getTackles()));
                holder.getTextView(R.id.cq).setText(String.valueOf(player.getPasses()));
                holder.getTextView(R.id.cqcg).setText(String.valueOf(player.getPassesAccuracy()));
                holder.getTextView(R.id.czq).setText(String.valueOf(player.getCrosses()));
                holder.getTextView(R.id.czqcg).setText(String.valueOf(player.getCrossesAccuracy()));
                holder.getTextView(R.id.cc).setText(String.valueOf(player.getLongBalls()));
                holder.getTextView(R.id.cccg).setText(String.valueOf(player.getLongBallsAccuracy()));
                holder.getTextView(R.id.pq).setText(String.valueOf(player.getDuels()));
                holder.getTextView(R.id.pqcg).setText(String.valueOf(player.getDuelsWon()));
                holder.getTextView(R.id.diuqiu).setText(String.valueOf(player.getDispossessed()));
                holder.getTextView(R.id.fg).setText(String.valueOf(player.getFouls()));
                holder.getTextView(R.id.bqf).setText(String.valueOf(player.getWasFouled()));
                holder.getTextView(R.id.pj).setText(String.valueOf(player.getSaves()));
                holder.getTextView(R.id.qjq).setText(String.valueOf(player.getPunches()));
                holder.getTextView(R.id.smycj).setText(String.valueOf(player.getRunsOut()));
                holder.getTextView(R.id.cjcg).setText(String.valueOf(player.getRunsOutSucc()));
                holder.getTextView(R.id.gkcj).setText(String.valueOf(player.getGoodHighClaim()));
                // The rating is stored scaled by 100: a stored 735 becomes about 7.35, which
                // toFixed then formats with one decimal place.
                holder.getTextView(R.id.pf).setText(FunctionKt.toFixed(Float.valueOf(player.getRating() / 100.0F), 1));
            }
        }
    }

    public final void setData(List<FootballPlayer> data) {
        this.data = data;
        // The whole list is redrawn because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, which matches the null check in onBindViewHolder so no
        // bind is requested.
        return data != null ? data.size() : 0;
    }
}
