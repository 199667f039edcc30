/*
 * Watches install state and unregisters itself from the update's updater once the status is 4, 5
 * or 6. Other statuses keep it registered, and a failure while unregistering is only printed.
 */
package app.upgrade.helper

import app.callback.InstallState
import app.callback.StateUpdateListener

class StateListener(private val update: InAppUpdate) : StateUpdateListener {
    override fun onStateUpdate(state: InstallState) {
        if ((state.installStatus() == 5) || (state.installStatus() == 6) || (state.installStatus() == 4)) {
            val actions = update
            try {
                val manager = actions.updater
                manager?.unregisterListener(this)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }
}
