package com.dalvivel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalvivel.android.component.notes.details.NoteDetailsActivity;

import app.notes.details.NoteDetailsHtmlListener;
import app.widget.HtmlLinkWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Read-only rich text view: a bundled HTML page renders the content, and its height follows what
 * the page reports.
 */
public class HtmlTextView extends WebView {

    /**
     * Nothing in this class sets this flag; until other code sets it, executeScript keeps
     * retrying.
     */
    public boolean pageReady;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set transparent background
        setBackgroundColor(0);

        // Enable JavaScript
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Disable Caching
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        setWebViewClient(new HtmlLinkWebViewClient(this));
        addJavascriptInterface(this, "HtmlTextView");


        loadUrl("file:///android_asset/rich_text_view.html");

    }

    // Runs the script once the page is ready, otherwise retries after a short delay
    public final void executeScript(String script) {
        if (pageReady) {
            evaluateJavascript(script, null);
        } else {
            // Retries every 100ms with no limit, so scripts queue up and run in call order once
            // the page is ready.
            postDelayed(() -> executeScript(script), 100);
        }
    }

    public void setHtml(String html) {
        try {
            // URL-encoding the HTML keeps its quotes from ending the JavaScript string literal
            // early.
            executeScript("javascript:Viewer.setHtml('" + URLEncoder.encode(html == null ? "" : html, "UTF-8") + "');");
            // Runs after setHtml through the same queue, so the height is measured on the new
            // content.
            executeScript("javascript:setViewHeight(Math.max(document.body.scrollHeight,document.body.offsetHeight,document.documentElement.clientHeight,document.documentElement.scrollHeight,document.documentElement.offsetHeight));");
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            NoteDetailsActivity activity = ((NoteDetailsHtmlListener) scrollListener).activity;
            // Scrolling down hides the edit button and scrolling up shows it again; the cast means
            // the listener must be a NoteDetailsHtmlListener.
            if (t - oldt > 0) {
                activity.mFabEdit.hide();
            } else {
                activity.mFabEdit.show();
            }
        }
    }

    @JavascriptInterface
    public void setViewHeight(int height) {
        // The page calls this through the JavaScript bridge, off the UI thread, with the height it
        // measured in CSS pixels (dp, as the page's viewport is the device width), so the view grows
        // to fit instead of scrolling inside.
        post(() -> {
            getLayoutParams().height = Math.round(height * getResources().getDisplayMetrics().density);
            requestLayout();
        });
    }

    public ScrollListener scrollListener;

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
    }

}
