/*
 * Singleton banner ad that mirrors PrimaryAdCard with its own ids. Its companion listener notifies
 * AdEventBridge.appListener, when one is set, of load, failure and close, passing this card's unit
 * id and no-op actions. Each load with a non-null context preloads PrimaryAdCard, so the two cards
 * start each other's preload after every successful load.
 */
package app.ads

import android.content.Context
import app.adunits.AdTextResolver
import app.events.AdEventBridge
import app.listeners.AdStateListener
import app.settings.AppSettings
import app.permission.ConfigStrings

class SecondaryAdCard : BannerAd(
    if (app.identity.AppContextHolder.isDebug)
        ConfigStrings.getString("", "")
    else
        ConfigStrings.getString("", "")
) {

    companion object {
        val INSTANCE: SecondaryAdCard = SecondaryAdCard()

        init {
            // Set once from the companion init, which runs right after INSTANCE is built when the
            // companion is first initialized.
            INSTANCE.listener = object : AdStateListener() {

                override fun onAdLoaded(context: Context?) {
                    // As in PrimaryAdCard, a null context skips only the preload, not the
                    // notification.
                    if (context != null) {
                        PrimaryAdCard.INSTANCE.preload(context)
                    }
                    AdEventBridge.appListener?.let {
                        it.notify(
                            INSTANCE.getAdUnitId(),
                            true,
                            SecondaryAdCardLoadedAction
                        )
                    }
                }

                override fun onAdFailed(msg: String?) {
                    AdEventBridge.appListener?.let {
                        it.notify(
                            INSTANCE.getAdUnitId(),
                            false,
                            SecondaryAdCardFailedAction
                        )
                    }
                }

                override fun onAdClosed(isPremium: Boolean) {
                    AdEventBridge.appListener?.let {
                        it.notifyClosed(
                            INSTANCE.getAdUnitId(),
                            isPremium,
                            SecondaryAdCardClosedAction
                        )
                    }
                }
            }
        }
    }

    override fun getAdUnitId(): String = ConfigStrings.getString("", "")

    override val bannerAdId: String
        get() = getAdUnitId()

    /**
     * Uses the same resolver and debug flag as PrimaryAdCard, so both cards get their text by the
     * same rule.
     */
    override fun resolveAdText(context: Context): String {
        return AdTextResolver.resolve(context, app.identity.AppContextHolder.isDebug)
    }
}
