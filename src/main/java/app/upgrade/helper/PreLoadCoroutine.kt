package app.upgrade.helper

import android.content.Context
import app.ads.AdPreLoadFunction
import app.ads.DispatcherHolder
import kotlinx.coroutines.withContext

/**
 * The tag is the decimal version code, e.g. 42 becomes "42"; work runs on the background
 * dispatcher.
 */
suspend fun preLoadUpdateInfo(context: Context, currentVersionCode: Int) {
    val updateTag = currentVersionCode.toString()
    withContext(DispatcherHolder.background) {
        AdPreLoadFunction(context, updateTag)
    }
}
