/*
 * Lets page JavaScript choose one package from a JSON list of apps and then open that app's store
 * page. filterApps runs the JSON through AppFilter's parse, prepare and filter steps. It then
 * picks from the apps that remain, using the shared VisitCounter's count. openUrl posts the store
 * launch to the activity's UI thread, because WebView calls JavaScript interface methods on a
 * background thread.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.feature.VisitCounter;

import app.web.BridgeBase;

import com.ixtevan.app.MenuActivity;

import java.util.List;

public class WebMarketBridge extends BridgeBase {
	private MenuActivity activity=null;
	private VisitCounter visitCounter = null;

	public WebMarketBridge(Context context, MenuActivity activity, VisitCounter visitCounter) {
		super(context);
		this.activity=activity;
		this.visitCounter=visitCounter;
	}

	//METHODS
	@JavascriptInterface
	public String filterApps(String jsonString){
		List<String> list = AppFilter.prepare(AppFilter.parse(jsonString));
		list = AppFilter.filter(activity,list);

		String appPack = "";
		// An empty list after filtering returns the empty string, so the page must treat "" as
		// meaning no app.
		if(list.size()>0){
			// AppFilter.pickIndex receives the list size and the stored visit count, so which app
			// comes back depends on both.
			appPack = list.get(AppFilter.pickIndex(list.size(),visitCounter.getCount()));
		}
		return appPack;
	}
	
	@JavascriptInterface
	public void openUrl(final String packageName){
        activity.runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
                    String appStore="market://details?id="+packageName;
                    
                    Uri uri = Uri.parse(appStore);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
            			// The market: URI is tried first. When no store app handles it, the web
            			// listing for the same package is opened.
            			activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
            			activity.startActivity(new Intent(
        				Intent.ACTION_VIEW,
        				Uri.parse("http://play.google.com/store/apps/details?id="+packageName)));
                    }
    				
    			}
        });
	}
	
}
