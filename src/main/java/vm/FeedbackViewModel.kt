package vm

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.FeedbackState
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.ImageItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the feedback screen: the typed text, the five tag choices, the picture list (pictures first,
 * then the add tile while fewer than five pictures) and whether the text may be submitted.
 */
class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    val _images = MutableStateFlow<List<ImageItem>>(listOf(ImageItem(type = 1)))
    val mutableImages: MutableStateFlow<List<ImageItem>>
        get() = _images
    val images: StateFlow<List<ImageItem>>
        get() = _images

    val _text = MutableStateFlow("")
    val text: StateFlow<String>
        get() = _text

    val _checked = MutableStateFlow(List(5) { false })
    val checked: StateFlow<List<Boolean>>
        get() = _checked

    private val _canSubmit = MutableStateFlow(false)

    /** True when the feedback can be sent: set by [checkSubmit] (the screen sends only while it is true). */
    val canSubmit: StateFlow<Boolean>
        get() = _canSubmit

    var savedState: FeedbackState? = null

    /** The text needs at least six characters (blanks around it not counted) and a mail app to send it. */
    fun checkSubmit() {
        _canSubmit.value = text.value.trim().length >= 6 && hasEmail()
    }

    /** Whether an app on the device can send mail. */
    fun hasEmail(): Boolean {
        val context = getApplication<Application>()
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null))
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
