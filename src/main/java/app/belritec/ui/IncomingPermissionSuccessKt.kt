/*
 * Shows the screen confirming that incoming-call flash alerts are set up, with a close icon and a
 * try-it-now button. Closing by either the icon or the system back press goes through one shared
 * action. That action pops the back stack, may show an interstitial and logs a close event. On
 * entering composition the page logs a show event and requests an interstitial; on leaving, an
 * effect unregisters a bridge listener. The try-it-now button logs a click and hands navigation to
 * the caller through onJump.
 */
package app.belritec.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ads.AdLauncher
import app.ads.InterstitialController
import app.alert.AppPage
import app.logging.AnalyticsLogger
import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import app.ui.switches.PermissionType
import app.ui.switches.navigationBarPadding
import app.ui.switches.statusBarPadding
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R

@Composable
public fun IncomingPermissionSuccessPage(
    viewModel: MainViewModel,
    navController: NavController,
    onJump: (AppPage) -> Unit
) {
    // Assumes the composition is hosted directly by an Activity; any other Context type would fail
    // this cast.
    val context = LocalContext.current as Activity
  
    // The back-stack pop happens first. The exit interstitial is attempted only when
    // MainViewModel.shouldShowInterstitial returns false for the incoming permission type, and the
    // close event is logged in either case.
    val next = {
        navController.popBackStack()
        if(!MainViewModel.shouldShowInterstitial(context,PermissionType.Incoming)){
            AdLauncher.showInterstitialIfReady(context,"incalls_success_out")
        }
        AnalyticsLogger.fallbackInstance.logTrackedEvent(
            context,
            "incalls_success_close"
        )
    }


    // System back is routed through next so it behaves the same as the close icon.
    BackHandler {
        next()
    }
    // Keyed on Unit, so it runs once per entry into composition, not on recomposition.
    LaunchedEffect(
        key1 = Unit
    ){
        AnalyticsLogger.fallbackInstance.logTrackedEvent(
            context,
            "incalls_success_show"
        )

        InterstitialController.showInterstitial(
            "incalls_success"
        )
    }

    // The returned NotificationClearer's dispose runs when the page leaves composition.
    DisposableEffect(
        key1 = Unit
    ){
        NotificationClearer()
    }

    val color= Color.White

    // White at 40% alpha, used as the brush for the try-it-now border.
    val surfaceGroupBackground =
        SolidColor(color.copy(0.4f))

    Box(
        modifier = Modifier.statusBarPadding().navigationBarPadding(),
    ) {

        // The outer padding positions the icon; the inner 4dp padding after clickable enlarges the
        // clipped circular touch area around it.
        Icon(
            painter = painterResource(id = R.drawable.icon_general_x),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 23.5.dp, end = 23.dp)
                .background(Color.Transparent, CircleShape)
                .clip(CircleShape)
                .clickable {
                   next()
                }
                .padding(4.dp),
                )

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {

            // The vertical layout uses fixed spacer heights rather than weights, so positions do
            // not adapt to screen height.
            Spacer(modifier = Modifier.height(144.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_flashlight),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(150.dp),
                contentScale = ContentScale.FillHeight,
            )
            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = LocaleStrings.localizedStringResource(R.string.flash_all_set),
                modifier = Modifier

                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                style = InterFonts.interBold.copy(
                    color = color,
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center,
                ),
            )


            Spacer(modifier = Modifier.height(256.dp))
            // Border and clickable come before the vertical padding, so the rounded outline and
            // the touch area both include that 15dp.
            Text(
                text = LocaleStrings.localizedStringResource(R.string.try_it_now).uppercase(),
                modifier = Modifier
                    .padding(horizontal = 36.dp)
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        surfaceGroupBackground,
                        RoundedCornerShape(12.dp)
                    )
                    .clickable {
                    // Only logs and delegates to onJump; this page does not pop itself before
                    // jumping.
                    AnalyticsLogger.fallbackInstance.logTrackedEvent(
                        context,
                        "try_it_now_click"
                    )
                    onJump(
                        AppPage.IncomingCallSimulation
                    )
                }
                    .padding(vertical = 15.dp),
                style = InterFonts.interBold.copy(
                    color = color,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                ),
            )
            Spacer(modifier = Modifier.height(45.dp))
        }
    }
}
