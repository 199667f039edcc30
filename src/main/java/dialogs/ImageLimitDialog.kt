package dialogs

import android.app.AlertDialog
import android.content.Context
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * Chooser shown from the add tile of the feedback pictures (at most five): take a photo with the camera
 * ([onCamera]) or pick one from the album ([onAlbum]).
 */
class ImageLimitDialog(
    private val context: Context,
    private val onCamera: () -> Unit,
    private val onAlbum: () -> Unit
) {
    private val dialog: AlertDialog by lazy {
        AlertDialog.Builder(context)
            .setTitle(R.string.feedback_image_limit)
            .setItems(
                arrayOf(context.getString(R.string.feedback_camera), context.getString(R.string.feedback_album))
            ) { dialog, which ->
                dialog.dismiss()
                if (which == 0) onCamera() else onAlbum()
            }
            .create()
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
