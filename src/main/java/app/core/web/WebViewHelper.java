/*
 * Sets up WebViews for the app's pages. createWebView builds one on the activity, applies
 * configureWebView's settings and makes the WebView the whole content view.
 */
package app.core.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewHelper {

	/**
	 * JavaScript on, the given background colour and a WebChromeClient, as the pages need.
	 */
	public static void configureWebView(Activity activity, WebView webView, int color){
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(color);
		webView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Makes a configured WebView and sets it as the activity's content view.
	 */
	public static WebView createWebView(Activity activity, int color){
		WebView webView = new WebView(activity);
		configureWebView(activity, webView, color);
		// Replacing the content view drops any views the activity had set before.
		activity.setContentView(webView);
		return webView;
	}

}
