/*
 * A RecyclerView adapter base whose view holders cache child views by id and send item clicks,
 * child clicks and long clicks to listeners stored on the adapter. An adapter can be wrapped by a
 * parent set through setParentAdapter. Positions are then translated through the parent's
 * getItemPosition, and data-change notices travel up so the wrapper refreshes too. Holders keep
 * only a weak reference to their adapter. Clicks are dropped once that adapter is gone or the
 * translated position is negative.
 */
package com.velvera.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public abstract class BaseAdapter<VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final String TAG = "BaseAdapter";
    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    /**
     * When set, this adapter's rows are shown inside the parent's list, so positions and change
     * notices pass through the parent.
     */
    public BaseAdapter parentAdapter;

    /**
     * Maps a row position in the list the RecyclerView sees to this adapter's own index. For
     * example, under a BaseHeaderAdapter with a header, row 3 becomes index 2; without a parent
     * the position is returned unchanged.
     */
    public int getItemPosition(int position) {
        return parentAdapter != null ? parentAdapter.getItemPosition(position) : position;
    }

    /**
     * Notifies the parent before this adapter; BaseHeaderAdapter overrides both methods without
     * calling up, so the chain stops there.
     */
    public void onDataChanged() {
        if (parentAdapter != null) {
            parentAdapter.onDataChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * The position is in this adapter's own index; the parent shifts it for its extra rows, for
     * example +1 for a header.
     */
    public void onItemDataChanged(int position) {
        if (parentAdapter != null) {
            parentAdapter.onItemDataChanged(position);
        }
        notifyItemChanged(position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setParentAdapter(BaseAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        /**
         * Filled by getView; an id with no view stores null, and the next call finds null and
         * searches again.
         */
        public SparseArray<View> views;
        /**
         * Weak, so a holder does not keep its adapter alive; onClick and onLongClick check it for
         * null.
         */
        public WeakReference<BaseAdapter> reference;

        public BaseViewHolder(View itemView, BaseAdapter adapter) {
            super(itemView);
            this.reference = new WeakReference<>(adapter);
            views = new SparseArray<>();
        }

        /**
         * Clicks on that child reach onClick, which routes them to the child listener because the
         * view is not itemView.
         */
        public void addOnChildClickListener(int id) {
            getView(id).setOnClickListener(this);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public ImageView getImageView(int id) {
            return (ImageView) getView(id);
        }

        public RecyclerView getRecyclerView(int id) {
            return (RecyclerView) getView(id);
        }

        public TextView getTextView(int id) {
            return (TextView) getView(id);
        }

        /**
         * Searches with findViewById once per id and then serves from the cache; the typed getters
         * cast the result, so a view of another type throws ClassCastException.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            BaseAdapter adapter = reference.get();
            if (adapter == null) {
                return;
            }
            // getAdapterPosition gives -1 while the holder has no position, and a header row also
            // maps to -1 (row 0 minus 1), so both are ignored.
            int position = adapter.getItemPosition(getAdapterPosition());
            if (position < 0) {
                return;
            }
            // A click on the item root goes to the item listener; any other view registered
            // through addOnChildClickListener goes to the child listener.
            if (v.equals(itemView)) {
                if (adapter.onItemClickListener != null) {
                    adapter.onItemClickListener.onItemClick(v, position);
                }
            } else {
                if (adapter.onItemChildClickListener != null) {
                    adapter.onItemChildClickListener.onItemChildClick(v, position);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            BaseAdapter adapter = reference.get();
            if (adapter == null) {
                return false;
            }
            int position = adapter.getItemPosition(getAdapterPosition());
            if (position < 0) {
                return false;
            }
            // Returns true only when a long-click listener handled the item root; child views and
            // a missing listener return false, leaving the event unconsumed.
            if (v.equals(itemView)) {
                if (adapter.onItemLongClickListener != null) {
                    adapter.onItemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
            }
            return false;
        }

        /**
         * Must be called, for example while binding, for item clicks to reach onItemClickListener;
         * nothing registers the root by itself.
         */
        public void setOnClickListener() {
            itemView.setOnClickListener(this);
        }

        public void setOnLongClickListener() {
            itemView.setOnLongClickListener(this);
        }
    }
}
