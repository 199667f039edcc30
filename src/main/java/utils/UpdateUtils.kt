package utils

import app.upgrade.helper.LatestUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

object UpdateUtils {
    /** True when the store offers a newer version. */
    fun isUpdateAvailable(info: LatestUpdateInfo): Boolean = info.kind == UpdateAvailability.UPDATE_AVAILABLE
}
