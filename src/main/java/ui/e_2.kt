package ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// launch(context, block) under its obfuscated name (start and mask are the defaults)
object e_2 {
    fun b(scope: CoroutineScope, context: CoroutineContext, start: Int, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context) { block(this) }
}
