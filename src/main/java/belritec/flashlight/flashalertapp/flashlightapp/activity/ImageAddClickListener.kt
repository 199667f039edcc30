package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.view.View
import dialogs.ImageLimitDialog
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.ImageItem
import ui.adapter.c_2

class ImageAddClickListener(private val activity: FeedbackActivity) : c_2.b_2<ImageItem> {
    override fun a(adapter: c_2<ImageItem, *>, view: View, position: Int) {
        val activity: FeedbackActivity = this.activity
        if (activity.imageAdapter.d[position].type == 1) {
            val imageList: List<ImageItem> = activity.imageAdapter.d
            val filteredList: List<ImageItem> = imageList.filter({ it.type == 0 })
            if (filteredList.size < 6) {
                val dialog: ImageLimitDialog = activity.imageLimitDialog.value
                dialog.show()
            }
        }
    }
}
