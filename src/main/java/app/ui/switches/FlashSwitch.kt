package app.ui.switches

import android.app.Activity

/** The places that may end with a prompt after a permission step (MainViewModel.shouldShowInterstitial). */
typealias PermissionType = FlashSwitch.PermissionType

object FlashSwitch {

    /** Where the prompt is asked for; the ordinal picks the gating in MainViewModel.shouldShowInterstitial. */
    enum class PermissionType {
        Incoming,
        OnDemand,
        AfterSimulatedCall,
        PERMISSION
    }

    /**
     * Shows the prompt that may follow a permission step and tells whether one was shown, so the
     * caller can show its interstitial instead. No prompt of this kind is in the tree (the rating
     * dialog in rate.dialog is not reachable from here), so none is shown.
     */
    @Suppress("UNUSED_PARAMETER")
    fun turnOffFlash(activity: Activity, force: Boolean, type: PermissionType): Boolean {
        return false
    }
}
