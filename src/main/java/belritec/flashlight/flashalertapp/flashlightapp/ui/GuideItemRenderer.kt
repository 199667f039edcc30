package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import b1.g1_2
import b1.j_2
import app.alert.AppPage
import app.alert.GuideSlide
import q0.b_2

class GuideItemRenderer(
    val activity: Activity,
    val onGuideSelected: (AppPage) -> Unit,
    val destinationState: g1_2<String>,
) : Function4<b_2, Int, j_2, Int, Unit> {

    override fun invoke(
        scope: b_2,
        index: Int,
        composer: j_2,
        changed: Int
    ) {
        // Mark whether the index changed when the caller did not say.
        var dirty = changed
        // When changed has no bits in 0x70, i(index) decides whether 32 or 16 is added before the
        // skip test.
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.i(index)) 32 else 16)
        }

        if ((dirty and 0x2d1) == 144 && composer.s()) {
            composer.v()
        } else {
            // index must stay below the GuideSlide count, else values() indexing throws
            // ArrayIndexOutOfBoundsException.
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
