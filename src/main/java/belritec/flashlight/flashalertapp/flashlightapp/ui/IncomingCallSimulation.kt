/*
 * Draws a simulated incoming-call screen and runs the alert behind it. PulsingCircles stacks two
 * translucent circles that grow in a loop; it sits behind the caller image and the accept button.
 * IncomingCallSimulationPage logs a show event and tries an interstitial. It then feeds the
 * callComplete flag to MainViewModel.showAdDefault: the flag turns true at once when no
 * interstitial is shown, or on a lifecycle resume. A tap anywhere, the close icon and back all run
 * simulateCallback, which hands the page's state holders and navigation controller to
 * simulatedCallBackAction.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import app.ads.AdLauncher
import app.ads.InterstitialController
import app.alert.AlertType
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import belritec.flashlight.flashalertapp.flashlightapp.R
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import theme.appFontFamily
import app.ui.switches.stringResource as localizedStringResource
import app.ui.switches.statusBarPadding
import app.viewmodel.MainViewModel

@Composable
fun PulsingCircles(
    startRadius: Float,
    color: Color,
    widthOfRipple: Float,
    duration:Int = 1000
) {
    // One transition drives all four values, so the two circles share a single repeating clock.
    val infiniteTransition = rememberInfiniteTransition()

    // startRadius is used through size(), so it acts as the circle's width and height in dp, not a
    // true radius. With the caller values 126 and 70, this circle loops from 126 to 161 over 1000
    // ms and then restarts.
    val expandAnimation by infiniteTransition.animateFloat(
        initialValue = startRadius,
        targetValue = startRadius + (widthOfRipple / 2),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearOutSlowInEasing
            )
        )
    )

    // Opacity rises as the circle grows, so the ring gets stronger toward its largest size before
    // it snaps back.
    val alphaAnimation1 by infiniteTransition.animateFloat(
        initialValue = 0.15f,
        targetValue = 0.25f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration,
                easing = LinearOutSlowInEasing
            )
        )
    )


    // The delay applies on every repeat, so this circle holds at startRadius for the first half of
    // the cycle. It then reaches the full width in the second half; with the caller values it goes
    // from 126 to 196 between 500 and 1000 ms.
    val expandAnimation2 by infiniteTransition.animateFloat(
        initialValue = startRadius,
        targetValue = startRadius + widthOfRipple,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration/2,
                easing = LinearOutSlowInEasing,
                delayMillis = duration/2
            )
        ))

    // This alpha shares the same delay and duration as expandAnimation2, so the fade matches that
    // circle's growth.
    val alphaAnimation2 by infiniteTransition.animateFloat(
        initialValue = 0.05f,
        targetValue = 0.15f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = duration/2,
                easing = LinearOutSlowInEasing,
                delayMillis = duration/2
            )
        ))

    // The outer box is sized to the largest circle, for example 126 + 70 = 196 dp, so neither
    // circle is clipped by its own container.
    val size = startRadius+ widthOfRipple
    Box(
        modifier = Modifier.wrapContentSize(Alignment.Center).size(size.dp)) {
        // Both circles start at startRadius, the same size callers give the icon drawn on top, so
        // only the part that grows past the icon is visible.
        Box(
            Modifier
                .align(Alignment.Center)
                .size(expandAnimation.dp)
                .background(color.copy(alpha = alphaAnimation1), CircleShape)
        )

        Box(
            Modifier
                .align(Alignment.Center)
                .size(expandAnimation2.dp)
                .background(color.copy(alpha = alphaAnimation2), CircleShape)
        )
    }

}

@Composable
fun IncomingCallSimulationPage(
    navController: NavController,
    viewModel: MainViewModel,
){
    // The cast throws if the composition's context is not an Activity, so this page must be hosted
    // directly in one.
    val activity = LocalContext.current as Activity
    // Brightness and speed are read from AlertType.IncomingCalls during composition and passed
    // unchanged to showAdDefault.
    val brightness = AlertType.IncomingCalls.brightness
    val speed = AlertType.IncomingCalls.speed
    // In the shown code callComplete starts false and is only ever set to true, never reset.
    val callComplete = remember { mutableStateOf(false) }
    val alertComplete = remember { mutableStateOf(true) }
    val endAlertCall = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val lifeCycleOwner = LocalLifecycleOwner.current
    val isResumed = remember { mutableStateOf(false) }

    // simulateCallback passes navController to simulatedCallBackAction as a NavHostController; the
    // cast throws if the caller supplied a different NavController type.
    fun simulateCallback(){
        coroutineScope.launch {
            simulatedCallBackAction(
                activity,
                endAlertCall,
                callComplete,
                navController as NavHostController,
                viewModel
            )
        }
    }
    // Every resume sets callComplete to true, which re-keys the effect at 179 so showAdDefault
    // runs with true. If the value is already true, nothing changes and the effect does not run
    // again.
    // One observer for the page: adding it again on a recomposition changes nothing.
    lifeCycleOwner.lifecycle.addObserver(remember { object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            callComplete.value = true
            isResumed.value = true
        }

        override fun onPause(owner: LifecycleOwner) {
            isResumed.value = false
        }
    } })
    // Keyed on Unit, so the event is logged and the interstitial attempted once each time the page
    // enters composition, not on recomposition.
    LaunchedEffect(Unit){
        AnalyticsLogger.logEvent(activity, "simulated_call_show")
        // Without an interstitial to show, the alert starts right away
        if (!AdLauncher.showInterstitialIfReady(activity, "simulated_call_in")) {
            // When the interstitial was shown, the flag stays false here, and only the resume
            // observer can later set it to true.
            callComplete.value = true
            InterstitialController.loadAd("simulated_call")
        }
    }

    // Runs once with false on first composition, then again when the flag becomes true. Because
    // nothing shown sets it back to false, it runs at most twice while the page stays composed.
    LaunchedEffect(callComplete.value){
        MainViewModel.showAdDefault(viewModel, activity, callComplete.value, brightness, speed)
    }

    // Back is intercepted and sent through the same exit path as a tap, so it does not simply pop
    // the screen.
    BackHandler {
        simulateCallback()
    }

    val userIconSize = 126f
    val userRippleWidth = 70f
    val buttonIconSize = 80f
    val buttonRippleWidth = 48f
    // The button area is 80 + 48 = 128 dp, leaving room for the accept button's pulse around the
    // 80 dp icon.
    val buttonBoxSize = buttonIconSize + buttonRippleWidth

    // The whole screen is one click target, so any tap that no child consumes ends the simulation.
    Box(Modifier.fillMaxSize()
        .background(Color.Transparent)
        .clickable {
            simulateCallback()
        }
    ) {
        Image(
            painterResource(R.drawable.img_call_background),
            contentDescription = "", Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // clip comes before clickable so the touch ripple is circular. The inner padding comes
        // after it, so the touch area extends 4 dp beyond the icon on every side.
        Icon(painterResource(R.drawable.icon_general_x),"",
            Modifier
                .statusBarPadding()
                .align(Alignment.TopEnd)
                .padding(top = 23.5.dp, end = 23.dp)
                .background(Color.Transparent, CircleShape)
                .clip(CircleShape)
                .clickable {
                    simulateCallback()
                }
                .padding(4.dp)
        )

        Column(Modifier.fillMaxSize()) {
            Spacer(Modifier.height(107.dp))
            // 126 + 70 = 196 dp, the same size PulsingCircles gives its own box, so the pulse fits
            // exactly around the caller image.
            Box(
                Modifier
                    .size((userIconSize + userRippleWidth).dp)
                    .wrapContentSize(Alignment.Center)
                    .align(Alignment.CenterHorizontally)
            ) {
                PulsingCircles(userIconSize, Color.White, userRippleWidth)
                Image(
                    painterResource(R.drawable.icon_call_user), "",
                    Modifier.size(userIconSize.dp).align(Alignment.Center),
                    contentScale = ContentScale.FillBounds
                )
            }
            Spacer(Modifier.height(19.dp))
            Text(
                localizedStringResource(2131820710),
                Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 30.sp,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(250.dp))
            // Both columns take weight 1f, so each button is centred in half of the row's width.
            Row(Modifier) {
                Column(
                    Modifier
                        .weight(1f)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                ) {
                    Box(
                        Modifier
                            .size(buttonBoxSize.dp)
                            .wrapContentSize(Alignment.Center)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // Neither button image has its own click handler, so a tap on decline or
                        // accept reaches the full-screen clickable and runs simulateCallback.
                        Image(
                            painterResource(R.drawable.icon_cal_decline), "",
                            Modifier.size(buttonIconSize.dp).align(Alignment.Center),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Text(
                        localizedStringResource(2131820639),
                        Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                Column(
                    Modifier
                        .weight(1f)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                ) {
                    Box(
                        Modifier
                            .size(buttonBoxSize.dp)
                            .wrapContentSize(Alignment.Center)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // Only the accept button pulses; the decline side shows a plain image in a
                        // box of the same size, so the two labels stay level.
                        PulsingCircles(buttonIconSize, Color(0xFF62C732), buttonRippleWidth)
                        Image(
                            painterResource(R.drawable.icon_call_accept), "",
                            Modifier.size(buttonIconSize.dp).align(Alignment.Center),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    Text(
                        localizedStringResource(2131820572),
                        Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
            Spacer(Modifier.height(58.dp))
        }
    }
}
