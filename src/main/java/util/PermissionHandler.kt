package util

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat

/** Runtime-permission request for composables: asks once and reports how it ended. */
object PermissionHandler {
    enum class Status { Idle, Granted, Denied, DeniedForever }

    /**
     * Requests [permissions] when first composed. Granted when all were granted; DeniedForever when
     * one was refused and the system will not ask again; otherwise Denied.
     */
    @Composable
    fun Handle(permissions: List<String>, onResult: (Status) -> Unit) {
        val activity = LocalContext.current as Activity
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val refused = permissions.filter { result[it] != true }
            onResult(
                when {
                    refused.isEmpty() -> Status.Granted
                    refused.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> Status.DeniedForever
                    else -> Status.Denied
                }
            )
        }
        LaunchedEffect(permissions) {
            launcher.launch(permissions.toTypedArray())
        }
    }
}
