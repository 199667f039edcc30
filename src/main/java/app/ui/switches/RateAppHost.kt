package app.ui.switches

import rate.dialog.RateResultListener

/** Host side of the rate dialog. */
object RateAppHost {
    /** The result listener the settings row hands to RateDialog. */
    class RateCallback : RateResultListener
}
