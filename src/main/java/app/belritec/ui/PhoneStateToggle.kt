/*
 * Serves as the incoming-call switch callback: it stores the new checked value in the shared state
 * and then dispatches that value to FlashService for the "PhoneStateListenReceiver" key with
 * AlertType.IncomingCalls.
 */
package app.belritec.ui

import android.app.Activity
import app.alert.AlertType
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService
import androidx.compose.runtime.MutableState

/**
 * “来电通知”开关的 onCheckedChange 回调。
 */
internal class PhoneStateToggle(
    private val activity: Activity,
    private val phoneStateState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // State is written first, so the switch redraws at once whatever the dispatch does.
        phoneStateState.value = checked
        FlashService.launcher.dispatch(
            activity,
            "PhoneStateListenReceiver",
            checked,
            AlertType.IncomingCalls
        )
    }
}
