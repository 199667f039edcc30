/*
 * Produces a clickable modifier gated by a remembered Boolean flag that starts as the inverse of
 * enabled. Each composition reads the flag and passes its value as the key to launchedEffect. With
 * it goes a remembered DebouncedClickJob effect built from the duration and the flag. onClick is
 * wrapped in a remembered ToggleVisibilityAction that shares the same flag. Clicks are enabled
 * only while enabled is true and the flag is false.
 */
package app.belritec.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import kotlinx.coroutines.CoroutineScope

class ComposedClickableModifier(
    private val durationMillis: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Opens the outer group, which is closed just before returning; every inner start is
        // matched by an end in order.
        composer.startReplaceableGroup(-519024481)

        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        val emptySlot = Composer.Empty
        if (remembered == emptySlot) {
            // The flag is created once for this slot: with enabled true it starts false, and with
            // enabled false it starts true.
            remembered = mutableStateOf(!enabled)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val flagState = remembered as MutableState<Boolean>

        val enabledNow = isOn(flagState)
        val duration = durationMillis
        composer.startReplaceableGroup(511388516)

        val flagChanged = composer.changed(flagState)
        val durationChanged = composer.changed(duration) or flagChanged
        remembered = composer.rememberedValue()
        // The effect lambda is rebuilt only when the flag state object or the duration changed, or
        // on first composition.
        if (durationChanged || remembered == emptySlot) {
            val effect: suspend (CoroutineScope) -> Unit = { DebouncedClickJob(duration, flagState) }
            remembered = effect
            composer.updateRememberedValue(remembered)
        }

        composer.endReplaceableGroup()
        compose.Composables.launchedEffect(enabledNow, remembered as suspend (CoroutineScope) -> Unit, composer)

        // Example: enabled true and flag true give false, so clicks stay off until the flag is
        // cleared.
        val canClick = enabled && !isOn(flagState)

        composer.startReplaceableGroup(511388516)

        val lockChanged = composer.changed(flagState)
        val onClick = this.onClick
        val clickChanged = lockChanged or composer.changed(onClick)
        remembered = composer.rememberedValue()
        if (clickChanged || remembered == emptySlot) {
            remembered = ToggleVisibilityAction(onClick, flagState)
            composer.updateRememberedValue(remembered)
        }

        composer.endReplaceableGroup()
        val clickAction = remembered as () -> Unit

        // Since 6 and 1 is 0, this always yields canClick.
        val clickEnabled = if ((6 and 1) == 0) canClick else true
        val inspectorInfo = NoInspectorInfo
        val clickable = Modifier.clickable(clickEnabled, null, null, clickAction)

        val result = Modifier.composed(inspectorInfo) { clickable }
        composer.endReplaceableGroup()

        return result
    }

    companion object {
        @JvmStatic
        fun isOn(flagState: MutableState<Boolean>): Boolean {
            return flagState.value
        }
    }
}
