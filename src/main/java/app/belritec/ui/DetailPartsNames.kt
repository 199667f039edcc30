@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.switches.AppSettingsHelper
import app.ui.switches.PermissionType
import app.viewmodel.MainViewModel

// Names the decompiled alert-detail parts (OpenStateItem, SettingsListContent, BelriTecDetailPreviewEffect,
// PermissionGrantedAction) call, joined to the real API.

/** Row-scope align(CenterVertically) as a plain modifier. */
fun VerticalAlignElement(): Modifier = androidx.compose.foundation.layout.VerticalAlignElement(Alignment.CenterVertically)

/** A lowered item lambda (ComposableLambda) as a LazyColumn item; it is invoked with currentComposer. */
fun LazyListScope.item(content: ComposableLambda) {
    // called through ComposableLambda itself: a cast to a Kotlin function type checks the arity
    // of its first FunctionN (2) and fails
    item(key = null) {
        content.invoke(this, currentComposer, 0)
    }
}

/** The flash preview start (AppViewModel.startFlash) is MainViewModel.showAdDefault. */
fun MainViewModel.Companion.startFlash(vm: MainViewModel, activity: Activity, isOn: Boolean, brightness: Float, speed: Float) =
    showAdDefault(vm, activity, isOn, brightness, speed)

/** Whether the notification-listener access the SMS/notification alerts need is granted. */
@Suppress("UNUSED_PARAMETER")
fun MainViewModel.Companion.isPermissionGranted(activity: Activity, type: PermissionType): Boolean =
    AppSettingsHelper.isPackageListed(activity)

