package rate.dialog

import android.animation.ValueAnimator
import android.view.View

/** Shows and scales the second pulse view; starts [starAnim3] once the scale passes 1.35, unless it is running. */
class StarPulse3Listener(
    private val dialog: RateDialog,
    private val starAnim3: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Called after the scale is applied on each frame, so a locked rating freezes this pulse at
     * its current size.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(dialog) {
            pulseView2?.also {
                // Made visible on the first frame, so the pulse stays hidden until this animator
                // runs.
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
            (animator.animatedValue as Float).also {
                pulseView2?.scaleX = it
                pulseView2?.scaleY = it
            }.also { if (it > 1.35f && !starAnim3.isStarted) starAnim3.start() }
            pauseAndHideStars(animator)
        }
    }
}
