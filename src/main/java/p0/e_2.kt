@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package p0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

// adapter: Box(modifier) and the Box measure policy, called with an explicit Composer
object e_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Box(modifier) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    @Suppress("UNCHECKED_CAST")
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy {
        val content: @Composable () -> MeasurePolicy = { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
        return (content as Any as (Composer, Int) -> MeasurePolicy).invoke(composer, 1)
    }
}
