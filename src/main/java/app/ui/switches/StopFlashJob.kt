package app.ui.switches

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Coroutine body that stops the running flash pattern and switches the torch off. */
class StopFlashJob(
    val context: Context,
    @Suppress("unused") val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlashTool.stopFlash(context)
    }
}
