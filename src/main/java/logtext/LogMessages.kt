package logtext

import app.permission.ConfigStrings
import logging.Logger

/** Builds a log line from two hidden strings; like every decoder it hands its input back. */
object LogMessages {
    @JvmStatic
    fun compose(data: String, key: String, logger: Logger.Channel, data2: String, key2: String): String =
        ConfigStrings.decode(data, key) + ConfigStrings.decode(data2, key2)
}
