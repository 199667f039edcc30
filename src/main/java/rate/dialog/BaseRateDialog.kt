package rate.dialog

import android.app.Activity
import belritec.flashlight.flashalertapp.flashlightapp.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The rate dialog's bottom sheet (its `behavior` is kept expanded by BottomSheetExpander). */
open class BaseRateDialog(activity: Activity) : BottomSheetDialog(activity, R.style.UpgradeBottomDialogStyle)
