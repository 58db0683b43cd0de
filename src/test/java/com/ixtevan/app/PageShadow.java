package com.ixtevan.app;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView shadow, which also remembers the page loaded: the last URL that is not a
 * "javascript:" call into the page.
 */
@Implements(WebView.class)
public class PageShadow extends ShadowWebView {
    private String page;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (!url.startsWith("javascript:")) {
            page = url;
        }
        super.loadUrl(url);
    }

    public static String page(WebView webView) {
        return ((PageShadow) Shadow.extract(webView)).page;
    }
}
