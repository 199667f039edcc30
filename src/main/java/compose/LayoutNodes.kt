@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * The parts of an inlined layout (Box, Row, Column) that the lowered Compose code emits by hand: the node's
 * factory and setters (ComposeUiNode's, the node type erased), its updaters and its content.
 */
object LayoutNodes {
    val Constructor: () -> Any = ComposeUiNode.Constructor
    val SetMeasurePolicy: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    val SetResolvedCompositionLocals: Any.(CompositionLocalMap) -> Unit =
        ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    val SetCompositeKeyHash: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit

    /** Updater.set(value, block) on the node */
    fun <N, V> set(composer: Composer, value: V, block: N.(V) -> Unit) = Updater<N>(composer).set(value, block)

    fun skippableUpdater(composer: Composer): SkippableUpdater<Any> = SkippableUpdater(composer)

    /**
     * materializerOf(modifier), the content of a layout node, as a plain function taking the Composer. It is called
     * through ComposableLambda: a cast to a Kotlin function type checks the arity of the first FunctionN a
     * ComposableLambda implements (2) and fails.
     */
    fun materializerOf(modifier: Modifier): (SkippableUpdater<Any>, Composer, Int) -> Unit {
        val content = androidx.compose.ui.layout.materializerOf(modifier) as ComposableLambda
        return { updater, composer, changed -> content.invoke(updater, composer, changed) }
    }

    /** Draws the node's content, then opens the content group (key). */
    fun content(changed: Int, content: (SkippableUpdater<Any>, Composer, Int) -> Unit,
                updater: SkippableUpdater<Any>, composer: Composer, key: Int) {
        content(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** The end of a lowered Box: its children's group, the node, the layout and Box groups. */
    @Suppress("UNUSED_PARAMETER")
    fun endBox(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    /** Remembers the composite key hash and sets it on the node. */
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Any.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }

    /** A layout node composed outside a UI applier. */
    fun invalidApplier(): Unit = error("Invalid applier")

    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
