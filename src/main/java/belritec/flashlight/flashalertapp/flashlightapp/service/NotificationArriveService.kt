/*
 * Watches every notification posted or removed on the device and turns some of them into
 * FlashService dispatches. A posted notification is tested in order. A package matching the
 * default SMS app or one of four listed names sends an SMS alert. One package on MIUI with
 * RomInfo.version() of at least 130 sends an IncomingCalls alert. Any other package that is
 * neither this app nor on an exclusion list sends a generic Notification alert. The first two
 * branches and the generic branch log to FileLogger, and also to FeedbackLogWriter when AppHolder
 * holds an application.
 */
package belritec.flashlight.flashalertapp.flashlightapp.service

import android.provider.Telephony
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import app.alert.AlertType
import feedback.ui.AppHolder
import logging.FileLogger
import app.ui.switches.RomInfo
import strings.StringDecoder
import text.StringsUtil
import ui.FeedbackLogWriter

/**
 * Notification message receiving service.
 *
 */
class NotificationArriveService : NotificationListenerService() {
    @JvmField
    val logTag = StringDecoder.decode("", "")

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        // The framework callback allows null, and nothing is dispatched for it.
        if (sbn == null) return
        // A failed lookup falls back to an empty name instead of aborting the callback. The call
        // may also return null, which no package name equals.
        val smsPackName = try {
            Telephony.Sms.getDefaultSmsPackage(this)
        } catch (e: Exception) {
            ""
        }
        if (sbn.packageName == smsPackName ||
            sbn.packageName == StringDecoder.decode("", "") ||
            sbn.packageName == StringDecoder.decode("", "") ||
            sbn.packageName == StringDecoder.decode("", "") ||
            sbn.packageName == StringDecoder.decode("", "")
        ) {
            FlashService.dispatch(this, "NotificationArriveService", true, AlertType.SMS)
            val info = StringDecoder.decode("", "") + sbn.packageName
            FileLogger.log(info, logTag)
            AppHolder.application?.let {
                if (AppHolder.debug) Log.i("FbLogger", info)
                FeedbackLogWriter.write(it, info, 12)
            }
            // Returning here stops the same notification from also reaching the MIUI or generic
            // branches.
            return
        }
        // The notification-based call alert applies only on MIUI with RomInfo.version() of 130 or
        // more. Otherwise this package goes on to the generic checks below.
        if (sbn.packageName == StringDecoder.decode("", "") && RomInfo.isMiui() && RomInfo.version() >= 130
        ) {
            // Passing PhoneStateListenReceiver as the source gives this dispatch the same label as
            // a call alert driven by the broadcast.
            FlashService.dispatch(
                this,
                "PhoneStateListenReceiver",
                true,
                AlertType.IncomingCalls
            )
            val info = StringDecoder.decode("", "") + sbn.packageName
            FileLogger.log(info, logTag)
            AppHolder.application?.let {
                if (AppHolder.debug) Log.i("FbLogger", info)
                FeedbackLogWriter.write(it, info, 12)
            }
            return
        }

        // The generic alert fires only when the package matches none of these names. Three entries
        // use StringsUtil.startsWith as prefix matches, and the rest are exact comparisons.
        // Evaluation stops at the first name that matches.
        if (sbn.packageName != packageName              // Not my notification.
            && !StringsUtil.startsWith(sbn.packageName, StringDecoder.decode("", ""))
            && !StringsUtil.startsWith(sbn.packageName, StringDecoder.decode("", ""))
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && !StringsUtil.startsWith(sbn.packageName, StringDecoder.decode("", ""))
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
            && sbn.packageName != StringDecoder.decode("", "")
        ) {
            FlashService.dispatch(this, "NotificationArriveService", true, AlertType.Notification)
            val info = StringDecoder.decode("", "") + sbn.packageName
            FileLogger.log(info, logTag)
            AppHolder.application?.let {
                if (AppHolder.debug) Log.i("FbLogger", info)
                FeedbackLogWriter.write(it, info, 12)
            }
        } else if (sbn.packageName != packageName) {
            FileLogger.log(StringDecoder.decode("", "") + sbn.packageName, logTag)
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        if (sbn == null) return
        // Removal is handled only for the MIUI incoming-call case, and every other removed
        // notification is ignored.
        if (sbn.packageName == StringDecoder.decode("", "")
            && RomInfo.isMiui() && RomInfo.version() >= 130
        ) {
            // Sends false for the IncomingCalls type, where the posting branch sent true.
            FlashService.dispatch(
                this,
                "PhoneStateListenReceiver",
                false,
                AlertType.IncomingCalls
            )
            // Unlike the posting branches, this path writes only to FileLogger.
            FileLogger.log(StringDecoder.decode("", "") + sbn.packageName, logTag)
        }
    }
}
