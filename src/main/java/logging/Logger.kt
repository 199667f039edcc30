/*
 * Sends lines to logcat in two ways. The object's own calls share one currentTag, and tag()
 * replaces it for every later call from any caller. Each Channel keeps its own tag, so main, tree
 * and other channels log apart from the shared tag and from each other. Info-level calls go to
 * Log.i and debug-level calls to Log.d. Error calls log the throwable's message, or its toString
 * when the message is null, with its stack trace.
 */
package logging

import android.util.Log

/** The app's logcat logger: a current tag, level calls, and the named channels `main` and `tree`. */
object Logger {
    @JvmStatic
    var currentTag: String = "Logger"

    /** A named log channel; `tag(...)` switches the tag of its later lines. */
    class Channel(private var channelTag: String) {
        fun tag(tag: String) {
            channelTag = tag
        }

        fun log(message: String) {
            Log.i(channelTag, message)
        }

        fun note(message: String) {
            Log.d(channelTag, message)
        }

        fun print(message: String) {
            Log.i(channelTag, message)
        }

        fun debug(message: String) {
            Log.d(channelTag, message)
        }

        fun error(throwable: Throwable) {
            Log.e(channelTag, throwable.message ?: throwable.toString(), throwable)
        }
    }

    @JvmField
    val main = Channel("main")

    @JvmField
    val tree = Channel("tree")

    /**
     * Returns the object itself, for callers that expect an instance.
     */
    @JvmStatic
    fun getInstance(): Logger = this

    @JvmStatic
    fun tag(tag: String) {
        currentTag = tag
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(currentTag, message)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(currentTag, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(currentTag, message)
    }

    @JvmStatic
    fun v(message: String) {
        Log.v(currentTag, message)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(currentTag, throwable.message ?: throwable.toString(), throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        e(throwable)
    }
}
