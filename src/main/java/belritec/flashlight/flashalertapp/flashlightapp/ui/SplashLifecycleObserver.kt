/*
 * Starts the splash ValueAnimator when the observing owner reaches the created state. The other
 * callbacks only log.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.animation.ValueAnimator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class SplashLifecycleObserver(
    private val animator: ValueAnimator
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("onCreate")
        // onCreate fires once for each owner instance, so the animator starts once each time the
        // owner is created.
        animator.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        Timber.d("onPause")
    }

    override fun onResume(owner: LifecycleOwner) {
        Timber.d("onResume")
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
