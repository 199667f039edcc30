package app.permission

/**
 * Holds the listener told when the permission guide page is shown (true) or skipped (false).
 */
class PermissionGuideHolder private constructor() {
    var listener: ((Boolean) -> Unit)? = null

    companion object {
        private val instance = PermissionGuideHolder()

        @JvmStatic
        fun getInstance(): PermissionGuideHolder = instance
    }
}
