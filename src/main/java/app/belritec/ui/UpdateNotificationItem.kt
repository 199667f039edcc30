/*
 * Lazy list item that draws a debug button whose click runs ShowUpdateNotificationAction. When the
 * changed flags match and the composer is skipping, it skips to the group end instead of emitting
 * the button again.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class UpdateNotificationItem(private val activity: Activity) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            UpdateCardHelper.debugButton("应用内更新 通知", null, ShowUpdateNotificationAction(activity), composer, 6, 2)
        }
    }
}
