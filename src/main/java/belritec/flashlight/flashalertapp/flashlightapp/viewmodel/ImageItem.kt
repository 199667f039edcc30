package belritec.flashlight.flashalertapp.flashlightapp.viewmodel

import java.io.File

/** One entry of the feedback picture list: [type] 0 is a picture ([file]), 1 is the add tile. */
data class ImageItem(val file: File? = null, val type: Int = 0)
