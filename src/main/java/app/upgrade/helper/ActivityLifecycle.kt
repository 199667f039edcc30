package app.upgrade.helper

/**
 * The upgrade checker's hooks into its activity's life: the delayed update flow after start-up,
 * resume/stop/destroy, and the "check failed" message.
 */
interface ActivityLifecycle {
    fun checkUpdateDelayed()

    fun onResume()

    fun onStop()

    fun onDestroy()

    fun onCheckFailed(enabled: Boolean)
}
