/*
 * Sets up a WebView for dashboard pages: a transparent background, JavaScript on, default caching,
 * pages scaled to fit the screen with pinch zoom, and navigation handed to a DashboardUrlBlocker.
 */
package com.dalvivel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.widget.DashboardUrlBlocker;

public class DashboardView extends WebView {

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Color 0 is fully transparent, so whatever lies behind the view shows through until the
        // page paints.
        setBackgroundColor(0);

        // Enable JavaScript
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Use default caching
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Enable MultiTouch Zoom Functionality
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        getSettings().setBuiltInZoomControls(true);


        // Add Custom WebView Client
        setWebViewClient(new DashboardUrlBlocker(this));
    }
}
