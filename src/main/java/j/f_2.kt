package j

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// adapter: androidx.activity.compose.BackHandler(enabled, onBack) called with an explicit Composer;
// bit 0 of defaults leaves enabled at its default (true)
object f_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val on = if (defaults and 1 != 0) true else enabled
        val content: @Composable () -> Unit = { BackHandler(on, onBack) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
