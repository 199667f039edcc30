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
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        if ((p3 and 0x51 == 16) && composer.s()) {
            composer.v()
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
