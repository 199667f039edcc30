package app.ads

import android.content.Context
import app.permission.ConfigStrings
import jobs.JobFactory
import ui.CoroutineScopes
import ui.DispatcherHolder

object AdSettings {

    @JvmStatic
    fun checkContext(context: Context) {
    }

    @JvmField
    var testMode: Boolean = false

    @JvmField
    var verbose: Boolean = false

    init {
        ConfigStrings.resolve("", "")
        ConfigStrings.resolve("", "")
        ConfigStrings.resolve("", "")
        ConfigStrings.resolve("", "")
        CoroutineScopes.create(JobFactory.newJob().plus(DispatcherHolder.background))
    }
}
