package locale

import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

object LocaleWrapper {
    private var applied: Locale? = null

    /**
     * Puts [locale] into the configuration of [resources] when it differs.
     */
    @JvmStatic
    fun applyLocale(resources: Resources, locale: Locale) {
        // The configuration object is also set in place by other code (setLocale on resources.configuration),
        // which changes no strings: the locale last pushed through updateConfiguration counts too.
        if (applied != locale || resources.configuration.locales.isEmpty || resources.configuration.locales[0] != locale) {
            applied = locale
            // a copy: updating Resources with its own Configuration object finds no change to apply
            val configuration = Configuration(resources.configuration)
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
