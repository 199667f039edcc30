/*
 * Keeps one shared set of per-device permission intents and opens the matching settings screen or
 * a guide page for them. The brand key from getBrand selects a vendor provider in
 * initVendorHelper, which fills settingsInfo, usageInfo, protectInfo and autoInfo and then posts
 * initDone true. initPermission must be called only after decodeHelper is set; it then refreshes
 * these intents on a background InitTask thread. startPermissionGuide either opens
 * AppGuideActivity or launches the stored intent directly, falling back to openPermissionSettings.
 * It records "has applied" flags in PermissionPreferences and reports progress through the
 * LiveData fields.
 */
package app.permission;

import util.DateUtils;

import android.ab.cf.ac.AppGuideActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;

import app.intent.IntentResult;
import app.intent.RomIntentConfig;

import vendor.rom.BaseRomIntents;
import vendor.rom.HuaweiIntents;
import vendor.rom.BasicRomIntents;
import vendor.rom.LenovoIntents;
import vendor.rom.ConditionalIntents;
import vendor.rom.DualCheckIntents;
import vendor.rom.OppoIntents;
import vendor.rom.PackageExtraIntents;
import vendor.rom.RomIntentProvider;
import vendor.rom.SamsungIntents;
import vendor.rom.VivoIntents;

import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ltd.lippu.decode.Decoder;

public final class PermissionManager {
	public final MutableLiveData<Boolean> guideShown = new MutableLiveData<>();//指引页显示情况
	public final MutableLiveData<Integer> protectState = new MutableLiveData<>();//改变某个权限设置状态
	public final MutableLiveData<Boolean> initDone = new MutableLiveData<>();//初始化完毕
	public IntentResult settingsInfo;
	public IntentResult usageInfo;
	public IntentResult autoInfo;
	public IntentResult protectInfo;
	public String tagPrefix = "lp";
	public final String brand;
	/**
	 * When null, loadAssetConfig returns "" and initPermission throws, so it must be set before
	 * either is used.
	 */
	public app.permission.PermissionHelper decodeHelper;
	/**
	 * Serves only as a switch: while it is non-null, logDebug writes output and
	 * startPermissionGuide logs intent details.
	 */
	public app.permission.PermissionHelper debugLogger;
	public String languageTag;
	public boolean hasLanguageInfo;
	/**
	 * Caches the stored last check time in milliseconds; null means it has not been read from
	 * preferences yet.
	 */
	public Long lastCheckTime;

	public static final MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();
	public static final List<String> guideLabels = Arrays.asList("全部下载", "只有自启", "只有电池优化", "电池优化+下载自启", "电池优化+直跳自启", "关闭");
	public static PermissionManager instance;

	public PermissionManager() {
		// LiveData.setValue may only be called on the main thread, so other threads must use
		// postValue.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			this.initDone.setValue(Boolean.FALSE);
		} else {
			this.initDone.postValue(Boolean.FALSE);
		}
		this.brand = getBrand();
	}

	/**
	 * Lazily creates the single shared instance; synchronized so that concurrent first calls
	 * cannot build two managers.
	 */
	public static synchronized PermissionManager getInstance() {
		if (instance == null) {
			instance = new PermissionManager();
		}

		return instance;
	}

	public static String getBrand() {
		String brand = Build.MANUFACTURER;
		if ("unknown".equals(brand)) {
			brand = Build.BRAND;
		}

		// Lower-casing with Locale.ENGLISH keeps the keys stable under locales with special casing
		// rules. An empty or null brand gives "", which matches no vendor case later.
		String key;
		if (TextUtils.isEmpty(brand)) {
			key = "";
		} else {
			key = brand.toLowerCase(Locale.ENGLISH);
		}

		// Sub-brands are mapped to the ROM family they share
		if (TextUtils.equals("realme", key)) {
			key = "oppo";
		} else if (TextUtils.equals("blackshark", key)) {
			key = "xiaomi";
		} else {
			// Substring checks cover longer manufacturer strings, e.g. "HMD Global" becomes "hmd
			// global", contains "hmd" and maps to "nokia".
			if (key.contains("hmd")) {
				key = "nokia";
			} else if (key.contains("infinix") || key.contains("tecno")) {
				key = "infinix";
			}
		}

		return key;
	}

	/**
	 * Fallback used when the stored intent could not be launched. A requestCode of -1 starts the
	 * screen without expecting a result. Type 2 opens a vendor screen only for huawei or vivo, and
	 * any other brand falls to the final false. Any exception is printed and also yields false.
	 */
	public static boolean openPermissionSettings(Activity activity, IntentResult info, int requestCode) {
		try {
			switch (info.permissionType) {
				case 2:
					Intent intent;
					if (TextUtils.equals("huawei", getInstance().brand)) {
						intent = new Intent();
						intent.setClassName("com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity");
						if (RomUtils.isIntentAvailable(activity, intent)) {
							if (requestCode != -1) {
								activity.startActivityForResult(intent, requestCode);
							} else {
								activity.startActivity(intent);
							}
						}

						// Returns true once the brand matched, whether or not the screen was
						// available to start.
						return true;
					}

					if (TextUtils.equals("vivo", getInstance().brand)) {
						intent = new Intent();
						intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
						intent.putExtra("packagename", activity.getApplication().getPackageName());
						if (RomUtils.isIntentAvailable(activity, intent)) {
							if (requestCode != -1) {
								activity.startActivityForResult(intent, requestCode);
							} else {
								activity.startActivity(intent);
							}
						}

						return true;
					}
					break;
				case 3:
					intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
					if (!RomUtils.isIntentAvailable(activity, intent)) {
						intent = null;
					}

					// If the usage access screen cannot be resolved, control falls through into
					// default and the method returns false.
					if (RomUtils.isIntentAvailable(activity, intent)) {
						if (requestCode != -1) {
							activity.startActivityForResult(intent, requestCode);
						} else {
							activity.startActivity(intent);
						}
						return true;
					}
				default:
					return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Posting null clears the previous guide and state values before a new request, so observers
	 * do not act on stale results. When isApply is false the protect permission is marked as
	 * applied at once, even before the guide or settings screen returns.
	 */
	public final void requestProtectPermission(int requestCode, Activity activity, boolean isApply) {
		this.guideShown.postValue(null);
		this.protectState.postValue(null);
		this.startPermissionGuide(activity, this.protectInfo, requestCode);
		if (!isApply) {
			PermissionPreferences preferences = PermissionPreferences.getInstance();
			try {
				SharedPreferences.Editor editor = preferences.getPreferences(activity).edit();
				editor.putBoolean("has_apply_protect_permission", true);
				editor.commit();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Reads the stored value once and then serves the cached field. A missing key or a failed read
	 * gives 0, so a device that never checked is compared against the epoch date in
	 * initPermission.
	 */
	public final long getLastCheckTime(Context context) {
		if (this.lastCheckTime == null) {
			PermissionPreferences preferences = PermissionPreferences.getInstance();
			long checkTime = 0L;
			try {
				checkTime = preferences.getPreferences(context).getLong("last_check_time", 0L);
			} catch (Exception ignored) {
			}
			this.lastCheckTime = checkTime;
		}

		return this.lastCheckTime;
	}

	/**
	 * Returns "" when decodeHelper is unset or the asset is missing, unreadable or empty. It
	 * returns null when Decoder is not loaded or decoding throws; otherwise it returns the decoded
	 * text. The asset is read in 1024-byte chunks, and toString uses the platform default charset.
	 */
	public final String loadAssetConfig(Context context, String fileName) {
		if (this.decodeHelper != null) {
			String ret = "";
			try {
				InputStream input = context.getResources().getAssets().open(fileName);
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				try {
					while (true) {
						int read = input.read(buffer);
						if (read == -1) {
							break;
						}
						output.write(buffer, 0, read);
					}
					output.close();
					input.close();
				} catch (IOException ignored) {
				}
				ret = output.toString();
			} catch (Exception ignored) {
			}
			if (TextUtils.isEmpty(ret)) {
				return "";
			} else {
				try {
					if (Decoder.loaded) {
						return Decoder.dcs(ret);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}

				return null;
			}
		} else {
			return "";
		}
	}

	@SuppressLint("DefaultLocale")
	public final void startPermissionGuide(Activity activity, IntentResult info, int requestCode) {
		if (info == null) {
			return;
		}

		int permissionType = info.permissionType;
		boolean enableShowGuide;
		if (this.debugLogger != null) {
			this.logDebug(String.format("permissionType:%s, intentType:%d", permissionType, info.type));
			this.logDebug(String.format("guideUrl:%s", TextUtils.isEmpty(info.guideUrl) ? "" : info.guideUrl));
		}
		// Type -2 depends only on a guide URL. For other types, take permissionType 2 with a
		// guideTip, a guideUrl, no network and languageTag "zh": the result is false, and the
		// stored intent is launched directly.
		if (info.type == -2) {
			enableShowGuide = !TextUtils.isEmpty(info.guideUrl);
		} else {
			// Only protect (1) and auto start (2) permissions with a guide tip get a guide page;
			// an online guide needs network unless the language is English
			boolean isGuideType = permissionType == 1 || permissionType == 2;
			enableShowGuide = isGuideType && !TextUtils.isEmpty(info.guideTip)
					&& (TextUtils.isEmpty(info.guideUrl)
					? isEnglishLanguage()
					: RomUtils.isNetworkAvailable(activity) || isEnglishLanguage());
		}

		if (enableShowGuide) {
			boolean cookieManagerEnable = true;

			try {
				// CookieManager.getInstance throws when no usable WebView is present, which is
				// used here as a probe before showing the web-based guide.
				CookieManager.getInstance();
			} catch (Exception e) {
				cookieManagerEnable = false;
			}

			// The guide page needs a working WebView
			if (!cookieManagerEnable) {
				// A type -2 result has only the guide to offer, so it returns without opening
				// anything; other types continue with the direct intent.
				if (info.type == -2) {
					return;
				}

				enableShowGuide = false;
			}
		}

		MutableLiveData<Boolean> guideShown = this.guideShown;
		if (enableShowGuide) {
			// The guide page receives the current language through the parcelled info, so it is
			// copied in before the intent is built.
			info.languageTag = this.languageTag;
			int guideRequestCode = AppGuideActivity.REQUEST_CODE;
			Intent intent = new Intent(activity, AppGuideActivity.class);
			intent.putExtra("permissionIntent", info);
			if (requestCode == -1) {
				activity.startActivity(intent);
			} else {
				activity.startActivityForResult(intent, requestCode);
			}

			guideShown.postValue(true);
		} else {
			// The applied flag is written before launching, so it stays set even if the settings
			// screen fails to open.
			if (permissionType == 1) {
				PermissionPreferences preferences = PermissionPreferences.getInstance();
				try {
					SharedPreferences.Editor editor = preferences.getPreferences(activity).edit();
					editor.putBoolean("has_apply_protect_permission", true);
					editor.commit();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else if (permissionType == 2) {
				PermissionPreferences preferences = PermissionPreferences.getInstance();
				try {
					SharedPreferences.Editor editor = preferences.getPreferences(activity).edit();
					editor.putBoolean("has_apply_auto_permission", true);
					editor.commit();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			guideShown.postValue(false);

			try {
				// A requestCode of -1 makes startActivityForResult behave like startActivity. A
				// null or unresolvable intent throws here and is routed to openPermissionSettings.
				activity.startActivityForResult(info.intent, requestCode);
			} catch (Exception e) {
				e.printStackTrace();
				openPermissionSettings(activity, info, requestCode);
			}
		}

	}

	/**
	 * Stays false until hasLanguageInfo is set, whatever languageTag holds.
	 */
	public final boolean isEnglishLanguage() {
		return this.hasLanguageInfo ? TextUtils.equals("en", this.languageTag) : false;
	}

	public final void initPermission(ContextWrapper context, String languageTag, boolean forceInit) {
		if (this.decodeHelper == null) {
			throw new RuntimeException("Please invoke setZoeDecode in advance and config customSecret = \"YOUR_CUSTOM_SECRET\" in DynamicEncryptExt");
		} else {
			boolean isNetAvailable = RomUtils.isNetworkAvailable(context);
			this.logDebug("initPermission, isNetAvailable:" + isNetAvailable);
			this.languageTag = languageTag;
			// Already initialized: refresh at most once a day and only when online
			if (!forceInit && this.settingsInfo != null && this.usageInfo != null) {
				if (!isNetAvailable) {
					this.logDebug("Do not repeat init permission");
					return;
				}

				long nowMillis = System.currentTimeMillis();
				long checkTime = this.getLastCheckTime(context);
				if (TextUtils.equals(DateUtils.formatDate(nowMillis), DateUtils.formatDate(checkTime))) {
					this.logDebug("Do not repeat init permission");
					return;
				}
			}

			(new Thread(new InitTask(this, context, isNetAvailable, forceInit, languageTag))).start();
		}
	}

	/**
	 * The protect permission counts as configured when there is either an intent to launch or a
	 * guide URL to show.
	 */
	public final boolean hasPermissionConfig() {
		return this.protectInfo != null && (this.protectInfo.intent != null || !TextUtils.isEmpty(this.protectInfo.guideUrl));
	}

	/**
	 * Type -1 marks a protect entry whose state can be read from the system battery optimization
	 * status instead of the stored flag.
	 */
	public final boolean needProtectPermission() {
		return this.hasPermissionConfig() && this.protectInfo.type == -1;
	}

	/**
	 * Returns true when context is null or nothing is configured, because there is then nothing to
	 * ask for. It returns false if the power service is missing, the app is not exempt, or the
	 * query throws.
	 */
	public final boolean isBatteryOptimizationIgnored(Context context) {
		if (context != null && this.hasPermissionConfig()) {
			try {
				PowerManager powerManager = (PowerManager)context.getApplicationContext().getSystemService("power");
				if (powerManager == null || !powerManager.isIgnoringBatteryOptimizations(context.getApplicationContext().getPackageName())) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}

			return true;
		} else {
			return true;
		}
	}

	/**
	 * There are three outcomes: true with no config; the live battery-optimization check for type
	 * -1; otherwise the stored flag, which is false when absent or unreadable.
	 */
	public final boolean hasApplyProtectPermission(Activity context) {
		boolean ret;
		if (this.hasPermissionConfig()) {
			if (this.needProtectPermission()) {
				ret = getInstance().isBatteryOptimizationIgnored(context);
			} else {
				PermissionPreferences preferences = PermissionPreferences.getInstance();
				ret = false;
				try {
					ret = preferences.getPreferences(context).getBoolean("has_apply_protect_permission", false);
				} catch (Throwable ignored) {
				}
			}
		} else {
			ret = true;
		}

		return ret;
	}

	public final void logDebug(String text) {
		if (this.debugLogger != null) {
			Logger.Channel tree = Logger.tree;
			tree.tag("PermissionUtil");
			tree.log(text);
		}

	}

	/**
	 * Brand keys come from getBrand, so sub-brands already share their family's provider. An
	 * unknown brand, or a provider whose isSupported is false, falls back to BaseRomIntents. A
	 * null context leaves all intents unset and never posts initDone.
	 */
	public final void initVendorHelper(Context context, RomIntentConfig romIntentConfig) {
		if (context != null) {
			String brand = this.brand;
			RomIntentProvider provider;
			switch (brand) {
				case "huawei":
					provider = new HuaweiIntents(romIntentConfig);
					break;
				case "lenovo":
					provider = new LenovoIntents(romIntentConfig);
					break;
				case "xiaomi":
					provider = new DualCheckIntents(romIntentConfig);
					break;
				case "motorola":
					provider = new BasicRomIntents(romIntentConfig);
					break;
				case "zte":
					provider = new BasicRomIntents(romIntentConfig);
					break;
				case "oppo":
					provider = new OppoIntents(romIntentConfig);
					break;
				case "sony":
					provider = new ConditionalIntents(romIntentConfig);
					break;
				case "vivo":
					provider = new VivoIntents(romIntentConfig);
					break;
				case "meizu":
					provider = new PackageExtraIntents(romIntentConfig);
					break;
				case "nokia":
					provider = new BasicRomIntents(romIntentConfig);
					break;
				case "samsung":
					provider = new SamsungIntents(romIntentConfig);
					break;
				case "infinix":
					provider = new BasicRomIntents(romIntentConfig);
					break;
				default:
					provider = null;
					break;
			}

			if (provider == null || !provider.isSupported(context)) {
				provider = new BaseRomIntents(romIntentConfig);
			}

			// The usage access intent is attached with this app's package URI only when the system
			// can resolve it; otherwise the intent is left unset here.
			IntentResult info = new IntentResult(3);
			Intent usageAccess = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
			if (RomUtils.isIntentAvailable(context, usageAccess)) {
				info.intent = usageAccess;
				info.intent.setData(Uri.parse("package:" + context.getPackageName()));
			}

			this.settingsInfo = info;
			// usageInfo is taken from the provider's overlay intent, not from the usage access
			// intent built above.
			this.usageInfo = provider.getOverlayIntent(context);
			this.protectInfo = provider.getBatteryIntent(context);
			this.autoInfo = provider.getAutoStartIntent(context);
			// postValue is used because this may run off the main thread, and initDone turns true
			// only after all four fields are assigned.
			this.initDone.postValue(Boolean.TRUE);
		}

	}

}
