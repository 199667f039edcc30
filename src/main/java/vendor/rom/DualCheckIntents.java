/*
 * Vendor lookup where both battery and auto-start demand that entries 1 and 2 of the matching
 * table be available, and then offer entry 1 with type 1.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

public final class DualCheckIntents extends BaseRomIntents {

    public DualCheckIntents(RomIntentConfig config) {
        super(config);
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        RomIntentConfig config = this.config;
        IntentResult result = super.getBatteryIntent(context);
        try {
            Intent intent = config.batteryIntents.get(1);
            // The && short-circuits, so entry 2 is looked up only after entry 1 passes; if either
            // fails, the standard battery request from the base, if any, is kept.
            if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, config.batteryIntents.get(2))) {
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
            // Same pairing for auto-start; here a failed pair leaves the base result with no
            // intent, since the base never supplies one for auto-start.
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
