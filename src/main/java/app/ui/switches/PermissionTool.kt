package app.ui.switches

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect

object PermissionTool {

    /** Stage of a permission check handed to the content. */
    enum class Status {
        Checking, Granted, Denied
    }

    @Composable
    fun i9.a_2.CheckPermission(
        content: @Composable (Status) -> Unit
    ) {
        LaunchedEffect(Unit) {
            d()
        }
    }

    private class CheckingContent(
        val content: (Status, Composer, Int) -> Unit,
        val flags: Int
    ) : (Composer, Int) -> Unit {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            if (changed and 11 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                content(Status.Checking, composer, flags and 0b01110000 or 0x0000006)
            }
        }
    }

    private class GrantedContent(
        val content: (Status, Composer, Int) -> Unit,
        val flags: Int
    ) : (Composer, Int) -> Unit {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            if (changed and 11 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                content(Status.Granted, composer, flags and 0b01110000 or 0x0000006)
            }
        }
    }

    private class DeniedContent(
        val content: (Status, Composer, Int) -> Unit,
        val flags: Int
    ) : (Composer, Int) -> Unit {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            if (changed and 11 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                content(Status.Denied, composer, flags and 0b01110000 or 0x0000006)
            }
        }
    }
}
