package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.View
import android.widget.ImageView
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.AutoFitTextureView

/** Views of layout/activity_camera.xml that CameraPreviewActivity binds. */
class ActivityCameraBinding(
    val autoFitTexture: AutoFitTextureView,
    val ivBack: ImageView,
    val vTop: View
)
