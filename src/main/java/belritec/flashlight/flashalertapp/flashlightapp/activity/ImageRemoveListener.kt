/*
 * Handles a tap on an item's child view by removing that picture. Every entry with the same file
 * leaves the view model's list, and the add tile is put back if it is missing. The new list is
 * then published and the file is deleted from disk.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.view.View
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.ImageItem
import app.permission.ConfigStrings
import com.chad.library.adapter4.BaseQuickAdapter

class ImageRemoveListener(private val activity: FeedbackActivity) : BaseQuickAdapter.OnItemChildClickListener<ImageItem> {
    override fun onItemClick(adapter: BaseQuickAdapter<ImageItem, *>, view: View, position: Int) {
        val activity = activity
        val item = activity.adapter.items.getOrNull(position)
        // An out-of-range position or an item without a file, such as the add tile, does nothing.
        item?.file?.let { file ->
            val viewModel = activity.viewModel
            ConfigStrings.decode("OG1TZ2U=", "VIosbuol")
            val imageList = viewModel.images.value.toMutableList()
            imageList.removeAll { it.file == file }
            // 没有添加按钮时补回
            if (imageList.none { it.type == 1 }) {
                imageList.add(ImageItem(type = 1))
            }
            viewModel.mutableImages.value = imageList
            // The file is deleted only after the list is published, and any exception from the
            // deletion is discarded.
            runCatching { file.delete() }
        }
    }
}
