package app.consent

import com.google.android.ump.ConsentForm

/** The consent session of this run: the loaded consent form, if any, and who hears about it. */
class SessionHolder {
    var form: ConsentForm? = null
    var listener: Listener? = null

    interface Listener {
        fun onShow()

        fun onError(message: String)
    }

    companion object {
        private var instance: SessionHolder? = null

        fun get(): SessionHolder = instance ?: SessionHolder().also { instance = it }
    }
}
