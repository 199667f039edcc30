package app.settings

import app.prefs.PrefsStore

/**
 * Debug switches of the debug settings list (SettingsComposables); each row reads and writes
 * the same property here. Keys are the property names, the file is this class's name.
 */
object AppSettings2 : PrefsStore() {

    @JvmStatic
    val instance: AppSettings2 get() = this

    /** "闪光Toast开关" */
    var screenFlashEnabled by createFlagStore("", false)

    /** "Debug总开关" (debug master switch) */
    var soundEnabled by createFlagStore("", false)

    /** "始终展示新用户引导" */
    var vibrateEnabled by createFlagStore("", false)

    /** "添加快捷方式" */
    var settingSwitchEnabled by createFlagStore("", false)

    /** "App升级弹窗（开=A，关=B）" */
    var debugSwitchEnabled by createFlagStore("", false)

    /** "检测手电筒功能" */
    var debugSwitchBEnabled by createFlagStore("", false)

    /** "is adjust" */
    var appSwitchEnabled by createFlagStore("", false)
}
