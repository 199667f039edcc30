/*
 * Gives a user ID that is computed once and an MD5 hex helper. The first getUserId() call runs
 * UserIdProvider through a synchronized lazy, and that provider hashes its generated ID with
 * md5Hex.
 */
package app.identity

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object IdentityUtils {
    @JvmField
    val userIdLazy: Lazy<String> = lazy(UserIdProvider)

    @JvmStatic
    fun getUserId(): String = userIdLazy.value

    /**
     * Null input, or a missing MD5 algorithm, gives "". Otherwise each of the 16 digest bytes
     * becomes two lowercase hex digits, high nibble first, so byte -81 (0xAF) gives "af".
     */
    @JvmStatic
    fun md5Hex(value: String?): String {
        if (value == null) return ""
        try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = value.toByteArray(Charsets.UTF_8)
            md.update(bytes, 0, bytes.size)
            val digest = md.digest()
            val sb = StringBuffer(digest.size * 2)
            for (b in digest) {
                sb.append("0123456789abcdef"[b.toInt() shr 4 and 0xF])
                sb.append("0123456789abcdef"[b.toInt() and 0xF])
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
