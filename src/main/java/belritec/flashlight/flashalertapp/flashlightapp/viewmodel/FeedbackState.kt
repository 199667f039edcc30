package belritec.flashlight.flashalertapp.flashlightapp.viewmodel

/** The feedback screen's pictures and tag choices, kept when the activity saves its state. */
data class FeedbackState(val images: List<ImageItem>, val checked: List<Boolean>)
