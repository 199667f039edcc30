/*
 * Vendor lookup like the single-entry one, except that auto-start needs two config entries to be
 * usable before it offers the first of them.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

public final class ConditionalIntents extends BaseRomIntents {

    public ConditionalIntents(RomIntentConfig config) {
        super(config);
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        IntentResult result = super.getBatteryIntent(context);
        try {
            // Battery uses entry 1 alone; when it is unavailable or anything throws, the base
            // result is returned unchanged.
            Intent intent = config.batteryIntents.get(1);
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

    @Override
    public final IntentResult getAutoStartIntent(Context context) {
        RomIntentConfig config = this.config;
        IntentResult result = super.getAutoStartIntent(context);
        try {
            Intent intent = config.autoStartIntents.get(1);
            // Entry 2 is only checked, never launched: both 1 and 2 must pass
            // RomUtils.isAvailable, so a device lacking entry 2 falls back to the base result,
            // which carries no intent for auto-start.
            if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, config.autoStartIntents.get(2))) {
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
