/*
 * Receives the answer from the unsubscribe prompt for one anchor row, and on the negative answer
 * asks the search view model to unstar that anchor by its user id as a string.
 */
package com.velvera.live.search.anchor;

import android.view.View;

import com.velvera.live.common.AskDialog;
import com.velvera.live.entity.Live;
import com.velvera.live.search.result.SearchResultViewModel;

public final class UnsubscribeCallback implements AskDialog.Callback {
    public final Live live;
    public final AnchorItemChildClickListener listener;
    public final View view;

    public UnsubscribeCallback(Live live, AnchorItemChildClickListener listener, View view) {
        this.live = live;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
        // The view model is reached through the listener's creator and fragment, and nothing is
        // sent while it is null.
        SearchResultViewModel viewModel = listener.creator.fragment.viewModel;
        if (viewModel != null) {
            viewModel.unStarAnchor("" + live.getUserId());
        }
    }
}
