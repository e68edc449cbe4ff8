/*
 * A WebViewClient that cancels every URL load the WebView tries, because both versions of
 * shouldOverrideUrlLoading return true.
 */
package app.widget;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvivel.android.widget.DashboardView;

public class DashboardUrlBlocker extends WebViewClient {

    public DashboardUrlBlocker(DashboardView view) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
