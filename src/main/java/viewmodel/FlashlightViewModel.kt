package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The torch screen's request flags: a request still to be handled, and one handled on this start. */
class FlashlightViewModel : ViewModel() {
    val requestPending = MutableLiveData(false)
    val requestConsumed = MutableLiveData(false)
}

/** What redraws the torch screen's buttons after the music or permission state changed. */
fun interface FlashlightController {
    fun refresh()
}
