/*
 * Composable body, called with a scope, a composer and a change mask, that gives DebugItem a fixed
 * Chinese label and an action that launches FetchAdIdTask for the activity on Dispatchers.IO.
 */
package app.belritec.ui

import android.app.Activity
import viewmodel.AppViewModel

class AdIdCard(private val activity: Activity, private val viewModel: AppViewModel) : (q0.b_2, b1.j_2, Int) -> Unit {
    override fun invoke(scope: q0.b_2, composer: b1.j_2, changed: Int) {
        // This skips only when the masked changed bits equal 0x10 and composer.skipping is true.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The fields are copied into locals so the click lambda captures these values.
        val viewModel = viewModel
        val activity = activity

        DebugItem("获取设备广告ID", null, {
            ui.CoroutineLaunch.launch(
                b.b_2.p(viewModel),
                Dispatchers.IO,
                0,
                FetchAdIdTask(activity, null),
                2
            )
        }, composer, 6, 0x2)
    }
}
