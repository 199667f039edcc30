package app.monitor

import android.content.Context
import org.json.JSONObject

/**
 * Report hooks of the ad code: a message hook, an error hook and a hook that enriches report
 * payloads (set in Application.onCreate). log/onLog and error/onError are the names the ad classes use.
 */
class ReportSettings {
    var messageAction: ((Context, String) -> Unit)? = null
    var errorHandler: ((Context, Throwable) -> Unit)? = null
    var payloadEnricher: ((JSONObject) -> Unit)? = null

    var log: ((Context, String) -> Unit)?
        get() = messageAction
        set(value) {
            messageAction = value
        }

    var error: ((Context, Throwable) -> Unit)?
        get() = errorHandler
        set(value) {
            errorHandler = value
        }

    var onLog: ((Context, String) -> Unit)?
        get() = messageAction
        set(value) {
            messageAction = value
        }

    var onError: ((Context, Throwable) -> Unit)?
        get() = errorHandler
        set(value) {
            errorHandler = value
        }
}
