package app.helper

import java.util.Locale
import locale.AppLocales as LocaleStore

/**
 * The same locale store as locale.AppLocales, under the name MainViewModel uses.
 */
object AppLocales {
    var locale: Locale
        get() = LocaleStore.currentLocale
        set(value) {
            LocaleStore.currentLocale = value
        }
}
