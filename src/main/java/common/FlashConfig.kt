package common

import app.settings.AppSettings

/**
 * Another name for the alert settings in [AppSettings], read by the feedback screen's state log
 * (call/SMS/notification alerts on, stop conditions, ringer modes).
 */
class FlashConfig private constructor() {
    companion object {
        val instance: FlashConfig by lazy { FlashConfig() }
    }

    fun isCallEnabled(): Boolean = AppSettings.keepScreenOn
    fun isSmsEnabled(): Boolean = AppSettings.showTitles
    fun isNotificationEnabled(): Boolean = AppSettings.twoPageMode
    fun isStopWhileScreenOn(): Boolean = AppSettings.invertColors
    fun isStopWhileBatteryLow(): Boolean = AppSettings.prefetch
    fun isSoundMode(): Boolean = AppSettings.vibrate
    fun isVibrateMode(): Boolean = AppSettings.syncEnabled
    fun isMuteMode(): Boolean = AppSettings.fullscreen
}
