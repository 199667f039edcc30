package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alert.LanguageFlag
import app.language.AppLanguage
import app.theme.BrandColors
import app.theme.InterFonts
import app.viewmodel.MainViewModel

/** The three pictures of the first-run image guide, in page order. */
enum class GuidePage {
    First,
    Second,
    Third
}

/**
 * One row of the first-run language list: the language's flag and name, highlighted when it is the
 * selected language (the row CountryItem draws); a tap applies the language through
 * GuideItemClickLambda.
 */
@Composable
fun LanguageItem(language: AppLanguage, selectedIndex: State<Int?>, viewModel: MainViewModel, activity: Activity) {
    val flag = LanguageFlag.values()[language.ordinal]
    val selected = selectedIndex.value == language.ordinal
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .padding(PaddingValues(start = 19.dp, top = 6.dp, end = 19.dp))
            .fillMaxWidth()
            .background(if (selected) BrandColors.primaryColor else BrandColors.tertiaryColor, shape)
            .clip(shape)
            .clickable(onClick = GuideItemClickLambda(selectedIndex, flag, viewModel, activity))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(flag.flagRes), null, Modifier.size(32.dp))
        Text(
            text = language.displayName,
            modifier = Modifier.padding(horizontal = 12.dp),
            style = InterFonts.interMedium.copy(color = if (selected) Color.Black else Color.White, fontSize = 16.sp)
        )
    }
}
