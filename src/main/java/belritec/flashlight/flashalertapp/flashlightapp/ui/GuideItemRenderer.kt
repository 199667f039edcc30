/*
 * Renders the guide row for one lazy-list index. Unless Compose can skip, it looks up the
 * GuideSlide at that index and shows its title in GuideRow, with a GuideDetailClickAction bound to
 * the same index.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.alert.AppPage
import app.alert.GuideSlide

class GuideItemRenderer(
    val activity: Activity,
    val onGuideSelected: (AppPage) -> Unit,
    val destinationState: MutableState<String>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Mark whether the index changed when the caller did not say.
        var dirty = changed
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.changed(index)) 32 else 16)
        }

        // Skipping needs bit 128 set and an unchanged index: changed=128 gives dirty 144, which
        // skips, while changed=0 gives dirty 16 or 32, which never equals 144.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must lie inside GuideSlide.values(), or this lookup throws.
            val slide = GuideSlide.values()[index]

            // Create click handler.
            val guideHandler = GuideDetailClickAction(
                onGuideSelected, destinationState, activity, index
            )

            // Render tile.
            GuideRow(
                slide.getTitle(activity),
                guideHandler,
                composer,
                0
            )
        }
    }
}
