package utils

import app.identity.IdentityUtils

/** MD5 hex of a string ([IdentityUtils.md5Hex]). */
class MD5Utils {
    fun getMD5(value: String?): String = IdentityUtils.md5Hex(value)
}
