@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package l2

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

// ComposeUiNode.Companion members under their obfuscated names (the node type erased)
object e_2 {
    object a_2 {
        val b_4: () -> Any = ComposeUiNode.Constructor
        val f_4: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
        val e_4: Any.(CompositionLocalMap) -> Unit =
            ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
        val i: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    }
}
