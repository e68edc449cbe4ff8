/*
 * A FrameLayout that stacks a full-size, fit-center multi-touch image view under a centered
 * progress bar, and acts as a Picasso Target. Picasso first calls onPrepareLoad, which clears the
 * image to transparent and shows the bar. It then calls onBitmapLoaded, which shows the bitmap and
 * hides the bar. A failed load changes nothing, so the bar keeps spinning over the empty image.
 * setSwipeToDismissCallback attaches a swipe-to-dismiss touch listener to the image.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Displays a temporary progress bar within an image view for loading indication.
 */
public class LoadingImageView extends FrameLayout implements Target {

    public final com.twitter.sdk.android.tweetui.internal.MultiTouchImageView imageView;
    public final ProgressBar progressBar;

    public LoadingImageView(Context context) {
        super(context);
        imageView = new com.twitter.sdk.android.tweetui.internal.MultiTouchImageView(context);
        progressBar = new ProgressBar(context);

        LayoutParams photoParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        imageView.setLayoutParams(photoParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);

        LayoutParams barParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        progressBar.setLayoutParams(barParams);
        addView(progressBar);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        progressBar.setVisibility(GONE);
    }

    /**
     * The progress bar stays visible, and the error drawable is not shown.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // Do nothing.
    }

    public void onPrepareLoad(Drawable drawable) {
        imageView.setImageResource(android.R.color.transparent);
        progressBar.setVisibility(VISIBLE);
    }

    // Attach the swipe-to-dismiss listener to the image.
    public void setSwipeToDismissCallback(com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener.Callback callback) {
        // The listener gets the platform touch slop and half the display height in pixels; on a
        // display 1920 pixels tall that is 960f.
        com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener touchListener = new com.twitter.sdk.android.tweetui.internal.SwipeToDismissTouchListener(callback,
                ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop(),
                imageView.getContext().getResources().getDisplayMetrics().heightPixels * 0.5f);
        imageView.setOnTouchListener(touchListener);
    }
}
