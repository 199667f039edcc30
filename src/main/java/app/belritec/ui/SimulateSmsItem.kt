/*
 * Settings row that simulates an incoming SMS each time it is tapped, by dispatching through
 * SimulateSmsLambda.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class SimulateSmsItem(private val activity: Activity) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when the changed mask and the composer both report nothing to redraw.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A new action object is made on every redraw because it is not remembered.
            val action = SimulateSmsLambda(activity)
            BelriTecScreens.SettingRow(
                "模拟SMS（点一次相当于收到一次SMS通知）",
                null,
                action,
                composer,
                6,
                2
            )
        }
    }
}
