/*
 * Shows a "rate us" dialog when FeatureGate is enabled and LaunchCounter's recorded count equals
 * the launch number passed in. The dialog's message joins two string resources. Its negative
 * button opens the app's own store listing, and its neutral button only closes it.
 * LaunchCounter.recordLaunch must run earlier in the same process, because the check reads its
 * static count, which is 0 until then.
 */
package app.feature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import com.ixtevan.spideronscreenprank.R;

public class RateDialog {

	private Activity activity = null;
	
	public RateDialog(Activity a) {
		this.activity = a;
	}
	
	//PRIVATE METHODS
	private String buildMessage(){
		Resources res = activity.getResources();
		String a = res.getString(R.string.we_are_working);
		String b = res.getString(R.string.your_5);
		String msg = a+"\n"+b;
		return msg;
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	private void showRateDialog(){
		AlertDialog.Builder builder;
		
		// API 11 and later get the Holo light dialog theme; older builds use the default theme.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			builder = new AlertDialog.Builder(
					activity,
					AlertDialog.THEME_HOLO_LIGHT);
		}else{
			builder = new AlertDialog.Builder(activity);
		}

		builder.setMessage(buildMessage())
			.setTitle(R.string.rate_us_5_star)
			.setIcon(R.mipmap.ic_launcher)
			.setNeutralButton(R.string.no_thanks,
					new DialogInterface.OnClickListener() {
				// AlertDialog buttons dismiss the dialog on their own, so this listener needs no
				// body.
				public void onClick(DialogInterface dialog, int which) { 
					//do nothing
				} 
			} )
			.setNegativeButton(R.string.rate_5_star,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					openStore();
				} 
			});
		Dialog d = builder.create();
		d.show();
	}

	private boolean isRatingDue(int launchNumber){
		if(FeatureGate.isEnabled(activity)==false){
			return false;
		}
		int count = LaunchCounter.getLaunchCount();
		// The test is equality rather than at least, so once the count moves past launchNumber the
		// dialog never appears.
		if(count == launchNumber){
			return true;
		}else{
			return false;
		}
	}
	
	private void openStore(){
		// Dialog click callbacks already run on the UI thread, where runOnUiThread executes the
		// runnable immediately.
		activity.runOnUiThread(new Runnable() {
			public void run() {
					String appStore = 
						"market://details?id="+
					    activity.getPackageName();
					Uri uri = Uri.parse(appStore);
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
            			// The market: URI is tried first. If no store app handles it, the web
            			// listing for this app's package is opened.
            			activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
            			activity.startActivity(new Intent(
                				Intent.ACTION_VIEW,
                				Uri.parse("http://play.google.com/store/apps/details?id="+
                						activity.getPackageName())));
                    }
			}
        });
	}
	
	//PUBLIC METHODS
	public void maybeShowRateDialog(int launchNumber){
		// Shows only when the count equals launchNumber exactly; 5 shows on the fifth launch only.
		if(isRatingDue(launchNumber)){
			showRateDialog();
		}
	}
	
}
