package attribution

import android.content.Context

/** Fetches the install referrer; no store is behind this host, so the callback hears an empty referrer. */
class ReferrerClient {
    fun fetch(context: Context, callback: (String) -> Unit) {
        callback("")
    }
}
