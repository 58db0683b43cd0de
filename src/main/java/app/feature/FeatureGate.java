/*
 * Gives one yes-or-no answer on data collection, read fresh on each call through a new
 * CollectionPrefs. The tests show it gating launch counting, the rate dialog and ad setup.
 */
package app.feature;

import android.content.Context;

import app.consent.config.ConfigSource;
import app.consent.prefs.CollectionPrefs;

public class FeatureGate {

	/**
	 * What the data-collection setting says: the stored preference, else the manifest meta-data,
	 * else enabled. The app's package name is the preference key.
	 */
	public static boolean isEnabled(Context context){
		return new CollectionPrefs(context, context.getPackageName(), new ConfigSource()).isEnabled();
	}

}
