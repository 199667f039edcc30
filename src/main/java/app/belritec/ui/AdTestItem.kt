/*
 * Lazy-list item that shows a settings entry with a fixed label. It passes an AdInspectorLauncher
 * for the stored activity as the entry's action, and it skips drawing under the same changed-flag
 * rule as the other list items.
 */
package app.belritec.ui

import android.app.Activity
import b1.j_2

/** 广告源测试入口条目 */
internal class AdTestItem(
    val activity: Activity,
) : Function3<q0.b_2, j_2, Int, Unit> {

    override operator fun invoke(itemScope: q0.b_2, composer: j_2, changed: Int) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SettingEntry.show("\u5e7f\u544a\u6e90\u6d4b\u8bd5", null, AdInspectorLauncher(activity), composer, 6, 2)
        }
    }
}
