/*
 * Badge text view whose text and visibility are set in one call.
 */
package com.dalvivel.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows a badge count, hidden when the count is zero and goneWhenZero is set.
 */
public class MaterialBadgeTextView extends AppCompatTextView {

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeCount(int count, boolean goneWhenZero) {
        setText(String.valueOf(count));
        // With goneWhenZero false, a count of 0 shows "0". A negative count is shown as text and
        // stays visible.
        setVisibility(count == 0 && goneWhenZero ? GONE : VISIBLE);
    }
}
