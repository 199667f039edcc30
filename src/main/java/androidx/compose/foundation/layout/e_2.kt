@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// size modifiers under their obfuscated names (the mask leaves unbounded/fraction at their defaults)
object e_2 {
    val c: FillElement = FillElement.width(1f)
    fun c(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun b(modifier: Modifier): Modifier = modifier.fillMaxHeight()
    fun e(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun f(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    fun g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    fun k(modifier: Modifier, align: Alignment.Vertical, mask: Int): Modifier = modifier.wrapContentHeight(align)
    fun l(modifier: Modifier, align: Alignment): Modifier = modifier.wrapContentSize(align)
}
