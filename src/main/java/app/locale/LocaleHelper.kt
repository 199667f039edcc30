package app.locale

import android.content.Context
import app.permission.ConfigStrings
import helper.CameraSessionHelper
import locale.AppLocales
import java.util.Locale

/**
 * Saves and reads the language chosen by the user (an index into AppLocales.languages, -1 = follow
 * the system; stored by ConfigStrings) and keeps AppLocales.currentLocale in step with it.
 */
object LocaleHelper {
    /**
     * The saved language index, -1 when none is chosen; also applies it to AppLocales.currentLocale.
     */
    @JvmStatic
    fun getLanguageIndex(context: Context): Int {
        val index = ConfigStrings.getLanguageIndex(context)
        AppLocales.currentLocale = localeOf(index)
        return index
    }

    @JvmStatic
    fun saveLanguage(index: Int, context: Context) {
        ConfigStrings.saveLanguageIndex(context, index)
        AppLocales.currentLocale = localeOf(index)
    }

    @JvmStatic
    fun getSavedLocale(): Locale = AppLocales.currentLocale

    private fun localeOf(index: Int): Locale {
        val languages = AppLocales.languages
        return if (index in languages.indices) languages[index].locale else CameraSessionHelper.getSystemLocale()
    }
}
