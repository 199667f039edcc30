package app.ui.switches

import android.app.Activity
import android.util.DisplayMetrics
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import settings.DisplaySettings
import app.permission.ConfigStrings

fun Modifier.navigationBarPadding(): Modifier = composed {
    val context = LocalContext.current as Activity
    val densityValue = LocalDensity.current
    val densityCorrection =
        if (DisplaySettings.applyNavigationBarPadding) {
            val navigationBarHeightResourceId =
                context.resources.getIdentifier(
                    ConfigStrings.decode("", ""),
                    ConfigStrings.decode("", ""),
                    ConfigStrings.decode("", "")
                )
            val navigationBarHeight =
                if (navigationBarHeightResourceId > 0) {
                    val view = context.windowManager.defaultDisplay
                    val metricsWithDecor = DisplayMetrics().also { view.getRealMetrics(it) }
                    val metricsWithoutDecor = DisplayMetrics().also { view.getMetrics(it) }
                    // The navigation bar only takes space when the real display is larger than the usable area
                    val navBarOnBottom =
                        (metricsWithDecor.widthPixels - metricsWithoutDecor.widthPixels > 0 ||
                                metricsWithDecor.heightPixels - metricsWithoutDecor.heightPixels > 0)
                    if (!navBarOnBottom) {
                        0
                    } else {
                        context.resources.getDimensionPixelSize(navigationBarHeightResourceId)
                    }
                } else {
                    0
                }
            navigationBarHeight.toFloat() / densityValue.density
        } else {
            0f
        }
    padding(bottom = densityCorrection.dp)
}

fun Modifier.statusBarPadding(): Modifier = composed {
    val densityValue = LocalDensity.current
    val context = LocalContext.current
    val triggerPaddingDp = run {
        val statusBarHeightResourceId =
            context.resources.getIdentifier(
                ConfigStrings.decode("", ""),
                ConfigStrings.decode("", ""),
                ConfigStrings.decode("", "")
            )
        (if (statusBarHeightResourceId > 0)
            context.resources.getDimensionPixelSize(statusBarHeightResourceId)
        else
            0).toFloat() / densityValue.density
    }
    padding(top = triggerPaddingDp.dp)
}

/** Object form of the bar paddings, as some screens call them. */
object SystemBarPadding {

    fun navigationBarPadding(modifier: Modifier): Modifier = modifier.navigationBarPadding()

    fun statusBarPadding(modifier: Modifier): Modifier = modifier.statusBarPadding()

    /** Room for both system bars around a screen's root. */
    fun rootPadding(modifier: Modifier): Modifier = modifier.statusBarPadding().navigationBarPadding()
}
