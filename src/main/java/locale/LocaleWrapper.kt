package locale

import android.content.res.Resources
import java.util.Locale

object LocaleWrapper {
    /**
     * Puts [locale] into the configuration of [resources] when it differs.
     */
    @JvmStatic
    fun applyLocale(resources: Resources, locale: Locale) {
        val configuration = resources.configuration
        if (configuration.locales.isEmpty || configuration.locales[0] != locale) {
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /**
     * The code used in the language list: the language, and for Chinese the script region
     * (zh-TW for Taiwan, Hong Kong and Macau, zh-CN otherwise).
     */
    @JvmStatic
    fun toLanguageCode(locale: Locale): String {
        val language = locale.language
        if (language == "zh") {
            return when (locale.country.uppercase(Locale.ROOT)) {
                "TW", "HK", "MO" -> "zh-TW"
                else -> if (locale.script == "Hant") "zh-TW" else "zh-CN"
            }
        }
        return language
    }
}
