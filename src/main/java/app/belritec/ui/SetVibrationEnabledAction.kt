package app.belritec.ui

import androidx.compose.runtime.MutableState
import app.settings.AppSettings2

internal class SetVibrationEnabledAction(
    private val vibrationEnabled: MutableState<Boolean>
) :(Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Xử lý khi người dùng thay đổi trạng thái bật/tắt rung động
        AppSettings2.vibrateEnabled = enabled
        vibrationEnabled.value = enabled
    }

}
