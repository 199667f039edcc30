/*
 * Acts as a (JSONObject) -> Unit hook that adds entries to a report object, one of them the
 * current time in milliseconds. It then posts the serialised JSON, with a decoded method name, to
 * the app listener's handler.
 */
package app.startup

import app.analytics.AnalyticsBridge
import app.analytics.MessageRunnable
import app.permission.ConfigStrings
import org.json.JSONObject

object ReportPayloadEnricher : (JSONObject) -> Unit {

    override fun invoke(json: JSONObject) {
        ConfigStrings.decode("", "")
        json.put(ConfigStrings.decode("", ""), ConfigStrings.decode("", ""))

        json.put(ConfigStrings.decode("", ""), System.currentTimeMillis())

        // With no listener the object is still enriched, but nothing is posted.
        val listener = AnalyticsBridge.appListener ?: return
        val method = ConfigStrings.decode("", "")
        val payload = json.toString()
        ConfigStrings.decode("", "")
        ConfigStrings.decode("", "")
        try {
            listener.handler.post(MessageRunnable(listener, method, payload))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
