/*
 * Shows a debug screen that lists device, build, permission and app data as rows, and provides the
 * two rounded row styles used for settings lists. DebugPage reads the ringer mode and battery
 * level once into remembered state, then passes each value to SettingRow inside a LazyColumn under
 * a header whose back arrow pops the navigation stack. SettingRow and SettingSwitchRow share the
 * same cell background, 12dp rounded clip and padding. SettingSwitchRow sends the toggled value to
 * its onSwitch callback from both a row tap and the SwitchButton.
 */
package app.belritec.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import decoder.StringDecoder
import androidx.navigation.NavController
import belritec.flashlight.flashalertapp.flashlightapp.R
import theme.LibFontSize
import theme.flash_detail_light_cell_background_color
import theme.flash_detail_light_line_background
import viewmodel.FlashAlertViewModel
import widgets.SwitchButton
import widgets.performToClick
import widgets.screenContainer

@Composable
fun DebugPage(
    navController: NavController,
    viewModel: FlashAlertViewModel
) {

    // The unchecked cast throws ClassCastException if the composition's context is a wrapper
    // rather than an Activity itself.
    val context = LocalContext.current as Activity
    // System service names are stored encoded
    val ringtoneMode by remember {
        mutableStateOf((context.getSystemService(AudioManager::class.java) as AudioManager).ringerMode)
    }
    // Read once in the same way as the ringer mode. The capacity is a percentage, so a value of 85
    // renders as "Battery Capacity: 85%".
    val batteryCapacity by remember {
        mutableStateOf(
            (context.getSystemService(BatteryManager::class.java) as BatteryManager)
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        )
    }

    Column(Modifier.screenContainer()) {
        Row(
            Modifier
                .performToClick()
                .padding(top = 16.5.dp, bottom = 6.dp)
                .padding(horizontal = 15.dp)
        ) {
            // The icon is 32dp and padding(4.dp) comes after clickable, so the whole 32dp circle
            // is the tap target while the arrow is drawn in the inner 24dp. clip comes before
            // clickable so the ripple stays inside the circle.
            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterVertically)
                    .background(Color.Transparent, CircleShape)
                    .clip(CircleShape)
                    .clickable {
                        // If there is no previous destination, popBackStack returns false and the
                        // screen stays where it is.
                        navController.popBackStack()
                    }
                    .padding(4.dp),
                painter = painterResource(R.drawable.icon_arrow_left),
                contentDescription = ""
            )
            Text("Debug", modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
                style = LibFontSize.title.copy(color = Color.White, fontSize = 18.sp))
        }
        // Each row is its own lazy item, so rows that collect flows only start collecting once
        // they are scrolled into view.
        LazyColumn {
            item {
                SettingRow("Model", Build.MODEL)
            }
            item {
                // The label and value are joined into one text with no description. The value
                // therefore appears in the white left-hand text, not in the gray right-hand
                // column.
                SettingRow("Ringtone Mode: $ringtoneMode")
            }
            item {
                SettingRow("Battery Capacity: $batteryCapacity%")
            }
            item {
                SettingRow("Brand", Build.BRAND)
            }
            item {
                SettingRow("Manufacturer", Build.MANUFACTURER)
            }
            item {
                SettingRow("Device", Build.DEVICE)
            }
            item {
                SettingRow("Product", Build.PRODUCT)
            }
            item {
                SettingRow("Hardware", Build.HARDWARE)
            }
            item {
                SettingRow("Board", Build.BOARD)
            }
            item {
                SettingRow("Android Version", Build.VERSION.RELEASE)
            }
            item {
                SettingRow("SDK", Build.VERSION.SDK_INT.toString())
            }
            item {
                SettingRow("Build Id", Build.ID)
            }
            item {
                SettingRow("Build Type", Build.TYPE)
            }
            item {
                SettingRow("Package", context.packageName)
            }
            item {
                // Reports only whether the device declares a camera flash feature, shown as "true"
                // or "false".
                SettingRow(
                    "Has Flash",
                    context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH).toString()
                )
            }
            // Permission state is checked during composition. A grant made elsewhere appears only
            // after this item is composed again.
            item {
                SettingRow(
                    "Camera Permission",
                    (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED).toString()
                )
            }
            item {
                SettingRow(
                    "Phone Permission",
                    (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED).toString()
                )
            }
            item {
                // collectAsState starts at null, so the row reads "Last Call Data: null" until the
                // flow emits. After that it shows the entity's toString.
                SettingRow("Last Call Data: ${viewModel.getCallEntityFlow().collectAsState(null).value}")
            }
            item {
                SettingRow(
                    "SMS Permission",
                    (ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) ==
                            PackageManager.PERMISSION_GRANTED).toString()
                )
            }
            // Raw pixel size of the display metrics, for example "1080x2400".
            item {
                SettingRow(
                    "Screen",
                    "${context.resources.displayMetrics.widthPixels}x${context.resources.displayMetrics.heightPixels}"
                )
            }
            item {
                SettingRow("Last SMS Data: ${viewModel.getSmsEntityFlow().collectAsState(null).value}")
            }
            item {
                // The dp-to-pixel factor. For example, 2.75 means one dp is 2.75 pixels.
                SettingRow("Density", context.resources.displayMetrics.density.toString())
            }
            item {
                SettingRow("Bussiness not verified", "This is not Jane Roe.")
            }
        }
    }
}

/**
 * Draws one settings cell: a label on the left and an optional smaller gray value on the right.
 * The row is always clickable; with the default no-op click it still shows a ripple but does
 * nothing.
 */
@Composable
fun SettingRow(text: String, description: String? = null, click: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .padding(top = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .background(flash_detail_light_cell_background_color, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                click.invoke()
            }
            .padding(horizontal = 15.dp)
    ) {
        // weight(1f) lets the label take all the width the description does not use, which pushes
        // the description to the right edge. When there is no description, the label fills the
        // whole row.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(vertical = 15.dp)
                .padding(end = 8.dp)
                .weight(1f),
            text = text,
            style = LibFontSize.body_16_regular.copy(
                color = Color.White,
                fontSize = 16.sp
            )
        )
        // Renders only when description is non-null. An empty string still adds a Text, just one
        // with no visible characters.
        description?.let {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                text = description,
                style = LibFontSize.body_16_regular.copy(
                    color = flash_detail_light_line_background,
                    fontSize = 14.sp
                )
            )
        }
    }
}

/**
 * A settings cell with a switch. It never changes state itself: the caller's onSwitch must update
 * state, or the switch will not move.
 */
@Composable
fun SettingSwitchRow(text: String, state: State<Boolean>, onSwitch: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 5.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(flash_detail_light_cell_background_color, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable {
                // state.value is read at tap time, so tapping while the switch is on calls
                // onSwitch(false).
                onSwitch.invoke(!state.value)
            }
            .padding(horizontal = 15.dp)
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(vertical = 15.dp)
                .padding(end = 8.dp)
                .weight(1f),
            text = text,
            style = LibFontSize.body_16_regular.copy(color = Color.White, fontSize = 16.sp)
        )
        SwitchButton(
            Modifier.align(Alignment.CenterVertically),
            50.dp,
            28.dp,
            1.dp,
            2.dp,
            state,
            onSwitch
        )
    }
}
