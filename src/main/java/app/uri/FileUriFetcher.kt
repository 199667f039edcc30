/*
 * Turns a URI for a local file into a java.io.File and returns null for anything else. A URI
 * counts as local when it has no scheme or the file scheme, its path starts with '/', it has at
 * least one segment, and it does not point under the android_asset folder.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import fetch.FetchContext
import java.io.File

class FileUriFetcher : UriFetcher {
    override fun fetch(data: Any, options: FetchContext): Any? {
        val uri = data as Uri

        val scheme = uri.scheme
        val firstSegment = uri.pathSegments.firstOrNull()
        // The android_asset check only applies with the file scheme, so a schemeless
        // /android_asset/x still passes as a local file.
        val isAndroidAsset = scheme == ContentResolver.SCHEME_FILE && firstSegment == "android_asset"
        val path = uri.path.orEmpty()

        val isLocalFile = (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                !isAndroidAsset &&
                path.getOrNull(0) == '/' &&
                firstSegment != null

        return if (isLocalFile) {
            if (scheme != ContentResolver.SCHEME_FILE) {
                File(uri.toString())
            } else {
                File(path)
            }
        } else {
            null
        }
    }
}
