/*
 * Fills a fresh map through manager.collectInfo, then reports the throwable with that map; any
 * failure on the way is only printed.
 */
package feedback.ui

class CrashReportContinuation(private val manager: CrashManager, private val throwable: Throwable) {
    suspend fun run() {
        try {
            val customData = mutableMapOf<String, String>()
            manager.collectInfo(customData)
            manager.report(throwable, customData)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
