/*
 * Child-click listener for the rows in AllAdapter's anchor section. A tap on the subscribe button
 * looks up that row's Live item and toggles the subscription for its user. Whether the user is
 * starred comes from GlobalViewModel, keyed by the user id as a string. Unsubscribing first goes
 * through AskDialog, with a callback that holds this listener and the row's Live. Subscribing goes
 * straight to the fragment's SearchResultViewModel.
 */
package com.velvera.live.search.all;

import android.content.Context;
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

public final class AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1
        implements BaseAdapter.OnItemChildClickListener {
    public final SearchResultAdapter $this_apply;
    public final AllFragment$allAdapter$2 this$0;

    public AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1(SearchResultAdapter adapter,
            AllFragment$allAdapter$2 initializer) {
        $this_apply = adapter;
        this$0 = initializer;
    }

    // Toggles the subscription of the anchor in the clicked row; unsubscribing asks first
    @Override
    public final void onItemChildClick(View view, int position) {
        if (view.getId() == R.id.buttonSubscribe) {
            // Reads the rows from the anchor sub-adapter inside the wrapped AllAdapter, which is
            // the same sub-adapter this listener is attached to.
            List<Live> data = ((AllAdapter) $this_apply.getAdapter()).getAnchorAdapter().getData();
            if (data != null) {
                // getOrNull returns null for a position outside the list (for example, position 5
                // with 3 rows), so such clicks are skipped.
                Live live = CollectionsKt.getOrNull(data, position);
                if (live != null) {
                    // Concatenating with "" turns the user id into the string form that both
                    // isStar and starAnchor receive.
                    if (GlobalViewModel.INSTANCE.isStar("" + live.getUserId())) {
                        AskDialog.Companion companion = AskDialog.Companion;
                        Context context = view.getContext();
                        companion.askUnsubscribeAnchor(context,
                                new AllFragment$allAdapter$2$$special$$inlined$apply$lambda$1$1(live, this, view));
                    } else {
                        // If the fragment has no view model, the subscribe tap has no effect.
                        SearchResultViewModel viewModel = this$0.this$0.viewModel;
                        if (viewModel != null) {
                            viewModel.starAnchor("" + live.getUserId());
                        }
                    }
                }
            }
        }
    }
}
