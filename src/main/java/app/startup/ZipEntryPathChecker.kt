package app.startup

import app.log.Logger
import dalvik.system.ZipPathValidator

class ZipEntryPathChecker : ZipPathValidator.Callback {

    override fun onZipEntryAccess(path: String) {
        if (path.contains("/", false)) {
            Logger.error("ZipPathValidator check error: $path")
        }
    }
}
