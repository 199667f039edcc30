package referrer

/** Holder of the install referrer the splash fetched. */
class ReferrerManager {
    var referrer: String = ""

    companion object {
        private val instance = ReferrerManager()

        fun getInstance(): ReferrerManager = instance
    }
}
