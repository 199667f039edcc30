/*
 * Vendor lookup that reads a major ROM version once, in the constructor, and uses it with
 * Build.DEVICE to pick among auto-start entries 1 to 5. Overlay falls back through three
 * activities of one system package when the standard overlay screen is not available, and battery
 * tries entries 1 and 2. Every method returns at the first usable intent, so the order of checks
 * sets priority.
 */
package vendor.rom;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

public final class HuaweiIntents extends BaseRomIntents {
    /**
     * Stays 0 when the property lacks the prefix, has nothing after it, or the text cannot be
     * parsed.
     */
    public final int emuiVersion;

    public HuaweiIntents(RomIntentConfig config) {
        super(config);
        int version = 0;
        // Major EmotionUI version taken from the text after "EmotionUI_"
        String emui = RomUtils.getSystemProperty("ro.build.version.emui");
        int prefixLength = "EmotionUI_".length();
        int start = emui.indexOf("EmotionUI_");
        // The second test requires at least one character after the prefix, so substring never
        // yields an empty string here.
        if (start >= 0 && start + prefixLength < emui.length()) {
            try {
                String major = emui.substring(start + prefixLength);
                // Only the part before the first dot is kept: the prefix followed by 8.0.0 gives
                // "8.0.0", then "8", then 8. Text that is not numeric, or that split leaves empty,
                // throws and is caught, leaving 0.
                major = major.split("\\.")[0];
                float value = Float.parseFloat(major);
                version = (int) value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        emuiVersion = version;
    }

    @Override
    public final IntentResult getOverlayIntent(Context context) {
        IntentResult result = super.getOverlayIntent(context);
        // The standard overlay screen wins whenever the base found it; the vendor activities are
        // only fallbacks, tried from the most specific to the main screen, and they leave type as
        // the base built it.
        if (result.intent != null) return result;

        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        if (RomUtils.isAvailable(context, intent)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.intent = intent;
            return result;
        }

        intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
        if (RomUtils.isAvailable(context, intent)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.intent = intent;
            return result;
        }

        intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
        if (RomUtils.isAvailable(context, intent)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.intent = intent;
        }

        return result;
    }

    @Override
    public final IntentResult getBatteryIntent(Context context) {
        IntentResult result = super.getBatteryIntent(context);
        try {
            Intent intent = config.batteryIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                // Battery entries carry no extra; type records which key, 1 or 2, was used.
                result.type = 1;
                result.intent = intent;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }

            intent = config.batteryIntents.get(2);
            if (RomUtils.isAvailable(context, intent)) {
                result.type = 2;
                result.intent = intent;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final IntentResult getAutoStartIntent(Context context) {
        IntentResult result = super.getAutoStartIntent(context);
        try {
            Intent intent = config.autoStartIntents.get(1);
            if (RomUtils.isAvailable(context, intent)) {
                result.type = 1;
                result.intent = intent;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }

            // Entry 5 is tried only when the version is exactly 8, and before entry 2, so on that
            // version it takes priority.
            boolean isV8 = emuiVersion == 8;
            intent = config.autoStartIntents.get(5);
            if (isV8 && RomUtils.isAvailable(context, intent)) {
                result.type = 5;
                result.intent = intent;
                result.setExtra(intent, null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }

            boolean atLeastV4 = emuiVersion >= 4;
            String device = Build.DEVICE;
            intent = config.autoStartIntents.get(2);
            // Entry 2 needs version 4 or higher and is skipped on the one excluded device code; a
            // version of 0 from a failed parse therefore always skips it. The extra is only set
            // from version 8 up.
            if (atLeastV4 && RomUtils.isAvailable(context, intent) && !"hwmt7".equals(device)) {
                result.type = 2;
                result.intent = intent;
                if (emuiVersion >= 8) {
                    result.setExtra(intent, null);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }

            intent = config.autoStartIntents.get(3);
            if (RomUtils.isAvailable(context, intent)) {
                result.type = 3;
                result.intent = intent;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }

            intent = config.autoStartIntents.get(4);
            if (RomUtils.isAvailable(context, intent)) {
                // The device excluded from entry 2 is the one that gets the extra on entry 4.
                if ("hwmt7".equals(device)) {
                    result.setExtra(intent, null);
                }
                result.type = 4;
                result.intent = intent;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

}
