/*
 * Setter that first stores the value in ShakeConfig.powerSave and then writes it into valueState,
 * so readers of that state see the value that was just saved.
 */
package app.belritec.ui

import app.settings.ShakeConfig
import androidx.compose.runtime.MutableState

/** 保存开关状态，并同步到界面状态 */
internal class ToggleStateLambda(
    val valueState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {

    override operator fun invoke(value: Boolean) {
        ShakeConfig.powerSave = value
        valueState.value = value
    }
}
