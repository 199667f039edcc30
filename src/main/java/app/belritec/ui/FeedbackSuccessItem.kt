/*
 * Lazy-list item that draws one settings row; tapping the row builds a FeedbackSuccessDialog for
 * the held activity and shows it.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.dialogs.FeedbackSuccessDialog

internal class FeedbackSuccessItem(
    private val activity: Activity
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        SettingRow("反馈成功弹窗") {
            // A new dialog instance is created on every tap.
            FeedbackSuccessDialog(activity).show()
        }
    }
}
