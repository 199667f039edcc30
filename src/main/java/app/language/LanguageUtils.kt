package app.language

import java.util.Locale

object LanguageUtils {
    /** Language code of [locale] as AppLanguage writes it: "zh-TW" for a language with a country, else "en". */
    fun languageCode(locale: Locale): String =
        if (locale.country.isNullOrEmpty()) locale.language else "${locale.language}-${locale.country}"
}
