package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import g1.g1_2
import guide.GuideState
import hk.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import v0.i0

class GuideLifecycleObserver(
    private val owner: LifecycleOwner,
    private val showHintState: g1_2<Boolean>,
    private val pagerState: i0,
    private val scope: CoroutineScope,
    private val onFinish: () -> Unit,
    private val stepNumber: Int
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        a_2.a.a("onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        a_2.a.a("onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        a_2.a.a("onPause")
        // Remember that the app left while the third page of step 4 was shown
        if (stepNumber == 4 && pagerState.j() == 2) {
            GuideState.leftDuringGuide = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        a_2.a.a("onResume")
        // The flag is cleared only after a 100 ms delay, so code that runs right after the resume
        // can still see it.
        this.owner.lifecycleScope.launch {
            delay(100L)
            GuideState.leftDuringGuide = false
        }
        if (showHintState.value) {
            // The flag is cleared first, so each time it is set the guide moves forward only once.
            showHintState.value = false
            // This advances to the next page, or finishes on the last one. With m() of 3, pages 0
            // and 1 advance and page 2 calls onFinish.
            if (pagerState.j() < pagerState.m() - 1) {
                scope.launch {
                    pagerState.g(pagerState.j() + 1)
                }
            } else {
                onFinish.invoke()
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
