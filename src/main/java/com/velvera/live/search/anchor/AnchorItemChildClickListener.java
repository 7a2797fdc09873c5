/*
 * Handles taps on an anchor row's subscribe button by toggling that anchor's starred state. An
 * anchor that is already starred goes through an AskDialog prompt first, and any other anchor is
 * starred at once through the fragment's view model.
 */
package com.velvera.live.search.anchor;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.AskDialog;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Live;
import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AnchorItemChildClickListener implements BaseAdapter.OnItemChildClickListener {
    public final SearchResultAdapter<AnchorAdapter> adapter;
    public final AnchorAdapterCreator creator;

    public AnchorItemChildClickListener(SearchResultAdapter<AnchorAdapter> adapter, AnchorAdapterCreator creator) {
        this.adapter = adapter;
        this.creator = creator;
    }

    @Override
    public final void onItemChildClick(View view, int position) {
        // Only the subscribe button reacts, and taps on other child views of the row have no
        // effect.
        if (view.getId() == R.id.buttonSubscribe) {
            List<Live> data = adapter.getAdapter().getData();
            if (data != null) {
                // getOrNull yields null for a position outside the current list, so a stale
                // position does nothing.
                Live live = CollectionsKt.getOrNull(data, position);
                if (live != null) {
                    // User ids are passed as strings built by concatenation, so id 42 is looked up
                    // as "42".
                    if (GlobalViewModel.INSTANCE.isStar("" + live.getUserId())) {
                        AskDialog.Companion.askUnsubscribeAnchor(view.getContext(),
                                new UnsubscribeCallback(live, this, view));
                    } else {
                        // The view model is read through the creator at click time and may be
                        // null, in which case the tap is dropped.
                        SearchResultViewModel viewModel = creator.fragment.viewModel;
                        if (viewModel != null) {
                            viewModel.starAnchor("" + live.getUserId());
                        }
                    }
                }
            }
        }
    }
}
