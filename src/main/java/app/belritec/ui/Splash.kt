/*
 * Shows a splash screen and ties its dismissal to one interstitial ad. SplashPage first registers
 * an AdStateListener on LocalInterstitial; once viewModel.loadingFlag is true, it waits for that
 * listener, requests an ad and starts a 3820 ms timeout. The listener callbacks change shared
 * MutableState flags such as isAdLoaded, loading and hasFinishSplash, and later recompositions
 * read them to hide the splash either directly or through the fallback path that shows the ad.
 * SplashView draws the artwork, two pulsing star images and a looping Lottie loader.
 */
package app.belritec.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Process
import android.view.animation.LinearInterpolator

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import belritec.flashlight.flashalertapp.flashlightapp.R
import adevents.AdStateListener
import app.ads.AdSettings
import app.ads.LocalInterstitial
import app.logging.AnalyticsLogger
import app.viewmodel.MainViewModel

@Composable
fun SplashPage(viewModel: MainViewModel, showSplash: MutableState<Boolean>) {
    // The cast throws ClassCastException if this composable is hosted outside an Activity.
    val context = LocalContext.current as Activity
    // Set true when the timeout effect starts; onAdFailed only marks the ad as handled while this
    // is still false.
    val isShowAd = remember { mutableStateOf(false) }
    // Starts true, so the timeout does not hide the splash until a failure or the fallback path
    // sets it false.
    val loading = remember { mutableStateOf(true) }
    val showFallBackDialog = remember { mutableStateOf(false) }
    val loadingFlag by viewModel.loadingFlag.observeAsState(false)
    val isAdLoaded = remember { mutableStateOf(false) }
    val hasFinishSplash = remember { mutableStateOf(false) }
    // Gates loadAd so the request is never made before the listener below is attached.
    val listenerSet = remember { mutableStateOf(false) }
    // Back on the splash finishes the activity and kills the process, so the app exits instead of
    // navigating back.
    BackHandler {
        context.finish()
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    LaunchedEffect(Unit) {
        withContext(Dispatchers.Main) {
            viewModel.setRequestPermission(false)
            AdSettings.checkContext(context)
            // Every callback only writes remembered state or showSplash, and recomposition acts on
            // those writes.
            LocalInterstitial.setListener(object : AdStateListener() {
                override fun onAdClosed() {
                    if (showSplash.value) {
                        showSplash.value = false
                    }
                    LocalInterstitial.setListener(null)
                }

                // The listener is cleared so no later callback touches this splash's state.
                override fun onAdFailed(message: String) {
                    LocalInterstitial.setListener(null)
                    loading.value = false
                    if (showSplash.value && !isShowAd.value) {
                        isAdLoaded.value = true
                    }
                }

                override fun onAdLoaded() {
                    isAdLoaded.value = true
                }

                // With shouldFinish false the splash hides at once; with true it hides only when
                // the resume event registered on the activity fires.
                override fun onAdResult(shouldFinish: Boolean) {
                    hasFinishSplash.value = false
                    if (!shouldFinish) {
                        if (showSplash.value) {
                            showSplash.value = false
                            LocalInterstitial.setListener(null)
                        }
                    } else {
                        LocalInterstitial.registerResumeEvent(context) {
                            if (showSplash.value) {
                                showSplash.value = false
                            }
                            LocalInterstitial.setListener(null)
                        }
                    }
                }

                override fun onAdShown(source: Context) {
                    loading.value = true
                }
            })
            listenerSet.value = true
        }
    }

    // Keyed on the flag, so it reruns when the flag changes and only acts once it becomes true.
    LaunchedEffect(showFallBackDialog.value) {
        if (showFallBackDialog.value) {
            LocalInterstitial.showAd(context)
            loading.value = false
            // Setting this makes the early return below stop blocking, even while loadingFlag is
            // false.
            hasFinishSplash.value = true
        }
    }

    SplashView()

    // While consent is not over, nothing below is composed, so no ad load or timeout starts. For
    // example, loadingFlag false, showSplash true and hasFinishSplash false returns here.
    if (!loadingFlag && showSplash.value && !hasFinishSplash.value) {
        return
    }

    // Handles a loaded or failed ad during composition, then resets the flag so each set is acted
    // on once.
    if (isAdLoaded.value) {
        if (LocalInterstitial.useFallback) {
            showFallBackDialog.value = true
        } else {
            showSplash.value = false
        }
        isAdLoaded.value = false
    }
    LaunchedEffect(Unit) {
        AnalyticsLogger.logScreenEvent(context, "splash_show")
        AnalyticsLogger.logActivityEvent(context, "splash_show_deskFL")
        isShowAd.value = true
        // The splash interstitial is requested once consent is over (loadingFlag) and the listener above is set.
        snapshotFlow { listenerSet.value }.first { it }
        LocalInterstitial.loadAd(context)
        // This is slightly longer than SplashView's 3750 ms animation.
        delay(3820L)
        if (isShowAd.value) {
            // The splash is hidden only if it is still showing and loading was cleared. While
            // loading is still true, dismissal is left to the ad callbacks.
            if (showSplash.value && !loading.value) {
                showSplash.value = false
            }
            isShowAd.value = false
        }
    }
    if (showFallBackDialog.value) {
        // Swallow back presses while the fallback ad is showing
        BackHandler { }
    }
}

@Composable
fun SplashView() {
    // Drives the scale of both star images.
    var progress = remember { mutableStateOf(0f) }

    // Six keyframes give five linear segments of 750 ms each over 3750 ms: three pulses that end
    // at full scale 1.
    val animator = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f).apply {
        interpolator = LinearInterpolator()
        // Each frame writes progress, which recomposes the star images.
        addUpdateListener { valueAnimator -> progress.value = valueAnimator.animatedValue as Float }
        duration = 3750L
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        AsyncImage(
            model = R.drawable.splash_bg,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .offset(y = (-50).dp)
        ) {
            Image(
                painter = painterResource(R.drawable.splash_title),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 50.dp, bottom = 15.dp)
                    .padding(horizontal = 30.dp),
                contentScale = ContentScale.FillWidth
            )
            Image(
                painter = painterResource(R.drawable.splash_start_small),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(55.dp)
                    .scale(progress.value)
                    .align(Alignment.BottomStart),
                contentScale = ContentScale.FillWidth
            )
            Image(
                painter = painterResource(R.drawable.splash_start_big),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(100.dp)
                    .scale(progress.value)
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.FillWidth
            )
        }
        // The composition is null until the raw resource loads; with Int.MAX_VALUE iterations the
        // loader keeps repeating.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_loading))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(horizontal = 100.dp)
                .padding(bottom = 60.dp)
                .align(Alignment.BottomCenter),
            iterations = Int.MAX_VALUE
        )
    }
    // Only the animator built in the first composition is started, and it runs once.
    LaunchedEffect(Unit) {
        animator.start()
    }
}
