/*
 * Adapts a plain Kotlin function to ValueAnimator.AnimatorUpdateListener, passing the animator to
 * updateCallback on every update frame.
 */
package app.belritec.ui

import android.animation.ValueAnimator

/** 将 ValueAnimator 帧回调转发给回调函数 */
internal class AnimatorUpdateForwarder(val updateCallback: Function1<ValueAnimator, Unit>) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        this.updateCallback.invoke(animator)
    }
}
