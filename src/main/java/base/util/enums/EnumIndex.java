package base.util.enums;

/**
 * Index helper for switching over an enum value by its position.
 */
public final class EnumIndex {

    private EnumIndex() {
    }

    /** The case index of a value: its 0-based position in declaration order. */
    public static int of(Enum<?> value) {
        return value.ordinal();
    }
}
