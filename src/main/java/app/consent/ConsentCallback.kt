package app.consent

import android.content.Context
import app.ui.switches.FlashState
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** The consent form was closed: report an error, drop the form and go on with start-up (ready callback). */
class ConsentCallback(
    private val session: SessionHolder,
    private val context: Context
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            session.listener?.onError(formError.message)
        }
        session.form = null
        FlashState.readyCallback?.invoke()
    }
}
