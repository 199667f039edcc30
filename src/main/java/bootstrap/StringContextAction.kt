package bootstrap

import android.content.Context

import app.identity.AppContextHolder

import feedback.FeedbackUtils

import app.permission.ConfigStrings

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
            tj.a_2.a.c(t)
        }
    }
}
