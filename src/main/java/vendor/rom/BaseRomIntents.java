/*
 * Supplies the default settings intents that the vendor classes below start from: each of their
 * overrides calls the matching method here first, then replaces the intent and type when a config
 * entry is usable. The shared config field is the only state, and isSupported here accepts any
 * device.
 */
package vendor.rom;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;
import app.permission.RomUtils;

public class BaseRomIntents implements RomIntentProvider {
    /**
     * Entry tables read by subclasses; nothing in this class reads them.
     */
    public final RomIntentConfig config;

    public BaseRomIntents(RomIntentConfig config) {
        this.config = config;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @SuppressLint("InlinedApi")
    @Override
    public IntentResult getOverlayIntent(Context context) {
        IntentResult result = new IntentResult(0);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // The intent is attached only when RomUtils.isAvailable accepts it; otherwise the result
        // goes back with no intent.
        if (RomUtils.isAvailable(context, intent)) result.intent = intent;
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public IntentResult getBatteryIntent(Context context) {
        IntentResult result = new IntentResult(1);
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (RomUtils.isAvailable(context, intent)) {
            result.intent = intent;
            result.type = -1;
        }
        return result;
    }

    @Override
    public IntentResult getAutoStartIntent(Context context) {
        return new IntentResult(2);
    }

}
