/*
 * Opens a URI with ACTION_VIEW only after the package manager confirms that some activity resolves
 * it. This keeps startActivity from being called for a link nothing can show.
 */
package app.session;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in whichever activity handles it, the app's own deep-link screens included.
 */
public final class LinkHandler {

    /**
     * Returns false, opening nothing, when no activity can show the link.
     */
    public static boolean open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
