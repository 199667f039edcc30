package security

import android.app.Activity
import guard.ActivityGuard

/**
 * Signature check of the share row: the same check as the privacy-policy row's [ActivityGuard].
 */
object SecurityCheck {
    fun check(activity: Activity) = ActivityGuard.check(activity)
}
