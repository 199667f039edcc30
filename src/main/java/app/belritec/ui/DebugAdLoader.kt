/*
 * Loads an ad result on the IO dispatcher, then builds an ad placement and shows the update dialog
 * from UpdateHelper's UI provider with that result. A null result shows nothing.
 */
package app.belritec.ui

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.upgrade.AdPlacementBuilder
import app.upgrade.UpdateHelper
import app.upgrade.helper.AdConfigSource
import app.upgrade.info.AdLoadResult
import app.upgrade.info.AdLoadSuspendFunction

class DebugAdLoader(private val activity: Activity) {
    suspend fun invokeSuspend() {
        val result: AdLoadResult? = withContext(Dispatchers.IO) {
            AdLoadSuspendFunction(activity, "20").invokeSuspend()
        }

        result?.let {
            val builder = AdPlacementBuilder(AdConfigSource())
            val helper = UpdateHelper.getInstance()
            helper.checkInitialized()
            // This runs after withContext returns, so the dialog is created and shown on the
            // caller's dispatcher rather than on IO.
            helper.config.uiProvider.createUpdateDialog(activity, builder.style(), it, 1, null, builder).show()
        }
    }
}
