package app.ui.dialog

import android.view.ViewParent
import android.widget.RelativeLayout
import app.ads.DelayedLayoutRunnable
import app.permission.ConfigStrings

/**
 * The members of DialogUtils that the ad slots call (DialogUtils.kt itself, R8-merged helpers of
 * many libraries, stays out of the build): find the list parent of an ad view, relayout it later.
 */
object DialogUtils {
    fun findParentView(currentView: ViewParent?): ViewParent? {
        return when {
            currentView?.javaClass?.simpleName == ConfigStrings.decode("", "") -> currentView
            currentView != null -> findParentView(currentView.parent)
            else -> null
        }
    }

    fun scheduleLayout(layout: RelativeLayout) {
        layout.post(DelayedLayoutRunnable(layout))
    }

    fun postForLayout(layout: RelativeLayout) = scheduleLayout(layout)
}
