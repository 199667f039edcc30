package app.upgrade.helper

/** The update SDK's switch for the popup of a downloaded update (ListenerCallback); on. */
object AppUtils {
    var enabled = true
}
