package app.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.language.AppLanguage
import app.language.LanguageUtils
import app.ui.switches.navigationBarPadding
import app.ui.switches.statusBarPadding

// Helpers the first-run guide names in this package; each is the app.ui.switches helper of the same role.

/** Room for the status bar. */
fun Modifier.topInsetPadding(): Modifier = statusBarPadding()

/** Room for the navigation bar. */
fun Modifier.bottomInsetPadding(): Modifier = navigationBarPadding()

/** The string in the app's language. */
@Composable
fun localizedString(@StringRes id: Int): String = app.ui.switches.stringResource(id)

/** Code of the language the app is shown in, as AppLanguage writes it. */
fun currentLanguageCode(): String = LanguageUtils.languageCode(AppLanguage.currentLocale)
