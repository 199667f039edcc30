package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import app.alert.LanguageFlag
import app.language.AppLanguage
import app.viewmodel.MainViewModel

/** The three pictures of the first-run image guide, in page order. */
enum class GuidePage {
    First,
    Second,
    Third
}

/**
 * One row of the first-run language list: CountryItem (flag and name, highlighted when it is the
 * selected language); a tap applies the language through GuideItemClickLambda.
 */
@Composable
fun LanguageItem(language: AppLanguage, selectedIndex: State<Int?>, viewModel: MainViewModel, activity: Activity) {
    val flag = LanguageFlag.values()[language.ordinal]
    CountryItem(
        language.displayName,
        flag.flagRes,
        selectedIndex.value == language.listIndex,
        PaddingValues(start = 19.dp, top = 6.dp, end = 19.dp),
        GuideItemClickLambda(selectedIndex, flag, viewModel, activity),
        currentComposer,
        0
    )
}
