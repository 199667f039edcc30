package language

import java.util.Locale

/** The app's chosen locale (kept by locale.AppLocales) and the language tags the guide maps. */
object AppLocales {

    /** A language as the guide names it by tag. */
    class Language(val tag: String)

    val currentLocale: Locale
        get() = locale.AppLocales.currentLocale

    /** Tag the guide does not take as it is; none is known, so nothing matches it. */
    val overriddenLanguage = Language("")

    /** Legacy code Java still reports for Indonesian ... */
    val aliasLanguage = Language("in")

    /** ... and the tag the guide knows it by. */
    val canonicalLanguage = Language("id")
}
