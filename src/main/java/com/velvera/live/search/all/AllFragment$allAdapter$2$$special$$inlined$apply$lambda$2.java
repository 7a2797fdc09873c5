/*
 * Child-click listener for the rows in AllAdapter's match section. A tap on the collect icon finds
 * that row's Match and flips its starred state without asking for confirmation. It checks
 * GlobalViewModel.isStar for the match and then calls unStarMatch or starMatch on the fragment's
 * SearchResultViewModel.
 */
package com.velvera.live.search.all;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Match;
import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AllFragment$allAdapter$2$$special$$inlined$apply$lambda$2
        implements BaseAdapter.OnItemChildClickListener {
    public final SearchResultAdapter $this_apply;
    public final AllFragment$allAdapter$2 this$0;

    public AllFragment$allAdapter$2$$special$$inlined$apply$lambda$2(SearchResultAdapter adapter,
            AllFragment$allAdapter$2 initializer) {
        $this_apply = adapter;
        this$0 = initializer;
    }

    // Toggles the collected state of the match in the clicked row
    @Override
    public final void onItemChildClick(View view, int position) {
        if (view.getId() == R.id.ivCollect) {
            List<Match> data = ((AllAdapter) $this_apply.getAdapter()).getMatchAdapter().getData();
            if (data != null) {
                // An out-of-range position gives null, and the click is ignored.
                Match match = CollectionsKt.getOrNull(data, position);
                if (match != null) {
                    if (GlobalViewModel.INSTANCE.isStar(match)) {
                        // In either branch, if the fragment's view model is null, the click has no
                        // effect.
                        SearchResultViewModel viewModel = this$0.this$0.viewModel;
                        if (viewModel != null) {
                            viewModel.unStarMatch(match);
                        }
                    } else {
                        SearchResultViewModel viewModel = this$0.this$0.viewModel;
                        if (viewModel != null) {
                            viewModel.starMatch(match);
                        }
                    }
                }
            }
        }
    }
}
