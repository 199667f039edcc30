@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData
import app.alert.AlertType
import app.ui.switches.AppSettingsHelper
import app.ui.switches.PermissionType
import app.viewmodel.MainViewModel

// Names the decompiled alert-detail parts (OpenStateItem, FlashSettingsItem, SettingsListContent,
// AdInspectorComposables, Min/MaxSliderChange, DurationChangeCoroutine, BelriTecDetailEffect2,
// BelriTecDetailLogger, PermissionCheckAction, PermissionGrantedAction) call, joined to the real API.

// Composer members under their obfuscated names
fun Composer.s(): Boolean = skipping
fun Composer.v() = skipToGroupEnd()
fun Composer.f(key: Int) = startReplaceableGroup(key)
fun Composer.B(): Int = compoundKeyHash
fun Composer.x(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.u(): Applier<*> = applier
fun Composer.r() = startReusableNode()
fun Composer.m(): Boolean = inserting
fun <T> Composer.H(factory: () -> T) = createNode(factory)
fun Composer.z() = useNode()
fun Composer.g(): Any? = rememberedValue()
fun Composer.E() = endReplaceableGroup()
fun Composer.F() = endNode()

// Modifier.then
fun Modifier.e(other: Modifier): Modifier = then(other)

/** Row-scope align(CenterVertically) as a plain modifier. */
fun VerticalAlignElement(): Modifier = androidx.compose.foundation.layout.VerticalAlignElement(Alignment.CenterVertically)

// State/MutableState/MutableLiveData accessors in call form
fun <T> State<T>.getValue(): T = value
fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}
fun <T> MutableLiveData<T>.k(newValue: T) {
    value = newValue
}

// AlertType properties in the call forms the parts use; the on/off durations are brightness/speed
fun AlertType.getTitleRes(): Int = titleRes
fun AlertType.getBrightness(): Float = brightness
fun AlertType.getSpeed(): Float = speed
fun AlertType.onDuration(): Float = brightness
fun AlertType.offDuration(): Float = speed

/** A switch tap in OpenStateItem: AlertSourceClickHandler. */
typealias AlertSwitchChange = AlertSourceClickHandler

/** The "test flash" row in FlashSettingsItem: ToggleBooleanAction. */
internal typealias ToggleFlashEnabled = ToggleBooleanAction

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

/** The notification listener of this app is enabled. */
fun AppSettingsHelper.isAvailable(activity: Activity): Boolean = isPackageListed(activity)

/** Remote-config value with default (ConfigProvider.getString) in the call form BelriTecDetailEffect uses. */
fun app.config.ConfigProvider.getConfig(key: String, defaultValue: String): String = getString(key, defaultValue)

