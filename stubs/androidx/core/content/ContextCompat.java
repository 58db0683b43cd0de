package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for androidx.core's ContextCompat; both calls hand on to the framework (API 24+).
 */
public class ContextCompat {

    /**
     * No API-level check, unlike androidx, which gives false below API 24.
     */
    public static boolean isDeviceProtectedStorage(Context context) {
        return context.isDeviceProtectedStorage();
    }

    public static Context createDeviceProtectedStorageContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
