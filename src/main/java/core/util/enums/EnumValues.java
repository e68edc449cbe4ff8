/*
 * Converts 1-based kind constants to 0-based indexes.
 */
package core.util.enums;

/**
 * Index helpers for the token and span kinds, which are kept as 1-based int constants.
 */
public final class EnumValues {

    private EnumValues() {
    }

    /** The 0-based position of a kind, used to order kinds. */
    public static int ordinal(int kind) {
        // Kind 1 gives 0, and kind 0 gives -1.
        return kind - 1;
    }

    /** The case index that a switch over kinds uses. */
    public static int switchIndex(int kind) {
        return kind - 1;
    }
}
