package callbacks

/**
 * Told when an update check is over: success false when the store could not be reached.
 */
fun interface CheckResultListener {
    fun onCheckResult(success: Boolean)
}
