package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState
import guide.GuideState
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

class GuideLifecycleObserver(
    private val owner: LifecycleOwner,
    private val showHintState: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onFinish: () -> Unit,
    private val stepNumber: Int
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        Timber.d("onPause")
        // Remember that the app left while the third page of step 4 was shown
        if (stepNumber == 4 && pagerState.currentPage == 2) {
            GuideState.leftDuringGuide = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        Timber.d("onResume")
        // The flag is cleared only after a 100 ms delay, so code that runs right after the resume
        // can still see it.
        this.owner.lifecycleScope.launch {
            delay(100L)
            GuideState.leftDuringGuide = false
        }
        if (showHintState.value) {
            // The flag is cleared first, so each time it is set the guide moves forward only once.
            showHintState.value = false
            // This advances to the next page, or finishes on the last one. With a page count of 3, pages 0
            // and 1 advance and page 2 calls onFinish.
            if (pagerState.currentPage < pagerState.pageCount - 1) {
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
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
