package state

import installstate.InstallerAdapter

/**
 * Process-wide flags set during Application.onCreate.
 */
object GlobalFlags {
    @JvmStatic
    var installer: InstallerAdapter? = null

    @JvmStatic
    var stopped: Boolean = false
}
