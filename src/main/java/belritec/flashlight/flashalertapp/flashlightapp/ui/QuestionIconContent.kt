/*
 * Draws the question icon and attaches a PositionStateUpdater through onGloballyPositioned. Each
 * time the icon is placed, its window position, scaled by density and mirrored for RTL, is written
 * to positionState for other UI to read.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * Question icon that reports its position to positionState once laid out.
 */
class QuestionIconContent(
    private val positionState: MutableState<Offset>,
    private val layoutDirection: LayoutDirection,
    private val shapeWidth: Int,
    private val density: Float
) {

    @Composable
    operator fun invoke(slot: String) {
        val painter = painterResource(R.drawable.icon_question)
        // remember, keyed on all four inputs, reuses one updater across recompositions and
        // rebuilds it only when one of them changes.
        val positionUpdater = remember(positionState, layoutDirection, shapeWidth, density) {
            PositionStateUpdater(
                positionState = positionState,
                layoutDirection = layoutDirection,
                shapeWidth = shapeWidth,
                density = density
            )
        }
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.onGloballyPositioned(positionUpdater)
        )
    }
}
