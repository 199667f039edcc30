// Stand-in for the feedback library's FeedbackHolder: holds the photo file and the camera/album launchers of the feedback screen.
package com.google.fb

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

/** The fullest of the feedback holders; FeedbackImageHelper, FeedbackFileHolder and FeedbackProvider read and write here. */
object FeedbackHolder {
    @JvmStatic
    var photoFile: java.io.File? = null

    @JvmStatic
    var captureLauncher: ActivityResultLauncher<Uri>? = null

    @JvmStatic
    var pickLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    @JvmStatic
    var pickerCode: Int = 0
}
