/*
 * Vendor lookup that claims a device only when its default home-screen app is one of two listed
 * packages, and tries config entries 1 then 2 for auto-start and entry 1 for battery.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

public final class LenovoIntents extends BaseRomIntents {

    public LenovoIntents(RomIntentConfig config) {
        super(config);
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        IntentResult result = super.getBatteryIntent(context);
        try {
            Intent intent = config.batteryIntents.get(1);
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

    @Override
    public final IntentResult getAutoStartIntent(Context context) {
        // Auto-start keeps the base result, which has no intent, when neither entry is available
        // or a lookup throws.
        IntentResult result = super.getAutoStartIntent(context);
        try {
            Intent intent = config.autoStartIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result.intent = intent;
                result.type = 1;
                return result;
            }

            intent = config.autoStartIntents.get(2);
            if (RomUtils.isAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
    public final boolean isSupported(Context context) {
        try {
            String homePackage = RomUtils.homePackage;
            // The home package lives in a static field of RomUtils, so it is resolved once and
            // reused across instances; a null or empty value triggers the lookup again.
            if (homePackage == null || homePackage.equals("")) {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // Concatenating with "" turns a null package name into the text "null", which is
                // non-empty and so stops later lookups. If no home activity resolves, the null
                // result throws, the exception is printed and the field stays unset for the next
                // call.
                homePackage = "" + context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
                RomUtils.homePackage = homePackage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String homePackage = RomUtils.homePackage;
        return "com.lenovo.launcher".equals(homePackage) || "com.lenovo.security".equals(homePackage);
    }

}
