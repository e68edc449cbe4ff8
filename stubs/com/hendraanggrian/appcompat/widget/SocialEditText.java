// Stand-in for com.hendraanggrian.appcompat.widget.SocialEditText (socialview, no jar served): an
// edit text that colours the @mentions typed in it.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SocialEditText extends AppCompatEditText implements SocialView {

    /** Named "p" because app.session.MentionUtils reads it by reflection under that name. */
    private final SocialViewImpl p;

    public SocialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        p = new SocialViewImpl(this);
    }
}
