package helper

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import app.locale.LocaleHelper
import locale.AppLocales
import java.util.Locale

/**
 * Language helper of the app: system locale, supported codes, the default
 * language index, locale-wrapped contexts, and the callback run when the app comes back to the
 * foreground.
 */
object LanguageHelper {
    @JvmStatic
    var resumeCallback: ((Any?) -> Unit)? = null

    @JvmStatic
    fun getSystemLocale(): Locale {
        val locales = Resources.getSystem().configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    @JvmStatic
    fun isSupported(code: String): Boolean = AppLocales.languages.any { it.code == code }

    /**
     * Stores the index of the language that matches the device at start (the default choice).
     */
    @JvmStatic
    fun saveLanguageIndex(index: Int, context: Context) {
        LocaleHelper.saveDefaultIndex(index, context)
    }

    @JvmStatic
    fun wrapContext(context: Context): Context {
        val configuration = android.content.res.Configuration(context.resources.configuration)
        configuration.setLocale(AppLocales.currentLocale)
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        TextUtils.getLayoutDirectionFromLocale(AppLocales.currentLocale) == View.LAYOUT_DIRECTION_RTL
}
