/*
 * Vendor lookup whose choice of entries depends on a ROM version that isSupported stores in
 * romVersion, so isSupported must run before the intent methods or they see 0 and take the non-3
 * path. Version 3 uses single entries; other versions on API 26 or higher pair a launched entry
 * with a companion entry that must also be available, and below API 26 they keep the base result.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

import java.util.regex.Pattern;

public final class OppoIntents extends BaseRomIntents {

    /**
     * Its one group captures the digits after a leading V.
     */
    public static final Pattern versionPattern = Pattern.compile("V([0-9]+).*");

    /**
     * Starts at 0 until isSupported sets it.
     */
    public int romVersion = 0;

    public OppoIntents(RomIntentConfig config) {
        super(config);
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        IntentResult result = super.getBatteryIntent(context);
        try {
            if (romVersion == 3) {
                RomIntentConfig config = this.config;
                if (Build.MODEL.equalsIgnoreCase("OPPO R9tm")) {
                    // On version 3 this model gets null rather than a result object, so callers
                    // receive no result at all, not even the base one.
                    return null;
                }

                Intent intent = config.batteryIntents.get(1);
                if (intent != null) {
                    // The package URI for this app is set on entry 1 before the availability
                    // check, so the check runs against the intent with its data.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                }

                if (RomUtils.isAvailable(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    result.intent = intent;
                    result.type = 1;
                    return result;
                }
            } else {
                boolean twoStep = Build.VERSION.SDK_INT >= 26;
                if (twoStep) {
                    RomIntentConfig config = this.config;
                    Intent intent = config.batteryIntents.get(1);
                    Intent extra = config.batteryIntents.get(5);
                    // Entry 1 is always the one launched; entries 5, 4 and 3 are tried in that
                    // order only as companions, and the first one available is passed to setExtra
                    // and its key becomes the type. For example, if 5 is missing but 4 is present,
                    // type is 4.
                    if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, extra)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        result.intent = intent;
                        result.setExtra(extra, null);
                        result.type = 5;
                        return result;
                    }

                    extra = config.batteryIntents.get(4);
                    if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, extra)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        result.intent = intent;
                        result.setExtra(extra, null);
                        result.type = 4;
                        return result;
                    }

                    extra = config.batteryIntents.get(3);
                    if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, extra)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        result.intent = intent;
                        result.setExtra(extra, null);
                        result.type = 3;
                        return result;
                    }
                }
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
            if (romVersion == 3) {
                RomIntentConfig config = this.config;
                Intent intent = config.autoStartIntents.get(1);
                if (RomUtils.isAvailable(context, intent)) {
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                    result.intent = intent;
                    result.type = 1;
                    return result;
                }

                intent = config.autoStartIntents.get(2);
                if (RomUtils.isAvailable(context, intent)) {
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                    result.intent = intent;
                    result.type = 2;
                    return result;
                }
            } else {
                // Auto-start on other versions launches entry 3 and accepts it when entry 2, or
                // failing that entry 4, is also available.
                boolean oppo2step = Build.VERSION.SDK_INT >= 26;
                if (oppo2step) {
                    RomIntentConfig config = this.config;
                    Intent intent = config.autoStartIntents.get(3);
                    Intent extra = config.autoStartIntents.get(2);
                    if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, extra)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        result.intent = intent;
                        result.setExtra(intent, null);
                        result.type = 3;
                        return result;
                    }

                    extra = config.autoStartIntents.get(4);
                    if (RomUtils.isAvailable(context, intent) && RomUtils.isAvailable(context, extra)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        result.intent = intent;
                        // Both pairings report type 3 and hand the launched entry, not the
                        // companion, to setExtra.
                        result.setExtra(intent, null);
                        result.type = 3;
                        return result;
                    }
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    @Override
    public final boolean isSupported(Context context) {
        // Called for its side effect: the version is stored on the instance, and the method
        // accepts any device regardless of the value read.
        romVersion = RomUtils.getVersionFromProperty("ro.build.version.opporom", OppoIntents.versionPattern);
        Log.d("Devlin", "oppo_rom:" + romVersion);
        return true;
    }

}
