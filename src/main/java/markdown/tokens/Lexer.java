/*
 * Scans markdown one character at a time and emits Token records into a TokenList. Each character
 * runs through the same checks in order (escape, quote, text run, newline, heading run, emphasis
 * run, list marker, bracket, cursor), and runs still open are held in fields across iterations
 * until a character ends them. After the loop, pending text, heading and emphasis runs are
 * flushed, tokens are sorted by start offset, and single '*' tokens sharing a start with a
 * bulleted marker are dropped. getTokens returns the same TokenList instance that the next parse
 * refills.
 */
package markdown.tokens;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class Lexer implements Parser{
    public final TokenList tokens = new TokenList();

    public Token textToken, headingToken, emphasisToken, listItemToken;
    /**
     * escapeIndex starts well below 0 so that i - 1 never matches it at the first character.
     */
    public int line = 0, column = 0, escapeIndex = -100;
    public boolean ordered = false;

    @Override
    public void parse(@NotNull String md) {
        // All state fields are reset here, so a second parse starts from a clean state.
        textToken = headingToken = emphasisToken = listItemToken = null;
        line = 0; column = 0; escapeIndex = -100;
        ordered = false;
        tokens.tokens = new ArrayList<>();
        for (int i = 0; i < md.length(); ++i) {
            Character c = md.charAt(i);
            boolean escape = false;

            //escape symbol
            if (c == '\\') {
                // A backslash right after the escaping one is literal, with no token and no new
                // escape, so two backslashes give one escape token.
                if (escapeIndex != i - 1) {
                    escapeIndex = i;
                    Token nt = new Token(1, line, i, i + 1, column);
                    tokens.tokens.add(nt);
                }
                escape = true;
            } else
                escape = escapeIndex == i - 1;

            //quotes
            if (!escape && c == '"') {
                Token nt = new Token(2, line, i, i + 1, column);
                tokens.tokens.add(nt);
            }

            //text token
            boolean isContent = escape || !(c == ' ' || c == '\n' || c == '\t');
            if (textToken != null) {
                if (isContent)
                    textToken.end = i + 1;
            } else {
                if (isContent)
                    textToken = new Token(3, line, i, i + 1, column);
            }

            //newline
            if (c == '\n' && !escape) {
                if (textToken != null) {
                    tokens.tokens.add(textToken);
                    textToken = null;
                }
                Token nt = new Token(4, line, i, i + 1, column);
                tokens.tokens.add(nt);
            }

            //heading sign
            boolean isHeading = c == '#' && !escape;
            // A '#' run is emitted at the first following character that is not an unescaped '#'.
            if (headingToken != null) {
                if (isHeading)
                    headingToken.end = i + 1;
                else {
                    tokens.tokens.add(headingToken);
                    headingToken = null;
                }
            } else {
                if (isHeading)
                    headingToken = new Token(5, line, i, i + 1, column);

            }

            //emphasis sign
            int emphasisT = 1;
            if (!escape) {
                if (c == '*')
                    emphasisT = 6;
                else if (c == '_')
                    emphasisT = 7;
                else if (c == '~')
                    emphasisT = 8;
            }
            // A change of marker emits the current run and opens a new one at once, so "*_" yields
            // two tokens.
            if (emphasisToken != null) {
                if (emphasisToken.type == emphasisT)
                    emphasisToken.end = i + 1;
                else {
                    tokens.tokens.add(emphasisToken);
                    emphasisToken = null;
                    if (emphasisT != 1)
                        emphasisToken = new Token(emphasisT, line, i, i + 1, column);
                }
            } else {
                if (emphasisT != 1)
                    emphasisToken = new Token(emphasisT, line, i, i + 1, column);
            }

            //list item sign
            if (!escape) {
                if (listItemToken != null) {
                    // Bullets need a following space; ordered markers take digits until a '.',
                    // then need a space, e.g. "12. x" gives offsets 0 to 3, while "1) x" or "1.x"
                    // emit nothing.
                    if (listItemToken.type == 10 && c == ' ') {
                        tokens.tokens.add(listItemToken);
                        listItemToken = null;
                    } else if (listItemToken.type == 9) {
                        //check for correct format
                        if (ordered && (c >= '0' && c <= '9' || c == '.')) {
                            listItemToken.end = i + 1;
                            if (c == '.')
                                ordered = false;
                        } else if (!ordered && c == ' ') {
                            tokens.tokens.add(listItemToken);
                            listItemToken = null;
                        } else
                            listItemToken = null;

                    } else
                        listItemToken = null;
                } else {
                    // Markers open only at the first content character of a line: '*', '+' and '-'
                    // give type 10, digits give type 9.
                    if (textToken != null && textToken.start == i) {
                        boolean ul = c == '*' || c == '+' || c == '-';
                        if (ul || c >= '0' && c <= '9') {
                            listItemToken = new Token(ul ? 10 : 9, line, i, i + 1, column);
                            ordered = !ul;
                        }
                    }
                }
            } else
                listItemToken = null;

            //brackets
            if (!escape) {
                int bracketT = 1;
                if (c == '[')
                    bracketT = 11;
                else if (c == ']')
                    bracketT = 12;
                else if (c == '(')
                    bracketT = 13;
                else if (c == ')')
                    bracketT = 14;
                if (bracketT != 1) {
                    Token nt = new Token(bracketT, line, i, i + 1, column);
                    tokens.tokens.add(nt);
                }
            }

            //move cursor
            if (!escape && c == '\n') {
                column = 0;
                line++;
            } else {
                // The escaping backslash does not advance column, so the escaped character takes
                // its column.
                if (escapeIndex != i)
                    column++;
            }
        }
        //добавим всё добытое в конце токенизации
        if (textToken != null)
            tokens.tokens.add(textToken);
        if (headingToken != null)
            tokens.tokens.add(headingToken);
        if (emphasisToken != null)
            tokens.tokens.add(emphasisToken);
        // Run tokens are added after later single-character tokens, e.g. a text token only at its
        // newline, so sorting restores text order before dropStrayEmphasis compares neighbours
        // with equal starts.
        Collections.sort(tokens.tokens);
        tokens.dropStrayEmphasis();
    }
    @Override
    @NotNull public TokenList getTokens() {
        return tokens;
    }
}
