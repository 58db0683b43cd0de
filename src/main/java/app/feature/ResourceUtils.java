/*
 * Finds string resources by name, falling back to the name with underscores replaced by spaces. It
 * also returns a fixed package name for rating.
 */
package app.feature;

import android.app.Activity;
import android.content.Context;

public class ResourceUtils {

	public static String getRatingPackage(Context context, String pack){
		String p = "com.example.demoapp";
		return p;
	}
	
	public static String getStringByName(Context context,
			String name) {
		// The cast requires context to be an Activity; any other Context throws
		// ClassCastException.
		Activity activity = (Activity)context;
		int id = activity
			.getResources()
			.getIdentifier(
					name, "string", context.getPackageName());
		// getIdentifier returns 0 when no string has that name. For example, a missing "no_thanks"
		// is shown as "no thanks".
		if(id != 0){
			return activity.getResources().getString(id);
		}
		// no such string resource: show the name itself
		return name.replaceAll("_", " ");
	}
	
	
}
