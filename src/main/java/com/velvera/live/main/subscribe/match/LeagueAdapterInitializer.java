/*
 * Builds the league list adapter for MatchFragment when it is first needed, and attaches a
 * listener that reacts each time the selected league changes. On each change the listener loads
 * that league's matches into the fragment's match adapter, then shows either the match list or the
 * no-match hint. The fragment passes itself to the constructor, and its lazy delegate calls invoke
 * once, so each fragment instance gets one league adapter.
 */
package com.velvera.live.main.subscribe.match;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.League;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LeagueAdapterInitializer extends Lambda<LeagueAdapter> implements Function0<LeagueAdapter> {
    public final MatchFragment fragment;

    // Shows the selected league's matches, or the empty hint when it has none
    public final class LeagueSelectionListener implements LeagueAdapter.LeagueChangedListener {
        @Override
        public void onLeagueChanged(League league) {
            // A null league passes null to setData.
            fragment.getMatchAdapter().setData(league != null ? league.getMatch() : null);
            fragment.getMatchAdapter().notifyDataSetChanged();
            // The item count is read after the new data is set, so the check reflects the newly
            // selected league and not the previous one.
            if (fragment.getMatchAdapter().getItemCount() < 1) {
                FunctionKt.gone((RecyclerView) fragment.getView().findViewById(R.id.rvMatch));
                FunctionKt.visible((TextView) fragment.getView().findViewById(R.id.tvNoMatch));
                return;
            }
            FunctionKt.visible((RecyclerView) fragment.getView().findViewById(R.id.rvMatch));
            FunctionKt.gone((TextView) fragment.getView().findViewById(R.id.tvNoMatch));
        }
    }

    public LeagueAdapterInitializer(MatchFragment matchFragment) {
        // The 0 passed to the Lambda base class is the arity, because invoke takes no arguments.
        super(0);
        this.fragment = matchFragment;
    }

    @Override
    public final LeagueAdapter invoke() {
        LeagueAdapter leagueAdapter = new LeagueAdapter();
        leagueAdapter.setLeagueChangedListener(new LeagueSelectionListener());
        return leagueAdapter;
    }
}
