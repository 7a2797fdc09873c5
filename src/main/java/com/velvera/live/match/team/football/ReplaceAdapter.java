/*
 * Shows home and away players side by side, pairing the player at the same index from each list in
 * one row. The row count is the length of the longer list, and the shorter side is blanked in the
 * extra rows. Each position code is turned into a label through a small lookup.
 */
package com.velvera.live.match.team.football;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.MatchFormation;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;

public final class ReplaceAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Both lists are set through their setters, which only store the reference; rows change once
     * the adapter is next refreshed.
     */
    public List<MatchFormation.Player> homePlayers;
    public List<MatchFormation.Player> awayPlayers;

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_football_formation_replace, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        // Each side is looked up on its own, so a null list or a position beyond its end gives
        // null for that side only. For example, with 5 home and 3 away players, rows 3 and 4 show
        // home players next to an empty away side.
        MatchFormation.Player home = (homePlayers != null) ? CollectionsKt.getOrNull(homePlayers, position) : null;
        MatchFormation.Player away = (awayPlayers != null) ? CollectionsKt.getOrNull(awayPlayers, position) : null;
        if (home == null) {
            // Empty strings are written rather than skipping the views, so a reused row does not
            // keep an earlier player's text.
            holder.getTextView(R.id.tvHomeNumber).setText("");
            holder.getTextView(R.id.tvHome).setText("");
            holder.getTextView(R.id.tvHomePos).setText("");
        } else {
            holder.getTextView(R.id.tvHomeNumber).setText(String.valueOf(home.getShirtNumber()));
            holder.getTextView(R.id.tvHome).setText(home.getName());
            holder.getTextView(R.id.tvHomePos).setText(getPosition(home.getPosition()));
        }
        if (away == null) {
            holder.getTextView(R.id.tvAwayNumber).setText("");
            holder.getTextView(R.id.tvAway).setText("");
            holder.getTextView(R.id.tvAwayPos).setText("");
        } else {
            holder.getTextView(R.id.tvAwayNumber).setText(String.valueOf(away.getShirtNumber()));
            holder.getTextView(R.id.tvAway).setText(away.getName());
            holder.getTextView(R.id.tvAwayPos).setText(getPosition(away.getPosition()));
        }
    }

    // Maps a position code to its display label; unknown codes give null.
    private final String getPosition(String position) {
        // The map is rebuilt on every call.
        return (String) MapsKt.mapOf(
                TuplesKt.to("G", "守门员"),
                TuplesKt.to("F", "前锋"),
                TuplesKt.to("M", "中锋"),
                TuplesKt.to("D", "后卫")
        ).get(position);
    }

    public final List<MatchFormation.Player> getAwayPlayers() {
        return awayPlayers;
    }

    public final void setAwayPlayers(List<MatchFormation.Player> awayPlayers) {
        this.awayPlayers = awayPlayers;
    }

    public final List<MatchFormation.Player> getHomePlayers() {
        return homePlayers;
    }

    public final void setHomePlayers(List<MatchFormation.Player> homePlayers) {
        this.homePlayers = homePlayers;
    }

    @Override
    public int getItemCount() {
        int homeCount = (homePlayers != null) ? homePlayers.size() : 0;
        int awayCount = (awayPlayers != null) ? awayPlayers.size() : 0;
        // Taking the maximum gives every player of the longer list a row.
        return Math.max(homeCount, awayCount);
    }
}
