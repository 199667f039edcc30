/*
 * Mirrors the view model's images flow into the activity's adapter, replacing the items and
 * redrawing whenever an emitted list is a different instance.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import kotlinx.coroutines.flow.collect
import support.AdapterSupport

class UpdateImagesCoroutine(private val activity: FeedbackActivity) {

    suspend fun run() {
        // collect suspends until the flow completes, so run() does not return meanwhile.
        activity.viewModel.images.collect { imagesOrNull ->
            val images = imagesOrNull.orEmpty()
            val adapter = activity.adapter
            // Only a different list instance replaces the adapter's data.
            if (imagesOrNull !== adapter.items) {
                AdapterSupport.prepareForChange(adapter)
                adapter.items = images
                adapter.notifyDataSetChanged()
            }
        }
    }
}
