package androidx.fragment.app

import androidx.compose.runtime.Composer

// the end of a lowered Box: its children's group, the node, the layout and Box groups
object q0_2 {
    fun d(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
