package app.ads

import android.app.Activity
import android.content.Context
import ads.BaseAdManager

/**
 * Listener of the welcome-back app open ad: the manager's events arrive here as loaded, failed and
 * closed; a show that is refused counts as closed, so the waiting page always ends.
 */
abstract class AppOpenAdCallback : BaseAdManager.AdEvents {
    open fun onClosed() {}
    open fun onFailed(error: String) {}
    open fun onLoaded(context: Context) {}

    /** An ad is already loaded: go on as if it had just loaded. */
    open fun onAdReady(activity: Activity) {
        onLoaded(activity)
    }

    override fun onAdLoaded(context: Context?) {
        if (context != null) onLoaded(context)
    }

    override fun onAdFailed(error: String) {
        onFailed(error)
    }

    override fun onAdDismissed() {
        onClosed()
    }

    override fun onAdVisibility(visible: Boolean) {
        if (!visible) onClosed()
    }
}
