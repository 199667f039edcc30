package util

import app.permission.ConfigStrings

/** Hidden-string helper under another name: hands its input back through [ConfigStrings]. */
object Hash {
    @JvmStatic
    fun lookup(data: String, key: String): String = ConfigStrings.lookup(data, key)
}
