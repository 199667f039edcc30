/*
 * Gives each alert kind its icon, its title text and three user settings (enabled state, speed and
 * brightness) taken from AppSettings. Every property is a getter that switches on the constant, so
 * nothing is cached and each read sees the current AppSettings value.
 */
package app.alert

import app.settings.AppSettings
import belritec.flashlight.flashalertapp.flashlightapp.R

enum class AlertType {
    IncomingCalls,
    SMS,
    Notification;

    val iconRes: Int get() = when (this) {
        AlertType.IncomingCalls -> R.drawable.icon_alert_calls
        AlertType.SMS -> R.drawable.icon_alert_sms
        AlertType.Notification -> R.drawable.icon_alert_notification
    }

    val titleRes: Int get() = when (this) {
        AlertType.IncomingCalls -> R.string.incoming_calls
        AlertType.SMS -> R.string.text_messages
        AlertType.Notification -> R.string.app_notifications
    }

    val isEnabled: Boolean get() = when (this) {
        AlertType.IncomingCalls -> AppSettings.keepScreenOn
        AlertType.SMS -> AppSettings.showTitles
        AlertType.Notification -> AppSettings.twoPageMode
    }

    /**
     * Speed and brightness are returned as Float straight from AppSettings. No range check or
     * scaling is applied here, so any bounds must be enforced where the settings are written.
     */
    val speed: Float get() = when (this) {
        AlertType.IncomingCalls -> AppSettings.bookmarks
        AlertType.SMS -> AppSettings.userName
        AlertType.Notification -> AppSettings.tags
    }

    val brightness: Float get() = when (this) {
        AlertType.IncomingCalls -> AppSettings.fontFamily
        AlertType.SMS -> AppSettings.coverUrl
        AlertType.Notification -> AppSettings.comments
    }
}
