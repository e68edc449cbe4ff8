/*
 * Holds one public int array containing a single fixed integer constant.
 */
package app.ui.util;

public final class ThemeAttrs {

    public static final int[] attrIds = new int[] {
            2130969125,
    };
}
