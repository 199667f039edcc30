package logging

/** A tagged logcat channel ([Logger.Channel]) under another name. */
object TagLogger {
    @JvmField
    val logger = Logger.Channel("TagLogger")
}
