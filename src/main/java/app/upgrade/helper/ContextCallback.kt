/*
 * Routes three unrelated callback interfaces to an owner that each method casts to the type it
 * needs, so the owner must match whichever method is invoked or the cast throws.
 */
package app.upgrade.helper

import android.database.Cursor
import app.callback.ApplyCallback
import app.callback.CursorCallback
import app.callback.StateCallback
import app.shortcut.ShortcutManager
import app.store.EventStore
import app.store.EventType

class ContextCallback(private val owner: Any) : StateCallback, ApplyCallback, CursorCallback {
    override fun onStateChanged(isEnabled: Boolean) {
        (owner as InAppUpdateHelper).onUpdateStateChanged(isEnabled)
    }

    override fun apply(input: Any?): Any? {
        val store = owner as EventStore
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            // Column 0 holds the drop count and column 1 its source, and every row is recorded as
            // MESSAGE_TOO_OLD.
            val count = cursor.getInt(0)
            val source = cursor.getString(1)
            store.recordDroppedEvents(count, EventType.MESSAGE_TOO_OLD, source)
        }
        return null
    }

    override fun execute(): Any? {
        (owner as ShortcutManager).store.load()
        return null
    }
}
