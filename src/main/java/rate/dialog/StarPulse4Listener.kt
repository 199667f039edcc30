package rate.dialog

import android.animation.ValueAnimator
import android.view.View

/** Shows and scales the third pulse view; starts [starAnim4] once the scale passes 1.35, unless it is running. */
class StarPulse4Listener(
    private val dialog: RateDialog,
    private val starAnim4: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Called after the scale is applied on each frame, so a locked rating freezes this pulse at
     * its current size.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(dialog) {
            pulseView3?.also {
                // Made visible on the first frame, so the pulse stays hidden until this animator
                // runs.
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
            (animator.animatedValue as Float).also {
                pulseView3?.scaleX = it
                pulseView3?.scaleY = it
            }.also { if (it > 1.35f && !starAnim4.isStarted) starAnim4.start() }
            pauseAndHideStars(animator)
        }
    }
}
