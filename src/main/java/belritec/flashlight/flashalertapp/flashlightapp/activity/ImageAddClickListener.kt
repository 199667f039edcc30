/*
 * Reacts only to taps on the add tile (type 1). It shows the image-limit dialog while fewer than
 * six real images (type 0) are in the grid; otherwise the tap does nothing.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.view.View
import dialogs.ImageLimitDialog
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.ImageItem
import com.chad.library.adapter4.BaseQuickAdapter

class ImageAddClickListener(private val activity: FeedbackActivity) : BaseQuickAdapter.OnItemClickListener<ImageItem> {
    override fun onClick(adapter: BaseQuickAdapter<ImageItem, *>, view: View, position: Int) {
        val activity: FeedbackActivity = this.activity
        if (activity.adapter.items[position].type == 1) {
            val imageList: List<ImageItem> = activity.adapter.items
            val filteredList: List<ImageItem> = imageList.filter({ it.type == 0 })
            // Example: five images plus the add tile filter down to 5 entries, so the dialog
            // opens; six images give 6 and nothing happens.
            if (filteredList.size < 6) {
                val dialog: ImageLimitDialog = activity.imageLimitDialog.value
                dialog.show()
            }
        }
    }
}
