/*
 * Decides once, at construction, whether automatic data collection is on by default, and keeps the
 * answer in an AtomicBoolean that isEnabled returns. The lookup checks a per-key SharedPreferences
 * file first and then the app manifest's meta-data under the same key. If neither holds the key,
 * it defaults to true.
 */
package app.consent.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.consent.config.ConfigSource;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A individual component's SharedPreference wrapper for an automatic data collection status.
 *
 */
public class CollectionPrefs {

  static final String DATA_COLLECTION_DEFAULT_ENABLED = "firebase_data_collection_default_enabled";

  private static final String SHARED_PREFS_NAME = "com.google.firebase.common.prefs:";

  private final SharedPreferences prefs;
  private final AtomicBoolean enabled;
  private final Context appContext;

  public CollectionPrefs(
      Context context, String persistenceKey, ConfigSource config) {

    appContext = getSafeContext(context);
    // The file name joins the fixed prefix with persistenceKey, so each key reads its own
    // preferences file. For example, key "x" opens the prefix followed by "x".
    prefs = appContext.getSharedPreferences(SHARED_PREFS_NAME + persistenceKey, Context.MODE_PRIVATE);

    // The value is evaluated only here, so later changes to the preferences or the manifest are
    // not seen by this instance.
    enabled = new AtomicBoolean(readDefaultEnabled());
}

   private static Context getSafeContext(Context context) {
    // On API 24 and above, a context that is not already device-protected is replaced by one that
    // is. This keeps the preferences readable before the user first unlocks the device.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !ContextCompat.isDeviceProtectedStorage(context)) {
      return ContextCompat.createDeviceProtectedStorageContext(context);
    } else {
      return context;
    }
  }

  /** Looks up whether the data collection is enabled. */
  private boolean readDefaultEnabled() {
    // Checking contains first means a stored value, whether true or false, takes priority over the
    // manifest entry.
    if (prefs.contains(DATA_COLLECTION_DEFAULT_ENABLED)) {
      return prefs.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED, true);
    }

    try {
      PackageManager packageManager = appContext.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo appInfo =
            packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);

        if (appInfo != null) {
          // The manifest value is used only when the key is present, so a meta-data bundle without
          // the key falls through to the default.
          if (appInfo.metaData != null
              && appInfo.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED)) {
            return appInfo.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED);
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    // This line is reached when there is no stored preference and no manifest key, or when the
    // package lookup failed; collection then counts as enabled.
    return true;
  }

  public boolean isEnabled() {
    return enabled.get();
  }

}
