package adstate

import android.content.Context
import ads.BaseAdManager

/** A banner's listener: its ad arrived and can be attached, or the load failed. */
abstract class AdStateListener : BaseAdManager.AdEvents {
    open fun onAdAttached(context: Context) {}

    open fun onFailed(message: String) {}

    override fun onAdLoaded(context: Context?) {
        if (context != null) onAdAttached(context)
    }

    override fun onAdFailed(error: String) {
        onFailed(error)
    }
}
