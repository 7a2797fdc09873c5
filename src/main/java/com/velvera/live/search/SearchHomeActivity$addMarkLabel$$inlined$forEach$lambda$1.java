/*
 * Click handler for one search tag label. It holds the tag and the activity that created the
 * label.
 */
package com.velvera.live.search;

import android.view.View;

import com.velvera.live.entity.HomeSearch;

public final class SearchHomeActivity$addMarkLabel$$inlined$forEach$lambda$1 implements View.OnClickListener {
    public final HomeSearch $search;
    public final SearchHomeActivity activity;

    public SearchHomeActivity$addMarkLabel$$inlined$forEach$lambda$1(HomeSearch search, SearchHomeActivity activity) {
        this.$search = search;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored. The stored tag, possibly null, goes to onClickMark, which
        // fills the search box and runs the search.
        activity.onClickMark($search);
    }
}
