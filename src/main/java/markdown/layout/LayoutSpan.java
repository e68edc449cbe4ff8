/*
 * Holds one layout region of the markdown text: type code, order, line, column, start and end
 * offsets, width, height and covered tokens.
 */
package markdown.layout;

import core.util.enums.EnumValues;

import java.util.ArrayList;
import java.util.List;

import markdown.tokens.Token;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LayoutSpan implements Comparable{
	@NotNull public int type;
	public int order, line, column, start, end, width, height;
	public List<Token> tokens;

	public LayoutSpan(@NotNull int type, int order, int line, int column, int start, int end) {
		// Width and height start at -1, and the token list starts empty.
		this(type, order, line, column, start, end, -1, -1, new ArrayList());
	}

	public LayoutSpan(@NotNull int type, int order, int line, int column, int start, int end, int width, int height,
			@NotNull List<Token> tokens) {
		this.type = type;
		this.order = order;
		this.line = line;
		this.column = column;
		this.start = start;
		this.end = end;
		this.width = width;
		this.height = height;
		this.tokens = tokens;
	}

	@Override
	public int compareTo(@Nullable Object o) {
		LayoutSpan other = (LayoutSpan) o;
		return other != null ? (line == other.line ? EnumValues.ordinal(type) - EnumValues.ordinal(other.type) : line - other.line) : 0;
	}
}
