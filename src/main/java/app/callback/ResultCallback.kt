package app.callback

/**
 * Told whether a started piece of work (e.g. the update flow) went through.
 */
fun interface ResultCallback {
    fun onResult(success: Boolean)
}
