package utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object StringUtils {
    /** The string [resId] with [args] put into its format. */
    fun getStringFormatted(context: Context, resId: Int, vararg args: Any?): String {
        return context.getString(resId, *args)
    }

    /** The string [resId] as written for [locale] (the app's current language aside). */
    fun getStringInLocale(context: Context, resId: Int, locale: Locale): String {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).getString(resId)
    }
}
