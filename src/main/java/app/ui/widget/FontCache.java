/*
 * Loads typefaces from the assets fonts folder and memoises them by file name in a static map
 * shared across threads.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class FontCache {
    public static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface getTypeface(Context context, String font) {
        // Locking the map makes the lookup and insert one atomic step, so concurrent callers never
        // load the same font twice.
        synchronized (cache) {
            boolean hasEntry = cache.indexOfKey(font) >= 0;
            if (!hasEntry) { // не в кэше
                try {
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", font));
                    cache.put(font, tf);
                    return tf;
                } catch (RuntimeException ex) {
                    // A failed load returns null and is not cached, so the next call tries the
                    // asset again.
                    return null;
                }
            } else {
                return cache.getOrDefault(font, null);
            }
        }
    }
}
