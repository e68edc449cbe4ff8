package markdown.tokens;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TokenList {
    @NotNull public List<Token> tokens = new ArrayList<>();//all new words, punctuation, quotes...

    /**
     * removes single '*' emphasis tokens that start at the same place as a bulleted list marker
     */
    public void dropStrayEmphasis() {
        // Indexes are collected first and removed afterwards so that removal does not shift the
        // positions still being scanned.
        ArrayList<Integer> removeIndexes = new ArrayList<>();
        for (int i = 0; i < tokens.size(); ++i)
            if (tokens.get(i).type == 6 && tokens.get(i).end - tokens.get(i).start == 1) {
                // Walks back to the first token sharing this start, so the forward scan covers
                // every token at that offset whatever their sorted order.
                int k, j = i - 1;
                for (; j >= 0 && tokens.get(j).start == tokens.get(i).start; --j) ;//breaking means we found lower token != i
                for (k = j + 1; k < tokens.size(); ++k) {
                    if (k == i) continue;
                    if (tokens.get(k).start != tokens.get(i).start)
                        break;//means we found token higher i
                    if (tokens.get(k).type == 10) {
                        // Relies on the list being sorted by start; without that, tokens at the
                        // same offset are not adjacent and a list marker would be missed.
                        removeIndexes.add(i);
                        break;
                    }
                }
            }
        // Removes from the highest index down so that earlier indexes stay valid; each index is
        // added at most once, so none is removed twice.
        for (int j = removeIndexes.size() - 1; j >= 0; --j) {
            int index = removeIndexes.get(j);
            tokens.remove(index);
        }
    }
}
