package id

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crash reporter front: keeps the user id that crash reports are tagged with.
 */
class ErrorReporter private constructor() {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
        FirebaseCrashlytics.getInstance().log("userId: $id")
    }

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
