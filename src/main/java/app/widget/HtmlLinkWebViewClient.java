/*
 * Sends link loads from a WebView to LinkHandler.open and returns its result, which decides
 * whether the WebView skips the load. It also marks the HtmlTextView's page as ready only when the
 * bundled rich-text asset page has finished loading.
 */
package app.widget;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvivel.android.widget.HtmlTextView;

import app.session.LinkHandler;

public class HtmlLinkWebViewClient extends WebViewClient {

    public final HtmlTextView htmlView;

    public HtmlLinkWebViewClient(HtmlTextView view) {
        htmlView = view;
    }

    @Override
    public void onPageFinished(final WebView webView, String s) {
        // The match ignores case. Any other finished URL sets pageReady back to false.
        htmlView.pageReady = s.equalsIgnoreCase("file:///android_asset/rich_text_view.html");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return LinkHandler.open(htmlView.getContext(), request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return LinkHandler.open(htmlView.getContext(), Uri.parse(url));
    }
}
