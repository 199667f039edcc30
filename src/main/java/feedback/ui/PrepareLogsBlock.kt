package feedback.ui

import android.content.Context
import android.os.Build
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Run on the IO dispatcher before the log folder is zipped: makes sure cacheDir/feedback exists and writes the
 * device description (model, Android version, app version) into it as one more log file.
 */
class PrepareLogsBlock(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val dir = File("${context.applicationContext.cacheDir.absolutePath}/feedback")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            File(dir, "device.log").writeText(
                "brand = ${Build.BRAND}, model = ${Build.MODEL}, sdk = ${Build.VERSION.SDK_INT}, " +
                    "release = ${Build.VERSION.RELEASE}, app = ${info.versionName}\n"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
