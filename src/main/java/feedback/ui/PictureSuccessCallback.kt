/*
 * When the boolean result is true, it hands FeedbackFileHolder.file to addPicture. It does nothing
 * when that file is null.
 */
package feedback.ui

import androidx.activity.result.ActivityResultCallback
import com.google.fb.FeedbackFileHolder
import java.io.File

class PictureSuccessCallback(private val addPicture: (file: File) -> Unit) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(success: Boolean) {
        FeedbackFileHolder.file?.let {
            if (success) {
                addPicture(it)
            }
        }
    }
}
