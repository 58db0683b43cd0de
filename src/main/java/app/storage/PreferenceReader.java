/*
 * Reads one stored value as text through a new PreferenceStore for the given name. It returns
 * read's result unchanged, and callers treat null as nothing stored.
 */
package app.storage;

import android.content.Context;

public class PreferenceReader {

	public PreferenceReader() {
		super();
		
	}
	
	//PUBLIC METHODS
	public static String readPreference(final Context context, final String prefName){
		final PreferenceStore ps= new PreferenceStore(context, prefName);
		return ps.read();
	}

}
