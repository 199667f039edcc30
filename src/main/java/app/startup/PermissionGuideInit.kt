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
        val pm = PermissionManager.getInstance()
        pm.decodeHelper = app.permission.PermissionHelper()
        PermissionGuideHolder.getInstance().listener = null
        pm.tagPrefix = "qr"
        pm.debugLogger = app.permission.PermissionHelper()
        pm.initPermission(
            application,
            LocaleStrings.getAppLanguage(),
            isChangedLanguage
        )
        pm.hasLanguageInfo = true

        // Reset the flag once the guide library has taken it into account
        withContext(Dispatchers.IO) {
            AppSettings.notifications = false
        }
    }
}
