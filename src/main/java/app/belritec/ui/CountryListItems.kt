package app.belritec.ui

import android.app.Activity
import language.LanguageCatalog
import model.Country
import viewmodel.AppViewModel

class CountryListItems(
    private val countryIndexState: b1.j3_2<Int?>,
    private val viewModel: AppViewModel,
    private val activity: Activity
) : (q0.b_2, Int, b1.j_2, Int) -> Unit {
    override fun invoke(
        scope: q0.b_2,
        index: Int,
        composer: b1.j_2,
        changed: Int
    ) {
        var changedBits = changed
        // Only the index slot is computed here. The scope slot is left as the caller passed it.
        if ((changed and 0x70) == 0) {
            changedBits = changedBits or if (composer.i(index)) 32 else 16
        }

        if ((changedBits and 0x2d1) == 0x90 && composer.s()) {
            composer.v()
            return
        }

        // Country.values() and LanguageCatalog.languages must list entries in the same order.
        // LanguageCatalog.languages needs at least as many entries, or this throws
        // IndexOutOfBoundsException.
        val countryItem = Country.values()[index]

        val countryName = LanguageCatalog.languages[index].name

        val flagRes = countryItem.flagRes
        val countryIndex = countryIndexState.value
        // A null index means no row is selected.
        val selected = countryIndex != null && (countryIndex == index)

        // Extra top space goes only above the first row (12 dp, others 6 dp). Only the last row
        // gets an 18 dp bottom margin.
        val padding = androidx.compose.foundation.layout.d_2.b(
            0f,
            if (index == 0) 12f else 6f,
            0f,
            if (index == Country.values().size - 1) 18f else 0f,
            5
        )

        val viewModel = viewModel
        val activity = activity
        // Tapping the row that is already selected does nothing, so applyLanguage never runs again
        // for the current language.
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
