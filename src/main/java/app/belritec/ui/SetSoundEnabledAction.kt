package app.belritec.ui

import androidx.compose.runtime.MutableState
import app.settings.AppSettings2

internal class SetSoundEnabledAction(
    private val soundEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // Xử lý khi người dùng thay đổi trạng thái bật/tắt âm thanh
        AppSettings2.soundEnabled = enabled
        soundEnabled.value = enabled
    }

}
