package locale

import helper.LanguageHelper
import java.util.Locale

/**
 * The app-wide locale store: the locale in use, the languages enabled by
 * assets/app_languages.properties and every language the app knows.
 */
object AppLocales {
    @JvmStatic
    var currentLocale: Locale = LanguageHelper.getSystemLocale()

    var appLocale: Locale
        get() = currentLocale
        set(value) {
            currentLocale = value
        }

    @JvmStatic
    val languages: MutableList<LanguageInfo> = ArrayList()

    @JvmStatic
    val knownLanguages: List<LanguageInfo> = listOf(
        LanguageInfo("en", "English"),
        LanguageInfo("zh-CN", "简体中文"),
        LanguageInfo("zh-TW", "繁體中文")
    )
}
