package app.belritec.ui

import kotlinx.coroutines.Job
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// Names the decompiled items of the debug settings list (SettingsComposables, BatteryItem, RingModeItem,
// AdDebugItem, Simulate*Item) call, joined to the real API.

/** The debug list's rows of BelriTecScreens.kt in the call form of the lowered items (explicit Composer). */
object BelriTecScreens {
    @Suppress("UNUSED_PARAMETER")
    fun SettingRow(text: String, description: String?, click: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { app.belritec.ui.SettingRow(text, description, click) }
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }

    fun SettingSwitchRow(text: String, state: State<Boolean>, onSwitch: (Boolean) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.belritec.ui.SettingSwitchRow(text, state, onSwitch) }
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** Spacer with an explicit Composer. */
fun Spacer(modifier: Modifier, composer: Composer) {
    val content: @Composable () -> Unit = { Spacer(modifier) }
    (content as Any as (Composer, Int) -> Unit)(composer, 0)
}

/** What JobLaunchAction runs: a launch that hands back its Job. */
typealias JobStarter = () -> Job
