/*
 * Stacks a stretched gradient image and a round selector in a FrameLayout. Every touch moves the
 * selector's centre to the touch point, clamped to the view, and reports the colour drawn there.
 * The colour is found by drawing the gradient into a bitmap of the view's size and reading one
 * pixel, forced opaque. A listener must be set before touches, or the colour goes nowhere.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * Colour picker of the screen light: a gradient image with a round selector on it. Touching the image moves
 * the selector there and reports the colour under it with the selector's position.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface ColorSelectedListener {
        fun onColorSelected(color: Int, x: Int, y: Int)
    }

    private val gradient = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }

    /**
     * A ring with a 4 px white outline and no fill colour set.
     */
    val selector: View = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(4, 0xFFFFFFFF.toInt())
        }
    }

    private var listener: ColorSelectedListener? = null

    init {
        addView(gradient, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 24 dp in pixels, for example 72 at density 3.0.
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(selector, LayoutParams(size, size, Gravity.TOP or Gravity.START))
    }

    fun setGradientView(resId: Int) {
        gradient.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    fun setColorSelectedListener(listener: ColorSelectedListener) {
        this.listener = listener
    }

    fun setSelectorVisible(visible: Boolean) {
        selector.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout there is no area to map the touch to, so the event is not consumed.
        if (width == 0 || height == 0) return false
        // Clamping keeps the point inside the bitmap colorAt builds. On a 300 px wide view, a drag
        // to x = -30 reads column 0 and one to 400 reads column 299.
        val x = event.x.coerceIn(0f, width - 1f)
        val y = event.y.coerceIn(0f, height - 1f)
        // Offsets by half the selector's size to centre it on the point; the reported x and y are
        // this top-left corner, not the touch point.
        selector.x = x - selector.width / 2f
        selector.y = y - selector.height / 2f
        setSelectorVisible(true)
        // Only down, move and up report a colour; other actions such as cancel still move the
        // selector.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE ||
            event.action == MotionEvent.ACTION_DOWN
        ) {
            listener?.onColorSelected(colorAt(x.toInt(), y.toInt()), selector.x.toInt(), selector.y.toInt())
        }
        return true
    }

    private fun colorAt(x: Int, y: Int): Int {
        // Returns opaque white when no gradient has been set.
        val drawable = gradient.drawable ?: return 0xFFFFFFFF.toInt()
        // A full-size bitmap is built on every call, so each move event pays for a fresh draw of
        // the whole gradient.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Bounds match the view size, so the drawable fills the bitmap the way the FIT_XY image
        // fills the view.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val color = bitmap.getPixel(x, y)
        bitmap.recycle()
        // Alpha is forced to full, so transparent parts of the gradient still report an opaque
        // colour.
        return color or 0xFF000000.toInt()
    }
}
