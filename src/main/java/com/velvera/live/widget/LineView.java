/*
 * Draws a thin segmented progress bar whose width is split into max equal segments. The segment at
 * index is drawn in fPaint, the rest in bPaint, with a two-pixel gap at each color change.
 * setIndex wraps the value into range and triggers a redraw, and init starts at segment 4.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velvera.live.R;

public class LineView extends View {



    public int index;

    public final int max = 6;

    public Paint fPaint;

    public Paint bPaint;

    /**
     * Stroke width in pixels. onDraw draws at y = sw / 2 so the whole stroke fits below the top
     * edge.
     */
    public int sw = getResources().getDimensionPixelSize(R.dimen.dp6);



    public LineView(Context context) {

        super(context);

        init();

    }



    public LineView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

        init();

    }



    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init();

    }



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        init();

    }



    public void init()

    {

        index = 4;

        bPaint = new Paint();

        bPaint.setColor(getResources().getColor(R.color._FBC652));

        bPaint.setStrokeWidth(sw);



        fPaint = new Paint();

        fPaint.setColor(getResources().getColor(R.color._F5AE0E));

        fPaint.setStrokeWidth(sw);

    }



    @Override

    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int w = getWidth();

        // Example: width 600 gives ww = 100. With index 4 the bar runs bPaint from 0 to 400,
        // fPaint from 402 to 500 and bPaint from 502 to 600.
        int ww = w / max;

        int offset = sw / 2;

        if (index == 0)

        {

            canvas.drawLine(0,offset,ww, offset,fPaint);

            canvas.drawLine(ww + 2,offset,w,offset,bPaint);

        }

        else if(index == max - 1)

        {

            // The final segment extends to the full width, which absorbs any remainder dropped by
            // w / max.
            canvas.drawLine(0,offset,ww * (max - 1), offset,bPaint);

            canvas.drawLine(ww * (max - 1) + 2,offset,w,offset,fPaint);

        }

        else

        {

            canvas.drawLine(0,offset,ww * index, offset,bPaint);

            canvas.drawLine(ww * index + 2,offset,ww*(index + 1), offset,fPaint);

            canvas.drawLine(ww * (index + 1) + 2,offset,w,offset,bPaint);

        }

    }



    public void setIndex(int index)

    {

        // Wraps values of max or more back into range, so 6 becomes 0 and 7 becomes 1.
        this.index = index % max;

        invalidate();

    }

}
