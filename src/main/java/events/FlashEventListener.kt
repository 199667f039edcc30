package events

/** Outcome callbacks of the consent/session request (FlashEventHandler). */
interface FlashEventListener {
    fun onLoaded()

    fun onSuccess()

    fun onFailed(message: String)

    fun onErrorCode(code: Int)
}
