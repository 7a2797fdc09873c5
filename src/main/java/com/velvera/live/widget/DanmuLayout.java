/*
 * Hosts scrolling text comments in horizontal lanes of fixed height, and image items at random
 * heights. The lane count is recomputed from the layout's height on every size change. addDanmu
 * counts the text views already in each lane, places the new one in the emptiest lane with a top
 * margin, and the view then animates and removes itself. Disabling the layout clears every child.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ColorUtils;
import app.chat.facade.HtmlTextHelper;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.utils.FuncKt;

import kotlin.collections.ArraysKt;

public final class DanmuLayout extends FrameLayout {
    public int lines;


    public DanmuLayout(Context context) {
        super(context);
    }

    public DanmuLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DanmuLayout(Context context, AttributeSet attributeSet, int defStyleInt) {
        super(context, attributeSet, defStyleInt);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DanmuLayout(Context context, AttributeSet attributeSet, int defStyleInt, int defStyleRes) {
        super(context, attributeSet, defStyleInt, defStyleRes);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Integer division; e.g. height 350 with lane height 100 gives 3 lanes, and the leftover
        // 50 px is unused. A layout shorter than one lane gets 0 lanes, so addDanmu does nothing.
        lines = height / DanmuView.Companion.getHeight();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            removeAllViews();
        }
    }

    public final void addDanmu(String content) {

        // Nothing is added while disabled or hidden, before the first size change has set a lane
        // count, or for null or empty text.
        if (!isEnabled() || !FunctionKt.isVisible(this) || lines <= 0 || content == null || content.length() == 0) {
            return;
        }
        // 收集每行的弹幕数量
        int[] counts = new int[lines];
        for (int i = 0; i < counts.length; i++) counts[i] = 0;
        for (int i = 0; i < getChildCount(); i++) {
            DanmuView view = getChildAt(i) instanceof DanmuView ? (DanmuView) getChildAt(i) : null;
            if (view != null) {
                int line = view.getLine();
                // Lane indices outside the current range, e.g. from before the layout shrank, are
                // skipped rather than indexing past the array.
                if (line > -1 && line < lines) {
                    counts[line] = counts[line] + 1;
                }
            }
        }
        // 找到弹幕容器中最少的行
        Integer initial = ArraysKt.firstOrNull(counts);
        int min = 0;
        if (initial != null) {
            min = initial;
        }
        int j = 0;
        int pos = 0;
        for (int c : counts) {
            if (c < min) {
                min = c;
                pos = j;
            }
            j++;
        }
        // 发送弹幕到最少的行
        final DanmuView danmu = new DanmuView(getContext());
        danmu.setLine(pos);

        HtmlTextHelper.setHtmlText(danmu, content, false, ColorUtils.getColor(R.color.white));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DanmuView.Companion.getHeight());
        // A lane's vertical position is its index times the lane height; e.g. lane 2 with height
        // 100 sits 200 px down.
        params.topMargin = pos * DanmuView.Companion.getHeight();
        // Adding the view triggers its measure, which records its width and starts its scroll.
        addView(danmu, params);

    }

    public final DanmuImageView addImageDanmu(int res, int width, int height) {
        DanmuImageView image = new DanmuImageView(getContext());
        image.setImageResource(res);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Random top margin between one third and three quarters of the measured height; e.g. 600
        // px gives a range of 200 to 450. The image is returned so the caller can animate it.
        params.topMargin = FuncKt.randomTo(getMeasuredHeight() / 3, getMeasuredHeight() * 3 / 4);
        addView(image, params);
        return image;
    }

    public final int getLines() {
        return this.lines;
    }

    public final void setLines(int i) {
        this.lines = i;
    }


}
