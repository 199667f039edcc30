package upgrade

import android.app.Application
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

/**
 * In-app update manager (Play in-app updates). The Play Store is a host outside this program, so
 * the app-update library's own FakeAppUpdateManager stands in for it.
 */
class UpgradeManager private constructor() {
    var appUpdateManager: AppUpdateManager? = null
        private set

    fun init(application: Application) {
        if (appUpdateManager == null) {
            appUpdateManager = FakeAppUpdateManager(application)
        }
    }

    companion object {
        @JvmStatic
        val instance = UpgradeManager()
    }
}
