/*
 * Renders a lazy-list settings row that shows the battery level held in batteryLevelState as a
 * percentage. Clicking the row runs BatteryLevelReader, which writes a fresh level into that same
 * state, so reading the state here makes the row recompose with the new number.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * 当前手机电量 (点击刷新) Item。
 */
internal class BatteryItem(
    private val activity: Activity,
    private val batteryLevelState: MutableState<Int>
) : Function3<LazyItemScope,
        Composer,
        Int,
        Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The row is rebuilt only when Compose cannot skip; otherwise skipToGroupEnd keeps the
        // last emitted row.
        if ((changed and 0x51 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The state value is shown with a percent sign, so a stored 87 renders as "87%".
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
