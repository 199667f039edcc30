package app.belritec.ui

import android.app.Activity

/**
 * 当前手机模式 (点击刷新) Item。
 */
internal class RingModeItem(
    private val activity: Activity,
    private val ringModeState: b1.g1_2<Int>
) : Function3<q0.b_2, b1.j_2, Int, Unit> {
    override fun invoke(itemScope: q0.b_2, composer: b1.j_2, changed: Int) {
        if ((changed and 0x51 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val mode = ringModeState.value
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
