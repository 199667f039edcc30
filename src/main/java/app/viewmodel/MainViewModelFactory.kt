/*
 * Creates MainViewModel through its no-argument constructor for ViewModelProvider; a request for
 * any other class throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.permission.ConfigStrings

class MainViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel() as T
        }
        throw IllegalArgumentException(ConfigStrings.decode("", ""))
    }

    /**
     * The CreationExtras are ignored, and the call goes to the single-argument create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = 
        create(modelClass)
}
