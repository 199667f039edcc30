/*
 * Renders one settings row in a lazy list that offers to add an ad test device, with no value
 * text, and whose click runs ShowNotAvailableToast for the held activity.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * 广告添加测试设备 Item。
 */
internal class AdDebugItem(
    private val activity: Activity
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked change bits equal 16 and the composer reports it may skip, the previous
        // output is kept and the row is not emitted again.
        if ((changed and 0x51 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BelriTecScreens.SettingRow(
                "广告添加测试设备",
                null,
                ShowNotAvailableToast(activity),
                composer,
                6,
                2
            )
        }
    }
}
