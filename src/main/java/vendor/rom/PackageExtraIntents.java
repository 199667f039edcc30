/*
 * Vendor lookup that tries config entries for overlay, battery and auto-start, adding this app's
 * package name as a "packageName" extra to the overlay entry and to the second battery entry.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

public final class PackageExtraIntents extends BaseRomIntents {

    public PackageExtraIntents(RomIntentConfig config) {
        super(config);
    }

    @Override
    public final IntentResult getOverlayIntent(Context context) {
        // If entry 1 is unavailable or its lookup throws, the standard overlay intent found by the
        // base, if any, is returned with the base type.
        IntentResult result = super.getOverlayIntent(context);
        try {
            Intent intent = config.overlayIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                {
                    intent.addFlags(0);
                    // The extra is put on the entry before it is returned, so the launched screen
                    // receives the caller's package.
                    intent.putExtra("packageName", context.getPackageName());
                }
                result.intent = intent;
                result.type = 1;
                return result;
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        IntentResult result = super.getBatteryIntent(context);
        try {
            // Entry 1 is preferred and launched without the package extra; entry 2 is the fallback
            // and is the only battery entry that carries it.
            Intent intent = config.batteryIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                result.type = 1;
                return result;
            }

            intent = config.batteryIntents.get(2);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                {
                    intent.addFlags(0);
                    intent.putExtra("packageName", context.getPackageName());
                }
                result.intent = intent;
                result.type = 2;
                return result;
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    @Override
    public final IntentResult getAutoStartIntent(Context context) {
        IntentResult result = super.getAutoStartIntent(context);
        try {
            // Only entry 1 is tried; otherwise the base result with no intent is returned.
            Intent intent = config.autoStartIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                result.type = 1;
                return result;
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

}
