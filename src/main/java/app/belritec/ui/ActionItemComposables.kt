/*
 * Provides a lazy-list item that only draws a 20dp-high spacer. It is wrapped once into a shared
 * ComposableLambda field with a fixed key.
 */
package app.belritec.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 列表中的间距占位 */
internal object ActionItemComposables {
    @JvmField
    val actionComposable: ComposableLambda =
        composableLambdaInstance(-827084425, false, ActionItemContent)

    object ActionItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // 81 is 64+16+1. Drawing is skipped only when bit 4 is set, bits 0 and 6 are clear,
            // and the composer allows skipping. For example, changed=16 can skip, while changed=17
            // always draws.
            if ((changed and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                compose.Composables.spacer(Modifier.height(20.dp), composer)
            }
        }
    }
}
