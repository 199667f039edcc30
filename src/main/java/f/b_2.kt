package f

import app.permission.ConfigStrings

/** Hidden-string helper under another name: hands its input back through [ConfigStrings]. */
object b_2 {
    @JvmStatic
    fun k(data: String, key: String): String = ConfigStrings.k(data, key)
}
