package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.dialogs.FeedbackSuccessDialog

internal class FeedbackSuccessItem(
    private val activity: Activity
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        SettingRow("反馈成功弹窗") {
            FeedbackSuccessDialog(activity).show()
        }
    }
}
