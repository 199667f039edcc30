/*
 * Wraps an interstitial ad so that loading and showing pass through suppression and skip checks,
 * with every outcome reported to a caller-supplied listener. setListener also builds a
 * fallbackListener that forwards each event to that listener and, on close and result, updates the
 * global AdSettings flags for full-screen ads. The Compose entry ShowAd installs its own listener,
 * calls loadAd, treats onAdShown as the signal that an ad is ready and then calls showAd. It gives
 * up after a timeout, and otherwise dismisses once the host activity resumes. The listener must be
 * set before loadAd or showAd, or their events go nowhere.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ad

import adevents.AdStateListener
import app.ads.AdSettings
import app.ads.LocalInterstitial
import app.ads.lastInterstitialClosedTime
import app.ads.showLoadingScreen
import ads.AdConfig
import ads.FullScreenCallback
import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import belritec.flashlight.flashalertapp.flashlightapp.AppGlobals
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bootstrap.InitConfig.isVersionChanged
import remoteconfig.ConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.permission.ConfigStrings

abstract class BaseInterstitial(@JvmField val adUnitId: String) : AdConfig() {

    /**
     * Caller listener; every direct report in this class goes through it, and when it is null
     * those events are dropped.
     */
    @JvmField
    var listener: AdStateListener? = null

    /**
     * Holds at most one pending resume observer; it is cleared as soon as that observer fires.
     */
    @JvmField
    var lifecycleObserver: DefaultLifecycleObserver? = null

    override fun getAdUnitId(): String = adUnitId

    /**
     * Passing null still rebuilds fallbackListener, so the close and result events keep updating
     * the global flags while forwarding to nobody.
     */
    fun setListener(listener: AdStateListener?) {
        this.listener = listener
        fallbackListener = object : AdStateListener() {
            override fun onAdLoaded() { this@BaseInterstitial.listener?.onAdLoaded() }
            override fun onAdFailed(error: String) { this@BaseInterstitial.listener?.onAdFailed(error) }
            override fun onAdClicked() { this@BaseInterstitial.listener?.onAdClicked() }
            override fun onAdImpression(context: Context) { this@BaseInterstitial.listener?.onAdImpression(context) }
            override fun onAdShown(context: Context) { this@BaseInterstitial.listener?.onAdShown(context) }
            // Flags are cleared before forwarding, so a listener that starts another ad already
            // sees no full-screen ad as showing; LocalInterstitial instances leave the
            // interstitial flag and the close time alone.
            override fun onAdClosed() {
                AdSettings.isFullScreenAdShowing = false
                if (this@BaseInterstitial !is LocalInterstitial) {
                    AdSettings.isInterstitialShowing = false
                    lastInterstitialClosedTime = System.currentTimeMillis()
                }
                this@BaseInterstitial.listener?.onAdClosed()
            }

            // A true result marks a full-screen ad as active and a false one clears it, for
            // example when showAd fails inside its try block.
            override fun onAdResult(shown: Boolean) {
                AdSettings.isFullScreenAdShowing = shown
                if (this@BaseInterstitial !is LocalInterstitial) {
                    AdSettings.isInterstitialShowing = shown
                }
                this@BaseInterstitial.listener?.onAdResult(shown)
            }
        }
    }

    abstract fun isAdSuppressed(context: Context): Boolean

    open fun shouldSkipAd(context: Context): Boolean = false

    /**
     * Checks run in a fixed order: suppression, then AdSettings.checkContext, then shouldSkipAd,
     * then the already-loaded shortcut; a real load happens only when all of them pass.
     */
    fun loadAdWithContext(context: Context) {
        if (isAdSuppressed(context)) {
            listener?.onAdResult(false)
            listener?.onAdFailed(ConfigStrings.decode("", ""))
            return
        }

        AdSettings.checkContext(context)
        if (shouldSkipAd(context)) {
            listener?.onAdResult(false)
            listener?.onAdFailed(ConfigStrings.decode("", ""))
            return
        }

        // An ad that is already loaded is reported through onAdShown instead of being reloaded;
        // ShowAd relies on this to go straight to showAd.
        if (isLoaded()) {
            listener?.onAdShown(context)
            return
        }

        loadInternal(context)
    }

    /**
     * Every refusal here reports onAdResult(false) to the listener directly, except a null ad,
     * which goes through fallbackListener so the global flags are reset as well.
     */
    fun showAd(activity: Activity) {
        if (isAdSuppressed(activity)) {
            listener?.onAdResult(false)
            return
        }
        if (!isLoaded()) {
            listener?.onAdResult(false)
            return
        }
        if (AdSettings.isFullScreenAdShowing) {
            listener?.onAdResult(false)
            return
        }

        val context = activity.applicationContext
        val localInterstitialAd = interstitialAd
        if (localInterstitialAd == null) {
            fallbackListener?.onAdResult(false)
            return
        }

        // adShown is reset before the callback is attached, so the state from any earlier display
        // does not carry into this one.
        adShown = false
        try {
            localInterstitialAd.fullScreenContentCallback =
                FullScreenCallback(this, context)
            localInterstitialAd.show(activity)
            // Set only after show returns without throwing; the catch block clears it and reports
            // a false result.
            AppGlobals.fullScreenAdShowing = true
        } catch (ex: Exception) {
            ex.printStackTrace()
            fallbackListener?.onAdResult(false)
            AppGlobals.fullScreenAdShowing = false
        }
    }

    /**
     * Same gate sequence as loadAdWithContext, but the load receives the application context
     * rather than the activity.
     */
    open fun loadAd(activity: Activity) {
        if (isAdSuppressed(activity)) {
            listener?.onAdResult(false)
            listener?.onAdFailed(ConfigStrings.decode("", ""))
            return
        }

        AdSettings.checkContext(activity)
        if (shouldSkipAd(activity)) {
            listener?.onAdResult(false)
            listener?.onAdFailed(ConfigStrings.decode("", ""))
            return
        }

        if (isLoaded()) {
            listener?.onAdShown(activity)
            return
        }

        val context = activity.applicationContext
        loadInternal(context)
    }

    /**
     * After 300 ms on the activity's lifecycle scope, this returns without registering if the
     * activity is finishing, destroyed or focused; otherwise it adds an observer that runs
     * callback on the next resume and then removes itself. A failed check is logged and
     * registration goes ahead; a non-ComponentActivity registers nothing and callback never runs.
     */
    fun registerResumeEvent(activity: Activity, callback: () -> Unit) {
        if (activity is ComponentActivity) {
            val scope = activity.lifecycleScope
            scope.launch {
                delay(300)
                try {
                    // Skip if the activity is finishing or destroyed
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@launch
                    }
                    // Check window focus safely
                    if (activity.hasWindowFocus()) {
                        return@launch
                    }
                } catch (e: Throwable) {
                    Logger.logError(e)
                }

                lifecycleObserver = object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {}
                    override fun onStart(owner: LifecycleOwner) {}
                    override fun onResume(owner: LifecycleOwner) {
                        callback()
                        lifecycleObserver?.let {
                            activity.lifecycle.removeObserver(it)
                        }
                        lifecycleObserver = null
                    }

                    override fun onPause(owner: LifecycleOwner) {}
                    override fun onStop(owner: LifecycleOwner) {}
                    override fun onDestroy(owner: LifecycleOwner) {}
                }

                activity.lifecycle.addObserver(lifecycleObserver!!)
            }
        }
    }

    /**
     * LocalContext must be an Activity, or the cast throws. A changed version or a skipped ad
     * dismisses at once without loading.
     */
    @Composable
    fun ShowAd(show: MutableState<Boolean>, shortDelay: Boolean, onDismiss: () -> Unit) {
        val activity = LocalContext.current as Activity
        AdSettings.checkContext(activity)
        if (isVersionChanged() || shouldSkipAd(activity)) {
            show.value = false
            setListener(null)
            onDismiss()
            return
        }
        // Remembered once per composition: 1200 ms for shortDelay, otherwise the remote value
        // parsed as a Long, for example "2500" gives 2500, with 4000 ms when it does not parse.
        val timeout = remember {
            mutableStateOf(
                if (shortDelay) 1200L else ((ConfigProvider.getString(ConfigStrings.decode("", ""), ConfigStrings.decode("", "")).toLongOrNull()) ?: 4000L)
            )
        }
        // Records whether the ready signal came before the timeout expired.
        val adArrived = remember { mutableStateOf(false) }
        // The effect restarts whenever show.value changes, which cancels any running delay; when
        // show turns false the next run takes this branch.
        LaunchedEffect(show.value) {
            if (!show.value) {
                setListener(null)
                onDismiss()
                return@LaunchedEffect
            }
            withContext(Dispatchers.Main) {
                setListener(object : AdStateListener() {
                    override fun onAdClosed() {
                        show.value = false
                        setListener(null)
                        onDismiss()
                    }

                    override fun onAdFailed(error: String) {
                        show.value = false
                        setListener(null)
                        onDismiss()
                    }

                    // onAdShown serves as the ready signal; the ad is shown only if the caller
                    // still wants it.
                    override fun onAdShown(context: Context) {
                        if (show.value) {
                            adArrived.value = true
                            showAd(activity)
                        } else {
                            setListener(null)
                            onDismiss()
                        }
                    }

                    // A failed show dismisses now, while a successful one defers onDismiss until
                    // the activity resumes after the ad closes.
                    override fun onAdResult(shown: Boolean) {
                        show.value = false
                        setListener(null)
                        if (!shown) {
                            onDismiss()
                            return
                        }
                        registerResumeEvent(activity) {
                            Logger.tag(ConfigStrings.decode("", ""))
                            Logger.log(adUnitId + ConfigStrings.decode("", ""))
                            onDismiss()
                        }
                    }
                })
                // When an ad is already loaded, loadAd fires onAdShown right away, so adArrived is
                // true before the delay begins.
                loadAd(activity)
                delay(timeout.value)
                // Give up if no ad became ready within the timeout
                if (!adArrived.value) {
                    show.value = false
                    setListener(null)
                    onDismiss()
                }
            }
        }
        // The loading screen stays on screen for as long as show is true.
        if (show.value) {
            showLoadingScreen()
        }
    }
}
