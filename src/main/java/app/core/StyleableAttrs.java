/*
 * Exposes two static int arrays; the references are final, but the elements stay writable.
 */
package app.core;

public final class StyleableAttrs {
    public static final int[] pairAttrs = { 2130969205, 2130969206 };
    public static final int[] groupAttrs = { 16842964, 2130969080, 2130969081, 2130969082, 2130969083 };
}
