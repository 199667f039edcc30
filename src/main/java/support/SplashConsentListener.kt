package support

import app.consent.SessionHolder
import app.ui.switches.FlashEventHandler
import events.FlashEventListener

/** The splash's consent listener: the request's outcome goes to [FlashEventHandler]; a form error ends the request. */
class SplashConsentListener : FlashEventListener by FlashEventHandler(), SessionHolder.Listener {
    override fun onShow() {
    }

    override fun onError(message: String) = onFailed(message)
}
