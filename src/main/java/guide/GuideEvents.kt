package guide

import app.identity.AppContextHolder
import app.logging.AnalyticsLogger

/** Analytics events of the guide screens. */
object GuideEvents {

    fun send(event: String) {
        AnalyticsLogger.instance.logEvent(AppContextHolder.getContext(), event)
    }
}
