package settings

/** Display flags read by the bar-padding modifiers (app.ui.switches). */
object DisplaySettings {

    /** Pad content above the navigation bar when the bar takes space (the app draws behind the system bars). */
    var applyNavigationBarPadding: Boolean = true
}
