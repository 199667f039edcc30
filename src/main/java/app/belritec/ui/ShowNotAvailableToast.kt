/*
 * On each invoke, shows a fixed Chinese message as a short Toast over the activity.
 */
package app.belritec.ui

import android.app.Activity
import android.widget.Toast

class ShowNotAvailableToast(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, "请确认后找开发开启此功能", Toast.LENGTH_SHORT).show()
    }
}
