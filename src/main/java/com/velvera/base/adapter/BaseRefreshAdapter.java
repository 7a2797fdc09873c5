/*
 * Adds a first-load state to the header/footer adapter, so an empty list shows a loading layout in
 * the footer row until data arrives and the no-data layout after that.
 */
package com.velvera.base.adapter;

import androidx.annotation.LayoutRes;

public abstract class BaseRefreshAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>>
        extends BaseHeaderAdapter<Adapter>{

    public boolean isLoading;

    public BaseRefreshAdapter(Adapter adapter) {
        super(adapter);
    }

    @Override
    public void finishLoadMore(boolean hasMoreData) {
        isLoading = false;
        super.finishLoadMore(hasMoreData);
    }

    @Override
    public int getEmptyLayout() {
        if (isLoading) {
            return getEmptyLayoutWhenLoading();
        } else {
            return getEmptyLayoutWhenNoData();
        }
    }

    /**
     * Calls the base finishLoadMore directly, so load-more is turned off and the list refreshed
     * while isLoading stays true; the override clears it when a load ends.
     */
    public void startLoading() {
        isLoading = true;
        super.finishLoadMore(false);
    }

    @LayoutRes
    public int getEmptyLayoutWhenLoading() {
        return 0;
    }

    @LayoutRes
    public int getEmptyLayoutWhenNoData() {
        return super.getEmptyLayout();
    }
}
