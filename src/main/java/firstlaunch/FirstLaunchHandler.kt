package firstlaunch

import android.app.Application
import launchinfo.LaunchInfoStore

/**
 * Runs once when no launch is recorded yet: records the first launch.
 */
object FirstLaunchHandler {
    @JvmStatic
    fun onFirstLaunch(application: Application) {
        try {
            LaunchInfoStore.getInstance().recordLaunch()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
