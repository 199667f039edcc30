/*
 * Runs on the IO dispatcher from the initializer: it bumps a capped launch counter in AppSettings,
 * then, if the protect prompt is enabled, logs the counter and permission flags and may start a
 * permission check.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.logging.DebugLog
import app.permission.BrandPrefs
import app.permission.PermissionManager
import app.settings.AppSettings
import app.settings.ProtectPromptConfig
import app.viewmodel.PermissionCheckTask
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewStatsReporter(private val activity: MainActivity) {

    suspend operator fun invoke() {
        // 2. 统计计数器
        if (!activity.isRestoredState) {
            val appSettings = AppSettings.instance
            // The counter stops at 8: 7 becomes 8 while 8 stays 8; restored states are not
            // counted.
            if (appSettings.lastReadPosition < 8) {
                appSettings.lastReadPosition = appSettings.lastReadPosition + 1
            }
        }

        // 3. 权限判断
        val vm = activity.viewModel
        BrandPrefs.getString("", "")
        if (ProtectPromptConfig.isEnabled()) {
            val counter = AppSettings.instance.lastReadPosition
            val hasPermissionConfig = PermissionManager.instance.hasPermissionConfig()
            val needProtect = PermissionManager.instance.needProtectPermission()
            DebugLog.tag(BrandPrefs.getString("", ""))
            DebugLog.log(
                BrandPrefs.getString("", "") + counter + BrandPrefs.getString(
                    "", ""
                )
                        + hasPermissionConfig + BrandPrefs.getString("", "") +
                        needProtect
            )
            // Only a counter of exactly 2 triggers, e.g. the second counted start with a
            // permission config and no protect need; the task is posted to Main because this code
            // runs on IO.
            if (counter == 2L && hasPermissionConfig && !needProtect) {
                vm.viewModelScope.launch(Dispatchers.Main) {
                    PermissionCheckTask(vm, activity).invoke()
                }
            }
        }
    }
}
