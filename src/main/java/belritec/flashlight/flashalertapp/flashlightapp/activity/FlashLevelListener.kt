package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.os.Handler
import android.os.Looper
import screenlight.ScreenLightInterface

/**
 * Sets the flash rate of the screen light: level 0 is a steady light; levels 1..9 blink the screen,
 * faster with each level, until the screen closes.
 */
class FlashLevelListener(private val activity: ScreenLightActivity) {

    private val handler = Handler(Looper.getMainLooper())

    private val step = object : Runnable {
        override fun run() {
            if (!activity.isActive || activity.flashLevel == 0 || activity.isFinishing) {
                activity.isActive = false
                activity.isFlashOn = true
                ScreenLightInterface.callback?.onFlash(true)
                return
            }
            activity.isFlashOn = !activity.isFlashOn
            ScreenLightInterface.callback?.onFlash(activity.isFlashOn)
            handler.postDelayed(this, activity.delay)
        }
    }

    fun onLevelChanged(level: Int) {
        activity.flashLevel = level
        ScreenLightInterface.selectedLevel = level
        activity.delay = if (level == 0) 500L else 1000L / (level + 1)
        if (level > 0 && !activity.isActive) {
            activity.isActive = true
            handler.post(step)
        }
    }
}
