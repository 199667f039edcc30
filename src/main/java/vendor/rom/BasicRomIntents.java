/*
 * Vendor lookup that tries a single config entry, entry 1, for battery and auto-start pages and
 * otherwise keeps the default result; overlay stays the standard intent from the base.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

public final class BasicRomIntents extends BaseRomIntents {

    public BasicRomIntents(RomIntentConfig config) {
        super(config);
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        // The base result is built first so that, when entry 1 is unavailable or the lookup
        // throws, the standard battery intent (if the base found one) is what callers get.
        IntentResult result = super.getBatteryIntent(context);
        try {
            Intent intent = config.batteryIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                result.setExtra(result.intent, null);
                // Type 1 matches the config key the intent came from.
                result.type = 1;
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
            Intent intent = config.autoStartIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                result.setExtra(result.intent, null);
                result.type = 1;
                return result;
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

}
