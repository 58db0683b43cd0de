package a.d.b;

import android.content.Context;

/**
 * Stand-in for androidx.core's ContextCompat under its short name; both calls hand on to the
 * framework (API 24+).
 */
public class a_2 {

    /** Whether the context's storage is device protected. */
    public static boolean c(Context context) {
        return context.isDeviceProtectedStorage();
    }

    /** A context on device-protected storage. */
    public static Context a(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
