/*
 * Vendor lookup that pairs config entries for battery on API 26 and up, tagging the result by an
 * OS version property, and prefers an auto-start entry that is only used on one ROM version.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

import java.util.regex.Pattern;

public final class VivoIntents extends BaseRomIntents {

    public VivoIntents(RomIntentConfig config) {
        super(config);
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        RomIntentConfig config = this.config;
        IntentResult result = super.getBatteryIntent(context);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = config.batteryIntents.get(2);
                Intent extra = config.batteryIntents.get(1);
                // Entry 2 is launched and entry 1 only has to be available; below API 26 the base
                // result is kept.
                if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, extra)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    result.intent = intent;
                    int version = RomUtils.getVersionFromProperty("ro.vivo.os.version", Pattern.compile("([0-9]+).*"));
                    // Versions up to 9 get the first tag and anything higher the second; for
                    // example 9 gives the first and 10 the second.
                    String value = version <= 9 ? "vivo_v7" : "vivo_protect_rom13";
                    result.setExtra(intent, value);
                    result.type = 2;
                    return result;
                }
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
            Intent intent = config.autoStartIntents.get(2);
            if (RomUtils.isAvailable(context, intent)) {
                int ver = RomUtils.getVersionFromProperty("ro.vivo.rom", Pattern.compile("rom_([0-9]+).*"));
                // Entry 2 is used only when the ROM property yields exactly 9; with any other
                // value, or if the entry is unavailable, control falls through to entry 1.
                if (ver == 9) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only this path adds the package-name extra, under an all-lowercase key.
                    intent.putExtra("packagename", context.getPackageName());
                    result.intent = intent;
                    result.setExtra(intent, null);
                    result.type = 2;
                    return result;
                }
            }

            intent = config.autoStartIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                result.setExtra(intent, null);
                result.type = 1;
                return result;
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

}
