/*
 * Limits paging to gestures that begin above a vertical cutoff, measured from the pager's top. The
 * decision is made once per gesture at ACTION_DOWN and stored in swipeAllowed, which both touch
 * paths then consult until the next down.
 */
package com.belritix.smartmansions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages only for swipes that start above a given height (e.g. above a stop
 * page's details panel, which scrolls by itself); 0 (the default) lets every swipe page.
 */
public class ATGViewPager extends ViewPager {

    /**
     * Pixels from the pager's top; 0 or less turns the limit off.
     */
    private float verticalThreshold = 0;
    private boolean swipeAllowed = true;

    public ATGViewPager(Context context) {
        super(context);
    }

    public ATGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalThrusholdForSwipeGesture(float threshold) {
        verticalThreshold = threshold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Example: with a threshold of 400, a gesture starting at y = 500 never pages, even if
            // the finger later moves above 400.
            swipeAllowed = verticalThreshold <= 0 || ev.getY() < verticalThreshold;
        }
        // Returning false while disallowed lets the child below receive the whole gesture.
        return swipeAllowed && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Repeats the decision here because the pager itself gets the down event when no child
        // consumes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipeAllowed = verticalThreshold <= 0 || ev.getY() < verticalThreshold;
        }
        return swipeAllowed && super.onTouchEvent(ev);
    }
}
