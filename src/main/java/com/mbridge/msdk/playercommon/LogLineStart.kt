package com.mbridge.msdk.playercommon

import codec.StringCodec
import logging.Logger

/**
 * Merged helper NotifyReminderReceiver calls: starts a log line with a hidden string (handed back
 * as it is, like every decoder here), as logtext.LogMessages does for whole lines.
 */
object LogLineStart {
    @JvmStatic
    fun decoded(data: String, key: String, logger: Logger.Channel): StringBuilder =
        StringBuilder(StringCodec.decode(data, key))
}
