/*
 * Sets up the application at process start: purchase state and syncing, ads, analytics user ids,
 * reminders, the supported-language list, the locale, A/B test storage, remote config, zip path
 * checks and the pricing SDK. LanguageConfig.locale is shared state: getResources applies it on
 * every lookup, onConfigurationChanged may replace it with the system locale, and onCreate applies
 * it and saves a matching language index. Within onCreate the language list must be filled before
 * setDefaultLangIndex runs, because the index is looked up in that list.
 */
package belritec.flashlight.flashalertapp.flashlightapp

import abstorage.AbTestLoader
import abstorage.AbTestSaver

import abtest.AbTestManager

import ads.AdActivityLifecycleCallbacks
import ads.AppStartCallbacks
import ads.OpenAdAndAppsflyerUtil

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import androidx.activity.v_2

import appbase.ContextHolder

import appinstance.AppInstance

import bonus.BonusServerClient

import callbacks.PurchaseCallback

import com.google.android.gms.common.AppOpenBackAdManager
import com.google.android.gms.common.appOnStartCallback
import com.google.firebase.analytics.FirebaseAnalytics

import configloader.ConfigLoader

import crash.CrashReporter

import dalvik.system.ZipPathValidator

import java.util.Properties

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import language.Language
import language.LanguageConfig
import language.LanguageUtils
import language.LocaleUtils

import lifecycle.ActivityLifecycleTracker
import lifecycle.ProcessUtils

import ltd.lippu.decode.Decoder

import pricing.StopPricingManager

import purchase.PurchaseConfig

import purchasestate.PurchaseListeners
import purchasestate.PurchaseStateHelper

import purchasesync.PurchaseSync

import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigManager

import support.LogUtils
import support.RemoteConfigLogCallback
import support.ZipPathCallback

import user.UserIdProvider

class MyApplication : Application() {

    /**
     * Every resources lookup reapplies LanguageConfig.locale through LocaleUtils, so resources
     * follow the chosen locale rather than only the system one.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        LocaleUtils.updateResources(resources, LanguageConfig.locale)
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only when v_2.g(this) returns -1 does a configuration change switch the app to the
        // system locale; otherwise the current locale is kept.
        if (v_2.g(this) == -1) {
            LanguageConfig.locale = LanguageUtils.getSystemLocale()
            try {
                val res = resources
                val config = res.configuration
                config.setLocale(LanguageConfig.locale)
                applicationContext.createConfigurationContext(config)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        ContextHolder.application = this
        // ContextHolder.application is set first, so other processes still get the context but
        // skip all SDK, ad and language setup below.
        if (!ProcessUtils.isMainProcess()) {
            return
        }
        // When the decoder is not ready, onCreate also ends here and nothing after this line runs.
        if (!Decoder.isReady) {
            return
        }
        androidx.work.d_2.b(this)
        val purchaseCallback = PurchaseCallback(7)
        // make sure the helper singleton exists
        synchronized(PurchaseStateHelper::class.java) {
            // The check-then-create runs under the class lock, so concurrent callers cannot create
            // two helpers.
            if (PurchaseStateHelper.instance == null) {
                PurchaseStateHelper.instance = PurchaseStateHelper()
            }
        }
        var hadReqBonusServer = false
        try {
            // The flag is true when requestTime is -1 or status is 0; for example, requestTime -1
            // with status 1 gives true and starts PurchaseSync. If the client throws, the flag
            // stays false.
            hadReqBonusServer = if (BonusServerClient.getInstance().getResult().requestTime == -1L || BonusServerClient.getInstance().getResult().status == 0) {
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val isPurchasedByServer = hadReqBonusServer
        PurchaseConfig.purchaseListener = PurchaseListeners.create(purchaseCallback)
        if (isPurchasedByServer) {
            PurchaseSync.start(this)
        }
        PurchaseConfig.debug = false
        ContextHolder.debug = false
        AppOpenBackAdManager.init()
        val openAdAndAppsflyerUtil = OpenAdAndAppsflyerUtil
        appOnStartCallback = AppStartCallbacks.onAppStart
        try {
            // An IllegalStateException from getInstance is read as "not yet initialized";
            // initialize then runs, and its own failure is ignored.
            AppInstance.getInstance()
        } catch (e: java.lang.IllegalStateException) {
            try {
                AppInstance.initialize(this)
            } catch (e: Throwable) {
            }
        }
        try {
            // Both Exception and Error are caught, so a failure to set analytics or crash user ids
            // does not stop onCreate.
            FirebaseAnalytics.getInstance(this)
                .setUserId(UserIdProvider.getUserId())
            CrashReporter.getInstance().setUserId(UserIdProvider.getUserId())
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        // Reminder setup runs on GlobalScope's default dispatcher and does not block onCreate.
        GlobalScope.launch {
            initReminder(this@MyApplication)
        }

        val activityLifecycleCallbacks = ActivityLifecycleTracker
        LogUtils.d("", "")
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        LogUtils.d("", "")
        registerActivityLifecycleCallbacks(AdActivityLifecycleCallbacks())

        // region language config
        val context = ContextHolder.getContext()

        val list = LanguageConfig.supportedLanguages
        // The list is only filled when empty; a missing file or blank "languages" value throws and
        // stops startup.
        if (list.isEmpty()) {
            val prop = Properties()
            var langsStr: String? = null
            try {
                val inputStream = context.assets.open("app_languages.properties")
                inputStream.use { prop.load(it) }
                langsStr = prop.getProperty("languages")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (langsStr == null || langsStr.length == 0) {
                throw RuntimeException("Please create \"app_languages.properties\" file in Assets")
            } else {
                list.clear()
                // Example: "en, fr,de," splits into "en", " fr", "de" and ""; the trailing empty
                // entry is dropped and trimming gives en, fr, de. An empty entry in the middle is
                // kept and fails the lookup below.
                val strings = Regex(",").split(langsStr).dropLastWhile { it.isEmpty() }
                val languageCodes: MutableList<String> = ArrayList(strings.size)
                for (language in strings) {
                    languageCodes.add(language.trim())
                }
                val localeLangsList: MutableList<Language> = ArrayList(languageCodes.size)
                for (code in languageCodes) {
                    // Each code must exactly match a Language in allLanguages, otherwise startup
                    // throws with that code in the message.
                    localeLangsList.add(
                        LanguageConfig.allLanguages.firstOrNull { it.code == code }
                            ?: throw RuntimeException("language $code config error, please check your config file.")
                    )
                }
                list.addAll(localeLangsList)
            }
        }

        v_2.g(this)
        // Applies LanguageConfig.locale the same way onConfigurationChanged does, but without its
        // condition; errors are only logged.
        try {
            val res = resources
            val config = res.configuration
            config.setLocale(LanguageConfig.locale)
            applicationContext.createConfigurationContext(config)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Saves the locale's position in supportedLanguages: with [en, fr, de], a locale of fr
        // saves 1 and an unsupported ja saves 0. If the code is supported but not found in the
        // list, -1 is saved.
        fun setDefaultLangIndex() {
            var defaultLangIndex = -1;
            if (LanguageUtils.isSupported(LocaleUtils.getLanguageCode(LanguageConfig.locale))) {
                for ((index, it) in LanguageConfig.supportedLanguages.withIndex()) {
                    if (it.code == LocaleUtils.getLanguageCode(LanguageConfig.locale)) {
                        defaultLangIndex = index

                        break
                    }
                }
            } else {
                defaultLangIndex = 0
            }

            LanguageUtils.saveLanguageIndex(defaultLangIndex, this)
        }

        setDefaultLangIndex()

        //endregion


        //region abtest config
        val adSettings = AbTestManager.settings
        adSettings.loader = AbTestLoader;
        adSettings.saver = AbTestSaver;
        //endregion

        //region remote config

        val callback = RemoteConfigLogCallback()
        getString(R.string.app_name)
        val config = RemoteConfig()
        config.isDebug = false
        // 24 * 3600 * 1000 ms is 86,400,000 ms, one day; the trailing L makes the last
        // multiplication Long.
        config.requestIntervalTimeMills = 24 * 3600 * 1000L
        config.configVersionName = ""
        config.appIconResId = R.drawable.icon_tab_flash_alert
        config.configFilePath = "https://cdn.example/appself/belritec.flashlight.flashalertapp.flashlightapp/"
        config.configFileNamePrefix = "ver_"
        config.logCallback = callback
        val remoteConfigManager = RemoteConfigManager.getInstance()
        // The manager gets its context and config before ConfigLoader is initialized, and
        // isInitialized is set only after that init returns.
        remoteConfigManager.appContext = this
        remoteConfigManager.config = config
        remoteConfigManager.isDebug = config.isDebug
        ConfigLoader.instance.init(this)
        remoteConfigManager.isInitialized = true
        //endregion

        //region ZipPathValidator
        if (Build.VERSION.SDK_INT >= 34) {
            ZipPathValidator.setCallback(ZipPathCallback())
        }
        //endregion

        GlobalScope.launch(Dispatchers.Main) {
            // Sensitive-word setup is posted to the main dispatcher and runs after onCreate
            // returns.
            initSensitiveWords(this@MyApplication)
        }

        //region init stop pricing sdk
        StopPricingManager.initLoseScreen()
        StopPricingManager.initTrackScreen()
        StopPricingManager.initUserTime()
        StopPricingManager.init(this)
        //endregion
}


    companion object {
        const val defaultValue = 0
    }
}
