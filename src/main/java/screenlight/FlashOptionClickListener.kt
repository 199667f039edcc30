package screenlight

import android.view.View
import belritec.flashlight.flashalertapp.flashlightapp.activity.FlashLevelListener
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightFlashBinding

/** A flash-rate option was tapped: the bar moves to it and the rate is set. */
class FlashOptionClickListener(
    private val binding: DialogScreenLightFlashBinding,
    private val index: Int,
    private val listener: FlashLevelListener
) : View.OnClickListener {

    override fun onClick(v: View?) {
        FlashLevels.check(binding, index)
        binding.seekbar.setProgress(index * 11f)
        listener.onLevelChanged(index)
    }
}
