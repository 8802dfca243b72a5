/*
 * Makes a FrameLayout draggable inside its parent while its children can still be tapped. Both
 * onInterceptTouchEvent and onTouchEvent pass each event to track, which keeps the last raw point
 * and the dragging flag. Until a move passes the touch slop, intercepting returns false and
 * children get the gesture. After that, the frame takes over and follows the finger, clamped so it
 * stays within the parent.
 */
package com.dorvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A float view that the finger drags inside its parent; a tap still reaches its children.
 */
public class DragFloatView extends FrameLayout {
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        // Returning true once dragging starts takes the rest of the gesture from the child that
        // got the down event.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        // Claiming the gesture keeps move events coming when no child consumed the down event.
        return true;
    }

    private void track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the view itself moves under the finger,
            // which would shift local coordinates.
            lastX = event.getRawX();
            lastY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
            // The last point is not updated while under the slop, so the distance keeps counting
            // from the down point until it crosses the threshold.
            if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return;
            }
            dragging = true;
            View parent = (View) getParent();
            // The clamp keeps the view within the parent. For example, with parent width 1080,
            // view width 150, x 1000 and dx 20, x becomes min(1020, 930) = 930.
            setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
            setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
    }
}
