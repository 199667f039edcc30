/*
 * Supplies a nullable Android Context for the preference store classes.
 */
package app.prefs

import android.content.Context

interface ContextProvider {
    val context: Context?
}
