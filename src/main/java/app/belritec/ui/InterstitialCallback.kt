/*
 * Interstitial ad listener. When the ad loads, it is shown with a dismiss action. On close,
 * dismiss or a failed load, the shared state flag is cleared and the placement's callback is
 * detached.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.ads.InterstitialAdPlacement
import app.ads.callback.AdListenerBase

class InterstitialCallback(
    private val activity: Activity,
    private val state: MutableState<Boolean>
) : AdListenerBase() {
    override fun onAdClosed() {
        // The flag check means that when both close and dismiss fire, only the first one clears
        // the state and detaches the callback.
        if (state.value) {
            state.value = false
            InterstitialAdPlacement.interstitial.setCallback(null)
        }
    }

    override fun onAdLoaded(loaded: Boolean) {
        if (loaded) {
            InterstitialAdPlacement.interstitial.show(activity, InterstitialCallback.InterstitialDismissAction(
                state
            ))
        } else {
            state.value = false
            InterstitialAdPlacement.interstitial.setCallback(null)
        }
    }

    class InterstitialDismissAction(private val state: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            if (state.value) {
                state.value = false
                InterstitialAdPlacement.interstitial.setCallback(null)
            }
        }
    }
}
