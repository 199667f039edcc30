/*
 * Mirrors activity lifecycle events into CurrentActivityHolder so ad code can reach a host
 * activity without being handed one; only create, resume and destroy events change it.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps [CurrentActivityHolder] pointed at the most recently created or resumed activity.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is still the held one, so an activity that was
        // resumed before this destruction stays held.
        if (CurrentActivityHolder.current == activity) {
            CurrentActivityHolder.current = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        CurrentActivityHolder.current = activity
    }

    override fun onActivityResumed(activity: Activity) {
        CurrentActivityHolder.current = activity
    }
}
