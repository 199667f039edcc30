package app.viewmodel

import app.settings.AppSettings

/** After the incoming-call alert is granted: stores its switch as on before the page moves on. */
class IncomingCallsSyncJob {
    suspend fun invokeSuspend() {
        AppSettings.instance.keepScreenOn = true
    }
}
