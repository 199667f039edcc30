/*
 * Shows a fixed feedback message when the incoming text contains either of two substrings,
 * compared case-sensitively. The message is shown with the context from AppContextHolder, not the
 * ctx passed in, and any throwable is logged with Timber and swallowed.
 */
package bootstrap

import android.content.Context

import app.identity.AppContextHolder

import feedback.FeedbackUtils

import app.permission.ConfigStrings
import timber.log.Timber

/**
 * Shows a message through [FeedbackUtils] when the received text matches one of two values.
 */
object StringContextAction : (Context, String) -> Unit {

    override fun invoke(ctx: Context, message: String) {
        try {
            val isCloseCallback = message.contains(ConfigStrings.decode("", ""), false) ||
                message.contains(ConfigStrings.decode("", ""), false)
            if (isCloseCallback) {
                FeedbackUtils.show(
                    AppContextHolder.get(),
                    ConfigStrings.decode("", "")
                )
            }
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }
}
