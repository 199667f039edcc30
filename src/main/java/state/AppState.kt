package state

/** Whether this run belongs to a new user (set by the splash). */
object AppState {
    var isNewUser: Boolean = false
}
