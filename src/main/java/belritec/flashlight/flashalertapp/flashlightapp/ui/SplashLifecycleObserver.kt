package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.animation.ValueAnimator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import hk.a_2

class SplashLifecycleObserver(
    private val animator: ValueAnimator
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        a_2.a.a("onCreate")
        // The animator starts once per creation of the owner. Nothing here pauses or cancels it on
        // stop or destroy.
        animator.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        a_2.a.a("onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        a_2.a.a("onPause")
    }

    override fun onResume(owner: LifecycleOwner) {
        a_2.a.a("onResume")
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
