package feedback.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

/**
 * The feedback sender of [FeedbackUtils] (written as an extension in this area: the holder object itself is
 * the logging helpers'). It is the source form of the state machine in [FeedbackLogFileContinuation]:
 * the attachments in [logFiles] (files, paths or content URIs: the feedback pictures) become content URIs of
 * the app's ".fb.provider"; with [includeLogs] the log folder cacheDir/feedback is zipped and its URI added
 * ([ZipLogFilesContinuation]); then a mail to [email] with [title] as subject and [description] as text,
 * carrying every URI, is handed to the mail app. [flag] keeps the callers' argument list; nothing reads it.
 * Returns true when the mail app was started.
 */
suspend fun FeedbackUtils.sendFeedBackWithLogFile(
    context: Context?,
    title: String?,
    description: String?,
    email: String?,
    logFiles: ArrayList<Any>?,
    includeLogs: Boolean,
    flag: Boolean
): Any? {
    if (context == null) return false
    val authority = context.applicationContext.packageName.plus(".fb.provider")
    val uris = ArrayList<Uri>()
    logFiles?.forEach { item ->
        val uri = when (item) {
            is Uri -> item
            is File -> runCatching { FileProvider.getUriForFile(context, authority, item) }.getOrNull()
            is String -> runCatching { FileProvider.getUriForFile(context, authority, File(item)) }.getOrNull()
            else -> null
        }
        uri?.let { uris.add(it) }
    }
    if (includeLogs) {
        ZipLogFilesContinuation(context, uris).run()
    }

    val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email.orEmpty()))
        putExtra(Intent.EXTRA_SUBJECT, title.orEmpty())
        putExtra(Intent.EXTRA_TEXT, description.orEmpty())
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        if (uris.isNotEmpty()) {
            val clip = ClipData.newRawUri(null, uris[0])
            for (i in 1 until uris.size) clip.addItem(ClipData.Item(uris[i]))
            clipData = clip
        }
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        if (debug) Log.i("FbLogger", "no mail app: $e")
        false
    }
}
