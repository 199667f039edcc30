package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import support.SplashConsentListener

/** Consent info is up to date: load the form when one is available (kept for the main screen), else go on. */
class ConsentSuccessListener(
    private val manager: ConsentManager,
    private val context: Context,
    private val listener: SplashConsentListener
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val information = manager.consentInformation
        if (information == null || !information.isConsentFormAvailable) {
            listener.onErrorCode(information?.consentStatus ?: -1)
            return
        }
        listener.onLoaded()
        UserMessagingPlatform.loadConsentForm(context, { form ->
            manager.form = form
            listener.onSuccess()
        }, { error -> listener.onFailed(error.message) })
    }
}
