/*
 * A vertical, non-reversed LinearLayoutManager whose smoothScrollToPosition runs a
 * LinearSmoothScroller with a slower per-pixel speed. The scroller gets its direction from this
 * layout manager and scrolls to the requested adapter position.
 */
package com.dalvivel.android.component.chat;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowScrollLinearLayoutManager extends LinearLayoutManager {

    public SlowScrollLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override public PointF computeScrollVectorForPosition(int targetPosition) {
                return SlowScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // slower scrolling than the default speed
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel is 100 divided by densityDpi, e.g. about 0.21 ms at 480
                // dpi, so 1000 pixels take about 208 ms; the library default uses 25, so this is
                // four times slower.
                return 100f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
