/*
 * Picasso failure listener that only writes a warning with the failed URI; it changes no view and
 * does not retry.
 */
package app.main;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dalvivel.android.component.MainActivity;
import com.squareup.picasso.Picasso;

/**
 * Same as MainLogoLoadCallback, for the logo loaded once the header has been laid out.
 */
public final class LogoLoadCallback implements Picasso.Listener {
    public final View.OnLayoutChangeListener owner;

    public LogoLoadCallback(View.OnLayoutChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        // Tagged with MainActivity.TAG so the warning appears among the activity's own log lines.
        Log.w(MainActivity.TAG, "Failed to load the account logo " + uri, exception);
    }
}
