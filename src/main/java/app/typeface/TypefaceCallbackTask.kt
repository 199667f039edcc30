/*
 * A Runnable that does a deferred callback chosen by kind. Kind 0 casts target to
 * FontLoader.Callback and passes it the argument as a loaded Typeface.
 */
package app.typeface

import android.graphics.Typeface
import cards.UpdateCardHelper

class TypefaceCallbackTask(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as FontLoader.Callback).onFontLoaded(argument as Typeface)
            else -> {
                val adapter = target as UpdateCardHelper
                val query = argument as String
                throw NullPointerException()
            }
        }
    }
}
