/*
 * Draws a full-screen loading view: a centred, endlessly looping Lottie animation with a line of
 * text below it, on the brand's secondary color. Two weighted spacers, one above and one below,
 * split the spare height equally and keep the pair vertically centred.
 */
package app.ads

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.BrandColors
import app.theme.BrandTextStyles
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * This is a top-level var, so one value is shared across the whole process; it starts at 0, and
 * any write to it is seen by every reader.
 */
var lastInterstitialClosedTime: Long = 0

@Composable
fun showLoadingScreen() {
    // Click and vertical-drag handlers are attached with enabled = false and empty bodies, so
    // neither callback ever runs.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BrandColors.secondaryColor)
            .wrapContentSize(Alignment.Center)
            .clickable(enabled = false) {}
            .draggable(
                state = DraggableState { },
                orientation = Orientation.Vertical,
                enabled = false
            )
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // The factory builds the animation view once; size(120.dp) then fixes it at 120 by 120 dp,
        // centred across the full width.
        AndroidView(
            factory = { ctx ->
                LottieAnimationView(ctx).apply {
                    setAnimation(R.raw.loading_6)
                    repeatCount = LottieDrawable.INFINITE // Loop indefinitely
                    playAnimation()           // Start animation
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center)
                .size(120.dp)
        )
        // The text comes from a string resource referenced by its numeric id and is resolved for
        // the current configuration; it is shown in light gray at 16 sp and shifted 16 dp up
        // toward the animation.
        Text(
            text = stringResource(2131820739),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .offset(y = (-16).dp),
            style = BrandTextStyles.defaultStyle.copy(
                color = Color.LightGray,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
