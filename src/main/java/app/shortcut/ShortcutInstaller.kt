package app.shortcut

import android.app.Application
import shortcut.ShortcutWrapper

/**
 * Installs the launcher shortcut of the uninstall-retention flow (ShortcutWelcomeActivity with
 * from=from_shortcut, goto=goto_uninstall).
 */
class ShortcutInstaller(private val application: Application) {
    fun install(id: String, label: String) {
        try {
            ShortcutWrapper.createUnifiedShortcut(application, id, label)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
