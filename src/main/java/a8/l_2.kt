package a8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

// outlined call: draws a layout node's content, then opens the content group (key)
object l_2 {
    fun b(changed: Int, content: (SkippableUpdater<Any>, Composer, Int) -> Unit,
          updater: SkippableUpdater<Any>, composer: Composer, key: Int) {
        content(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
