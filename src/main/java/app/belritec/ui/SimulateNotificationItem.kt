/*
 * Lazy-list settings row that, on each tap, asks FlashService to start as though one notification
 * had arrived, using the Notification alert type.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.alert.AlertType
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService

internal class SimulateNotificationItem(
    private val activity: Activity
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The row is called directly with the composer and fixed flag values, not with this item's
        // changed value.
        BelriTecScreens.SettingRow("模拟通知（点一次相当于收到一次通知）", null, {
            FlashService.dispatch(
                activity,
                "NotificationArriveService",
                start = true,
                alertType = AlertType.Notification,
            )
        }, composer, 6, 2)
    }

}
