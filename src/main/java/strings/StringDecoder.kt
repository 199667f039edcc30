package strings

import app.permission.ConfigStrings

/** Hidden-string helper under another name: hands its input back through [ConfigStrings]. */
object StringDecoder {
    @JvmStatic
    fun decode(data: String, key: String): String = ConfigStrings.decode(data, key)
}
