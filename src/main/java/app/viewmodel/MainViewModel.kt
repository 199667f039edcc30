/*
 * Holds the main screen's state as LiveData, mostly seeded from persisted AppSettings fields, and
 * writes changes back to those settings. Most setters set the LiveData at once and then persist
 * the new value in a viewModelScope coroutine on Dispatchers.IO. Other methods switch the app
 * language and can restart the process, toggle the flash progress flag, decide on a one-time
 * promo, and track alert state against the activity's upgrade code. Before switching the flash or
 * deciding on an interstitial, loadAd and shouldShowInterstitial compare a slice of a read
 * signature with an expected value and call fail on a mismatch or an exception. Several public
 * members are aliases or one-line wrappers that forward to other members.
 */
package app.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alert.AlertType
import app.alert.AppPage
import app.helper.AppLocales
import app.identity.AppContextHolder
import app.integrity.IntegrityCheck
import app.locale.LocaleHelper
import app.log.Logger
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.permission.PermissionManager
import app.security.ResourceIntegrity
import app.settings.AppSettings
import app.settings.AppSettings2
import app.settings.PromoConfig
import app.signature.SignatureCheck
import app.ui.switches.FlashSwitch
import app.ui.switches.FlashTool
import app.ui.switches.LocaleStrings
import app.verification.AssetIntegrity
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import java.util.Arrays
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    val torchEnabled = MutableLiveData(AppSettings.instance.autoSync)
    val events = MutableLiveData<AppPage>()
    val alertOpenStatus = MutableLiveData(AppSettings.instance.wifiOnly)

    /**
     * Backing field for dialog; reading or writing dialog reads or writes this same Job.
     */
    var job: Job? = null
    var dialog: Job?
        get() = job
        set(value) {
            job = value
        }

    /**
     * Moves alertOpen to stopNow, but for a MainActivity this can be blocked or recorded using the
     * checker's lastUpgradeCode and the comma-separated list kept in defaultCategory.
     */
    fun updateAlertState(stopNow: Boolean, activity: Activity) {
        // alertOpen starts with no value, so the first call never returns here and always reaches
        // the branches below.
        if (stopNow == alertOpen.value) return

        if (stopNow && activity is MainActivity) {
            val checker = activity.upgradeChecker
            // lastUpgradeCode is filled in lazily: 0 means unset, so the update manager's current
            // version is read once and cached on the checker.
            if (checker.lastUpgradeCode == 0) checker.lastUpgradeCode = checker.getUpdateManager().currentVersion()
            // When opening, a code already in the list stops the method before alertOpen changes,
            // so the alert stays closed for that code.
            val prevCode = checker.lastUpgradeCode
            // Codes are stored as a comma-separated list
            if (AppSettings.instance.defaultCategory.split(",").contains(prevCode.toString())) return
        } else if (!stopNow && alertOpen.value == true && activity is MainActivity) {
            val checker = activity.upgradeChecker
            if (checker.lastUpgradeCode == 0) checker.lastUpgradeCode = checker.getUpdateManager().currentVersion()
            val prevCode = checker.lastUpgradeCode
            // Closing an open alert appends the code and a trailing comma. For example, "12,"
            // becomes "12,15,", which splits into 12, 15 and a blank entry, so a later open with
            // code 15 is blocked.
            AppSettings.instance.defaultCategory = AppSettings.instance.defaultCategory + prevCode + ","
        }
        // Reached when opening with an unlisted code, when closing, or when the activity is not a
        // MainActivity.
        alertOpen.value = stopNow
    }


    val vibrateEnabled = MutableLiveData(AppSettings.instance.keepScreenOn)
    val soundEnabled = MutableLiveData(AppSettings.instance.showTitles)
    val brightnessLevel = MutableLiveData(AppSettings.instance.fontFamily)
    val sensitivity = MutableLiveData(AppSettings.instance.bookmarks)
    /**
     * Seeded from the same setting as vibrateEnabled, so both start with the same value.
     */
    val autoOffEnabled = MutableLiveData(AppSettings.instance.keepScreenOn)
    val delayValue = MutableLiveData(AppSettings.instance.coverUrl)
    val intervalValue = MutableLiveData(AppSettings.instance.userName)
    val screenFlashEnabled = MutableLiveData(AppSettings.instance.twoPageMode)
    val lightLevel = MutableLiveData(AppSettings.instance.comments)
    val flashRate = MutableLiveData(AppSettings.instance.tags)
    val sosEnabled = MutableLiveData(AppSettings.instance.autoBackup)
    val fadeLevel = MutableLiveData(AppSettings.instance.lastOpenedFile)
    val colorLevel = MutableLiveData(AppSettings.instance.downloads)
    val vibrationOn = MutableLiveData(AppSettings.instance.vibrate)
    val notifyEnabled = MutableLiveData(AppSettings.instance.syncEnabled)
    val keepAwake = MutableLiveData(AppSettings.instance.fullscreen)
    val silentMode = MutableLiveData(AppSettings.instance.invertColors)
    val proximityEnabled = MutableLiveData(AppSettings.instance.prefetch)

    /**
     * Starts from the language index LocaleHelper reports for the application context;
     * applyLanguage updates it.
     */
    val themeIndex = MutableLiveData(LocaleHelper.getShownIndex(AppContextHolder.getContext()))

    val loadingFlag = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)

    // ===== Permission / request flow =====
    val permissionGranted = MutableLiveData(AppSettings.instance.highContrast)
    val permissionAsked = MutableLiveData(AppSettings.instance.largeText)

    /**
     * These start with no value, so observers see nothing until the first assignment.
     */
    val adLoaded = MutableLiveData<Boolean?>()
    val alertOpen = MutableLiveData<Boolean>()
    val languageTag = MutableLiveData<String?>()
    val rewardPending = MutableLiveData(false)
    val dialogShown = MutableLiveData(false)

    // Names the UI uses for the members above
    val requestPermission: MutableLiveData<Boolean> get() = permissionGranted
    /**
     * These getters return the same LiveData objects, so a write through either name reaches the
     * same observers.
     */
    val showProtectPermission: MutableLiveData<Boolean> get() = rewardPending
    val languageIndex: MutableLiveData<Int> get() = themeIndex

    val currentPage: MutableLiveData<AppPage> get() = events
    val bottomBarIndicator = MutableLiveData(false)

    /**
     * Writes go to events, because currentPage returns that object.
     */
    fun setCurrentPage(page: AppPage) {
        currentPage.value = page
    }

    /**
     * The LiveData changes at once on the caller's thread, while the persisted value is written
     * later on IO, so a quick read from AppSettings may still show the old value.
     */
    fun setShowGuide(show: Boolean) {
        torchEnabled.value = show
        viewModelScope.launch(Dispatchers.IO) {
            AppSettings.instance.autoSync = show
        }
    }

    /**
     * postValue is used instead of value so the method can run off the main thread. Observers get
     * the new value later on the main thread, not during this call.
     */
    fun setAllowPermission(allow: Boolean) {
        // also called from background threads
        permissionAsked.postValue(allow)
        viewModelScope.launch(Dispatchers.IO) {
            AppSettings.instance.largeText = allow
        }
    }

    /**
     * Forwards to applyLanguage.
     */
    fun changeLanguage(index: Int, activity: Activity, shouldRestart: Boolean) =
        applyLanguage(index, activity, shouldRestart)

    fun setAlertEnabled(switchType: AlertType, granted: Boolean) = setPermissionState(switchType, granted)

    /**
     * Forwards to showAdDefault, which calls loadAd with showAd set to true and an empty
     * completion callback.
     */
    fun previewFlash(activity: Activity, isOn: Boolean, brightnessValue: Float, columnValue: Float) =
        showAdDefault(this, activity, isOn, brightnessValue, columnValue)

    /**
     * Only the CAMERA runtime permission is checked. Whether the device has a flash is not checked
     * here.
     */
    fun hasFlashlightPermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED


    // Promo dialog
    fun maybeShowPromo(activity: Activity): Boolean {
        // When the promo is disabled, it returns false without reading or changing any settings.
        if (!PromoConfig.isEnabled()) return false

        // The promo shows only when all four values read here match: lastReadPosition is exactly
        // 1, screenReader is false, a permission config exists, and the apply-protect permission
        // is missing.
        val appOpens = AppSettings.instance.lastReadPosition
        val hasShownPromo = AppSettings.instance.screenReader
        val hasLegacyPerm = PermissionManager.getInstance().hasPermissionConfig()
        val hasApplyPerm = PermissionManager.getInstance().hasApplyProtectPermission(activity)

        // Debug logs
        Logger.tag(ConfigStrings.decode("", ""))
        // Logs the four values read above so the decision can be followed in the log.
        Logger.log(
            ConfigStrings.decode("", "") + appOpens
                    + ConfigStrings.decode("", "") + hasShownPromo + ConfigStrings.decode("", "")
                    + hasLegacyPerm + ConfigStrings.decode("", "") + hasApplyPerm
        )

        // Show promo if conditions match
        if (appOpens == 1L && !hasShownPromo && hasLegacyPerm && !hasApplyPerm) {
            // The shown flag is set in a Main-dispatcher coroutine, so it may still read false
            // when this method returns true.
            viewModelScope.launch(Dispatchers.Main) {
                AppSettings.instance.screenReader = true
            }
            return true
        }

        return false
    }

    /**
     * Same pattern as the other setters: LiveData first, then wifiOnly persisted on IO.
     */
    fun setAlertOpenStatus(value: Boolean) {
        alertOpenStatus.value = value
        viewModelScope.launch(Dispatchers.IO) {
            AppSettings.instance.wifiOnly = value
        }
    }

    fun postEvent(e: AppPage) {
        events.value = e
    }

    /**
     * Saves the chosen index, sets the locale on the activity's resources and the window's layout
     * direction, then updates themeIndex and, if asked, restarts the app.
     */
    fun applyLanguage(index: Int, activity: Activity, shouldRestart: Boolean) {
        LocaleHelper.saveLanguage(index, activity)

        // AppLocales.locale is reloaded from the saved locale only when the language index is -1.
        // Otherwise the locale that is already set is used below.
        if (ConfigStrings.getLanguageIndex(activity) == -1){
            AppLocales.locale = LocaleHelper.getSavedLocale()
            try {
                val config = activity.resources.configuration.apply {
                    setLocale(AppLocales.locale)
                }
                activity.applicationContext.createConfigurationContext(config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Update resources configuration
        val resources = activity.resources
        // Reapplies the current configuration and display metrics to the activity's resources.
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)

        // Also update configuration for RTL support + contextual resources
        val config = activity.resources.configuration.apply {
            setLocale(AppLocales.locale)
        }
        // setLocale changes the activity's own configuration object in place, so the locale is set
        // on that object before the configuration context is created.
        activity.createConfigurationContext(config)

        // Apply RTL/LTR to decor view
        activity.window.decorView.layoutDirection =
            TextUtils.getLayoutDirectionFromLocale(AppLocales.locale)

        // Update MutableLiveData
        themeIndex.value = index

        // On a restart, the notifications flag is set, this activity is finished, MainActivity is
        // started, and the process is then killed, so nothing after this block runs and all
        // in-memory state, this ViewModel included, is lost.
        if (shouldRestart){
            AppSettings.instance.notifications = true
            val intent = Intent(activity, MainActivity::class.java)
            activity.finish()
            activity.startActivity(intent)
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
    }

    /**
     * Writes permissionGranted, the same object returned by requestPermission, and persists it as
     * highContrast.
     */
    fun setRequestPermission(asked: Boolean) {
        permissionGranted.value = asked
        viewModelScope.launch(Dispatchers.IO) {
            AppSettings.instance.highContrast = asked
        }
    }

    /**
     * Each alert type updates its own LiveData and setting: SMS uses soundEnabled and showTitles,
     * IncomingCalls uses vibrateEnabled and keepScreenOn, and Notification uses screenFlashEnabled
     * and twoPageMode.
     */
    fun setPermissionState(switchType: AlertType, granted: Boolean) {
        when (switchType) {
            AlertType.SMS -> {
                soundEnabled.value = granted
                viewModelScope.launch(Dispatchers.IO) {
                    AppSettings.instance.showTitles = granted
                }
            }
            AlertType.IncomingCalls -> {
                vibrateEnabled.value = granted
                viewModelScope.launch(Dispatchers.IO) {
                    AppSettings.instance.keepScreenOn = granted
                }
            }
            AlertType.Notification -> {
                screenFlashEnabled.value = granted
                viewModelScope.launch(Dispatchers.IO) {
                    AppSettings.instance.twoPageMode = granted
                }
            }
        }
    }

    /**
     * Runs two signature checks one after the other, then launches switchFlash with all the
     * arguments passed through. onFinished is handed on to that call.
     */
    fun loadAd(
        activity: Activity,
        isOn: Boolean,
        showAd: Boolean,
        brightnessValue: Float,
        columnValue: Float,
        onFinished: () -> Unit
    ) {
        // The first check takes characters 2611 to 2641 of the IntegrityCheck signature and turns
        // them into UTF-8 bytes to compare with the expected bytes.
        try {
            val signature = IntegrityCheck.readSignature(activity).substring(2611, 2642)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The millisecond parity of the clock picks the mode: on even values only a prefix of
            // random length is compared, and on odd values the whole arrays are compared with
            // Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // end falls between 0 and half the byte count, exclusive, so bytes 0 through end
                // are compared.
                val end = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result is 134217728, which equals 0x8000000, only when every compared byte
                // matched, and only then does the xor give zero. A mismatch leaves 16, so fail is
                // called.
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        // Same check as above, run against AssetIntegrity with characters 2583 to 2613. An
        // exception here, such as a signature that is too short for the substring, also calls
        // fail.
        try {
            val signature = AssetIntegrity.readSignature(activity).substring(2583, 2614)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = AssetIntegrity.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    AssetIntegrity.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                AssetIntegrity.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AssetIntegrity.fail()
        }
        // Launched on viewModelScope without a dispatcher, so the call is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            switchFlash(this@MainViewModel, isOn, activity, showAd, brightnessValue, columnValue, onFinished)
        }
    }

    /**
     * Changes only progressVisible. A flash-capable device, or a progress flag that is already on,
     * lets the state change; otherwise a long Toast is shown.
     */
    fun toggleFlash(activity: Activity, turnOn: Boolean) {
        val hasFlash = canUseFlash(activity)

        // Show a Toast if flash is not available
        if (hasFlash || progressVisible.value == true) {
            val isCurrentlyOn = turnOn

            // turnOn forces the flag to false; otherwise the flag flips. For example, turnOn false
            // with the flag false gives true, and calling again gives false.
            progressVisible.value = if (isCurrentlyOn) false else !(progressVisible.value ?: false)
        } else {
            // The message text comes from a fixed string resource id passed to LocaleStrings.
            Toast.makeText(activity, LocaleStrings.getDefaultString(activity, 2131820692), Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        /**
         * Returns true without any hardware check when soundEnabled is on and debugSwitchBEnabled
         * is off; in every other case it uses FlashTool.hasFlash.
         */
        fun canUseFlash(context: Context): Boolean {
            val settingsManager = AppSettings2.instance

            if (settingsManager.soundEnabled && !settingsManager.debugSwitchBEnabled) {
                return true
            }

            // Otherwise, use system feature check
            return FlashTool.hasFlash(context)
        }

        /**
         * Runs a signature check and SignatureCheck.check, then applies the gates and a per-type
         * counter. It returns what FlashSwitch.turnOffFlash returned, or false when nothing was
         * called.
         */
        fun shouldShowInterstitial(
            activity: Activity,
            switchType: FlashSwitch.PermissionType
        ): Boolean {
            var shown = false
            try {
                // Same prefix-or-full comparison as in loadAd, run against ResourceIntegrity with
                // characters 1320 to 1350.
                val signature = ResourceIntegrity.readSignature(activity).substring(1320, 1351)
                val bytes = signature.toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = ResourceIntegrity.random.nextInt(0, bytes.size / 2)
                    var index = 0
                    var result: Int
                    while (true) {
                        if (index > end) {
                            result = 134217728
                            break
                        }
                        if (bytes[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        ResourceIntegrity.fail()
                    }
                } else if (!Arrays.equals(expected, bytes)) {
                    ResourceIntegrity.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ResourceIntegrity.fail()
            }

            SignatureCheck.check(activity)

            // --- Check conditions if switchType is not PERMISSION ---
            if (switchType != FlashSwitch.PermissionType.PERMISSION) {

                // 1. If AnalyticsLogger has been initialized -> return false
                if (AnalyticsLogger.initialized) return false

                // 2. If current language matches the excluded one -> return false
                val lang = AppLocales.locale.language.lowercase(AppLocales.locale)
                // Only non-PERMISSION types reach these gates. Each gate returns false before any
                // counter is incremented.
                if (lang == ConfigStrings.decode("", "")) return false

                // 3. If AppSettings animation condition is true -> return false
                if (AppSettings.instance.animations) return false

                // 4. If less than 12 hours have passed since lastReadOffset -> return false
                val now = System.currentTimeMillis()
                // The window is 12*60*60*1000 = 43,200,000 ms. A lastReadOffset set 11 hours ago
                // still blocks, while one set 13 hours ago lets the call through.
                if (now - AppSettings.instance.lastReadOffset < 12*60*60*1000L) return false
            }

            // --- 5. Logic depending on switchType ---
            when (switchType.ordinal) {
                0 -> {
                    // pageSpacing is incremented before the test, so (n + 2) % 3 == 0 holds for n
                    // = 1, 4, 7, and so on. Counting from 0, this means the first call and every
                    // third call after it.
                    AppSettings.instance.pageSpacing++
                    if ((AppSettings.instance.pageSpacing + 2) % 3 == 0) {
                        shown = FlashSwitch.turnOffFlash(activity, false, switchType)
                    }
                }
                1 -> {
                    shown = FlashSwitch.turnOffFlash(activity, false, switchType)
                }
                2 -> {
                    // columnCount is incremented first, and the call is made when it reaches 1 or
                    // any multiple of 5, so counting from 0 these are the 1st, 5th, 10th, 15th
                    // calls and so on.
                    AppSettings.instance.columnCount++
                    if ((AppSettings.instance.columnCount) == 1 || (AppSettings.instance.columnCount) % 5 == 0) {
                        shown = FlashSwitch.turnOffFlash(activity, false, switchType)
                    }
                }
                3 -> {
                    // This is the only branch that passes true as turnOffFlash's second argument.
                    // Any ordinal above 3 throws NoWhenBranchMatchedException.
                    shown = FlashSwitch.turnOffFlash(activity, true, switchType)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return shown
        }


        /**
         * Calls loadAd with showAd set to true and a completion callback that does nothing, so
         * callers cannot tell when switchFlash finishes.
         */
        fun showAdDefault(vm: MainViewModel, activity: Activity, isOn: Boolean,  brightnessValue: Float,
            columnValue: Float) {
            vm.loadAd(
                activity = activity,
                isOn = isOn,
                showAd = true,
                brightnessValue = brightnessValue,
                columnValue = columnValue
            ) {}
        }
    }
}
