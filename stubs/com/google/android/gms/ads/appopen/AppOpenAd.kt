// Stand-in for Google Mobile Ads' AppOpenAd: a load calls back on the main looper with a placeholder ad; show() reports shown, then dismissed.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

abstract class AppOpenAd {

    // Reachable both as a property and through set/get calls, as callers use both.
    var fullScreenContentCallback: FullScreenContentCallback? = null
        @JvmName("fullScreenContentCallback") get
        @JvmName("fullScreenContentCallback") set

    var onPaidEventListener: OnPaidEventListener? = null
        @JvmName("onPaidEventListener") get
        @JvmName("onPaidEventListener") set

    abstract val adUnitId: String

    abstract val responseInfo: ResponseInfo

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        fullScreenContentCallback = callback
    }

    fun getFullScreenContentCallback(): FullScreenContentCallback? = fullScreenContentCallback

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun getOnPaidEventListener(): OnPaidEventListener? = onPaidEventListener

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    private class PlaceholderAppOpenAd(override val adUnitId: String) : AppOpenAd() {
        override val responseInfo = ResponseInfo(null, null)
        private var shown = false

        // Nothing is drawn or counted: the callback hears shown, then dismissed.
        override fun show(activity: Activity) {
            if (shown) return
            shown = true
            mainHandler.post {
                fullScreenContentCallback?.onAdShowedFullScreenContent()
                mainHandler.post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
            }
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            mainHandler.post { loadCallback.onAdLoaded(PlaceholderAppOpenAd(adUnitId)) }
        }
    }
}
