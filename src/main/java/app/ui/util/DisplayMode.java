/*
 * Declares three constants for a display choice, with no attached behaviour.
 */
package app.ui.util;

public enum DisplayMode {
    ALWAYS,
    ADAPTIVE,
    NEVER,
}
