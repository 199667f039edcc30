package belritec.flashlight.flashalertapp.flashlightapp.activity

/** What the screen light's picker dialog is choosing. */
enum class PickerMode {
    COLOR
}
