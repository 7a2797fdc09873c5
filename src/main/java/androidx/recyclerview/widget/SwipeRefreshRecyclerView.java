/*
 * Extends RecyclerView to report a running vertical drag value and the end of each gesture to one
 * listener. All touch handling is still left to the superclass.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeRefreshRecyclerView extends RecyclerView {

    public SwipeRefreshRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwipeRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float dragDistance;
    public float lastY;

    public OnDragListener onDragListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (onDragListener != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The drag value starts at the current scroll offset, which is zero at the top
                    // of the list.
                    dragDistance = computeVerticalScrollOffset();
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Screen Y deltas are subtracted, so pulling down from the top goes negative:
                    // an offset of 0 and a 120 px downward move give -120.
                    dragDistance -= e.getRawY() - lastY;
                    lastY = e.getRawY();
                    onDragListener.onDrag(dragDistance);
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Cancel and up both end the drag with onRelease.
                case MotionEvent.ACTION_UP:
                    onDragListener.onRelease();
                    break;
            }
        }

        // Always forwarded, so the list still scrolls and RecyclerView's own handling runs
        // alongside the drag reports.
        return super.dispatchTouchEvent(e);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public interface OnDragListener {
        void onDrag(float y);
        void onRelease();
    }

}
