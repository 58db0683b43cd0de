/*
 * Counts app launches under FileNames.launchCountFile, but only when FeatureGate reports enabled
 * for the activity. recordLaunch reads the stored number, increments it and writes it back. It
 * also copies the new value into a static field exposed by getLaunchCount, which RateDialog reads.
 */
package app.feature;

import android.app.Activity;

import app.storage.PreferenceStore;

public class LaunchCounter {

	private Activity activity = null;
	private String counterKey = app.config.FileNames.launchCountFile;
	/**
	 * This field is static and stays 0 in each process until incrementCount runs, even if a count
	 * is already stored.
	 */
	private static int launchCount = 0;
	
	public LaunchCounter(Activity a) {
		this.activity = a;
	}
	
	//PRIVATE METHODS
	private void saveCount(String count){
		PreferenceStore p = new PreferenceStore(activity, counterKey);
		p.write(count);
	}
	
	private void incrementCount(){
		if(loadCount() != null){
			// For example, a stored "4" becomes 5 here and is saved back as "5".
			int count = Integer.parseInt(loadCount());
			 launchCount = count;
			launchCount++;
			saveCount(launchCount+"");
		}else{
			saveCount("1");
			launchCount = 1;
		}		
	}
	
	private String loadCount(){
		PreferenceStore p = new PreferenceStore(activity, counterKey);
		return p.read();
	}
	
	private boolean shouldCount(){
		if(FeatureGate.isEnabled(activity)){
			return true;
		}else{
			return false;
		}
	}

	public static int getLaunchCount() {
		return launchCount;
	}
	
	
	//PUBLIC METHODS
	public void recordLaunch(){
		if (shouldCount()) {
			incrementCount();
		}
	}
	
}
