/*
 * Supplies an activity's default ViewModel creation extras as a function object, read on each
 * invoke, for ViewModelLazy.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
