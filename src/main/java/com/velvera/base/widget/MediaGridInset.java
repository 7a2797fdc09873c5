/*
 * Computes per-item offsets so a RecyclerView grid has equal gaps between columns. The column is
 * the adapter position modulo mSpanCount, which holds only when each item occupies a single span.
 */
package com.velvera.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces grid items evenly, optionally including the outer edges.
 */
public class MediaGridInset extends RecyclerView.ItemDecoration {

    public int mSpanCount;
    public int mSpacing;
    public boolean mIncludeEdge;

    public MediaGridInset(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;

        if (mIncludeEdge) {
            // With edges included, neighboring columns share one full gap. For span 3 and spacing
            // 30, the (left, right) insets are (30, 10) for column 0, (20, 20) for column 1, and
            // (10, 30) for column 2.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;

            // Only the first row gets top spacing. Every row gets bottom spacing, so the gaps
            // between rows stay a single mSpacing.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges, the outer sides get zero. For span 3 and spacing 30, the (left,
            // right) insets are (0, 20), (10, 10) and (20, 0), and every row after the first gets
            // top spacing.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
