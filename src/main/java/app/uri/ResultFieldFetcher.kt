/*
 * Extracts the value carried by a FetchResult; passing any other type throws ClassCastException.
 */
package app.uri

import fetch.FetchContext
import result.FetchResult

class ResultFieldFetcher : UriFetcher {
    override fun fetch(data: Any, options: FetchContext): Any? {
        data as FetchResult
        return data.value
    }
}
