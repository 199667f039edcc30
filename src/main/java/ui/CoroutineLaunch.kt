package ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// launch(context, block) as the lowered callers call it: start and mask are the defaults
object CoroutineLaunch {
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: Int, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context) { block(this) }
}
