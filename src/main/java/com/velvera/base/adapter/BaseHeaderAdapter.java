/*
 * Wraps an inner BaseAdapter and adds an optional header row at position 0 and an optional footer
 * row at the end, with the inner rows in between. The wrapper sets itself as the inner adapter's
 * parent, so positions and change notices are translated. Whether a header or footer exists is
 * decided on every call from getHeaderLayout and getMoreLayout, where 0 means none. The footer
 * also triggers loading more: when it is attached and more data is expected, loadMoreListener
 * fires once until finishLoadMore clears the flag.
 */
package com.velvera.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.velvera.base.R;

public abstract class BaseHeaderAdapter<Adapter extends BaseAdapter<BaseAdapter.BaseViewHolder>>
        extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Inner adapters must not use these two view-type values, or their rows would be bound as the
     * header or the footer.
     */
    public static final int TYPE_HEADER = 0x6666;
    public static final int TYPE_MORE = 0x6667;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Keeps onLoadMore from firing again while a load is running; cleared in finishLoadMore.
     */
    public boolean loadingMore = false;
    public boolean hasMoreData = false;

    public Adapter adapter;

    public LoadMoreListener loadMoreListener;

    public BaseHeaderAdapter(Adapter adapter) {
        this.adapter = adapter;
        this.adapter.setParentAdapter(this);
    }

    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDataChanged(int position) {
        // Shifts by one for the header, so the inner index maps to the row on screen.
        notifyItemChanged(hasHeader() ? position + 1 : position);
    }

    /**
     * Example: 10 inner items with a header and a loading footer give 12 rows.
     */
    @Override
    public int getItemCount() {
        int itemCount = adapter.getItemCount();
        if (hasHeader()) {
            itemCount++;
        }
        if (hasFooter()) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter() && position == (getItemCount() - 1)) {
            return TYPE_MORE;
        }
        // Inner rows ask the inner adapter for their type, using the index shifted back past the
        // header.
        return adapter.getItemViewType(getItemPosition(position));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                bindHeader(holder);
                break;
            case TYPE_MORE:
                bindMore(holder);
                break;
            default:
                // Inner-row holders were created by the inner adapter, so it binds them with its
                // own index.
                adapter.onBindViewHolder(holder, getItemPosition(position));
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(getHeaderLayout(), parent, false), this);
                break;
            case TYPE_MORE:
                viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(getMoreLayout(), parent, false), this);
                // The footer holder is not recycled, so a newly created footer row inflates
                // whatever layout getMoreLayout returns at that moment.
                viewHolder.setIsRecyclable(false);
                break;
            default:
                viewHolder = adapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        switch (holder.getItemViewType()) {
            case TYPE_MORE:
                // Attaching the footer means the list reached its end; loading starts only if more
                // data is expected, no load is running and a listener is set.
                if (hasMoreData && !loadingMore && loadMoreListener != null) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called when a load ends, with whether more data remains; the full refresh lets getMoreLayout
     * pick the matching footer.
     */
    public void finishLoadMore(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public abstract void bindHeader(BaseViewHolder holder);

    public void bindMore(BaseViewHolder holder) {
    }

    @LayoutRes
    public int getEmptyLayout() {
        return 0;
    }

    public int getFooterLayout() {
        return 0;
    }

    @LayoutRes
    public abstract int getHeaderLayout();

    /**
     * With no inner items, the empty layout is used, and 0 there means no footer. With items and
     * more data, the built-in loading layout is used; otherwise getFooterLayout is used, which is
     * 0 by default. For example, 5 items, hasMoreData false and the default footer give no footer
     * row.
     */
    @LayoutRes
    public int getMoreLayout() {
        if (adapter.getItemCount() == 0) {
            return getEmptyLayout();
        }
        return hasMoreData ? R.layout.layout_defaul_loading_more : getFooterLayout();
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private boolean hasFooter() {
        return getMoreLayout() != 0;
    }

    private boolean hasHeader() {
        return getHeaderLayout() != 0;
    }

    /**
     * Row 0 with a header gives -1, which the click handling treats as no item.
     */
    @Override
    public int getItemPosition(int position) {
        return hasHeader() ? position - 1 : position;
    }

    public Adapter getAdapter() {
        return adapter;
    }
}
