package belritec.flashlight.flashalertapp.flashlightapp.activity

import screenlight.ScreenLightInterface
import settings.AppSettings

/** The screen light's side of the flash dialog: shows each flash step, and the buttons again on close. */
class FlashCallback(private val activity: ScreenLightActivity) : ScreenLightInterface.Callback {

    override fun onFlash(on: Boolean) {
        val color = if (activity.isBulb) AppSettings.savedLight else AppSettings.savedDark
        activity.binding.root.setBackgroundColor(if (on) color else activity.blackColor)
    }

    override fun onDialogDismissed() {
        activity.isDialogShown = false
        activity.fadeContent(true)
    }
}
