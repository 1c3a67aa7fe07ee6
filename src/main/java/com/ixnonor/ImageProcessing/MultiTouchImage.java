/*
 * Moves and scales a view inside a container from touch events. The first finger down starts a
 * drag, a second finger down switches to a pinch, and any finger lifting ends both until the next
 * first touch. The mode and the last and starting values are shared across the calls of one
 * gesture.
 */
package com.ixnonor.ImageProcessing;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Touch handler for views inside the editor container. One finger drags the touched view, kept
 * within the container; two fingers pinch-scale it. Each touch-down is handed to the listener.
 */
public class MultiTouchImage implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final RelativeLayout editorView;
    private TouchDownListener onDownListener;
    private int mode = NONE;
    private float lastX, lastY, startSpacing, startScale;

    public MultiTouchImage(RelativeLayout editorView) {
        this.editorView = editorView;
    }

    public void setOnDownListener(TouchDownListener onDownListener) {
        this.onDownListener = onDownListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                // Raw screen coordinates are used because view-relative ones would shift as the
                // view itself moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (onDownListener != null) {
                    onDownListener.onTouchDown(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // The drag is clamped to the range from 0 to the container size minus the view
                    // size, floored at 0. For example, with a container 500 wide and a view 200
                    // wide, x 280 moved by 50 gives 330, which is clamped to 300.
                    float maxX = Math.max(0, editorView.getWidth() - view.getWidth());
                    float maxY = Math.max(0, editorView.getHeight() - view.getHeight());
                    view.setX(Math.max(0, Math.min(maxX, view.getX() + event.getRawX() - lastX)));
                    view.setY(Math.max(0, Math.min(maxY, view.getY() + event.getRawY() - lastY)));
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == ZOOM && startSpacing > 0) {
                    // The scale is relative to the pinch start: spacing 40 growing to 80 at start
                    // scale 1 gives 2. The startSpacing check avoids dividing by zero.
                    float scale = startScale * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
