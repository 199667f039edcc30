package app.language

import java.util.Locale
import locale.AppLocales as LocaleStore

/**
 * The languages the app knows, in the order of app.alert.LanguageFlag (one flag per entry, same
 * ordinal); the saved language index is a position in the list the app offers (offered, listIndex).
 */
enum class AppLanguage(val code: String, val displayName: String) {
    EN("en", "English"),
    FR("fr", "Français"),
    ES("es", "Español"),
    PT("pt", "Português"),
    AR("ar", "العربية"),
    ZH_TW("zh-TW", "繁體中文"),
    ZH_CN("zh-CN", "简体中文"),
    RU("ru", "Русский"),
    FA("fa", "فارسی"),
    TH("th", "ไทย"),
    IT("it", "Italiano"),
    VI("vi", "Tiếng Việt"),
    NL("nl", "Nederlands"),
    DE("de", "Deutsch"),
    KO("ko", "한국어"),
    JA("ja", "日本語"),
    TR("tr", "Türkçe"),
    IN_ID("in-ID", "Bahasa Indonesia"),
    MS("ms", "Bahasa Melayu"),
    HI("hi", "हिन्दी"),
    BN_BD("bn-BD", "বাংলা");

    val locale: Locale
        get() = Locale.forLanguageTag(code)

    /** Position in the app's language list (LocaleStore.languages): the saved language index; -1 when not offered. */
    val listIndex: Int
        get() = LocaleStore.languages.indexOfFirst { it.code == code }

    companion object {
        /** The languages the app offers (assets/app_languages.properties), in list order. */
        val offered: List<AppLanguage>
            get() = LocaleStore.languages.mapNotNull { info -> values().firstOrNull { it.code == info.code } }

        /** The locale the app is shown in (the app-wide locale store). */
        val currentLocale: Locale
            get() = LocaleStore.currentLocale
    }
}
