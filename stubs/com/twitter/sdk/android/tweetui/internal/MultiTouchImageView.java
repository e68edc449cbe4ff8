// Stand-in for com.twitter.sdk.android.tweetui.internal.MultiTouchImageView (twitter tweet-ui, no jar
// served): an ImageView that zooms with two fingers and, while zoomed, pans with one.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class MultiTouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public MultiTouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (!isZoomed()) {
                    // Zooms in around the fingers
                    setPivotX(detector.getFocusX());
                    setPivotY(detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isZoomed()) {
                    return false;
                }
                // Moving the pivot by d moves the image by d * (1 - scale); kept inside the view so
                // the image always covers it
                float factor = getScaleX() - 1f;
                setPivotX(Math.max(0f, Math.min(getPivotX() + distanceX / factor, getWidth())));
                setPivotY(Math.max(0f, Math.min(getPivotY() + distanceY / factor, getHeight())));
                return true;
            }
        });
    }

    /** True while the image is zoomed in; a swipe then pans instead of dismissing. */
    public boolean isZoomed() {
        return getScaleX() > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        return true;
    }
}
