// Stand-in for com.android.ratelib.StarRippleView (the rate library's ripple ring behind the stars).
package com.android.ratelib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A ring drawn at [rippleScale] and [rippleAlpha]; once [locked] it stops its animators. */
class StarRippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var locked = false
    var rippleAlpha = 0f
    var rippleScale = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE }

    fun handleUpdate(animator: ValueAnimator) {
        if (locked) animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        paint.alpha = (rippleAlpha.coerceIn(0f, 1f) * 255).toInt()
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f * rippleScale.coerceAtMost(1f), paint)
    }
}
