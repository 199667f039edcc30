/*
 * First runs PrepareLogsBlock on Dispatchers.IO, then zips the files in cacheDir/feedback into
 * cacheDir/feedback.zip. When the zip closes cleanly, it adds a FileProvider content URI for the
 * zip to the caller's uris list. Only the PrepareLogsBlock step is on the IO dispatcher; listing
 * and zipping run on whatever dispatcher called run. Every error is only printed, and then nothing
 * is added.
 */
package feedback.ui

import android.content.Context
import android.net.Uri
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZipLogFilesContinuation(private val context: Context, private val uris: ArrayList<Uri>) {
    suspend fun run() {
        // Suspends until PrepareLogsBlock has finished, so the directory is listed only after it
        // has run.
        withContext(
            Dispatchers.IO,
            PrepareLogsBlock(context)
        )

        val logDirPath = "${context.applicationContext.cacheDir.absolutePath}/feedback"
        val dir = File(logDirPath)

        // A directory created here is empty, so the zip step below throws "sourceDir is empty" and
        // no URI is added.
        if (!dir.exists()) {
            //Try to recreate the dir
            try {
                dir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val sourceDir = File(dir.absolutePath)
        val destinationZipPath = File("${context.applicationContext.cacheDir.absolutePath}/feedback.zip").absolutePath
        val destFile = File(destinationZipPath)

        // Adds a content URI of the zip, served by the app's ".fb.provider", to uris
        val appendUri = {
            val uri = if (destFile.exists()) {
                // For a package named a.b, the authority is "a.b.fb.provider". If no provider
                // matches, getUriForFile throws and the URI stays null.
                val authority = context.applicationContext.packageName.plus(".fb.provider")
                try {
                    FileProvider.getUriForFile(context, authority, destFile)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            uri?.let { u -> uris.add(u) }
        }

        try {
            // Opening FileOutputStream creates feedback.zip or truncates an existing one, so each
            // run replaces the previous zip.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(destFile))).use { out ->
                val files = sourceDir.listFiles()
                if (files.isNullOrEmpty()) {
                    throw Exception("sourceDir is empty")
                }
                files.forEach { file ->
                    if (file.length() > 1) {
                        FileInputStream(file).use { fileIS ->
                            BufferedInputStream(fileIS).use { bufferedIS ->
                                out.putNextEntry(ZipEntry(file.name))
                                // Copies through a 1024-byte buffer. Each entry is closed by the
                                // next putNextEntry or by the stream's close.
                                bufferedIS.copyTo(out, 1024)
                            }
                        }
                    }
                }
            }
            // after the zip is closed: a zip that fails to close (no entry) is not handed on
            appendUri()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
