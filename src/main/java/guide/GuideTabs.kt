package guide

import android.content.Context

/** Which guide tabs the user has already seen (a flag per tab key, in the preferences file of this class). */
object GuideTabs {

    fun isShown(context: Context, key: String): Boolean =
        context.getSharedPreferences("GuideTabs", Context.MODE_PRIVATE).getBoolean(key, false)
}
