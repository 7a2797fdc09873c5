package com.solrenor.im.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing, in pixels, split across the columns so every cell keeps the same width.
 */
public class NumGridInset extends RecyclerView.ItemDecoration {
	public int mSpanCount;
	public int mSpacing;
	public boolean mIncludeEdge;

	public NumGridInset(int spanCount, int spacing, boolean includeEdge) {
		this.mSpanCount = spanCount;
		this.mSpacing = spacing;
		this.mIncludeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Assumes cells are placed left to right, row by row, with mSpanCount cells per row. Row
		// and column are taken from the adapter position.
		int position = parent.getChildAdapterPosition(view); // item position
		int column = position % mSpanCount; // item column

		// Example with spanCount 3, spacing 30 and edges on: column 0 gets left 30 and right 10,
		// column 1 gets 20 and 20, column 2 gets 10 and 30. Each cell gets 40 in total. Integer
		// division can be off by 1 pixel when the spacing is not a multiple of the span count.
		if (mIncludeEdge) {
			outRect.left = mSpacing - column * mSpacing / mSpanCount; // spacing - column * ((1f / spanCount) * spacing
			outRect.right = (column + 1) * mSpacing / mSpanCount; // (column + 1) * ((1f / spanCount) * spacing)

			if (position < mSpanCount) // top edge
				outRect.top = mSpacing;
			outRect.bottom = mSpacing; // item bottom
		} else {
			outRect.left = column * mSpacing / mSpanCount; // column * ((1f / spanCount) * spacing)
			outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
			if (position >= mSpanCount)
				outRect.top = mSpacing; // item top
		}
	}
}
