package ads

import android.app.Activity
import android.os.SystemClock

/** Ad pacing timer: remembers when a screen that counts toward the next full-screen ad was opened. */
object AdTimer {
    var startedAt: Long = 0L
        private set

    fun start(activity: Activity) {
        startedAt = SystemClock.elapsedRealtime()
    }
}
