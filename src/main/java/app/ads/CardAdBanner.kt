/*
 * A card-style ad loader on the card_ad layout, with a unit id picked by the debug flag when the
 * object is created. Its listener refreshes CardAdSlot when an ad loads. It also reports each load
 * success or failure under adId to the bridge's result handler, if one is set, passing no-op
 * actions.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import app.listeners.AdStateListener
import resolver.TextResolver
import app.identity.AppContextHolder
import app.permission.ConfigStrings
import belritec.flashlight.flashalertapp.flashlightapp.R
import bridge.AnalyticsBridge

@SuppressLint("StaticFieldLeak")
object CardAdBanner : BaseAdLoader(
    adUnitId = if (AppContextHolder.isDebug) {
        ConfigStrings.get("", "")
    } else {
        ConfigStrings.get("", "")
    },
    layoutRes = R.layout.card_ad
) {
    @JvmField
    val adId: String = ConfigStrings.get("", "")

    /** The banner itself, as the lowered callers name it. */
    val INSTANCE: CardAdBanner
        get() = this

    override fun resolveAdText(context: Context): String {
        ConfigStrings.get("", "")
        // Text comes from TextResolver with the current debug flag, not from the suppression check
        // the other placements use.
        return TextResolver.resolveText(context, AppContextHolder.isDebug)
    }

    init {
        listener = object : AdStateListener() {
            override fun onAdLoaded(context: Context?) {
                // The context may be null here and is passed through as is.
                CardAdSlot.refresh(context)
                AnalyticsBridge.resultHandler?.reportLoad(adId, true, CardAdLoadedAction)
            }

            override fun onAdFailed(error: String?) {
                AnalyticsBridge.resultHandler?.reportLoad(adId, false, CardAdLoadFailedAction)
            }
        }
    }

    override
    // Returns adId, the same id used in the load reports.
    fun getAdId(): String = adId
}
