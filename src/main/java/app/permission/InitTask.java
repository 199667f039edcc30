/*
 * Fills a RomIntentConfig from the JSON asset when its text is non-empty and passes it to the
 * manager's vendor helper. It then copies the guide link and tip onto the protect and auto-start
 * entries, and stamps the check time in both the manager and its preferences. All steps share one
 * try, so a throw anywhere skips the time stamp. A malformed config does not stop the run, because
 * parse catches its own errors and keeps whatever it had already read.
 */
package app.permission;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

import app.intent.RomIntentConfig;

/**
 * Worker-thread body of PermissionManager.initPermission: reads the ROM screen config from the
 * app's assets (decoded through loadAssetConfig), hands it to initVendorHelper and records the
 * check time. Without a config asset every ROM gets the standard screens.
 *
 * Config (JSON): {"battery"|"autoStart"|"overlay": {"<slot 1..5>": {"action", "package", "class"}},
 * "guideUrl", "guideTip"}.
 */
public final class InitTask implements Runnable {
    public static final String CONFIG_FILE = "permission_config.json";

    private final PermissionManager manager;
    private final ContextWrapper context;
    private final boolean isNetAvailable;
    private final boolean forceInit;
    private final String languageTag;

    public InitTask(PermissionManager manager, ContextWrapper context, boolean isNetAvailable, boolean forceInit, String languageTag) {
        this.manager = manager;
        this.context = context;
        this.isNetAvailable = isNetAvailable;
        this.forceInit = forceInit;
        this.languageTag = languageTag;
    }

    @Override
    public void run() {
        try {
            manager.logDebug("init permission, forceInit:" + forceInit + ", net:" + isNetAvailable + ", language:" + languageTag);
            RomIntentConfig config = new RomIntentConfig();
            String text = manager.loadAssetConfig(context, CONFIG_FILE);
            // Null or empty text skips parsing, so the config keeps empty slot maps and null guide
            // strings.
            if (!TextUtils.isEmpty(text)) {
                parse(text, config);
            }
            // This runs even with an empty config, so the vendor helper is always given a config
            // object.
            manager.initVendorHelper(context, config);
            // The guide strings are copied only when at least one is present; otherwise the
            // entries keep their existing guide values.
            if (!TextUtils.isEmpty(config.guideUrl) || !TextUtils.isEmpty(config.guideTip)) {
                applyGuide(manager.protectInfo, config);
                applyGuide(manager.autoInfo, config);
            }
            long now = System.currentTimeMillis();
            // The same timestamp goes to the field and the preference, so the in-memory and saved
            // check times match.
            manager.lastCheckTime = now;
            SharedPreferences.Editor editor = PermissionPreferences.getInstance().getPreferences(context).edit();
            editor.putLong("last_check_time", now);
            editor.apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void applyGuide(app.intent.IntentResult info, RomIntentConfig config) {
        // A null entry is skipped. Both strings are copied together, so one that is absent from
        // the config overwrites the entry's value with null.
        if (info != null) {
            info.guideUrl = config.guideUrl;
            info.guideTip = config.guideTip;
        }
    }

    private static void parse(String text, RomIntentConfig config) {
        try {
            JSONObject json = new JSONObject(text);
            readSlots(json.optJSONObject("battery"), config.batteryIntents);
            readSlots(json.optJSONObject("autoStart"), config.autoStartIntents);
            readSlots(json.optJSONObject("overlay"), config.overlayIntents);
            config.guideUrl = json.optString("guideUrl", null);
            config.guideTip = json.optString("guideTip", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each slot whose value is not a JSON object is skipped, and each slot key must parse as an
     * integer.
     */
    private static void readSlots(JSONObject slots, Map<Integer, Intent> target) {
        if (slots == null) {
            return;
        }
        Iterator<String> keys = slots.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject item = slots.optJSONObject(key);
            if (item == null) {
                continue;
            }
            try {
                Intent intent = new Intent();
                // An empty action leaves the intent without one, so only the package or component
                // can target it.
                String action = item.optString("action", "");
                if (!action.isEmpty()) {
                    intent.setAction(action);
                }
                String pkg = item.optString("package", "");
                String cls = item.optString("class", "");
                // Package and class together give an explicit component. A package alone only
                // limits resolution to that package. A class without a package is ignored.
                if (!pkg.isEmpty() && !cls.isEmpty()) {
                    intent.setClassName(pkg, cls);
                } else if (!pkg.isEmpty()) {
                    intent.setPackage(pkg);
                }
                // A key of "03" is stored under 3. A key of "one" throws NumberFormatException,
                // and that slot is dropped while the other slots are still read.
                target.put(Integer.parseInt(key), intent);
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
