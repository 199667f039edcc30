/*
 * Builds a lazy list item that shows a switch row with its own remembered on/off state, which
 * PhoneStateToggle handles for the given activity.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

fun SimulateCallItem(activity: Activity): @Composable LazyItemScope.() -> Unit = {
    val mutableValueState = remember { mutableStateOf(false) }
    SettingSwitchRow(
        "模拟来电（打开=响铃，关闭=挂断）",
        mutableValueState,
        PhoneStateToggle(
            activity,
            mutableValueState
        )
    )
}
