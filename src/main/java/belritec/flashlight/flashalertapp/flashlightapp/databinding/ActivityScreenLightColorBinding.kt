package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.View
import android.widget.ImageView
import belritec.flashlight.flashalertapp.flashlightapp.R

/** Views of layout/activity_screen_light_color.xml that ScreenLightActivity binds. */
class ActivityScreenLightColorBinding(
    val root: View,
    val ivBack: ImageView,
    val ivBulb: ImageView,
    val viewColor: View,
    val viewFlash: View
) {
    companion object {
        fun bind(root: View): ActivityScreenLightColorBinding = ActivityScreenLightColorBinding(
            root,
            root.findViewById<ImageView>(R.id.ivBack)!!,
            root.findViewById<ImageView>(R.id.ivBulb)!!,
            root.findViewById<View>(R.id.viewColor)!!,
            root.findViewById<View>(R.id.viewFlash)!!
        )
    }
}
