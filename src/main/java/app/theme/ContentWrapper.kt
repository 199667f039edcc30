/*
 * Adapts a two-argument content lambda into the body of a composable lambda. It skips when its own
 * bits show no change and the composer allows it; otherwise it calls content with flags from the
 * outer call.
 */
package app.theme

import androidx.compose.runtime.Composer

class ContentWrapper(
    private val changedFlags: Int,
    private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Masking with 0xe drops bit 0, so a forced rerun of the outer call is not passed on
            // to content.
            content(composer, changedFlags and 0xe)
        }
    }

}
