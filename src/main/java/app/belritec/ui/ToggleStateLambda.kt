package app.belritec.ui

import app.settings.ShakeConfig
import b1.g1_2

/** 保存开关状态，并同步到界面状态 */
internal class ToggleStateLambda(
    val valueState: g1_2<Boolean>,
) : Function1<Boolean, Unit> {

    override operator fun invoke(value: Boolean) {
        // The config is written before the screen state, so both always hold the same value.
        ShakeConfig.powerSave = value
        valueState.value = value
    }
}
