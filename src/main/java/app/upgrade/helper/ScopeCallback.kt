/*
 * When received update information is non-null and passes UpdateValidator, launches a coroutine in
 * the given scope that preloads using its version code. Null or invalid results do nothing.
 */
package app.upgrade.helper

import android.content.Context
import app.ads.UpdateResult
import app.ads.UpdateValidator
import app.callback.UpdateInfoCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopeCallback(private val context: Context, private val scope: CoroutineScope) : UpdateInfoCallback {
    override fun onUpdateInfoReceived(updateInfo: UpdateResult?) {
        if (updateInfo != null && UpdateValidator.isValid(updateInfo)) {
            scope.launch {
                preLoadUpdateInfo(context, updateInfo.versionCode)
            }
        }
    }
}
