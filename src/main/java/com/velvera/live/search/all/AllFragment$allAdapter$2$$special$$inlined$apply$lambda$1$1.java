/*
 * Dialog callback built when the user taps subscribe on an anchor that is already starred. The
 * negative choice unstars that anchor through the fragment's SearchResultViewModel, using the user
 * id as a string; the positive choice does nothing.
 */
package com.velvera.live.search.all;

import android.view.View;

import com.velvera.live.common.AskDialog;
import com.velvera.live.entity.Live;
import com.velvera.live.search.result.SearchResultViewModel;

public final class AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1$1 implements AskDialog.Callback {
    public final Live $this_apply;
    public final AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1 this$0;
    public final View $view$inlined;

    public AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1$1(Live live,
            AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1 listener, View view) {
        $this_apply = live;
        this$0 = listener;
        $view$inlined = view;
    }

    @Override
    public void onNegative() {
        // Reaches the fragment through the click listener and then the adapter initializer; if the
        // fragment's view model is null, nothing happens.
        SearchResultViewModel viewModel = this$0.this$0.this$0.viewModel;
        if (viewModel != null) {
            viewModel.unStarAnchor("" + $this_apply.getUserId());
        }
    }

    @Override
    public void onPositive() {}
}
