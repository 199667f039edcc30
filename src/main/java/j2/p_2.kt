@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package j2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf

// adapter: materializerOf(modifier), the content of a layout node, as a plain function taking the Composer
object p_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier): (SkippableUpdater<Any>, Composer, Int) -> Unit =
        materializerOf(modifier) as Any as (SkippableUpdater<Any>, Composer, Int) -> Unit
}
