package app.monitor

import java.io.File

/**
 * Shared state of AdManager.isEnabled: how many checks since the last count of open file
 * descriptors, when it was counted, and whether there was room.
 */
object OpenFileCounter {
    val lock = Any()
    var checkCount = 0
    var lastCheckTime = 0L
    val fdDirectory = File("/proc/self/fd")
    var hasCapacity = true
}
