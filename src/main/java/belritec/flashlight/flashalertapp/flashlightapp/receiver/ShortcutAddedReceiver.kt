/*
 * Reacts to a broadcast carrying a string extra by logging the extra and comparing it with one
 * fixed value. On a match it builds a shortcut id and label, and it creates the shortcut through
 * ShortcutWrapper only while UpgradeCallback reports a new user on first launch. Any other value
 * is only logged.
 */
package belritec.flashlight.flashalertapp.flashlightapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.upgrade.UpgradeCallback
import codec.StringCodec
import logging.Logger
import shortcut.ShortcutWrapper

class ShortcutAddedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        val extra = intent.getStringExtra(StringCodec.decode("", ""))
        // A missing extra ends handling with nothing logged.
        extra?.let {
            Logger.main.print(StringCodec.decode("", "") + it)
            when (extra) {
                StringCodec.decode("", "") -> {
                    val labelPrefix = StringCodec.decode("", "")
                    StringCodec.decode("", "")
                    StringCodec.decode("", "")
                    val shortcutId = StringCodec.decode("", "")
                    val shortcutLabel = labelPrefix + StringCodec.decode("", "")
                    // When this flag is false, the matching broadcast creates nothing.
                    if (UpgradeCallback.newUserOnFirstLaunch) {
                        // A failure while creating the shortcut is swallowed, so the receiver does
                        // not crash.
                        try {
                            ShortcutWrapper.createUnifiedShortcut(
                                context,
                                shortcutId,
                                shortcutLabel
                            )
                        } catch (ignore: Throwable) {
                        }
                    }
                }
            }
        }
    }
}
