// Stand-in for com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener (twitter tweet-ui,
// no jar served): lets a view be dragged up or down with one finger and reports a dismiss when it is
// let go far enough from its place; otherwise it goes back.
package com.twitter.sdk.android.tweetui.internal;

import android.view.MotionEvent;
import android.view.View;

public class SwipeToDismissTouchListener implements View.OnTouchListener {

    /**
     * Only onDismiss here; the library's callback also has onMove, which reports the drag's
     * translation.
     */
    public interface Callback {
        void onDismiss();
    }

    private final Callback callback;
    private final int touchSlop;
    private final float maxTranslate;
    private float downY;
    private boolean dragging;

    /** @param maxTranslate how far the view can be dragged; let go past half of it, the view is dismissed */
    public SwipeToDismissTouchListener(Callback callback, int touchSlop, float maxTranslate) {
        this.callback = callback;
        this.touchSlop = touchSlop;
        this.maxTranslate = maxTranslate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getPointerCount() > 1 || (view instanceof MultiTouchImageView && ((MultiTouchImageView) view).isZoomed())) {
            // Zooming or panning: the view handles it
            settle(view);
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                dragging |= Math.abs(dy) > touchSlop;
                if (dragging) {
                    view.setTranslationY(Math.max(-maxTranslate, Math.min(dy, maxTranslate)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                boolean dismiss = dragging && Math.abs(view.getTranslationY()) > maxTranslate / 2;
                boolean handled = dragging;
                settle(view);
                if (dismiss) {
                    callback.onDismiss();
                }
                return handled;
            case MotionEvent.ACTION_CANCEL:
                settle(view);
                return false;
            default:
                return dragging;
        }
    }

    private void settle(View view) {
        if (dragging) {
            dragging = false;
            view.animate().translationY(0f);
        }
    }
}
