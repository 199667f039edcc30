package placements

import android.app.Activity
import app.ads.InterstitialAdPlacement
import app.ads.InterstitialController
import app.ads.LocalInterstitial
import belritec.flashlight.flashalertapp.flashlightapp.ad.BaseInterstitial

/**
 * A full-screen ad the Dart module can ask for by key: ready when its interstitial is loaded, shown
 * through it. A placement with no interstitial in this app is never ready. Keys are hidden strings
 * (blank here).
 */
open class Placement(private val name: String, private val ad: BaseInterstitial?) {
    fun key(): String = name
    fun isReady(): Boolean = ad?.isLoaded() == true
    fun show(activity: Activity) {
        ad?.showAd(activity)
    }
}

/** The start (splash) interstitial. */
object StartPlacement {
    val instance = Placement("", LocalInterstitial)
}

/** The main-screen interstitial. */
object MainPlacement {
    val placement = Placement("", InterstitialController)
}

/** The interstitial on navigation between pages. */
object SidePlacement {
    val key = ""
    val placement = Placement(key, InterstitialAdPlacement)
}

object ExtraPlacement {
    val key = ""
    val placement = Placement(key, null)
}

object InlinePlacement {
    val instance = Placement("", null)
}

object OverlayPlacement {
    val instance = Placement("", null)
}

object PopupPlacement {
    val instance = Placement("", null)
}

object ReturnPlacement {
    val instance = Placement("", null)
}
