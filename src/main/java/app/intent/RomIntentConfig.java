package app.intent;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * The ROM screens read from the permission config, by slot (1..5) for each permission.
 */
public class RomIntentConfig {
    public final Map<Integer, Intent> batteryIntents = new HashMap<>();
    public final Map<Integer, Intent> autoStartIntents = new HashMap<>();
    public final Map<Integer, Intent> overlayIntents = new HashMap<>();
    public String guideUrl;
    public String guideTip;
}
