package app.consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation

/** The consent session of this run: the loaded consent form, if any, and who hears about it. */
class SessionHolder {
    var form: ConsentForm? = null
    var listener: Listener? = null
    var consentInformation: ConsentInformation? = null

    interface Listener {
        fun onShow()

        fun onError(message: String)
    }

    companion object {
        private var instance: SessionHolder? = null

        fun get(): SessionHolder = instance ?: SessionHolder().also { instance = it }

        fun getInstance(): SessionHolder = get()
    }
}
