/*
 * Turns the window position of a laid-out anchor into a density-scaled offset and writes it into
 * shared Compose state, so readers of positionState can place content relative to the anchor. It
 * runs as a layout callback and recomputes the offset on each call.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp

/**
 * Stores the position of the laid-out anchor in positionState,
 * adjusted for layout direction (RTL vs LTR).
 */
class AnchorPositionUpdater(
    private val positionState: MutableState<Offset>,
    private val layoutDirection: LayoutDirection,
    private val shapeWidth: Int,
    private val density: Float
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(anchorCoords: LayoutCoordinates) {
        // In RTL the x value is mirrored against shapeWidth before scaling. For example,
        // shapeWidth 1080, x 80 and density 2 give 500 - 16 = 484.
        val newOffset = Offset(
            if (layoutDirection == LayoutDirection.Rtl) {
                (shapeWidth - anchorCoords.positionInWindow().x) / density - 16.sp.value
            } else {
                anchorCoords.positionInWindow().x / density + 2
            },
            anchorCoords.positionInWindow().y / density + 21
        )
        positionState.value = newOffset
    }
}
