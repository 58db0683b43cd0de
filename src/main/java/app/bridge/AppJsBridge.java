/*
 * Exposes three device actions to JavaScript in a web page through @JavascriptInterface methods,
 * all working through the inherited context field. One reads the stored launch count, one opens a
 * store listing for a package, and one checks whether a package is installed. The launch count is
 * read as text from the preference named by FileNames.launchCountFile, which is the same key
 * LaunchCounter writes to.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.config.FileNames;
import app.storage.PreferenceReader;

import app.web.BridgeBase;

/**
 * Class to expose the methods of the Activity<br/>
 * integrated with js so that it could be used in<br/>
 * the web pages integrated with JS
 */
public class AppJsBridge extends BridgeBase {

	public AppJsBridge(Context context) {
		super(context);
	}
	
	//PUBLIC METHODS
	@JavascriptInterface
	public int getAppLaunchCounter() {
		int count = 0;
		String file = FileNames.launchCountFile;
		String value = PreferenceReader.readPreference(context,file);
		// Null means no count has been stored yet, so the method returns 0.
		if(value!=null){
			count = Integer.parseInt(value);
		}
		return count;
	}
	
	@JavascriptInterface
  	public void goToMarket(String packageName){
        String appStore="market://details?id="+packageName;
        Uri uri = Uri.parse(appStore);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
        	// The market: URI targets an installed store app. If no activity can handle it, the
        	// catch launches the web listing for the same package instead.
        	context.startActivity(goToMarket);        	
        } catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
			        Uri.parse("http://play.google.com/store/apps/details?id="+packageName)));
        }

    }
	
	@JavascriptInterface
	public boolean isAppInstalledOnDevice(String packageName) {
		boolean isInstalled=true;
	    PackageManager pm = context.getPackageManager();
	    try {
	        @SuppressWarnings("unused")
	        PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	    } catch (PackageManager.NameNotFoundException e) {
	    	isInstalled=false;
	    }
	    return isInstalled;
	}
}
