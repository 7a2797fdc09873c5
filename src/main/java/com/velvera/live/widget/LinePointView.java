/*
 * Draws a horizontal divider across the top of the view and a row of colored dots on it, one per
 * entry in lPoints. The first dot sits at the left edge, the last at the right edge and the rest
 * at equal steps in between. init seeds ten default dots, and addPointList replaces them and
 * redraws. onDraw turns each entry's color resource id into a fill Paint through getPaint, which
 * caches one Paint per id in paintMap.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.velvera.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinePointView extends View

{



    /**
     * Ordered dots: list position decides horizontal position, so list order is left-to-right
     * drawing order.
     */
    public final ArrayList<LPoint> lPoints = new ArrayList<>();

    public final Map<Integer, Paint> paintMap = new HashMap<>();

    /**
     * Dot radius in pixels, also used as the y of the divider and of every dot center, so each dot
     * touches the top edge and is centered on the line.
     */
    public int radius =  getResources().getDimensionPixelSize(R.dimen.dp4);



    public LinePointView(Context context) {

        super(context);

        init();

    }



    public LinePointView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {

        super(context, attrs);

        init();

    }



    public LinePointView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init();

    }



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    public LinePointView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        init();

    }



    /**
     * Appends without calling invalidate, so the new dot appears only on the next draw pass.
     */
    public void addPoint(LPoint l)

    {

        lPoints.add(l);

    }



    public void addPointList(List<LPoint> lPointList)

    {

        // Clearing first makes this a full replacement, dropping the ten defaults from init as
        // well as any earlier points.
        lPoints.clear();

        lPoints.addAll(lPointList);

        invalidate();

    }



    public Paint getPaint(int id)

    {

        // Keyed by color resource id: the first request for an id builds one Paint, and later
        // requests reuse it.
        Paint paint = paintMap.get(id);

        if (paint == null)

        {

            paint = new Paint();

            paint.setColor(getResources().getColor(id));

            paint.setStyle(Paint.Style.FILL);

            paintMap.put(id,paint);

        }

        return paint;

    }



    public Paint linePaint = null;



    public void init()

    {

        // Ten placeholder dots, shown until addPointList replaces them.
        lPoints.add(new LPoint(R.color._F0082E));

        lPoints.add(new LPoint(R.color._B6B6B6));

        lPoints.add(new LPoint(R.color._F5AE0E));

        lPoints.add(new LPoint(R.color._B6B6B6));

        lPoints.add(new LPoint(R.color._F0082E));

        lPoints.add(new LPoint(R.color._F5AE0E));

        lPoints.add(new LPoint(R.color._F0082E));

        lPoints.add(new LPoint(R.color._F0082E));

        lPoints.add(new LPoint(R.color._F0082E));

        lPoints.add(new LPoint(R.color._F0082E));



        linePaint = new Paint();

        linePaint.setColor(getResources().getColor(R.color.dividerColor));

        linePaint.setStrokeWidth(2);



    }



    @Override

    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);



        int w =  getWidth();



        // The divider is drawn even when the list is empty, before the early return.
        canvas.drawLine(0,radius,w,radius,linePaint);

        if (lPoints.size() == 0)

            return;

        if(lPoints.size() == 1)

        {

            LPoint l = lPoints.get(0);

            canvas.drawCircle(radius, radius, radius, getPaint(l.color));

        }

        else if(lPoints.size() == 2)

        {

            LPoint l = lPoints.get(0);

            canvas.drawCircle(radius, radius, radius, getPaint(l.color));

            l = lPoints.get(lPoints.size() - 1);

            canvas.drawCircle(w - radius, radius, radius, getPaint(l.color));



        }

        else

        {

            LPoint l = lPoints.get(0);

            canvas.drawCircle(radius, radius, radius, getPaint(l.color));

            l = lPoints.get(lPoints.size() - 1);

            canvas.drawCircle(w - radius, radius, radius, getPaint(l.color));

            // inner points are spread evenly across the width
            int div = w/ (lPoints.size() - 1);

            // Example: width 900 with ten dots gives div = 900 / 9 = 100, so inner dots land at x
            // = 100 through 800, while the end dots sit at radius and 900 - radius. Integer
            // division drops any remainder, so inner spacing can come out slightly short.
            for (int i = 1; i < lPoints.size() - 1;i++)

            {

                l = lPoints.get(i);

                canvas.drawCircle(div * i, radius, radius, getPaint(l.color));

            }

        }

    }



}
