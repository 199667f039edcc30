@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.alert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.viewmodel.MainViewModel
import androidx.navigation.NavHostController

class ContentLambda(
    val alertType: AppPage,
    val controller: NavHostController,
    val palette: MainViewModel,
    val title: String,
    val onChange: (AppPage) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. The stored flags are used with bit 0x01 set.
     */
    override fun invoke(composer: Composer, changed: Int) =
        alertType.Content(controller, palette, title, onChange, composer, updateChangedFlags(this.changed or 0x01))
}
