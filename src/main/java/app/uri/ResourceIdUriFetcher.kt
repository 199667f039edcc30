/*
 * Turns a numeric resource id into an android.resource URI under this app's own package name, or
 * returns null when the id does not exist.
 */
package app.uri

import android.content.ContentResolver
import android.content.res.Resources
import androidx.core.net.toUri
import fetch.FetchContext

class ResourceIdUriFetcher : UriFetcher {
    override fun fetch(data: Any, options: FetchContext): Any? {
        data as Number
        // Any Number is truncated to Int, so a Long or Double id is narrowed.
        val resId = data.toInt()
        val context = options.context

        val isValidId = try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }

        return if (isValidId) {
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId".toUri()
        } else {
            null
        }
    }
}
