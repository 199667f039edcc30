/*
 * Loads data tagged with the current version code on the background dispatcher. Back on the
 * caller's context, it then builds a dialog through the ad SDK's feedback provider from that
 * result, the update, view type, dismiss callback and helper, and shows it. A null load result
 * shows nothing.
 */
package app.upgrade.helper

import android.app.Activity
import app.ads.AdLoadSuspendFunction
import app.ads.AdSdkManager
import app.ads.DispatcherHolder
import app.ui.dialog.DismissCallback
import kotlinx.coroutines.withContext

suspend fun loadUpdateInfoAndShowDialog(
    activity: Activity,
    currentVersionCode: Int,
    inAppUpdate: InAppUpdate,
    viewType: Int,
    updateListener: DismissCallback,
    helper: InAppUpdateHelper
) {
    val updateTag = currentVersionCode.toString()
    val loadResult = withContext(DispatcherHolder.background) {
        AdLoadSuspendFunction(activity, updateTag)
    }
    if (loadResult != null) {
        val sdkManager = AdSdkManager.getInstance()
        sdkManager.checkInitialized()
        val config = sdkManager.config
        val feedback = config.feedback
        val dialog = feedback.buildDialog(activity, inAppUpdate, loadResult, viewType, updateListener, helper)
        dialog.show()
    }
}
