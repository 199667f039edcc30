// Stand-in for the feedback library's FeedbackProvider: picker code (from FeedbackHolder) and the file helpers for picked images.
package com.google.fb

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.InputStream

object FeedbackProvider {
    @JvmStatic
    var pickerCode: Int
        get() = FeedbackHolder.pickerCode
        set(value) {
            FeedbackHolder.pickerCode = value
        }

    /** Copies the stream into cacheDir/feedback (the folder the feedback screen uses) under a new name ending in [ext]. */
    @JvmStatic
    fun saveStream(context: Context, input: InputStream?, ext: String): File? {
        if (input == null) return null
        val folder = File(context.applicationContext.cacheDir.absolutePath + "/feedback")
        if (!folder.exists()) folder.mkdirs()
        val file = File.createTempFile("IMG_", ext, folder)
        file.outputStream().use { input.copyTo(it) }
        return file
    }

    /** The file path behind a URI: the path of a file URI, else the media store's data column, or null. */
    @JvmStatic
    fun resolvePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) return cursor.getString(index)
            }
        }
        return null
    }
}
