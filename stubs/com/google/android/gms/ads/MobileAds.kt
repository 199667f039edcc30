// Stand-in for Google Mobile Ads' MobileAds: initialisation completes on the main looper; no network, no inspector.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun initialize(context: Context) {
        initialize(context, null)
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        if (listener != null) {
            val status = object : InitializationStatus {}
            mainHandler.post { listener.onInitializationComplete(status) }
        }
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    /** The stand-in has no ad inspector: the listener is told it closed with an error. */
    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        val error = AdError(0, "Ad inspector is not available.", "com.google.android.gms.ads")
        mainHandler.post { listener.onAdInspectorClosed(error) }
    }
}
