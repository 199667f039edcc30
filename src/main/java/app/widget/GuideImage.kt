package app.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** One picture of the first-run guide. */
@Composable
fun GuideImage(@DrawableRes drawableRes: Int, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    Image(painterResource(drawableRes), null, modifier, contentScale = contentScale)
}
