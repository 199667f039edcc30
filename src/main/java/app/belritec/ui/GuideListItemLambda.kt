/*
 * Builds one row of the language list for a given index, showing the AppLanguage name and the
 * LanguageFlag icon through CountryItem. Its click handler may switch the language. Selection
 * state and the first-row and last-row spacing are derived from the index and the shared
 * selectedIndex state.
 */
package app.belritec.ui

import android.app.Activity
import app.alert.LanguageFlag
import app.language.AppLanguage
import app.viewmodel.MainViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** 语言列表项 */
internal class GuideListItemLambda(
    val guides: List<LanguageFlag>,
    val selectedIndex: State<Int?>,
    val viewModel: MainViewModel,
    val activity: Activity,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override operator fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 4 to 6 (mask 112) are filled from composer.changed(index) only when the caller left them empty.
        if ((dirty and 112) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // 721 is 512+128+64+16+1 and 144 is 128+16, so skipping needs bits 4 and 7 set and bits 0,
        // 6 and 9 clear. For example, changed=128 with an unchanged index gives dirty=144 and can
        // skip. A changed index adds 32 instead of 16, giving 160, so the row draws.
        if ((dirty and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val guide = guides[index]
            // AppLanguage is indexed by the flag's ordinal, so it needs an entry for every
            // LanguageFlag.
            val name = AppLanguage.values()[guide.ordinal].displayName
            val selected = selectedIndex.value
            // A row counts as selected when selectedIndex equals the flag's ordinal. The top
            // padding is 12dp for index 0 and 6dp otherwise. The 33dp bottom padding goes only to
            // the index equal to the count of all LanguageFlag values minus one, not guides.size
            // minus one.
            CountryItem(
                name,
                guide.flagRes,
                selected != null && selected == guide.ordinal,
                PaddingValues(
                    0f.dp,
                    (if (index == 0) 12f else 6f).dp,
                    0f.dp,
                    (if (index == LanguageFlag.values().size - 1) 33f else 0f).dp
                ),
                GuideItemClickLambda(
                    selectedIndex,
                    guide,
                    viewModel,
                    activity
                ),
                composer,
                0
            )
        }
    }
}
