/*
 * Connects an activity's lifecycle to an upgrade helper. A delayed update check is posted on the
 * helper's main-thread handler, resume is forwarded to the helper, and stop and destroy do
 * nothing. A failed check shows a localized message through the ad SDK's feedback provider.
 */
package app.upgrade.helper

import androidx.activity.ComponentActivity
import remote.AdSdkManager
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class ActivityCallbacks(
    private val helper: MainActivity.UpgradeCallbacks,
    private val activity: ComponentActivity,
) : ActivityLifecycle {
    override fun checkUpdateDelayed() {
        // Runs type 0 of RunnableTask 200 ms later, which starts the update only if the activity
        // is by then neither destroyed nor finishing.
        helper.handler.postDelayed(RunnableTask(0, activity, helper), 200)
    }

    override fun onResume() {
        helper.onResume()
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onCheckFailed(enabled: Boolean) {
        val error = !enabled
        if (error) {
            val message = activity.getString(R.string.app_update_check_failed)
            val sdkManager = AdSdkManager.getInstance()
            sdkManager.checkInitialized()
            val registry = sdkManager.config
            val provider = registry.feedback
            val appManager = AdSdkManager.getInstance()
            appManager.checkInitialized()
            provider.show(appManager.context, message)
        }
    }
}
