package bridge

/**
 * Receives the load and show results of the ad slots the Dart module drives.
 */
interface ResultHandler {
    fun reportLoad(id: String, success: Boolean, done: () -> Unit)
    fun reportShow(id: String, shown: Boolean, done: () -> Unit)
}
