package bh

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * Guide dialog for the phone's protect (auto-start / background) permission. Confirming calls
 * [onConfirm], which clears the request and opens the phone's protect settings.
 */
@Composable
fun showProtectPermission(onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.protect_permission_title)) },
        text = { Text(stringResource(R.string.protect_permission_message)) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.protect_permission_confirm))
            }
        }
    )
}
