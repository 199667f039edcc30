/*
 * Shows the base policy screen with its layout direction set from the app's current locale before
 * the base onCreate runs.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.os.Bundle
import android.text.TextUtils
import locale.AppLocales
import ltd.lippu.common.core.activity.PolicyActivity

class MyPolicyActivity : PolicyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(AppLocales.currentLocale)
        super.onCreate(savedInstanceState)
    }
}
