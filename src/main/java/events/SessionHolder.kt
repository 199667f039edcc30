package events

/** The pending session request of this run; FlashEventHandler clears it when the request ends. */
class SessionHolder {
    var session: Any? = null
    var request: Any? = null
    var callback: Any? = null

    companion object {
        @JvmField
        var instance: SessionHolder? = null

        @JvmStatic
        fun getInstance(): SessionHolder = instance ?: SessionHolder().also { instance = it }
    }
}
