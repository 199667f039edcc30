package report

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports an error that was caught and handled (to the crash reporter, as a non-fatal). */
object ErrorReporter {

    fun log(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
