@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package p0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

// adapter: the default Column measure policy (Arrangement.Top, Alignment.Start) called with an explicit Composer
object k_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(composer: Composer): MeasurePolicy {
        val content: @Composable () -> MeasurePolicy = { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        return (content as Any as (Composer, Int) -> MeasurePolicy).invoke(composer, 1)
    }
}
