package app.settings

import app.prefs.PrefsStore

/** Holds the "新用户引导使用新方案" debug switch (SettingsComposables.NewGuideSchemeItem). */
object ShakeConfig : PrefsStore() {
    var powerSave by createFlagStore("", false)
}
