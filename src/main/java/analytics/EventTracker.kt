package analytics

import app.logging.AnalyticsLogger

/** Another name of [AnalyticsLogger]'s fallback logger. */
object EventTracker {
    @JvmField
    val fallbackInstance: AnalyticsLogger = AnalyticsLogger.fallbackInstance
}
