package app.belritec.ui

import androidx.compose.runtime.MutableState
import app.settings.AppSettings2

internal class SetSoundEnabledAction(
    private val soundEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Xử lý khi người dùng thay đổi trạng thái bật/tắt âm thanh
        AppSettings2.soundEnabled = p1
        soundEnabled.value = p1
    }

}
