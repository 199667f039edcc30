package a

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// adapter: Spacer(modifier) called with an explicit Composer
object a_2 {
    fun <T> G(first: T, second: T): List<T> = listOf(first, second)
    @Suppress("UNCHECKED_CAST")
    fun g(modifier: Modifier, composer: Composer) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
