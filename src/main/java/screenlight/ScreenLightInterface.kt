package screenlight

/** Shared state of the screen light's flash dialog: the screen's callback and the chosen level. */
object ScreenLightInterface {

    interface Callback {
        fun onFlash(on: Boolean)
        fun onDialogDismissed()
    }

    var callback: Callback? = null

    var selectedLevel: Int = 0
}
