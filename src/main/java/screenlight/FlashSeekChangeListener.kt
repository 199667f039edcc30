/*
 * Maps drags on the flash-rate bar to an option index, applied only when it changes.
 */
package screenlight

import belritec.flashlight.flashalertapp.flashlightapp.activity.FlashLevelListener
import belritec.flashlight.flashalertapp.flashlightapp.activity.ScreenLightActivity
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightFlashBinding
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.LevelSeekBar
import kotlin.math.roundToInt

/** The flash-rate bar was moved: the nearest option is checked and its rate set. */
class FlashSeekChangeListener(
    private val binding: DialogScreenLightFlashBinding,
    private val activity: ScreenLightActivity,
    private val listener: FlashLevelListener
) : LevelSeekBar.OnSeekChangeListener {

    override fun onSeeking(seekBar: LevelSeekBar, progress: Float, fromUser: Boolean) {
        // Moves made in code, such as an option tap's setProgress, are skipped.
        if (!fromUser) return
        // Each option takes 11 progress units, as in the option tap: progress 27 gives 2.45,
        // rounded to 2, then clamped to the existing options.
        val level = (progress / 11f).roundToInt().coerceIn(0, binding.numberRadioGroup.childCount - 1)
        if (level != activity.flashLevel) {
            FlashLevels.check(binding, level)
            listener.onLevelChanged(level)
        }
    }
}
