/*
 * A frame layout that inflates a badge layout into itself and shows a count in the
 * MaterialBadgeTextView found there. Every constructor runs init, which pushes the stored count
 * (zero until one is set), and setCounterValue stores a new count and pushes it again.
 */
package com.dalvivel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rabbitsoft.s2bonline.R;

public class MenuItemBadge extends FrameLayout {

    private MaterialBadgeTextView mCounter;
    private int mCounterValue;

    public MenuItemBadge(Context context) {
        super(context);
        init();
    }

    public MenuItemBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuItemBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MenuItemBadge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_notification_badge, this);
        mCounter = (MaterialBadgeTextView) findViewById(R.id.counter);
        updateCounterView();
    }

    private void updateCounterView() {
        // This is null when the inflated layout has no view with that id, and then the count is
        // only stored.
        if (mCounter != null) {
            mCounter.setBadgeCount(mCounterValue, true);
        }
    }

    public void setCounterValue(int val) {
        mCounterValue = val;
        updateCounterView();
    }
}
