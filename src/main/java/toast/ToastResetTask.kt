package toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** After a toast's short duration clears [ToastUtils.lastMessage], so the same message may show again. */
class ToastResetTask(private val label: Int, private val completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        ToastUtils.lastMessage = null
    }
}
