package app.belritec.ui

import android.app.Activity

/**
 * 当前手机电量 (点击刷新) Item。
 */
internal class BatteryItem(
    private val activity: Activity,
    private val batteryLevelState: b1.g1_2<Int>
) : Function3<q0.b_2,
        b1.j_2,
        Int,
        Unit> {
    override fun invoke(
        itemScope: q0.b_2,
        composer: b1.j_2,
        changed: Int
    ) {
        if ((changed and 0x51 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BelriTecScreens.SettingRow(
                "当前手机电量(点击刷新)",
                "${batteryLevelState.value.toString()}%",
                BatteryLevelReader(activity, batteryLevelState),
                composer,
                6,
                0
            )
        }
    }
}
