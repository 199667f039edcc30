/*
 * Picks uninstall reason 0, which OnUninstallClick logs as NotFlashing.
 */
package app.uninstall

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class SelectFirstReason(
    val state: MutableState<Int>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        state.value = 0
    }
}
