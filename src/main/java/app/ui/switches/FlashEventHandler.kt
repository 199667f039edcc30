/*
 * Reacts to flash events and logs each one. Success marks FlashState ready. A failure or an error
 * code clears the session, request and callback from the SessionHolder singleton and then drops
 * the singleton; only the error-code path runs FlashState.readyCallback first.
 */
package app.ui.switches

import app.permission.ConfigStrings
import events.FlashEventListener
import events.SessionHolder
import logging.Logger

class FlashEventHandler : FlashEventListener {
    override fun onLoaded() {
        Logger.log(ConfigStrings.decode("", ""))
    }

    override fun onSuccess() {
        Logger.log(ConfigStrings.decode("", ""))
        FlashState.ready = true
    }

    override fun onFailed(message: String) {
        Logger.log(ConfigStrings.decode("", "") + message)
        val holder = SessionHolder.getInstance()
        holder.session = null
        holder.request = null
        holder.callback = null
        SessionHolder.instance = null
    }

    override fun onErrorCode(code: Int) {
        Logger.log(ConfigStrings.decode("", "") + code)
        FlashState.readyCallback?.invoke()
        val holder = SessionHolder.getInstance()
        holder.session = null
        holder.request = null
        holder.callback = null
        SessionHolder.instance = null
    }
}
