package app.locale

import android.content.Context
import android.content.SharedPreferences
import app.permission.ConfigStrings
import helper.LanguageHelper
import locale.AppLocales
import java.util.Locale

/**
 * Saves and reads the language chosen by the user (an index into AppLocales.languages, -1 = follow
 * the system; stored by ConfigStrings) and keeps AppLocales.currentLocale in step with it.
 */
object LocaleHelper {
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("LocaleHelper", Context.MODE_PRIVATE)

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

    /** The start's index of the system language in the list (kept apart from a choice). */
    fun saveDefaultIndex(index: Int, context: Context) {
        prefs(context).edit().putInt("defaultLanguageIndex", index).apply()
    }

    /** The index the language lists show as selected: the choice, else the start's. */
    @JvmStatic
    fun getShownIndex(context: Context): Int =
        ConfigStrings.getLanguageIndex(context).takeIf { it != -1 } ?: prefs(context).getInt("defaultLanguageIndex", 0)

    private fun localeOf(index: Int): Locale {
        val languages = AppLocales.languages
        return if (index in languages.indices) languages[index].locale else LanguageHelper.getSystemLocale()
    }
}
