package com.velvera.live.common;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;

/**
 * Wraps a search result list and shows the "no search result" tip when it has nothing.
 */
public class SearchResultAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>> extends EmptyAdapter<Adapter> {
    public SearchResultAdapter(Adapter adapter) {
        super(adapter);
    }

    /**
     * Only the tip differs from EmptyAdapter. This returns a string resource id, not the text
     * itself.
     */
    @Override
    public int getTip() {
        return R.string.no_search_result;
    }
}
