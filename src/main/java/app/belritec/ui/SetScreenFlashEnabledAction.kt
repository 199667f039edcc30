package app.belritec.ui

import androidx.compose.runtime.MutableState
import app.settings.AppSettings2

internal class SetScreenFlashEnabledAction(
    private val screenFlashEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // Xử lý khi người dùng thay đổi trạng thái bật/tắt Screen Flash
        AppSettings2.screenFlashEnabled = enabled
        screenFlashEnabled.value = enabled
    }

}
