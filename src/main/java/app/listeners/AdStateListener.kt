package app.listeners

import android.content.Context

/**
 * Listener of a native ad card (the preload chains): loaded, failed, closed. Every event is a
 * no-op unless overridden. An ad holder hears its ad through [forwarder].
 */
abstract class AdStateListener {
    open fun onAdLoaded(context: Context?) {}
    open fun onAdFailed(msg: String?) {}
    open fun onAdClosed(isPremium: Boolean) {}
    open fun onClosed() {}

    fun onFailed(message: String) = onAdFailed(message)

    /** The same listener in the form an ad holder calls ([ads.BaseAdManager.adStateListener]). */
    val forwarder: adstate.AdStateListener = object : adstate.AdStateListener() {
        override fun onAdLoaded(context: Context?) = this@AdStateListener.onAdLoaded(context)
        override fun onFailed(message: String) = this@AdStateListener.onAdFailed(message)
    }
}
