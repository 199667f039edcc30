package settings

/** Display flags of the screen light. */
object AppFlags {
    /** When false, the screen-light dialogs hide the navigation bar (shown again by a swipe). */
    var keepNavigationBar: Boolean = false
}
