package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging.AnalyticsLogger
import app.permission.PermissionManager

// Auto-start click handler.
//
// Logs the click, re-observes the guide and protect states and starts the permission guide.

class AutoStartClickAction(val activity: Activity) : Function0<Unit> {

    /**
     * Both events are logged before any state work, so the click stays counted even if a later
     * step in this method fails.
     */
    override fun invoke() {
        // Log auto-start click event.
        val analyticsLoggerInstance = AnalyticsLogger.fallbackInstance
        analyticsLoggerInstance.logTrackedEvent(activity, "autoStart_click")
        AnalyticsLogger.logEventAsync(activity, "uninstall_autoStart_click")

        // Clear previous guide state.
        PermissionManager.getInstance().guideShown.value = null
        var guideShownState = PermissionManager.getInstance().guideShown

        // y.i is the owner for both j calls and both e calls; keep them the same if it changes.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        guideShownState.removeObservers(lifecycleOwner)

        // Observe the guide state.
        guideShownState = PermissionManager.getInstance().guideShown

        // Each click builds a new AutoStartWebShownCallback and wrapper bound to this activity.
        val webShownCallback = AutoStartWebShownCallback(activity)
        var observerWrapper = LambdaObserverWrapper(webShownCallback as Function1<Any?, Unit>)

        guideShownState.observe(lifecycleOwner, observerWrapper)

        // Clear protect state.
        PermissionManager.getInstance().protectState.value = null
        PermissionManager.getInstance().protectState.removeObservers(lifecycleOwner)

        // Observe protect state changes.
        val protectStateLiveData = PermissionManager.getInstance().protectState

        val webObserver = AutoStartWebObserver(activity)
        observerWrapper = LambdaObserverWrapper(webObserver as Function1<Any?, Unit>)

        protectStateLiveData.observe(lifecycleOwner, observerWrapper)

        // Clear state before request.
        val permissionManagerInstance = PermissionManager.getInstance()
        // Runs after both e calls and just before the guide starts, with l used here in place of
        // k.
        permissionManagerInstance.guideShown.postValue(null)
        permissionManagerInstance.protectState.postValue(null)

        // Launch auto-start permission guide.
        permissionManagerInstance.startPermissionGuide(activity, permissionManagerInstance.autoInfo, -1)
    }
}
