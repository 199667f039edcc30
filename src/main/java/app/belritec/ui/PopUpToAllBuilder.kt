/*
 * A shared popUpTo option that also removes the target destination itself.
 */
package app.belritec.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToAllBuilder : (PopUpToBuilder) -> Unit{
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
