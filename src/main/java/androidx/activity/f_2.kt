package androidx.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

/**
 * R8-renamed app class: the helper objects PermissionManager takes as decodeHelper and
 * debugLogger; a non-null instance switches the feature on.
 */
class f_2 {
    companion object {
        /** A layout node's content (materializerOf) drawn, then the group of its children opened. */
        fun d(changed: Int, content: (SkippableUpdater<Any>, Composer, Int) -> Unit, updater: SkippableUpdater<Any>, composer: Composer, key: Int) {
            content.invoke(updater, composer, changed)
            composer.startReplaceableGroup(key)
        }
    }
}
