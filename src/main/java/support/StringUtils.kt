package support

import android.content.Context

/** A formatted string under the splash's name ([utils.StringUtils.getStringFormatted]). */
object StringUtils {
    fun format(context: Context, resId: Int, arg: String): String = utils.StringUtils.getStringFormatted(context, resId, arg)
}
