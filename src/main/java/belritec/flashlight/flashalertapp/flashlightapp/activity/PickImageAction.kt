/*
 * Opens the system photo picker, limited to images, through the launcher stored on FeedbackHolder;
 * if no launcher is stored there, invoking it does nothing.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.fb.FeedbackHolder

object PickImageAction : () -> Unit {
    override fun invoke() {
        FeedbackHolder.pickLauncher?.let { pickLauncher ->
            pickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}
