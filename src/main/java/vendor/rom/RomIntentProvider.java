package vendor.rom;

import android.content.Context;

import app.intent.IntentResult;

/**
 * Gives the system screens of one ROM family for the overlay, battery and auto-start permissions.
 */
public interface RomIntentProvider {
    boolean isSupported(Context context);

    IntentResult getOverlayIntent(Context context);

    IntentResult getBatteryIntent(Context context);

    IntentResult getAutoStartIntent(Context context);
}
