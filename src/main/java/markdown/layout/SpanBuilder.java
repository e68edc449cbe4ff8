/*
 * Builds LayoutSpan records from token offsets and finds where one layout environment ends and the
 * next begins. findSplitIndex compares classify results of text tokens and counts the newline
 * tokens between them; the create methods derive span ranges, and trimSpan cuts whitespace off
 * their ends.
 */
package markdown.layout;

import core.util.enums.EnumValues;

import java.util.ArrayList;
import java.util.List;

import markdown.tokens.Token;

public class SpanBuilder {

    //index of the text token that begins the next layout environment, -1 if there is none
    public final int findSplitIndex(List<Token> tokens, int tIndex) {
        int prevType = 1;
        if (tIndex >= 0)
            prevType = classify(tokens, tokens.get(tIndex));
        int prevColumn = 0;
        if (tIndex >= 0)
            prevColumn = tokens.get(tIndex).column;
        int newlines = 0;
        for (int i = tIndex + 1; i < tokens.size(); ++i) {
            boolean isNewlineToken = tokens.get(i).type == 4;
            if (isNewlineToken) {
                newlines++;
            } else if (tokens.get(i).type == 3) {
                int type = classify(tokens, tokens.get(i));
                boolean lt = (type == 2) || (prevType == 2);
                if (!lt && type != prevType)
                    lt = true;
                // Kind 1 text after a kind 3 token stays in the same environment when it starts at
                // or right of prevColumn.
                if (prevType == 3 && type == 1 && tokens.get(i).column >= prevColumn)
                    lt = false;
                //if lt, tokens are in different layout environments
                //if there have been more than 1 newline token, tokens are in different layout environments
                //without a starting token, the first text token begins a new environment
                if (newlines > 1 || tIndex < 0 || (newlines > 0 && lt))
                    return i;
                else
                    newlines = 0;
            } else if (tokens.get(i).type == 9 || tokens.get(i).type == 10) {
                // Markers set prevColumn to the column after the marker and its space, e.g. column
                // 0 and length 2 give 3.
                prevColumn = tokens.get(i).column + tokens.get(i).end - tokens.get(i).start + 1;//because of space after
            }
        }
        return -1;
    }

    public final int classify(List<Token> tokens, Token token) {
        //the kind of the first matching token at the same line and column decides: 2 or 3, otherwise 1
        int ln = token.line, coordX = token.column;
        for (Token t : tokens) {
            if (t.line == ln && t.column == coordX) {
                int kind = EnumValues.switchIndex(t.type);
                if (kind == 4)
                    return 2;
                if (kind == 8 || kind == 9)
                    return 3;
                continue;
            }
            // Stopping at the first later line assumes the tokens are in line order, as Lexer's
            // sort by start offset leaves them.
            if (t.line > ln)
                break;
        }
        return 1;
    }

    public final List<LayoutSpan> createLineSpans(String md, List<Token> tokens, LayoutSpan start) {
        List<LayoutSpan> spans = new ArrayList<>();
        // The range token takes its start offset from start.line and its end offset from
        // start.column; each newline token closes one span, e.g. "ab\ncd" over 0 to 5 gives spans
        // 0 to 2 and 3 to 5.
        Token rangeToken = new Token(3, 0, start.line, start.column, 0);
        Token prevToken = rangeToken;

        for (Token token : tokens)
            if (token.type == 4) {
                spans.add(createSpan(md, prevToken, token));
                prevToken = token;
            }
        // The tail after the last newline is added if it ends before the range end, or alone when
        // no newline was seen.
        if (prevToken.end < rangeToken.end || prevToken == rangeToken)
            spans.add(createSpan(md, prevToken, rangeToken));
        return spans;
    }

    public final LayoutSpan createBoundary(String md, Token t, int end) {
        // Ordered markers (type 9) give type 6 and others type 7; order is half the marker column
        // plus one, e.g. column 4 gives 3, and the range runs from the marker end to end.
        LayoutSpan boundary = new LayoutSpan(t.type == 9 ? 6 : 7, t.column / 2 + 1,
            t.start, end, t.end, end);
        trimSpan(md, boundary);
        return boundary;
    }

    public final LayoutSpan createInnerSpan(Token e, Token last) {
        int len0 = e.end - e.start;
        int len1 = last.end - last.start;
        // Both delimiters shrink by the shorter length, e.g. "**" at 4 to 6 and "**" at 9 to 11
        // give shift 2 and range 6 to 9; this span is not trimmed.
        int shift = Math.min(len0, len1);
        return new LayoutSpan(e.type == 8 ? 10 : 9,
            shift, e.start, last.end, e.start + shift, last.end - shift);
    }

    public final LayoutSpan createSpan(String md, Token tbegin, Token tend) {
        // A newline token as a bound is excluded, since begin uses its end and finish uses its
        // start; other tokens are included whole.
        LayoutSpan span = new LayoutSpan(4, 0, tbegin.type == 4 ? tbegin.end : tbegin.start,
            tend.end, tbegin.type == 4 ? tbegin.end : tbegin.start,
            tend.type == 4 ? tend.start : tend.end);
        trimSpan(md, span);
        return span;
    }

    public final boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\n';
    }

    public final void trimSpan(String md, LayoutSpan span) {
        int start = span.start;
        // An all-whitespace span ends with start equal to end; offsets outside md make charAt
        // throw.
        while (start < span.end && isWhitespace(md.charAt(start)))
            ++start;
        span.start = start;
        int end = span.end;
        while (end > span.start && isWhitespace(md.charAt(end - 1)))
            --end;
        span.end = end;
    }
}
