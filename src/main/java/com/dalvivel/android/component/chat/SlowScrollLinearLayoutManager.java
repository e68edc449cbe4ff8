package com.dalvivel.android.component.chat;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.u.b.o;

/**
 * Vertical, non-reversed list whose smooth scrolls run slower than the default.
 */
public class SlowScrollLinearLayoutManager extends LinearLayoutManager {

    public SlowScrollLinearLayoutManager(Context context) {
        super(VERTICAL, false);
    }

    @Override
    public void V0(final RecyclerView recyclerView, RecyclerView.z state, final int position) {
        o smoothScroller = new o(recyclerView.getContext()) {
            @Override public PointF a(int targetPosition) {
                return SlowScrollLinearLayoutManager.this.a(targetPosition);
            }

            // slower scrolling than the default speed
            @Override
            public float f(DisplayMetrics displayMetrics) {
                // Returns time per pixel, so a larger value scrolls slower. At 160 dpi this gives
                // 0.625 ms per pixel, independent of screen density in physical terms.
                return 100f / displayMetrics.densityDpi;
            }
        };
        // Sets the target adapter position for the scroll.
        smoothScroller.a = position;
        W0(smoothScroller);
    }
}
