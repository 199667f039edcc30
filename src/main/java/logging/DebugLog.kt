package logging

/** Lifecycle debug lines to logcat through a [Logger.Channel]. */
object DebugLog {
    @JvmField
    val instance = Logger.Channel("DebugLog")
}
