/*
 * Reads the current call state from TelephonyManager each time this broadcast arrives and passes
 * whether the phone is ringing to FlashService.dispatch as an IncomingCalls alert. If the read
 * fails, the error goes to FeedbackLogWriter and the broadcast is dropped.
 */
package belritec.flashlight.flashalertapp.flashlightapp.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log
import app.alert.AlertType
import feedback.ui.AppHolder
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService
import logging.FileLogger
import strings.StringDecoder
import ui.FeedbackLogWriter

/**
 * Forwards the phone's call state to [FlashService] as an incoming call alert.
 *
 */
class PhoneStateListenReceiver : BroadcastReceiver() {
    @JvmField
    val logTag = StringDecoder.decode("", "")

    /**
     * onReceive never looks at the intent's action or extras, so the call state comes from
     * TelephonyManager alone.
     */
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        // -1024 marks a call state that could not be read
        val callState: Int = try {
            val tm = context.getSystemService(TelephonyManager::class.java) as TelephonyManager
            tm.callState
        } catch (e: Exception) {
            val message = StringDecoder.decode("", "") + e.message
            AppHolder.application?.let {
                if (AppHolder.debug) Log.i("FbLogger", message)
                FeedbackLogWriter.write(it, message, 12)
            }
            -1024
        }
        // Returning here means no dispatch at all, unlike an idle or off-hook state, which still
        // dispatches with ringing false.
        if (callState == -1024) return
        FileLogger.log(StringDecoder.decode("", "") + callState + StringDecoder.decode("", "") + (callState == TelephonyManager.CALL_STATE_RINGING), logTag)
        // Only CALL_STATE_RINGING gives true, so answering or ending a call sends false.
        val ringing = callState == TelephonyManager.CALL_STATE_RINGING
        FlashService.dispatch(context, "PhoneStateListenReceiver", ringing, AlertType.IncomingCalls)
    }

}
