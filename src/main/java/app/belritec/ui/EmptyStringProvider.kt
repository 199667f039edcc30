/*
 * Factory that returns a fresh MutableState holding an empty string on each call.
 */
package app.belritec.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EmptyStringProvider : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
