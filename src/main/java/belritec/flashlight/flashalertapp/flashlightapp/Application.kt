/*
 * Sets up the app process: it keeps resources in the app's chosen locale and, at creation, sets up
 * launch state, lifecycle callbacks, crash handling, ad and upgrade SDK config, the analytics user
 * id and the enabled language list. onCreate stops right after storing the context and calling
 * initReminder when Decoder is not loaded, so nothing after that runs in that case. initLanguages
 * must fill the language list from the app_languages.properties asset before onCreate finds the
 * current locale's position in it and saves that index through LanguageHelper.
 * onConfigurationChanged treats a saved index of -1 as following the system locale.
 */
package belritec.flashlight.flashalertapp.flashlightapp

import app.monitor.AdManager
import app.ads.ActivityResumeHandler
import app.ads.ActivityTracker as ActivityTrackerAds
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import app.identity.AppContextHolder
import app.identity.IdentityUtils
import base.BaseApplication
import com.google.android.gms.common.AppOpenBackAdManager
import com.google.firebase.analytics.FirebaseAnalytics
import dalvik.system.ZipPathValidator
import feedback.ui.ActivityLifecycleLogger
import feedback.ui.AppHolder
import feedback.CrashHandler
import firstlaunch.FirstLaunchHandler
import helper.LanguageHelper
import id.ErrorReporter
import installstate.InstallerAdapter
import installstate.LaunchStateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import launchinfo.LaunchInfoStore
import locale.AppLocales
import locale.LanguageInfo
import locale.LocaleWrapper
import ltd.lippu.decode.Decoder
import remote.AdConfig
import remote.AdSdkManager
import bootstrap.StringContextAction
import bootstrap.ThrowableHandler
import app.startup.PermissionGuideInit
import app.startup.ReportPayloadEnricher
import app.startup.UpgradeHelper
import app.startup.ZipEntryPathChecker
import app.shortcut.ShortcutInstaller
import startup.StartupInitializer
import state.GlobalFlags
import app.permission.ConfigStrings
import app.locale.LocaleHelper
import app.ui.switches.ActivityTracker
import ui.FeedbackLogWriter
import upgrade.UpgradeManager
import java.util.Properties

class Application : BaseApplication() {
    /**
     * Every resource lookup through the application first passes the resources through
     * LocaleWrapper with AppLocales.currentLocale, so a change to that locale shows on the next
     * call.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        LocaleWrapper.applyLocale(resources, AppLocales.currentLocale)
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A saved index of -1 means the app follows the system language, so only in that case does
        // a system configuration change replace the current locale.
        if (ConfigStrings.getLanguageIndex(this) == -1) {
            AppLocales.currentLocale = LanguageHelper.getSystemLocale()
            try {
                val configuration = resources.configuration
                configuration.setLocale(AppLocales.currentLocale)
                applicationContext.createConfigurationContext(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        initReminder(this)
        // Without the decoder loaded the method returns here and skips every step below, including
        // the crash handler and SDK setup.
        if (!Decoder.loaded) {
            return
        }
        StartupInitializer.init(this)
        val shortcutInstaller = ShortcutInstaller(this)
        // Creates the shared LaunchStateManager once; the class lock stops two threads from both
        // seeing null and each creating one.
        synchronized(LaunchStateManager::class.java) {
            if (LaunchStateManager.instance == null) {
                LaunchStateManager.instance = LaunchStateManager()
            }
        }
        // first launch when no launch time is recorded or the launch count is zero
        val isFirstLaunch = try {
            LaunchInfoStore.getInstance().getLaunchInfo().time == -1L ||
                LaunchInfoStore.getInstance().getLaunchInfo().count == 0
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        GlobalFlags.installer = InstallerAdapter.wrap(shortcutInstaller)
        if (isFirstLaunch) {
            FirstLaunchHandler.onFirstLaunch(this)
        }
        GlobalFlags.stopped = false
        ConfigStrings.lookup("", "")
        registerActivityLifecycleCallbacks(ActivityTracker)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenBackAdManager.lifecycleObserver)
        LanguageHelper.resumeCallback = ActivityResumeHandler
        ConfigStrings.lookup("", "")
        registerActivityLifecycleCallbacks(ActivityTrackerAds())
        AppHolder.email = "feedback@app.example"
        AppHolder.label = "A"
        AppHolder.debug = false
        AppHolder.application = this
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger)
        val crashHandler = CrashHandler(this)
        // From here on, any uncaught exception on a thread without its own handler goes to
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        FeedbackLogWriter.write(this, "init fb start", 8)
        val upgradeHelper = UpgradeHelper()
        getString(com.google.ads.mediation.pangle.R.string.app_name)
        val config = AdConfig()
        config.debug = false
        // one day in milliseconds
        config.checkInterval = 86400000L
        config.reportUrl = ""
        config.notificationIcon = R.drawable.icon_tab_flash_alert
        config.resourceUrl = "https://resources.example/appself/belritec.flashlight.flashalertapp.flashlightapp/"
        config.versionPrefix = "ver_"
        config.callback = upgradeHelper
        val adSdkManager = AdSdkManager.getInstance()
        adSdkManager.context = this
        adSdkManager.config = config
        adSdkManager.debug = config.debug
        // UpgradeManager is initialized after the config is attached to the SDK manager and before
        // the manager is marked initialized.
        UpgradeManager.instance.init(this)
        adSdkManager.initialized = true
        // Both Exception and Error are caught, so a failure while setting the user id in analytics
        // or the error reporter does not stop the rest of onCreate.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val userId = IdentityUtils.getUserId()
            firebaseAnalytics.setUserId(userId)
            ErrorReporter.getInstance().setUserId(IdentityUtils.getUserId())
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (th: Error) {
            th.printStackTrace()
        }
        // This must run before the block below, which searches AppLocales.languages, and
        // initLanguages fills that list.
        initAppAndLanguage()
        // save the position of the current locale in the language list, -1 when it is missing
        if (LanguageHelper.isSupported(LocaleWrapper.toLanguageCode(AppLocales.currentLocale))) {
            // Example: with languages en, fr, de and a current locale code of fr, the loop stops
            // at position 1 and saves 1; a supported code that is not in the list leaves the saved
            // index at -1.
            var position = 0
            var index = -1
            for (language in AppLocales.languages) {
                if (language.code == LocaleWrapper.toLanguageCode(AppLocales.currentLocale)) {
                    index = position
                    break
                } else {
                    position++
                }
            }
            LanguageHelper.saveLanguageIndex(index, this)
        } else {
            // An unsupported current language saves index 0, the first listed language.
            LanguageHelper.saveLanguageIndex(0, this)
        }
        val reportSettings = AdManager.reportSettings
        reportSettings.messageAction = StringContextAction
        reportSettings.errorHandler = ThrowableHandler
        // ZipPathValidator exists only from API level 34, so older devices skip the callback.
        if (Build.VERSION.SDK_INT >= 34) {
            ZipPathValidator.setCallback(ZipEntryPathChecker())
        }
        // GlobalScope ties the permission guide to no lifecycle; it runs on the main thread when
        // the dispatcher reaches it, not inline here.
        GlobalScope.launch(Dispatchers.Main) { PermissionGuideInit(this@Application).run() }
        reportSettings.payloadEnricher = ReportPayloadEnricher
    }

    /**
     * Loads the language list, then sets the current locale on the resources' configuration;
     * exceptions during that step are only printed.
     */
    private fun initAppAndLanguage() {
        initLanguages()
        LocaleHelper.getLanguageIndex(this)
        try {
            val configuration = resources.configuration
            configuration.setLocale(AppLocales.currentLocale)
            applicationContext.createConfigurationContext(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initLanguages() {
        // When AppLocales.languages already has entries nothing happens, so the asset is read only
        // while the list is empty.
        val context = AppContextHolder.getContext()
        val languages = AppLocales.languages
        if (languages.isEmpty()) {
            val properties = Properties()
            var languagesText: String? = null
            try {
                context.assets.open("app_languages.properties").use { properties.load(it) }
                languagesText = properties.getProperty("languages")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing asset, a missing key or an empty value all end in this exception, which
            // fails application start.
            if (languagesText == null || languagesText.isEmpty()) {
                throw RuntimeException("Please create \"app_languages.properties\" file in Assets")
            }
            languages.clear()
            val split = Regex(",").split(languagesText)
            // drop trailing empty entries
            val entries: List<String> = if (split.isNotEmpty()) {
                // Example: a value of "en, fr,," splits into "en", " fr", "", ""; i stops at index
                // 1, so two entries remain, and the loop below trims them to en and fr.
                var i = split.size - 1
                while (i >= 0 && split[i].isEmpty()) {
                    i--
                }
                if (i < 0) emptyList() else split.take(i + 1)
            } else emptyList()
            val languageCodes = ArrayList<String>(entries.size)
            for (entry in entries) {
                languageCodes.add(entry.trim())
            }
            val enabledLanguages = ArrayList<LanguageInfo>(languageCodes.size)
            // Each configured code must exactly match a known language's code after trimming; the
            // first unmatched one throws, and the shared list stays as it was because matches are
            // added only after every code has matched.
            for (code in languageCodes) {
                var match: LanguageInfo? = null
                val iterator = AppLocales.knownLanguages.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    if (code == info.code) {
                        match = info
                        break
                    }
                }
                if (match != null) {
                    enabledLanguages.add(match)
                } else {
                    throw RuntimeException("language $code config error, please check your config file.")
                }
            }
            languages.addAll(enabledLanguages)
        }
    }
}
