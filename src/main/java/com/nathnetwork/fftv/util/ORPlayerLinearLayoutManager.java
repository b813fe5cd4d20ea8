package com.nathnetwork.fftv.util;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The layout manager of the nested card rows (horizontal) of the home and search screens. */
public class ORPlayerLinearLayoutManager extends LinearLayoutManager {

    public ORPlayerLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
