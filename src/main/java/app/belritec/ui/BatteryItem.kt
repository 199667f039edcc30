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
        p1: LazyItemScope,
        composer: Composer,
        p3: Int
    ) {
        if ((p3 and 0x51 == 16) && composer.s()) {
            composer.v()
        } else {
            BelriTecScreens.SettingRow(
                "当前手机电量(点击刷新)",
                "${batteryLevelState.getValue().toString()}%",
                BatteryLevelReader(activity, batteryLevelState),
                composer,
                6,
                0
            )
        }
    }
}
