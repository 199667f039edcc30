/*
 * Runs the launch screen: initData first stops startup when the activity is not its task root, a
 * native library or the decoder failed to load, free storage is under 10 MB, or the signature
 * check fails. It then records first-launch and update state, starts the install-referrer fetch,
 * sets up the window, requests UMP consent, initializes the ad SDK and Mobile Ads, and starts the
 * SplashManager controller. The splash callbacks then lead to MainActivity through navigateToMain,
 * whose navigated flag makes the handoff happen once. On some new-user devices, navigation is held
 * back until the window regains focus, using shouldWaitForFocus, hasWindowFocus and delayStart.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import adsdk.AdSdk
import ads.AdLoaders
import analytics.Analytics

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.util.Log
import android.view.WindowManager

import androidx.activity.ComponentActivity
import app.upgrade.UpgradeCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import util.DateUtils

import launchinfo.LaunchInfoStore as LaunchCounter
import attribution.ReferrerClient

import base.BaseActivity

import com.applovin.impl.sdk.ad.SplashReferrerCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics

import config.RemoteConfig

import consent.ConsentFailureListener
import consent.ConsentManager
import consent.ConsentSuccessListener

import data.AppPrefs
import data.ScreenInfo

import debug.DebugLog

import fblib.FbLogger

import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.databinding.ActivitySplashBinding

import guard.AppGuard

import logging.Logger as LogUtils

import java.math.BigDecimal
import java.util.Arrays
import java.util.Locale

import kotlin.math.min

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.Logger

import ltd.lippu.decode.Decoder

import referrer.ReferrerManager

import screen.SplashScreen

import zf.SignatureCheck as SignatureChecker

import splash.SplashCallback
import splash.SplashManager

import state.AppState

import support.LowStorageDismissListener
import support.SplashConsentListener
import support.StringUtils

import app.theme.AppTheme
import screen.ContentViews.rootOf as findRootView

import utils.AppUtils
import utils.MD5Utils

import viewmodel.SplashViewModel

/**
 * Registered as SplashCallback.activeCallback during initData and cleared in onDestroy, so
 * callbacks reach only a live instance.
 */
class SplashActivity : BaseActivity(), SplashCallback {

    /**
     * The binding is created lazily from the activity's root view, so it is first used in initView
     * when the Compose content is set.
     */
    private val binding by ViewBindingProperty { activity: ComponentActivity ->
        ActivitySplashBinding.bind(findRootView(activity))
    }

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Restored from the saved bundle in initData and written back in onSaveInstanceState; when
     * true, onResume and initData go straight to MainActivity.
     */
    private var isShowed = false

    /**
     * Guards navigateToMain so MainActivity is started and this activity finished only once, even
     * when onResume, the focus callback and the splash callback all try to navigate.
     */
    private var navigated = false

    /**
     * Mirrors the latest onWindowFocusChanged value and is read by onPreparedNavigate to decide
     * whether navigation must be deferred.
     */
    private var hasWindowFocus = false
    /**
     * Set only for new users on the listed manufacturers and API levels, and it stays false
     * elsewhere, so deferral never applies there.
     */
    private var shouldWaitForFocus = false
    /**
     * Holds the navigation coroutine launched on focus gain, so a later focus gain cancels it
     * before launching another.
     */
    private var focusJob: Job? = null
    /**
     * A value of -1 means no deferred navigation is pending, and onPreparedNavigate sets it to 1
     * so that any non-negative value triggers navigation on the next focus gain.
     */
    private var delayStart = -1L

    override val layoutId: Int get() {
        return R.layout.activity_splash
    }

    /**
     * Exceptions thrown by the base onCreate are printed and swallowed, so the activity keeps
     * running even if base setup failed partway.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The screen event is reported only on a fresh start, not when the activity is recreated from
     * saved state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            UpgradeCallback.logScreenEvent(this, "splash_show")
            UpgradeCallback.Events.report(this, "splash_show")
        }
        binding.composeView.setContent {
            AppTheme {
                SplashScreen()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger.tree.debug("initData")

        // When this activity is not the root of its task, the app's task already exists, so it
        // closes instead of running a second launch flow.
        if (!isTaskRoot) {
            finish()
            return
        }
        // System.loadLibrary throws UnsatisfiedLinkError when the library cannot be found, and the
        // empty catch leaves the flag false so the dialog below is shown.
        var loadCryptSuccess = false
        try {
            System.loadLibrary("flutter")
            loadCryptSuccess = true
        } catch (e: UnsatisfiedLinkError) {
        }
        // The dialog's positive button closes the whole task with finishAffinity, while the return
        // keeps every later setup step from running either way.
        if (!loadCryptSuccess) {
            try {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.ks0204))
                    .setPositiveButton(getString(R.string.ks0045)) { _, _ -> finishAffinity() }
                    .setNegativeButton(getString(R.string.ks0044)) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        if (!Decoder.isLoaded) {
            // report the failed native load, then ask the user to leave
            val context = applicationContext
            val keys = arrayOf("content_type", "item_id")
            val values = arrayOf<Any?>("load zoe error", packageName)
            if (context != null) {
                // An enableState of -1 means the analytics switch has not been read yet, so it is
                // fetched once from remote config with a default of 1 and cached for later calls.
                if (Analytics.enableState == -1) {
                    Analytics.enableState = RemoteConfig.getInt(context, null, "enable_analytics", 1)
                }
                if (Analytics.enableState == 1) {
                    try {
                        val params = Bundle()
                        for (index in 0 until 2) {
                            // Only String and Long values are added, and strings are cut to 100
                            // characters, so a 150-character value keeps its first 100.
                            when (val value = values[index]) {
                                is String -> params.putString(
                                    Analytics.formatKey(keys[index]),
                                    value.substring(0, min(100, value.length))
                                )
                                is Long -> params.putLong(Analytics.formatKey(keys[index]), value)
                            }
                        }
                        FirebaseAnalytics.getInstance(context).logEvent(Analytics.formatKey("select_content"), params)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            AlertDialog.Builder(this)
                .setMessage(R.string.ks0204)
                .setPositiveButton(R.string.ks0045) { _, _ -> finishAffinity() }
                .setNegativeButton(R.string.ks0044) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
            return
        }
        DebugLog.log("", "")
        // Free space on the data partition is converted to megabytes, for example 5,242,880 bytes
        // gives 5.0, and any failure yields 0 so the low-storage dialog is shown.
        val availableMb = try {
            val sdMemory = Environment.getDataDirectory()
            val stat = StatFs(sdMemory.path)
            stat.availableBytes / 1024f / 1024f
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } catch (e: Error) {
            e.printStackTrace()
            0f
        }
        if (availableMb < 10f) {
            // show low storage dialog
            var roundedMb = 0.0
            try {
                // Rounds half-up to two decimals, for example 7.456 becomes 7.46, and if rounding
                // throws, the dialog shows 0.0.
                roundedMb = BigDecimal(availableMb.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            } catch (e: Exception) {
            }
            DebugLog.log("", "")
            val builder = android.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog)
            builder.setMessage(StringUtils.format(this, 2131886584, roundedMb.toString()))
            builder.setPositiveButton(R.string.ks0045) { dialog, _ -> dialog.dismiss() }
            // The return below means startup stops here, and whatever follows on dismissal is left
            // to LowStorageDismissListener.
            builder.setOnDismissListener(LowStorageDismissListener(false, this))
            builder.create().show()
            return
        }
        AppGuard.init(this)
        // verify the app signature
        try {
            // The substring throws if the signature string is shorter than its end index, and the
            // catch below treats that the same as a mismatch.
            val signature = SignatureChecker.getSignature(this).substring(909, 940)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks one of two checks for each launch: a comparison
            // of a random-length prefix, or a full comparison with Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The loop compares bytes 0 through limit inclusive, where limit is below half the
                // length, so a 31-byte value checks between 1 and 15 leading bytes.
                val limit = SignatureChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // A full prefix match leaves result at 134217728, which equals 0x8000000, so the
                // xor is zero and the check passes, while a mismatch leaves 16, which fails.
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        Logger.tree.debug("initData Relay")
        DebugLog.log("", "")
        // The activity is registered before consent and the splash controller start, so their
        // callbacks can find it.
        SplashCallback.activeCallback = this
        // first into app, record first into app time
        if (savedInstanceState == null) {
            AppState.isNewUser = AppPrefs.isNewUser()
            val isFirstIntoApp = AppPrefs.isFirstIntoApp
            val firstIntoAppTime: Long
            // The stored first-launch time is reused only after the first launch and when it is
            // non-zero, and otherwise the current time is stored and used.
            if (!isFirstIntoApp && AppPrefs.firstIntoAppTime != 0L) {
                firstIntoAppTime = AppPrefs.firstIntoAppTime
            } else {
                AppPrefs.firstIntoAppTime = System.currentTimeMillis()
                firstIntoAppTime = System.currentTimeMillis()
            }
            // This must be read before isFirstIntoApp is cleared on the next line, which makes it
            // true only on the very first launch.
            UpgradeCallback.newUserOnFirstLaunch = isFirstIntoApp && AppPrefs.isNewUser()
            AppPrefs.isFirstIntoApp = false
            val firstIntoAppDate = DateUtils.formatDate(firstIntoAppTime)
            val isNewUser = AppState.isNewUser
            val now = System.currentTimeMillis()
            val message = "isFirstIntoApp = $isFirstIntoApp, firstIntoAppTime = $firstIntoAppDate, isNewUser = $isNewUser" +
                    ", isToday = ${DateUtils.formatDate(firstIntoAppTime) == DateUtils.formatDate(now)}"
            val loggerApp = FbLogger.application
            if (loggerApp != null) {
                if (FbLogger.debug) {
                    Log.i("FbLogger", message)
                }
                Analytics.log(loggerApp, message, 12)
            }

            // report a finished in-app update once the new version runs
            val packageManager = (applicationContext ?: this).packageManager
            val packageInfo: PackageInfo? = try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val versionCode = packageInfo?.versionCode ?: -1
            // When the running version matches the version saved for a pending update, the update
            // type chooses the success event to log, and type 0 logs nothing.
            if (versionCode == AppPrefs.updateVersionCode) {
                when (AppPrefs.updateType) {
                    1 -> UpgradeCallback.Events.logEvent(this, "update_initiative_success")
                    2 -> UpgradeCallback.Events.logEvent(this, "update_passive_success")
                }
                // Resetting to type 0 and code -1 makes the event report once, and a later -1 from
                // a missing PackageInfo still matches but logs nothing.
                AppPrefs.saveUpdateType(0)
                AppPrefs.saveUpdateVersionCode(-1)
            }

            ReferrerManager.getInstance()
            ReferrerClient().fetch(applicationContext, SplashReferrerCallback(lifecycleScope, this))
            ReferrerManager.getInstance()
            val appContext = applicationContext
            // The counter is incremented only when it is already non-zero, so a count of 0 stays
            // at 0 here.
            if (LaunchCounter.getInstance(appContext).getCount() != 0) {
                LaunchCounter.getInstance(appContext).setCount(LaunchCounter.getInstance(appContext).getCount() + 1)
            }

            if (AppState.isNewUser) {
                // The preload runs 2 seconds later in lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    delay(2000L)
                    AdLoaders.loader.preload(application)
                }
            }
        }
        // on these devices navigation waits until the window has focus again
        if (AppState.isNewUser) {
            val manufacturer = Build.MANUFACTURER.lowercase()
            // API levels R through S_V2 cover Android 11 and 12, and the manufacturer name is
            // lowercased before it is compared.
            val isProblematicDevice = Build.VERSION.SDK_INT in Build.VERSION_CODES.R..Build.VERSION_CODES.S_V2 &&
                    (manufacturer == "oppo" || manufacturer == "vivo" ||
                     manufacturer == "realme" ||
                     manufacturer == "oneplus")
            if (isProblematicDevice) {
                shouldWaitForFocus = true
                hasWindowFocus = false
            }
        }

        ScreenInfo.init(this)
        // With a display cutout the status bar is hidden, and otherwise the navigation bar is
        // hidden.
        if (ScreenInfo.hasCutout) {
            DebugLog.log("", "")
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            DebugLog.log("", "")
            controller.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            DebugLog.log("", "")
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            DebugLog.log("", "")
            controller.hide(WindowInsetsCompat.Type.navigationBars())
        }
        DebugLog.log("", "")
        // disable window decor fit
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Combined with FLAG_LAYOUT_NO_LIMITS, this lets the splash content draw behind the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val pageStateTag = "pageStateTag = ${viewModel.pageState.value}"
        Logger.tree.tag("SplashLog")
        Logger.tree.debug(pageStateTag)
        val adShowStateTag = "adShowStateTag = ${viewModel.adShowState.value}"
        Logger.tree.tag("SplashLog")
        Logger.tree.debug(adShowStateTag)
        DebugLog.log("", "")

        // Google UMP consent
        val consentManager = ConsentManager.getInstance()
        val consentListener = SplashConsentListener()
        val context = applicationContext
        // The listener is attached before the request so both the success and the failure listener
        // report to the same object.
        consentManager.listener = consentListener
        try {
            LogUtils.getInstance()
            LogUtils.d("ConsentManager init...")
            val builder = ConsentRequestParameters.Builder()
            builder.setTagForUnderAgeOfConsent(false)
            val consentInformation = UserMessagingPlatform.getConsentInformation(context)
            consentManager.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this,
                builder.build(),
                ConsentSuccessListener(consentManager, context, consentListener),
                ConsentFailureListener(context, consentListener)
            )
        } catch (e: Throwable) {
            LogUtils.getInstance()
            LogUtils.e(e)
            // Any exception while setting up the request goes to the same listener as a failure,
            // so the consent flow still gets an outcome.
            consentListener.onError("init exception " + e.message)
        }

        // ad sdk and Mobile Ads
        try {
            val adConfig = AdSdk.Config()
            adConfig.configUrl = "https://config.example/flash_alert"
            adConfig.configInterval = 48
            AdSdk.init(this, adConfig)
            val onAdsInitialized: (InitializationStatus) -> Unit = { }
            AppUtils.init(this)
            try {
                if (AdSdk.debug) {
                    val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    // In debug builds, the ANDROID_ID is MD5-hashed and uppercased to build the
                    // test-device list for Mobile Ads.
                    val testDeviceIds = listOf(MD5Utils().getMD5(androidId).uppercase(Locale.getDefault()))
                    val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                    MobileAds.setRequestConfiguration(configuration)
                }
                MobileAds.initialize(this, onAdsInitialized)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // A fresh start always gets false, and only a recreated activity can restore true and skip
        // straight to MainActivity.
        isShowed = savedInstanceState != null && savedInstanceState.getBoolean("isShowed", isShowed)
        if (isShowed) {
            navigateToMain()
            return
        }
        // The flag tells the controller whether this is a restart from saved state, and when no
        // controller is set, nothing is started.
        SplashManager.controller?.start("SplashActivity", savedInstanceState != null) {}
    }

    override fun onPreparedNavigate() {
        // When focus is still missing on a device that waits for it, delayStart marks a pending
        // navigation for onWindowFocusChanged to run.
        if (shouldWaitForFocus && !hasWindowFocus) {
            // navigate once the window regains focus
            delayStart = 1
            return
        }
        lifecycleScope.launch {
            goToMainAfterAd()
        }
    }

    override fun isNewUser(): Boolean {
        return AppState.isNewUser
    }

    override fun showFragment(fragment: Fragment, level: Int) {
        // allowStateLoss lets the replacement commit even after the state has been saved, instead
        // of throwing.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.id_frag, fragment)
        }
        // Only level 1 reports the second splash screen event.
        if (level == 1) {
            UpgradeCallback.Events.report(this, "splash2_show")
        }
    }

    override fun goToMainAfterAd() {
        navigateToMain()
    }

    // back is ignored on the splash screen
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        SplashCallback.activeCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Once navigation has happened, resuming again does nothing, which keeps a second
        // MainActivity from being started.
        if (navigated) {
            return
        }
        if (isShowed) {
            navigateToMain()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isShowed", isShowed)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus
        // Navigation runs only when focus is gained, a deferral was recorded and the device is one
        // that waits.
        if (hasFocus && delayStart >= 0L && shouldWaitForFocus) {
            focusJob?.cancel(null)
            focusJob = lifecycleScope.launch {
                goToMainAfterAd()
            }
        }
    }

    /**
     * Setting the flag before startActivity makes every later call return early, so MainActivity
     * is launched and this activity finished once.
     */
    private fun navigateToMain() {
        if (navigated) {
            return
        }
        navigated = true
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
