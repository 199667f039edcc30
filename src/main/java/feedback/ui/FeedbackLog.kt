package feedback.ui

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The feedback line log: each line is appended, with its time, to cacheDir/feedback/app.log,
 * the folder whose files are zipped into a feedback mail. Written by ui.FeedbackLogWriter.write and its other names.
 */
object FeedbackLog {
    private const val MAX_BYTES = 2L * 1024 * 1024

    @JvmStatic
    fun write(context: Context, message: String) {
        try {
            val dir = File(context.applicationContext.cacheDir, "feedback")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "app.log")
            synchronized(this) {
                // Starts over once the file is large, so the log stays small enough to mail.
                if (file.length() > MAX_BYTES) file.delete()
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
                file.appendText("$time $message\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
