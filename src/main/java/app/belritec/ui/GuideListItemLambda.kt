package app.belritec.ui

import android.app.Activity
import app.alert.LanguageFlag
import app.language.AppLanguage
import app.viewmodel.MainViewModel
import b1.j3_2
import b1.j_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** 语言列表项 */
internal class GuideListItemLambda(
    val guides: List<LanguageFlag>,
    val selectedIndex: j3_2<Int?>,
    val viewModel: MainViewModel,
    val activity: Activity,
) : Function4<q0.b_2, Int, j_2, Int, Unit> {

    override operator fun invoke(p1: q0.b_2, intValue: Int, p3: j_2, p4: Int) {
        val index = intValue
        var changed = p4
        // Bits 4 to 6 (mask 112) are filled from p3.i(index) only when the caller left them empty.
        if ((changed and 112) == 0) {
            changed = changed or if (p3.i(index)) 32 else 16
        }
        if ((changed and 721) == 144 && p3.s()) {
            p3.v()
        } else {
            val guide = guides[index]
            // AppLanguage is indexed by the flag's ordinal, so it needs an entry for every
            // LanguageFlag.
            val name = AppLanguage.values()[guide.ordinal].displayName
            val selected = selectedIndex.value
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
                p3,
                0
            )
        }
    }
}
