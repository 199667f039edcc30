package filelog

/** Another name of [logging.FileLogger]. */
object FileLogger {
    @JvmStatic
    fun log(message: String, tag: String) {
        logging.FileLogger.log(message, tag)
    }
}
