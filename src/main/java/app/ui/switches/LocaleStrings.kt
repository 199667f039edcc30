package app.ui.switches

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import language.AppLocales
import language.LocaleTags
import java.util.Locale
import app.permission.ConfigStrings
import timber.log.Timber

@Composable
fun stringResource(
    @StringRes id: Int
): String {
    return getLocalizedString(LocalContext.current, id, AppLocales.currentLocale)
}

@Composable
fun stringResourceWithArgs(
    @StringRes id: Int,
    vararg args: Any?
): String {
    return getLocalizedStringWithArgs(LocalContext.current, id, *args)
}

fun getLocalizedString(context: Context, resId: Int, locale: Locale): String {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    val localizedContext = context.createConfigurationContext(configuration)
    val localizedString = localizedContext.getString(resId)
    configuration.setLocale(AppLocales.currentLocale)
    return localizedString
}

fun getLocalizedStringWithArgs(context: Context, resId: Int, vararg args: Any?): String {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(AppLocales.currentLocale)
    val localizedContext = context.createConfigurationContext(configuration)
    val localizedString = localizedContext.getString(resId, *args)
    configuration.setLocale(AppLocales.currentLocale)
    return localizedString
}

// Resolves a string in the app's current locale
fun getDefaultString(context: Context, resId: Int): String {
    return getLocalizedString(context, resId, AppLocales.currentLocale)
}

fun getAppLanguage(): String {
    val tag = LocaleTags.tagOf(AppLocales.currentLocale).let {
        if (it == AppLocales.overriddenLanguage.tag) {
            ConfigStrings.decode("", "")
        } else {
            when (it) {
                AppLocales.aliasLanguage.tag -> AppLocales.canonicalLanguage.tag
                else -> LocaleTags.tagOf(AppLocales.currentLocale)
            }
        }
    }
    Timber.e(ConfigStrings.decode("", ""))
    Timber.d(ConfigStrings.decode("", "") + tag + "}")
    return tag
}

/** Object form of the helpers above, as most callers name them. */
object LocaleStrings {

    fun getLocalizedString(context: Context, resId: Int, locale: Locale): String =
        app.ui.switches.getLocalizedString(context, resId, locale)

    fun getLocalizedStringWithArgs(context: Context, resId: Int, vararg args: Any?): String =
        app.ui.switches.getLocalizedStringWithArgs(context, resId, *args)

    fun getDefaultString(context: Context, resId: Int): String =
        app.ui.switches.getDefaultString(context, resId)

    fun getAppLanguage(): String = app.ui.switches.getAppLanguage()

    @Composable
    fun stringResource(@StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) app.ui.switches.stringResource(id) else stringResourceWithArgs(id, *args)

    @Composable
    fun stringResourceWithArgs(@StringRes id: Int, vararg args: Any?): String =
        app.ui.switches.stringResourceWithArgs(id, *args)

    @Composable
    fun localizedStringResource(@StringRes id: Int): String = app.ui.switches.stringResource(id)

    // Adapters for compiled callers that pass their Composer
    fun stringResource(@StringRes id: Int, composer: Composer): String {
        val content: @Composable () -> String = { app.ui.switches.stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as Any as (Composer, Int) -> String)(composer, 0)
    }

    fun stringResourceWithArgs(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String {
        val content: @Composable () -> String = { app.ui.switches.stringResourceWithArgs(id, *args) }
        @Suppress("UNCHECKED_CAST")
        return (content as Any as (Composer, Int) -> String)(composer, 0)
    }
}
