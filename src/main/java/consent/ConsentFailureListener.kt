/*
 * Passes a failed consent info update on to the splash's listener, which receives only the error's
 * message text.
 */
package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import support.SplashConsentListener

/** The consent info update failed. */
class ConsentFailureListener(
    private val context: Context,
    private val listener: SplashConsentListener
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // The FormError's code is not passed on, only its message.
        listener.onFailed(formError.message)
    }
}
