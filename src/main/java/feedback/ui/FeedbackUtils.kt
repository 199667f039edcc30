package feedback.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Another name of the feedback holder ([AppHolder]), and the feedback mail sender. */
object FeedbackUtils {
    @JvmStatic
    var application: Application?
        get() = AppHolder.application
        set(value) {
            AppHolder.application = value
        }

    @JvmStatic
    var debug: Boolean
        get() = AppHolder.debug
        set(value) {
            AppHolder.debug = value
        }

    /**
     * Opens a mail to [email] with [title] as subject and [description] as text; [files] (pictures:
     * files or content URIs) are attached, and with [includeLogs] the zipped cacheDir/feedback log
     * folder too. Returns null; nothing is sent without the user's mail app.
     */
    suspend fun sendFeedBackWithLogFile(
        context: Context?,
        title: String?,
        description: String?,
        email: String?,
        files: ArrayList<Any>?,
        includeLogs: Boolean,
        @Suppress("UNUSED_PARAMETER") flag: Boolean,
    ): Any? {
        val ctx = context ?: return null
        val uris = ArrayList<Uri>()
        val authority = ctx.applicationContext.packageName + ".fb.provider"
        files?.forEach { item ->
            when (item) {
                is Uri -> uris.add(item)
                is File -> try {
                    uris.add(FileProvider.getUriForFile(ctx, authority, item))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (includeLogs) {
            ZipLogFilesContinuation(ctx, uris).run()
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "message/rfc822"
            if (!email.isNullOrEmpty()) putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, title.orEmpty())
            putExtra(Intent.EXTRA_TEXT, description.orEmpty())
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        withContext(Dispatchers.Main) {
            try {
                val chooser = Intent.createChooser(intent, title)
                if (ctx !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
