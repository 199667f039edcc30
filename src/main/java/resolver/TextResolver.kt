package resolver

import android.content.Context

/** Another name of the native cards' unit-id lookup ([app.adunits.AdTextResolver]). */
object TextResolver {
    @JvmStatic
    fun resolveText(context: Context, debug: Boolean): String = app.adunits.AdTextResolver.resolve(context, debug)
}
