package bridge

/**
 * A native ad slot registered under an event name: the Dart module tells it which ad to show.
 */
interface AdLoadCallback {
    fun onAdLoaded(id: String)
    fun onAdFailed()
}
