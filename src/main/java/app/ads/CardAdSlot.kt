/*
 * Singleton ad loader for the card_ad layout, whose constructor id is picked by the debug flag.
 * Its companion installs one listener. A successful load starts CardAdBanner's preload, and both
 * outcomes are reported to AdEventBridge.appListener, if one is set, with the slot id and a no-op
 * action. refresh is the entry point that starts this chain.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import app.adunits.AdTextResolver
import app.events.AdEventBridge
import app.listeners.AdStateListener
import app.settings.AppSettings
import app.permission.ConfigStrings
import belritec.flashlight.flashalertapp.flashlightapp.R

@SuppressLint("StaticFieldLeak")
class CardAdSlot :
    BaseAdLoader(
        if (app.identity.AppContextHolder.isDebug)
            ConfigStrings.getString("", "")
        else
            ConfigStrings.getString("", ""),
        R.layout.card_ad
    ) {

    companion object {
        val INSTANCE: CardAdSlot = CardAdSlot()

        /** An early load of the slot card (the banner card's preload chain). */
        fun refresh(context: Context?) = INSTANCE.preload(context)

        /**
         * Shared by getAdId and the load notification; the failure notification reaches it through
         * getAdId.
         */
        val cardId: String =
            ConfigStrings.getString("", "")

        init {
            // Replaces whatever listener was set before, and a later assignment to listener would
            // in turn replace this chain.
            INSTANCE.listener = object : AdStateListener() {

                override fun onAdLoaded(context: Context?) {
                    CardAdBanner.preload(context)
                    AdEventBridge.appListener?.let {
                        it.notify(
                            cardId,
                            true,
                            CardAdSlotLoadedAction
                        )
                    }
                }

                override fun onAdFailed(msg: String?) {
                    AdEventBridge.appListener?.let {
                        it.notify(
                            INSTANCE.getAdId(),
                            false,
                            CardAdSlotFailedAction
                        )
                    }
                }
            }
        }
    }

    override fun getAdId(): String = cardId

    override fun resolveAdText(context: Context): String {
        return AdTextResolver.resolveSlot(context, app.identity.AppContextHolder.isDebug)
    }
}
