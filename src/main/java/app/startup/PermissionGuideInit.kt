/*
 * Sets up the permission guide singleton at startup. It reads the stored notifications flag on
 * Dispatchers.IO, wires helpers and a tag prefix into PermissionManager, then initialises the
 * manager with the application, the current app language and that flag. Afterwards it clears the
 * stored flag, so later runs pass false.
 */
package app.startup

import app.permission.PermissionGuideHolder
import app.permission.PermissionManager
import app.settings.AppSettings
import app.ui.switches.LocaleStrings
import belritec.flashlight.flashalertapp.flashlightapp.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PermissionGuideInit(private val application: Application) {

    suspend fun run() {
        val isChangedLanguage = withContext(Dispatchers.IO) {
            AppSettings.notifications
        }
        val permissionManager = PermissionManager.getInstance()
        permissionManager.decodeHelper = app.permission.PermissionHelper()
        PermissionGuideHolder.getInstance().listener = null
        permissionManager.tagPrefix = "qr"
        permissionManager.debugLogger = app.permission.PermissionHelper()
        // Every property assignment above runs first, so the manager is fully configured when
        // initialisation starts.
        permissionManager.initPermission(
            application,
            LocaleStrings.getAppLanguage(),
            isChangedLanguage
        )
        permissionManager.hasLanguageInfo = true

        // Reset the flag once the guide library has taken it into account
        withContext(Dispatchers.IO) {
            AppSettings.notifications = false
        }
    }
}
