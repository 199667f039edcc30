package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The splash's page state and splash-ad show state. */
class SplashViewModel : ViewModel() {
    val pageState = MutableLiveData(0)
    val adShowState = MutableLiveData(0)
}
