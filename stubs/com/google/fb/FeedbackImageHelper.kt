// Stand-in for the feedback library's FeedbackImageHelper: another name for FeedbackHolder's album and camera launchers.
package com.google.fb

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

object FeedbackImageHelper {
    @JvmStatic
    var albumLauncher: ActivityResultLauncher<PickVisualMediaRequest>?
        get() = FeedbackHolder.pickLauncher
        set(value) {
            FeedbackHolder.pickLauncher = value
        }

    @JvmStatic
    var cameraLauncher: ActivityResultLauncher<Uri>?
        get() = FeedbackHolder.captureLauncher
        set(value) {
            FeedbackHolder.captureLauncher = value
        }
}
