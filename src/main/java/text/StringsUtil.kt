package text

/** String checks used on notification package names. */
object StringsUtil {

    /** True when [str] is non-null and begins with [prefix]. */
    fun startsWith(str: String?, prefix: String): Boolean {
        return str != null && str.startsWith(prefix)
    }
}
