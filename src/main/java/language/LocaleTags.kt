package language

import java.util.Locale

/** Language tags in the form the permission guide expects: language, plus "-COUNTRY" when the locale has one. */
object LocaleTags {

    fun tagOf(locale: Locale): String {
        return if (locale.country.isNullOrEmpty()) locale.language else locale.language + "-" + locale.country
    }
}
