/*
 * Turns each drag start on the rate dialog's sheet into a jump to the expanded state.
 */
package rate.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Directly expands the bottom sheet on drag. */
class BottomSheetExpander(private val dialog: RateDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (BottomSheetBehavior.STATE_DRAGGING == newState) dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Slide offsets are ignored; only the drag state triggers expansion.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
