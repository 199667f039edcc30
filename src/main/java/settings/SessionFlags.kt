package settings

/** Flags of this run of the app. */
object SessionFlags {
    /** util.PendingAction is to run on the torch screen's next resume. */
    var runPendingAction: Boolean = false
}
