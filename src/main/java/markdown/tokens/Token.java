/*
 * Holds one token: a numeric type code, the line and column where it begins, and its start and end
 * offsets with end exclusive; tokens compare by start offset only.
 */
package markdown.tokens;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//represents piece of a md file
public class Token implements Comparable{
    @NotNull public int type;
    public int line, start, end, column;

    public Token(@NotNull int type, int line, int start, int end, int column) {
        this.type = type;
        this.line = line;
        this.start = start;
        this.end = end;
        this.column = column;
    }

    @Override
    public int compareTo(@Nullable Object o) {
        Token other = (Token) o;
        return other != null ? start - other.start : 0;
    }
}
