/*
 * Replaces Robolectric's WebView shadow, so every WebView records the last page URL it loaded and
 * the scripts sent to it. Host and the tests read them through the static page and scripts
 * accessors.
 */
package com.ixtevan.app;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView shadow, which also remembers the page loaded and the "javascript:" calls
 * into it, in order.
 */
@Implements(WebView.class)
public class PageShadow extends ShadowWebView {
    private String page;
    private final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // A "javascript:drawGallery()" call is stored as "drawGallery()" and leaves the recorded
        // page unchanged.
        if (url.startsWith("javascript:")) {
            scripts.add(url.substring("javascript:".length()));
        } else {
            page = url;
        }
        // Passing the call on keeps the base shadow's own records.
        super.loadUrl(url);
    }

    public static String page(WebView webView) {
        // The shadow of any WebView in this environment is a PageShadow, which makes the cast
        // hold.
        return ((PageShadow) Shadow.extract(webView)).page;
    }

    public static List<String> scripts(WebView webView) {
        return ((PageShadow) Shadow.extract(webView)).scripts;
    }
}
