// Stand-in for com.hendraanggrian.appcompat.widget.SocialTextView (socialview, no jar served): a text
// view that colours the @mentions in its text.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SocialTextView extends AppCompatTextView implements SocialView {

    /** Named "q" because app.session.MentionUtils reads it by reflection under that name. */
    private final SocialViewImpl q;

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Mentions are only coloured, not made clickable as in the library's text view.
        q = new SocialViewImpl(this);
        // Colours the text set from the layout
        setText(getText());
    }
}
