/*
 * Parses any string into a Uri; passing a non-String throws ClassCastException.
 */
package app.uri

import androidx.core.net.toUri
import fetch.FetchContext

class StringUriFetcher : UriFetcher {
    override fun fetch(data: Any, options: FetchContext): Any? {
        data as String
        return data.toUri()
    }
}
