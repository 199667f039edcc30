/*
 * Wraps an explicit intent, the given label and the flash-alert icon into one ShortcutInfoCompat,
 * then asks the launcher to pin it or pushes it as a dynamic shortcut.
 */
package shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * Creates the launcher shortcut that opens ShortcutWelcomeActivity with the extras it checks:
 * from = "from_shortcut", goto = "goto_uninstall". Pinned where the launcher allows it, dynamic
 * otherwise.
 */
object ShortcutWrapper {
    @JvmStatic
    fun createUnifiedShortcut(context: Context, id: String, label: String) {
        // The activity is named by a string, so renaming it breaks the shortcut without a compile
        // error.
        val intent = Intent(Intent.ACTION_VIEW)
            .setClassName(context, "belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.ShortcutWelcomeActivity")
            .putExtra("from", "from_shortcut")
            .putExtra("goto", "goto_uninstall")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val info = ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(label)
            .setIcon(IconCompat.createWithResource(context, R.drawable.icon_tab_flash_alert))
            .setIntent(intent)
            .build()
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // The launcher asks the user to confirm; null means no callback once the shortcut is
            // pinned.
            ShortcutManagerCompat.requestPinShortcut(context, info, null)
        } else {
            // Updates a dynamic shortcut that has the same id instead of adding a second one.
            ShortcutManagerCompat.pushDynamicShortcut(context, info)
        }
    }
}
