/*
 * Zip path callback that logs any entry path that is absolute or contains a '..' segment.
 */
package app.startup

import app.log.Logger
import dalvik.system.ZipPathValidator

class ZipEntryPathChecker : ZipPathValidator.Callback {

    override fun onZipEntryAccess(path: String) {
        if (path.startsWith("/") || path.split("/").contains("..")) {
            Logger.error("ZipPathValidator check error: $path")
        }
    }
}
