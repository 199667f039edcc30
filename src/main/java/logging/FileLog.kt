package logging

/** File log with the default tag ([FileLogger]). */
object FileLog {
    @JvmStatic
    fun log(message: String) {
        FileLogger.log(message, "FileLog")
    }
}
