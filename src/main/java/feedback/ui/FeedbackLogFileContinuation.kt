/*
 * Holds the locals of a suspended FeedbackUtils.sendFeedBackWithLogFile call. The file-level
 * suppression lets it extend the internal ContinuationImpl. On resumption, invokeSuspend re-enters
 * that function with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package feedback.ui

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Saved state of FeedbackUtils.sendFeedBackWithLogFile across its suspension points
class FeedbackLogFileContinuation(
    private val feedbackUtils: FeedbackUtils,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var utils: FeedbackUtils? = null
    var context: Context? = null
    var title: String? = null
    var description: String? = null
    var email: String? = null
    var logFiles: ArrayList<Any>? = null
    var includeLogs: Boolean = false
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit on label before re-entry lets the resumed call tell this
        // continuation apart from a fresh one. The null and false arguments mean the call relies
        // on the fields stored here.
        this.label = this.label or Int.MIN_VALUE
        return feedbackUtils.sendFeedBackWithLogFile(
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            this
        )
    }
}
