package ads

import adevents.AdStateListener
import android.content.Context
import app.identity.AppContextHolder
import app.permission.ConfigStrings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Holder of one AdMob interstitial: loads it with the unit id of [getAdText], keeps it until it is
 * shown, and reports the load to [fallbackListener].
 */
abstract class AdConfig {

    @JvmField
    var interstitialAd: InterstitialAd? = null

    @JvmField
    var fallbackListener: AdStateListener? = null

    @JvmField
    var adShown: Boolean = false

    @JvmField
    var isLoading: Boolean = false

    abstract fun getAdUnitId(): String

    /** Name of the placement in logs. */
    open fun getPlacement(): String = getAdUnitId()

    /** AdMob unit id to request; empty when ads are off for this user. */
    open fun getAdText(context: Context): String = getAdUnitId()

    /** Ads removed for this user or device. */
    fun isAdDisabled(): Boolean = ConfigStrings.isEnabled(AppContextHolder.appContext())

    fun isLoaded(): Boolean = interstitialAd != null

    fun loadInternal(context: Context) {
        if (isLoading) return
        val unitId = getAdText(context)
        if (unitId.isEmpty()) {
            fallbackListener?.onAdFailed(unitId)
            return
        }
        isLoading = true
        val appContext = context.applicationContext
        InterstitialAd.load(appContext, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                isLoading = false
                interstitialAd = ad
                fallbackListener?.onAdLoaded()
                fallbackListener?.onAdShown(appContext)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
                interstitialAd = null
                fallbackListener?.onAdFailed(error.message)
            }
        })
    }
}
