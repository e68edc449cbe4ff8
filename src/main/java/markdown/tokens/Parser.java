/*
 * Contract for tokenizing a markdown string with parse and reading the result through getTokens.
 */
package markdown.tokens;

import org.jetbrains.annotations.NotNull;

public interface Parser {
    public void parse(@NotNull String md);
    @NotNull public TokenList getTokens();
}
