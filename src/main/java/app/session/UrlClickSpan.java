/*
 * Wraps a URLSpan so that a tap parses its URL into a Uri and passes it to LinkHandler.open, with
 * the tapped view's context.
 */
package app.session;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public final class UrlClickSpan extends ClickableSpan {

    public final URLSpan linkSpan;

    public UrlClickSpan(URLSpan span) {
        this.linkSpan = span;
    }

    @Override
    public void onClick(View widget) {
        LinkHandler.open(widget.getContext(), Uri.parse(linkSpan.getURL()));
    }
}
