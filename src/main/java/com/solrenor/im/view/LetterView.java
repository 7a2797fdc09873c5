/*
 * Letters are spaced evenly down the full height, each in a row of height divided by the letter
 * count. A touch maps its y position to a row and reports that letter when the row changes during
 * a press or a drag. The touched row is highlighted until the gesture ends. The listener and the
 * highlight share the selected index.
 */
package com.solrenor.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The A-Z side index of a list: the letters stand in one column, and touching one reports it.
 */
public class LetterView extends View {

    public interface OnItemClickListener {
        void onClick(View view, String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * -1 means no row is highlighted.
     */
    private int selected = -1;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> letters) {
        this.letters = letters == null ? new ArrayList<>() : letters;
        requestLayout();
        invalidate();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private float itemHeight() {
        // 520 px with 26 letters gives 20 px rows; with no letters the height is 0.
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == selected ? Color.BLUE : Color.DKGRAY);
            // The baseline sits at the row top plus half of the row height plus the text size:
            // with rows of 20 and text size 24, row 3 draws at 60 + 22 = 82.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        // With no letters or no height, the touch is not consumed.
        if (h <= 0) {
            return false;
        }
        // y is clamped to the rows: at y 45 with rows of 20 the index is 2, above the top it is 0,
        // and below the bottom it is the last row.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / h)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of row reports, so dragging within one letter does not repeat the
                // callback.
                if (index != selected) {
                    selected = index;
                    if (itemClickListener != null) {
                        itemClickListener.onClick(this, letters.get(index));
                    }
                    invalidate();
                }
                return true;
            default:
                // Any other action, such as up or cancel, clears the highlight, so the next press
                // reports again even on the same letter.
                selected = -1;
                invalidate();
                return true;
        }
    }
}
