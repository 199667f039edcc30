// Stand-in for the outside class whose store ContextCallback's other role loads; the app creates none.
package app.shortcut

import app.store.ConfigSource

class ShortcutManager(val store: ConfigSource)
