/*
 * Implements five callback interfaces, each casting the constructor's owner to the type it needs:
 * update results, config loading, external-directory lookup, listener registration and latch
 * release. Only the method matching the owner's actual type can run without a ClassCastException.
 */
package app.upgrade.helper

import remote.AdSdkManager
import app.callback.ApplyCallback
import app.callback.CompletionListener
import app.callback.ListenerProvider
import app.callback.ResponderCallback
import app.callback.ResultCallback
import app.callback.UpdateListener
import app.store.ConfigSource
import app.task.Task
import java.util.concurrent.CountDownLatch

class ListenerCallback(private val owner: Any) : ResultCallback, ApplyCallback, CompletionListener, ListenerProvider,
    ResponderCallback {
    override fun onResult(success: Boolean) {
        val helper = owner as InAppUpdateHelper
        // The popup appears only for a successful result when the update manager reports ready and
        // AppUtils.enabled is set.
        if (success && helper.getUpdateManager().isReady) {
            if (AppUtils.enabled) {
                val popup: UpdateInfo
                // The UpdateInfo is built once and cached on the helper, so later results reuse
                // it.
                if (helper.updateInfo == null) {
                    val sdkManager = AdSdkManager.getInstance()
                    sdkManager.checkInitialized()
                    popup = UpdateInfo(helper.getUpdateManager())
                    helper.updateInfo = popup
                } else {
                    val cached = helper.updateInfo!!
                    popup = cached
                }
                val activity = helper.activity ?: return
                popup.show(activity)
            }
        }
    }

    override fun execute(): Any? = (owner as ConfigSource).load()
    override fun getExternalDirectory(task: Any?, responder: Responder) {
        val holder = owner as ContextHolder
        responder.respond(
            try {
                val context = holder.context
                mutableListOf<String?>().apply {
                    // The list holds a single entry, which is null when the external files
                    // directory is unavailable.
                    add(0, context.getExternalFilesDir(null)?.absolutePath)
                }
            } catch (error: Throwable) {
                ErrorReporter.list(error)
            }
        )
    }

    override fun registerListener(callback: UpdateListener) {
        val manager = owner as ListenerHolder
        synchronized(manager) {
            // While the delegate is still a PendingListener the callback is also queued in
            // pendingCallbacks; in both cases it registers on the current delegate under the
            // manager's lock.
            if (manager.delegate is PendingListener) {
                manager.pendingCallbacks.add(callback)
            }
            manager.delegate.registerListener(callback)
        }
    }

    override fun then(task: Task<*>): Any? {
        val latch = owner as CountDownLatch
        val executor = TaskExecutors.executor
        // Each completed task releases one count of the latch, and the task's result is ignored.
        latch.countDown()
        return null
    }
}
