/*
 * Renders a lazy-list settings row showing the ringer mode held in ringModeState as a Chinese
 * label. Clicking the row runs RingerModeReader with the same state, so the row recomposes with
 * the label for the new mode.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * 当前手机模式 (点击刷新) Item。
 */
internal class RingModeItem(
    private val activity: Activity,
    private val ringModeState: MutableState<Int>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The row is emitted again only when Compose cannot skip the group.
        if ((changed and 0x51 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val mode = ringModeState.value
            // Codes 0, 1 and 2 match the AudioManager silent, vibrate and normal ringer modes; for
            // example a stored 1 shows "震动模式", and any other number shows "其他".
            val description = when (mode) {
                0 -> "静音模式"
                1 -> "震动模式"
                2 -> "正常模式"
                else -> "其他"
            }
            BelriTecScreens.SettingRow(
                "当前手机模式(点击刷新)",
                description,
                RingerModeReader(activity, ringModeState),
                composer,
                6,
                0
            )
        }
    }
}
