/*
 * Works as a Parser by passing the input to a native scan that returns a flat int array. Each
 * group of five ints becomes a Token, and these tokens are stored in one TokenList that the
 * instance owns. After filling the list, parse sorts it and then calls dropStrayEmphasis on it.
 * getTokens returns that same list, so it reflects the most recent parse call. The native library
 * loads when the class is initialized.
 */
package com.lormero.simplemarkdownparser.symbolfinder;

import markdown.tokens.Parser;
import markdown.tokens.Token;
import markdown.tokens.TokenList;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class SimpleMarkdownSymbolFinderNative implements Parser {

    static {
        // Runs once when the class is initialized; if the library cannot be found,
        // UnsatisfiedLinkError is thrown before any instance exists.
        System.loadLibrary("simplemarkdownparser_native");
    }

    // ---
    // Initialization
    // ---

    public SimpleMarkdownSymbolFinderNative() {
        // One TokenList for each instance; each parse replaces its tokens list, not the list
        // object.
        symbols = new TokenList();
    }

    // ---
    // Parser implementation
    // ---

    @Override
    public void parse(@NotNull String input) {
        // Get tokens from string, each token is stored as 5 consecutive integers
        symbols.tokens = new ArrayList<>();
        int[] tokenArray = scanNativeText(input);
        // A null result yields zero tokens, and integer division drops any trailing ints; for
        // example, a length of 12 gives 2 tokens and ignores the last 2 ints.
        int tokenCount = (tokenArray != null ? tokenArray.length / 5 : 0);
        for (int i = 0; i < tokenCount; i++)
        {
            Token newToken = null;
            // Offset of the token's first int; for i = 2, the token uses ints 10 to 14, with the
            // first int as the type and the next four passed to Token in order.
            int tokenPos = i * 5;
            int tokenType = 0;
            // Values 1 to 14 keep their value; 0 and every other value map to 0.
            switch (tokenArray[tokenPos]) {
                case 0:
                default:
                    tokenType = 0;
                    break;
                case 1:
                    tokenType = 1;
                    break;
                case 2:
                    tokenType = 2;
                    break;
                case 3:
                    tokenType = 3;
                    break;
                case 4:
                    tokenType = 4;
                    break;
                case 5:
                    tokenType = 5;
                    break;
                case 6:
                    tokenType = 6;
                    break;
                case 7:
                    tokenType = 7;
                    break;
                case 8:
                    tokenType = 8;
                    break;
                case 9:
                    tokenType = 9;
                    break;
                case 10:
                    tokenType = 10;
                    break;
                case 11:
                    tokenType = 11;
                    break;
                case 12:
                    tokenType = 12;
                    break;
                case 13:
                    tokenType = 13;
                    break;
                case 14:
                    tokenType = 14;
                    break;
            }
            // Type 0 marks an entry to skip, so out-of-range types from the native side are
            // silently left out.
            if (tokenType != 0) {
                newToken = new Token(tokenType, tokenArray[tokenPos + 1], tokenArray[tokenPos + 2], tokenArray[tokenPos + 3], tokenArray[tokenPos + 4]);
            }
            if (newToken != null) {
                symbols.tokens.add(newToken);
            }
        }
        // Uses Token's natural ordering, so the list is in sorted order before dropStrayEmphasis
        // runs on it.
        Collections.sort(symbols.tokens);

        // Drop strays
        symbols.dropStrayEmphasis();
    }

    @NotNull
    @Override
    public TokenList getTokens() {
        // Returns the live list rather than a copy, so a later parse call changes what earlier
        // callers hold.
        return symbols;
    }

    // ---
    // Members
    // ---

    public final TokenList symbols;

    // ---
    // Native methods
    // ---

    public final native int[] scanNativeText(String input);
}
