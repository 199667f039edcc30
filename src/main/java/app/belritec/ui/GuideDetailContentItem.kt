/*
 * Renders one lazy-list item as a plain function object. invoke gets the list's composer, builds
 * the card body as a composable lambda and runs it at once on that composer. The guide's content
 * sits in a full-width box that forms the lower half of the card.
 */
package app.belritec.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alert.GuideSlide
import app.theme.BrandColors

/**
 * Body of the guide detail list: the guide's own content (text and pictures) on the card that
 * GuideDetailHeaderItem opens (same colour, bottom corners rounded).
 */
internal class GuideDetailContentItem(
    val guide: GuideSlide,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The background comes before the padding, so the colour fills the full width and the
        // padding only insets the guide's content.
        val content: @Composable () -> Unit = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(BrandColors.surfaceDim, RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                    .padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
            ) {
                guide.Content()
            }
        }
        // A composable lambda with no parameters is called with a composer and a changed-flags
        // int, so this cast lets it run on the composer this item was given.
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
