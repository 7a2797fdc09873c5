/*
 * Handles clicks on a match row's ivCollect child and ignores clicks on any other child. It looks
 * up the match at the clicked position in the adapter's current data. If GlobalViewModel already
 * stars that match, it calls unStarMatch on the fragment's view model; otherwise it calls
 * starMatch. The view model is read at click time, so a click does nothing when the view model is
 * null.
 */
package com.velvera.live.league.schedule;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.main.schedule.MatchListAdapter;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MatchAdapterItemClickListener implements BaseAdapter.OnItemChildClickListener {
    public final MatchListAdapter adapter;
    public final LeagueScheduleFragment fragment;

    public MatchAdapterItemClickListener(MatchListAdapter adapter, LeagueScheduleFragment leagueScheduleFragment) {
        this.adapter = adapter;
        this.fragment = leagueScheduleFragment;
    }

    public final void onItemChildClick(View view, int i) {
        if (view.getId() == R.id.ivCollect) {
            List data = ((MatchListAdapter.Adapter) this.adapter.getAdapter()).getData();
            // getOrNull returns null when the position is out of range, for example position 5 in
            // a list of 3 after the data was replaced, and the click is then ignored.
            Match match = data != null ? (Match) CollectionsKt.getOrNull(data, i) : null;
            if (match != null) {
                // The starred state is taken from the global store, not from the row, so repeated
                // taps on the same match switch back and forth.
                if (GlobalViewModel.INSTANCE.isStar(match)) {
                    LeagueScheduleViewModel viewModel = (LeagueScheduleViewModel) this.fragment.viewModel;
                    if (viewModel != null) {
                        viewModel.unStarMatch(match);
                        return;
                    }
                    return;
                }
                LeagueScheduleViewModel viewModel = (LeagueScheduleViewModel) this.fragment.viewModel;
                if (viewModel != null) {
                    viewModel.starMatch(match);
                }
            }
        }
    }
}
