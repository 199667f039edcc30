/*
 * Runnable whose type picks the job. Type 0 starts the update flow for an activity that is neither
 * destroyed nor finishing, and reports through a ListenerCallback. Any other type runs a Callable
 * and hands its result, or the exception it threw, to the holder's owner.
 */
package app.upgrade.helper

import android.app.Activity
import java.util.concurrent.Callable

class RunnableTask(
    private val type: Int,
    private val first: Any,
    private val second: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val context = first as Activity
                val owner = second as InAppUpdateHelper
                if (!context.isDestroyed && !context.isFinishing) {
                    owner.getUpdateManager().startUpdate(context, ListenerCallback(owner))
                }
            }

            else -> {
                val work = first as Callable<*>
                val state = second as TaskHolder
                try {
                    state.owner.deliverResult(work.call())
                } catch (error: Exception) {
                    state.owner.deliverError(error)
                }
            }
        }
    }
}
