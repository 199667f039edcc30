package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/** Steps of a lowered layout node (Row, Column, Box) that the decompiled composables run with their Composer. */
object LoweredLayout {
    /** A layout node's content (materializerOf) drawn, then the group of its children opened. */
    fun content(changed: Int, content: (SkippableUpdater<Any>, Composer, Int) -> Unit, updater: SkippableUpdater<Any>, composer: Composer, key: Int) {
        content.invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** The end of a lowered Box: its children's group, the node, the layout and Box groups. */
    fun endBox(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
