/*
 * Copies each frame's animated value into the ripple scale, redraws, then passes the animator to
 * handleUpdate.
 */
package rate.dialog

import android.animation.ValueAnimator
import com.android.ratelib.StarRippleView

/** Updates the ripple scale of [rippleView] and redraws it. */
class RippleScaleListener2(private val rippleView: StarRippleView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        with(rippleView) {
            // The animator must yield Float values, or this cast throws.
            rippleScale = animator.animatedValue as Float
            invalidate()
            handleUpdate(animator)
        }
    }
}
