package adevents

import android.content.Context

/**
 * Listener of one full-screen ad placement. Every event is a no-op unless overridden.
 * [onAdShown] means the ad is ready to be shown; [onAdResult] tells whether it went full screen
 * (true) or could not be shown (false); [onAdClosed] comes when the shown ad is dismissed.
 */
abstract class AdStateListener {
    open fun onAdLoaded() {}
    open fun onAdFailed(error: String) {}
    open fun onAdClicked() {}
    open fun onAdImpression(context: Context) {}
    open fun onAdShown(context: Context) {}
    open fun onAdClosed() {}
    open fun onAdResult(shown: Boolean) {}
}
