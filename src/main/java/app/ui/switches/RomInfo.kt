package app.ui.switches

import java.util.regex.Pattern

/** ROM facts read from system properties (MIUI version, vivo OriginOS version). */
object RomInfo {

    private fun property(name: String): String {
        return try {
            val cl = Class.forName("android.os.SystemProperties")
            (cl.getDeclaredMethod("get", String::class.java).invoke(null, name) as? String).orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    /** True on MIUI (its version name property is set). */
    fun isMiui(): Boolean = property("ro.miui.ui.version.name").isNotEmpty()

    /** MIUI version as a number from the version name ("V130" for MIUI 13 gives 130); 0 when unknown. */
    fun version(): Int {
        val matcher = Pattern.compile("[vV]?([0-9]+).*").matcher(property("ro.miui.ui.version.name"))
        return if (matcher.matches()) matcher.group(1)?.toIntOrNull() ?: 0 else 0
    }

    /** vivo OriginOS version, or null when the device does not report one. */
    fun getOriginOSVersion(): String? = property("ro.vivo.os.version").ifEmpty { null }
}
