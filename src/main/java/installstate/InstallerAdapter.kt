package installstate

import app.shortcut.ShortcutInstaller

/**
 * Wraps the shortcut installer so it can be kept in [state.GlobalFlags.installer] and run later.
 */
class InstallerAdapter private constructor(val installer: ShortcutInstaller) {
    fun install(id: String, label: String) {
        installer.install(id, label)
    }

    companion object {
        @JvmStatic
        fun wrap(installer: ShortcutInstaller): InstallerAdapter = InstallerAdapter(installer)
    }
}
