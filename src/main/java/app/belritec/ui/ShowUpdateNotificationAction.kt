/*
 * Click action that calls checkInitialized on the shared UpdateHelper and then shows the update
 * notification through its UI provider's notification helper.
 */
package app.belritec.ui

import android.app.Activity
import app.upgrade.UpdateHelper

/**
 * 通知栏更新入口
 */
class ShowUpdateNotificationAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val helper = UpdateHelper.getInstance()
        helper.checkInitialized()
        helper.config.uiProvider.notificationHelper().showNotification(activity)
    }
}
