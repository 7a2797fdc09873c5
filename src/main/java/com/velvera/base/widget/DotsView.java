/*
 * Row of dot indicators. setDots inflates one item per position and wires each item to report its
 * index to the listener, and select marks one dot with the black shape and all others with the
 * white one.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velvera.base.R;

import java.util.ArrayList;
import java.util.List;

public final class DotsView extends LinearLayout {

    public DotListener listener;
    /**
     * Holds the lvDot view from each inflated item, in position order, so select can index it
     * directly.
     */
    public List<View> dotsViewList = new ArrayList<>();

    public DotsView(Context context) {
        super(context);
    }

    public DotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DotsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A position outside 0..size-1, such as -1, leaves every dot white.
     */
    public void select(int position) {
        for (int i = 0; i < dotsViewList.size(); i++) {
            View view = dotsViewList.get(i);
            if (i == position) {
                view.setBackgroundResource(R.drawable.shape_dots_black);
            } else {
                view.setBackgroundResource(R.drawable.shape_dots_white);
            }
        }
    }


    public void setDotListener(DotListener dotListener) {
        listener = dotListener;
    }

    public void setDots(int count) {
        // Clearing the views and the list together keeps indexes in step. A count of 0 or less
        // leaves the row empty.
        removeAllViews();
        dotsViewList.clear();
        for (int i = 0; i < count; i++) {
            // Inflated with a null parent, so layout_ attributes on the item's root are dropped
            // and addView applies default LinearLayout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dots, null);
            addView(view);
            dotsViewList.add(view.findViewById(R.id.lvDot));
            int finalI = i;
            // The click listener sits on the item root, and finalI captures this iteration's index
            // for the lambda.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDot(finalI);
                }
            });
        }
    }

}
