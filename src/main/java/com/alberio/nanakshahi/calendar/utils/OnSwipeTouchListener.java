/*
 * Wraps a GestureDetector whose fling callback checks the gesture's direction and size and then
 * calls one of two empty hooks, which a subclass overrides. onTouch only forwards each event to
 * the detector.
 */
package com.alberio.nanakshahi.calendar.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns horizontal flings into onSwipeRight() and onSwipeLeft(). Other touches are not consumed,
 * so the view still gets its taps.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffX = e2.getX() - e1.getX();
                // Rejects a fling that moves more vertically than horizontally, covers under 100
                // px across, or is slower than 100 px per second horizontally. CalendarTest's 200
                // px move over 40 ms passes all three checks.
                if (Math.abs(diffX) < Math.abs(e2.getY() - e1.getY())
                        || Math.abs(diffX) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                // A positive diffX means the finger moved right.
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }
}
