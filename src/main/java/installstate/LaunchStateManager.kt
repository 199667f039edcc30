package installstate

/**
 * Process-wide launch state, created once by Application.onCreate.
 */
class LaunchStateManager {
    companion object {
        @JvmStatic
        var instance: LaunchStateManager? = null
    }
}
