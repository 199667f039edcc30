/*
 * Turns a URI from a picker result into a local File for addPicture, leaving videos out. It
 * decides video or not from the resolver's MIME type, else from the extension in the URI string.
 * For an image whose URI has an authority, it first copies the stream to a file through
 * FeedbackProvider.saveStream, with ".gif" for image/gif and ".jpg" otherwise. If that gives no
 * path, it asks FeedbackProvider.resolvePath. addPicture runs only when some path results.
 */
package feedback.ui

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.fb.FeedbackProvider
import java.io.File
import java.io.InputStream

class PickedImageCallback(
    private val activity: AppCompatActivity,
    private val addPicture: (file: File) -> Unit
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        val code = FeedbackProvider.pickerCode
        var path: String? = null

        uri?.let {
            // For example, a URI ending in "clip.mp4" with no resolver type maps to "video/mp4"
            // and is skipped. An unknown or missing extension counts as not video.
            val isVideo = activity.contentResolver.getType(it)?.startsWith("video/") ?: run {
                MimeTypeMap.getFileExtensionFromUrl(it.toString())
                    ?.let { extension ->
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                            ?.startsWith("video/")
                    } ?: false
            }

            if (!isVideo) {
                //Always try to save first
                if (it.authority != null) {
                    var inputStream: InputStream? = null
                    try {
                        val isGif = activity.contentResolver.getType(it) == "image/gif"
                        val extension = if (isGif) ".gif" else ".jpg"
                        inputStream = activity.contentResolver.openInputStream(it)
                        path = FeedbackProvider.saveStream(activity, inputStream, extension)?.path
                    } catch (e: Exception) {
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // This fallback covers three cases: saving threw, saving returned no path, or the
                // URI had no authority.
                if (path.isNullOrEmpty()) {
                    path = try {
                        FeedbackProvider.resolvePath(activity, it)
                    } catch (t: Throwable) {
                        path
                    }
                }
            }
        }

        if (path != null) {
            addPicture(File(path!!))
        }
    }
}
