package guide

/** The new-user guide's state across its pager's pauses. */
object GuideState {
    /** The app was left while the guide's step-4 third page was shown; cleared shortly after the return. */
    var leftDuringGuide: Boolean = false
}
