package app.belritec.ui

import android.app.Activity

/**
 * 广告添加测试设备 Item。
 */
internal class AdDebugItem(
    private val activity: Activity
) : Function3<q0.b_2, b1.j_2, Int, Unit> {
    override fun invoke(itemScope: q0.b_2, composer: b1.j_2, changed: Int) {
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
