package locale

import helper.CameraSessionHelper
import java.util.Locale

/**
 * The app-wide locale store: the locale in use, the languages enabled by
 * assets/app_languages.properties and every language the app knows.
 */
object AppLocales {
    @JvmStatic
    var currentLocale: Locale = CameraSessionHelper.getSystemLocale()

    var appLocale: Locale
        get() = currentLocale
        set(value) {
            currentLocale = value
        }

    @JvmStatic
    val languages: MutableList<GuideInfo> = ArrayList()

    @JvmStatic
    val guideInfos: List<GuideInfo> = listOf(
        GuideInfo("en", "English"),
        GuideInfo("zh-CN", "简体中文"),
        GuideInfo("zh-TW", "繁體中文")
    )
}
