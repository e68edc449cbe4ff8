/*
 * Holds a single log tag string constant and nothing else.
 */
package app.session;

public final class LogTags {
    public static final String TAG = "f.c.a.r.f";
}
