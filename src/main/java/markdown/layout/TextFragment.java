/*
 * Marks a text fragment by type code, start offset, line and column, with text left null until
 * set; fragments sort by line and then by EnumValues.ordinal of their type, with null comparing as
 * equal.
 */
package markdown.layout;

import core.util.enums.EnumValues;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TextFragment implements Comparable{
    @NotNull public int type;
    public int start, line, column;
    @Nullable public String text;

    public TextFragment(@NotNull int type, int start, int line, int column) {
        this.type = type;
        this.start = start;
        this.line = line;
        this.column = column;
        this.text = null;
    }

    @Override
    public int compareTo(@Nullable Object o) {
        TextFragment other = (TextFragment) o;
        return other != null ? (line == other.line ? EnumValues.ordinal(type) - EnumValues.ordinal(other.type) : line - other.line) : 0;
    }
}
