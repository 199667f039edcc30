package util

import android.app.Activity

/** Set when the microphone permission was asked for; the screen checks the answer on its next resume. */
object MicPermissionRequest {
    var pending: Boolean = false
}

/** Set when the camera permission was asked for; the screen checks the answer on its next resume. */
object CameraPermissionRequest {
    var pending: Boolean = false
}

/** An action left to run when the screen resumes (settings.SessionFlags.runPendingAction says there is one). */
object PendingAction {
    var action: ((Activity) -> Unit)? = null

    fun run(activity: Activity) {
        action?.also { action = null }?.invoke(activity)
    }
}
