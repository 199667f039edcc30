package splash

import androidx.fragment.app.Fragment

/** The splash screen as the splash manager drives it; [activeCallback] is the one on screen. */
interface SplashCallback {
    fun onPreparedNavigate()

    fun isNewUser(): Boolean

    fun showFragment(fragment: Fragment, level: Int)

    fun goToMainAfterAd()

    companion object {
        var activeCallback: SplashCallback? = null
    }
}
