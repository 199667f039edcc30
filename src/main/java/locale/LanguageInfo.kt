package locale

import java.util.Locale

/**
 * One language the app can be shown in; code is the language code listed in
 * assets/app_languages.properties.
 */
data class LanguageInfo(val code: String, val name: String) {
    val locale: Locale
        get() = Locale.forLanguageTag(code)
}
