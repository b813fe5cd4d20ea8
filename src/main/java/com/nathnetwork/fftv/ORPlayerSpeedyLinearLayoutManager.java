package com.nathnetwork.fftv;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vertical list of the home and search screens: a LinearLayoutManager whose smooth scrolls
 * run faster than the default, so D-pad moves between rows keep up with held keys.
 */
public class ORPlayerSpeedyLinearLayoutManager extends LinearLayoutManager {

    /** Milliseconds per inch of a smooth scroll (the platform default is 25). */
    public static final float MILLISECONDS_PER_INCH = 5f;

    public ORPlayerSpeedyLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
