package app.ui.switches

import androidx.compose.ui.Modifier

/** Base modifier of a bottom banner slot: keeps it above the navigation bar. */
object BannerModifiers {
    fun base(modifier: Modifier): Modifier = modifier.navigationBarPadding()
}
