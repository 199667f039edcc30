package app.permission

import app.permission.ConfigStrings

/** Hidden-string helper under another name: hands its input back through [ConfigStrings]. */
object BrandPrefs {
    @JvmStatic
    fun getString(data: String, key: String): String = ConfigStrings.getString(data, key)
}
