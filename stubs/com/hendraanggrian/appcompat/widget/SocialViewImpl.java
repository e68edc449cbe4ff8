// Stand-in for com.hendraanggrian.appcompat.widget.SocialViewImpl (socialview, no jar served): finds
// the @mentions in a text view's text and colours them as the text changes.
package com.hendraanggrian.appcompat.widget;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SocialViewImpl implements SocialView, TextWatcher {

    /** Mention pattern; group 1 is the name. Named "k" because app.session.MentionUtils replaces it by reflection under that name. */
    private Pattern k = Pattern.compile("@(\\w+)");
    private final TextView view;

    SocialViewImpl(TextView view) {
        this.view = view;
        view.addTextChangedListener(this);
    }

    /** The mentioned names, without '@', in text order. */
    List<String> getMentions() {
        List<String> mentions = new ArrayList<>();
        Matcher matcher = k.matcher(view.getText());
        while (matcher.find()) {
            mentions.add(matcher.group(1));
        }
        return mentions;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (MentionSpan span : s.getSpans(0, s.length(), MentionSpan.class)) {
            s.removeSpan(span);
        }
        Matcher matcher = k.matcher(s);
        while (matcher.find()) {
            s.setSpan(new MentionSpan(view.getLinkTextColors().getDefaultColor()), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static final class MentionSpan extends ForegroundColorSpan {
        MentionSpan(int color) {
            super(color);
        }
    }
}
