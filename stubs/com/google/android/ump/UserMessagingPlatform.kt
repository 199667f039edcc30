// Stand-in for UMP consent's UserMessagingPlatform: consent is not required and no consent form exists.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val consentInformation = object : ConsentInformation {
        private var updated = false

        override val consentStatus: Int
            get() = if (updated) ConsentInformation.ConsentStatus.NOT_REQUIRED else ConsentInformation.ConsentStatus.UNKNOWN

        override val isConsentFormAvailable: Boolean get() = false

        override fun canRequestAds(): Boolean = updated

        // Unlike UMP, params are ignored and nothing is fetched: the update always succeeds on a
        // later main-looper turn, after which status reads NOT_REQUIRED and ads may be requested;
        // onFailure is never called.
        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) {
            mainHandler.post {
                updated = true
                onSuccess.onConsentInfoUpdateSuccess()
            }
        }

        override fun reset() {
            updated = false
        }
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    /** No form is available, so loading one fails. */
    @JvmStatic
    fun loadConsentForm(context: Context, onSuccess: OnConsentFormLoadSuccessListener, onFailure: OnConsentFormLoadFailureListener) {
        mainHandler.post {
            onFailure.onConsentFormLoadFailure(FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."))
        }
    }

    /** Consent is not required, so no form is shown and the listener hears a dismissal without error. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        mainHandler.post { listener.onConsentFormDismissed(null) }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}
