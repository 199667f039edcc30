package app.upgrade.helper

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import upgrade.UpgradeManager

/**
 * The update source the upgrade checker creates: the in-app update manager that
 * upgrade.UpgradeManager holds (set up in Application.onCreate, else here).
 */
open class AdConfigSource : InAppUpdate() {
    override fun createManager(activity: Activity): AppUpdateManager {
        val holder = UpgradeManager.instance
        holder.init(activity.application)
        return holder.appUpdateManager!!
    }

    /** Each successful check counts once for the prompt frequency. */
    override fun onChecked(activity: Activity) {
        val store = UpgradeStore.get(activity)
        store.updateCounter(store.counter + 1)
    }
}
