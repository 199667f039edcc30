package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** View model of the debug page: the data of the last call and the last SMS that raised an alert (none yet). */
class FlashAlertViewModel : ViewModel() {

    private val callEntity = MutableStateFlow<Any?>(null)
    private val smsEntity = MutableStateFlow<Any?>(null)

    fun getCallEntityFlow(): StateFlow<Any?> = callEntity

    fun getSmsEntityFlow(): StateFlow<Any?> = smsEntity
}
