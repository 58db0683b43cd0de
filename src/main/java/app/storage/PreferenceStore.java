/*
 * Every instance shares the one private file app_storage, so the name alone keeps values apart.
 * Two stores made with the same name read and write the same value.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One stored text value, kept in the app's private SharedPreferences under the given name.
 */
public class PreferenceStore {

	private static final String PREFS_NAME = "app_storage";
	private SharedPreferences prefs = null;
	private String name = null;

	public PreferenceStore(Context context, String name) {
		this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		this.name = name;
	}

	//PUBLIC METHODS
	public String read(){
		// null when nothing has been written under this name yet.
		return prefs.getString(name, null);
	}

	public void write(String value){
		// commit writes before it returns, so a read made right after sees the new value.
		prefs.edit().putString(name, value).commit();
	}

}
