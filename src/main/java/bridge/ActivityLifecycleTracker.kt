package bridge

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells the Dart module of each screen the app opens (its class name, and whether it was restored).
 */
class ActivityLifecycleTracker(private val eventSender: EventSender) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        eventSender.onEvent(activity.javaClass.simpleName, savedInstanceState != null) {}

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
