/*
 * Builds one row of the language list for a lazy column. For the given index it looks up the
 * offered language, its flag resource and its display name. It works out selection from the
 * observed index and padding from the row's position. It passes all of this to CountryItem along
 * with a click action that calls applyLanguage.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.alert.LanguageFlag
import app.language.AppLanguage
import app.viewmodel.MainViewModel

class CountryListItems(
    private val countryIndexState: State<Int?>,
    private val viewModel: MainViewModel,
    private val activity: Activity
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changedBits = changed
        // If the caller gave no bits for index (mask 0x70), the composer compares it: 32 marks
        // changed, 16 unchanged.
        if ((changed and 0x70) == 0) {
            changedBits = changedBits or if (composer.changed(index)) 32 else 16
        }

        if ((changedBits and 0x2d1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The language's ordinal indexes LanguageFlag.values(), so each offered language needs a
        // LanguageFlag at the same position or this throws.
        val countryItem = LanguageFlag.values()[AppLanguage.offered[index].ordinal]

        val countryName = AppLanguage.offered[index].displayName

        val flagRes = countryItem.flagRes
        val countryIndex = countryIndexState.value
        val selected = countryIndex != null && (countryIndex == index)

        // Example with five languages: row 0 gets 12dp top, rows 1 to 4 get 6dp, and row 4 also
        // gets 18dp bottom.
        val padding = PaddingValues(start = 0f.dp, top = (if (index == 0) 12f else 6f).dp, end = 0f.dp, bottom = (if (index == AppLanguage.offered.size - 1) 18f else 0f).dp)

        val viewModel = viewModel
        val activity = activity
        // Tapping the row that is already selected does nothing; a null index always applies the
        // language.
        val iCountryItemClick = {
            val currentIndex = countryIndexState.value
            if (currentIndex == null || (currentIndex != index)) {
                viewModel.applyLanguage(index, activity, true)
            }
        }

        CountryItem(
            countryName = countryName,
            flagRes = flagRes,
            selected = selected,
            paddingValues = padding,
            onClick = iCountryItemClick,
            composer = composer,
            changed = 0x0
        )
    }
}
