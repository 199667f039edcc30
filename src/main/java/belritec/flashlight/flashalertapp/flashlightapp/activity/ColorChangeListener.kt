package belritec.flashlight.flashalertapp.flashlightapp.activity

import brightness.BrightnessUtil
import settings.AppSettings

/**
 * Applies what the colour dialog picks to the screen light and keeps it: the colour (with where it was
 * picked) as the bulb's or the screen's colour, and the brightness.
 */
class ColorChangeListener(private val activity: ScreenLightActivity) {

    fun onColorChanged(color: Int, picked: IntArray) {
        activity.binding.root.setBackgroundColor(color)
        if (activity.isBulb) {
            AppSettings.savedLight = color
            AppSettings.savedLightPresets = picked
        } else {
            AppSettings.savedDark = color
            AppSettings.savedDarkPresets = picked
        }
    }

    fun onBrightnessChanged(value: Int) {
        activity.brightness = value
        BrightnessUtil.setBrightness(activity, value)
        AppSettings.savedBrightness = value
    }
}
