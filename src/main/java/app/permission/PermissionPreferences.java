package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the permission manager (apply flags and the last check time).
 */
public final class PermissionPreferences {
    private static final PermissionPreferences instance = new PermissionPreferences();

    public static PermissionPreferences getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("PermissionPreferences", Context.MODE_PRIVATE);
    }
}
