package belritec.flashlight.flashalertapp.flashlightapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

/** A radio button drawn as its centred label only (the flash-rate options of the screen light). */
class CustomRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    init {
        buttonDrawable = null
        gravity = Gravity.CENTER
    }
}
