/*
 * Creates a new temporary JPEG in the app cache's feedback folder, wraps it in a FileProvider
 * content URI and passes that URI to the shared camera launcher. The file is stored on
 * FeedbackHolder before launching, so the code that handles the capture result can find where the
 * photo goes. Any exception is printed and the launch is skipped.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.google.fb.FeedbackHolder
import java.io.File

class CaptureImageAction(private val activity: FeedbackActivity) : () -> Unit {
    override fun invoke() {
        val context: Context = activity
        try {
            // getUriForFile throws if no FileProvider is declared for this authority; the outer
            // catch then ends the action without launching.
            val authority: String = context.applicationContext.packageName + ".fb.provider"
            val folder = File(context.applicationContext.cacheDir.absolutePath + "/feedback")
            if (!folder.exists()) {
                try {
                    folder.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val path: String = folder.absolutePath
            // createTempFile makes a new, uniquely named empty file on each call, so a new capture
            // cannot overwrite an earlier photo.
            val file = File.createTempFile("IMG_", ".jpg", File(path))
            FeedbackHolder.photoFile = file
            val photoFile = FeedbackHolder.photoFile
            if (photoFile != null) {
                val photoUri: Uri = FileProvider.getUriForFile(context, authority, photoFile)
                val cameraLauncher = FeedbackHolder.captureLauncher
                if (cameraLauncher != null) {
                    cameraLauncher.launch(photoUri)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
