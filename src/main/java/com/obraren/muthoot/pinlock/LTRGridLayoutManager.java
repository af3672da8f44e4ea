/*
 * Grid layout manager for RecyclerView that always lays items out left to right: isLayoutRTL
 * returns false, so a right-to-left locale does not mirror the column order. Every constructor
 * passes its arguments straight to GridLayoutManager.
 */
package com.obraren.muthoot.pinlock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class LTRGridLayoutManager extends GridLayoutManager {


    public LTRGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LTRGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * reverseLayout still takes effect as passed; only the locale-driven mirroring is switched
     * off.
     */
    public LTRGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    protected boolean isLayoutRTL() {
        return false; //override it and turn off rtl layout
    }
}
