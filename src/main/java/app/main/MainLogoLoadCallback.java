/*
 * Picasso failure listener built with the main activity; when a load fails it writes one warning
 * holding the URI and the exception, under the activity's log tag.
 */
package app.main;

import android.net.Uri;
import android.util.Log;

import com.dalvivel.android.component.MainActivity;
import com.squareup.picasso.Picasso;

/**
 * Logs an account logo that failed to load in the drawer header; the header keeps its colour.
 */
public final class MainLogoLoadCallback implements Picasso.Listener {
    public final MainActivity activity;

    public MainLogoLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        Log.w(MainActivity.TAG, "Failed to load the account logo " + uri, exception);
    }
}
