/*
 * Drives SplashActivity, created without a window, up to and past its checks. The first test shows
 * the screen stopping at a dialog before anything starts. The other two wire up by hand the steps
 * that follow those checks: a consent request through the messaging platform, then SplashManager's
 * controller handing over to MainActivity. The last step is an install-referrer fetch answered by
 * a fake store service bound through the shadow application.
 */
package start

import android.app.Application
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.SplashActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentFailureListener
import consent.ConsentManager
import consent.ConsentSuccessListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import belritec.flashlight.flashalertapp.flashlightapp.R
import splash.SplashCallback
import splash.SplashManager
import support.SplashConsentListener
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import attribution.ReferrerClient
import com.applovin.impl.sdk.ad.SplashReferrerCallback
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import referrer.ReferrerManager

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Created without a window: its splash animation, once drawn, posts frames for ever. */
    private fun startSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).create().get()

    @Test
    fun splashStartsAndStopsAtItsFirstCheck() {
        startSplash()
        // Idling runs what create posted, which includes showing the dialog.
        ShadowLooper.idleMainLooper()
        // no native library under this host: the screen asks the user to leave, before its signature check
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's message view must hold the ks0204 string resource.
        assertEquals(app.getString(R.string.ks0204), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun behindItsChecksConsentThenMainActivity() {
        val activity = startSplash()
        // The created activity is registered as the active splash callback before consent and the
        // controller run.
        SplashCallback.activeCallback = activity
        val consentManager = ConsentManager.getInstance()
        val listener = SplashConsentListener()
        consentManager.listener = listener
        val information = UserMessagingPlatform.getConsentInformation(app)
        // The listener and consent information are set on the shared ConsentManager instance,
        // which the success listener receives as well.
        consentManager.consentInformation = information
        information.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(),
            ConsentSuccessListener(consentManager, app, listener), ConsentFailureListener(app, listener))
        // With no controller set, the safe call skips start and the assertions below fail.
        SplashManager.controller?.start("SplashActivity", false) {}
        ShadowLooper.idleMainLooper()
        // Under this host the consent request resolves to NOT_REQUIRED, after which the splash
        // starts MainActivity and finishes itself.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, information.consentStatus)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun behindItsChecksTheStoresReferrerReachesTheHolder() {
        val activity = startSplash()
        // a store whose referrer service answers, as the referrer library binds it on a device
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packageManager = shadowOf(app.packageManager)
        // The store's package is installed, so the library's package lookup finds it.
        packageManager.installPackage(PackageInfo().apply {
            packageName = store.packageName
            versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        packageManager.addServiceIfNotPresent(store)
        // The service is registered with the bind action's intent filter, so resolving that action
        // finds it.
        packageManager.addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        var asked = 0
        // Binding to the store's component returns this stub.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            // Each call counts itself and returns a bundle holding the test referrer under
            // install_referrer.
            override fun c(request: Bundle) = Bundle().apply { asked++; putString("install_referrer", "utm_source=splash_test") }
        })

        // The fetch is made with the same callback type the splash uses, tied to the activity's
        // lifecycle scope.
        ReferrerClient().fetch(activity.applicationContext, SplashReferrerCallback(activity.lifecycleScope, activity))  // the splash's line
        ShadowLooper.idleMainLooper()
        // The service is asked exactly once, and its referrer reaches ReferrerManager's shared
        // instance.
        assertEquals(1, asked)
        assertEquals("utm_source=splash_test", ReferrerManager.getInstance().referrer)
    }
}
