/*
 * Click handler for a language row. It maps the LanguageFlag to the AppLanguage at the same
 * ordinal and calls applyLanguage only when nothing is selected or that language's listIndex
 * differs from the current selection, so tapping the already selected row does nothing.
 */
package app.belritec.ui

import android.app.Activity
import app.alert.LanguageFlag
import app.language.AppLanguage
import app.viewmodel.MainViewModel
import androidx.compose.runtime.State

/** 语言条目点击：选中项变化时切换语言 */
internal class GuideItemClickLambda(
    val selectedIndex: State<Int?>,
    val guide: LanguageFlag,
    val viewModel: MainViewModel,
    val activity: Activity,
) : Function0<Unit> {

    override operator fun invoke() {
        val selected = selectedIndex.value
        val listIndex = AppLanguage.values()[guide.ordinal].listIndex
        if (selected == null || selected != listIndex) {
            viewModel.applyLanguage(listIndex, activity, false)
        }
    }
}
