// Stand-in for com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView (socialview, no jar
// served): an edit text that colours @mentions, suggests users from a mention adapter after '@' and
// lists the mentions typed.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.List;

public class SocialAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView implements SocialView {

    /** Named "p" because app.session.MentionUtils reads it by reflection under that name. */
    private final SocialViewImpl p;

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        p = new SocialViewImpl(this);
        // Only '@' brings up suggestions here; the library also suggests from a hashtag adapter
        // after '#'.
        setTokenizer(new MentionTokenizer());
        setThreshold(1);
    }

    /** Suggests the adapter's items for the text typed after '@'. */
    public void setMentionAdapter(ArrayAdapter<?> adapter) {
        setAdapter(adapter);
    }

    /** The mentioned names, without '@'. */
    public List<String> getMentions() {
        return p.getMentions();
    }

    /** A token is the text between an '@' and the cursor, with no white space in it. */
    private static final class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {

        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            for (int i = cursor; i > 0; i--) {
                char c = text.charAt(i - 1);
                if (c == '@') {
                    return i;
                }
                if (Character.isWhitespace(c)) {
                    break;
                }
            }
            // No mention here: an empty token, so nothing is suggested
            return cursor;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text + " ";
        }
    }
}
