/*
 * Makes a view draggable inside its parent. It installs itself as the view's touch listener, moves
 * the view by the finger's raw-screen movement, and clamps the view to the parent's bounds.
 */
package com.velvera.base.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewDragHelper implements View.OnTouchListener {

    public View targetView;
    public ViewGroup parentView;

    public float lastTouchX;
    public float lastTouchY;

    public ViewDragHelper(View targetView) {
        this.targetView = targetView;
        this.targetView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // A detached view is not dragged, and the touch is not consumed.
        if (parent == null) return false;

        float currentTouchX = event.getRawX();
        float currentTouchY = event.getRawY();

        switch (event.getAction()) {
            // Down moves nothing and only breaks out so the starting point is recorded below.
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                float offsetX = currentTouchX - lastTouchX;
                float offsetY = currentTouchY - lastTouchY;

                float newX = targetView.getX() + offsetX;
                float newY = targetView.getY() + offsetY;

                // Calculate maximum x and y based on parent width and height
                float maxX = Math.max(0F, parent.getWidth() - targetView.getWidth());
                // Example: a parent 1080 wide and a view 200 wide give maxX 880. A view wider than
                // its parent gets 0 and stays at the left edge.
                float maxY = Math.max(0F, parent.getHeight() - targetView.getHeight());

                // Limit x and y coordinates to within parent's bounds
                newX = Math.min(Math.max(0, newX), maxX);
                newY = Math.min(Math.max(0, newY), maxY);

                targetView.setX(newX);
                targetView.setY(newY);
                break;

            // Other actions, such as up or cancel, are consumed without updating the last touch
            // point.
            default:
                return true;
        }

        lastTouchX = currentTouchX;
        lastTouchY = currentTouchY;

        return true;
    }
}
