package b1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater

// adapter: Updater.set(value, block) and SkippableUpdater(composer) of a layout node, with an explicit
// Composer (the node type is the library's internal ComposeUiNode, erased here)
object n3_2 {
    fun <N, V> a(composer: Composer, value: V, block: N.(V) -> Unit) = Updater<N>(composer).set(value, block)
}

fun p2_2(composer: Composer): SkippableUpdater<Any> = SkippableUpdater(composer)
