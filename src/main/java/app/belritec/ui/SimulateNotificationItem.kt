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
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        BelriTecScreens.SettingRow("模拟通知（点一次相当于收到一次通知）", null, {
            FlashService.dispatch(
                activity,
                "NotificationArriveService",
                start = true,
                alertType = AlertType.Notification,
            )
        }, p2, 6, 2)
    }

}
