package b1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

// adapter: LaunchedEffect(key1, block) called with an explicit Composer
object n0_2 {
    @Suppress("UNCHECKED_CAST")
    fun d(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
        val content: @Composable () -> Unit = { LaunchedEffect(key1, block) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
